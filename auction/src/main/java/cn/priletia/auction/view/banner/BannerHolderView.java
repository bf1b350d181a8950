package cn.priletia.auction.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One page of a lot's picture banner. Each data item is a picture's stored path, shown at normal
 * size in the first ImageView of the page layout.
 */
public class BannerHolderView extends Holder<String> {

    private Context mContext;
    private ImageView mImageView;

    public BannerHolderView(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * Runs inside the Holder constructor, before mContext is set.
     */
    @Override
    protected void initView(View itemView) {
        mImageView = findImageView(itemView);
    }

    private static ImageView findImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void updateUI(String data) {
        if (mImageView != null) {
            ImageUtil.loadImage(mContext, ALiPicturePathUtil.getNormalPicPath(data), mImageView);
        }
    }
}
