/*
 * Binds one splash guide page for the banner library: initView looks up the image view once, then
 * each updateUI call shows the drawable resource id it receives.
 */
package cn.priletia.auction.view.splash;

import android.view.View;
import android.widget.ImageView;

import cn.priletia.auction.R;

import com.bigkoo.convenientbanner.holder.Holder;

public class SplashGuideHolderView extends Holder<Integer> {

    private ImageView imageView;

    public SplashGuideHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.guide_pic_item_view);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }
}
