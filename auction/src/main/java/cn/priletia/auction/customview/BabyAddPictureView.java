/*
 * The picture section of the lot form, wrapping a WareLotImagePickView. update() turns the lot's
 * stored images into entries that are already uploaded, and activity results go straight to the
 * pick view. isLotImageUpLoadComplete collects the server paths again and reports whether every
 * picked image has one. getLotImages joins the paths from that last collection, so it should be
 * called after the check.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.ImageModel;
import cn.priletia.auction.factory.bean.ShopLotBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class BabyAddPictureView extends BaseInflaterView {


    @BindView(R.id.lot_pick_view)
    WareLotImagePickView mLotPickView;
    private ShopLotBean mShopLotBean;
    /**
     * Filled only by getLotServiceUrl, which clears it and refills it in place.
     */
    private List<String> mLotServiceUrl = new ArrayList<>();
    private List<ImageModel> mImageList=new ArrayList<>();

    public BabyAddPictureView(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void intUI(Context context) {

    }

    @Override
    public int setLayout() {
        return R.layout.baby_add_pickture_view;
    }

    public void update(ShopLotBean shopLotBean) {
        this.mShopLotBean = shopLotBean;
        final String[] images = CommonUtil.pareFiles(mShopLotBean.getImages());
        for (int i=0;i<images.length;i++){
            ImageModel images1=new ImageModel();
            // These entries get a server path and an empty local path, so they count as uploaded
            // without a new upload.
            images1.setStatus(WareLotImagePickView.Status.UPCOMPLETE);
            images1.setServerPath(images[i]);
            images1.setType(1000);
            images1.setPath("");
            // mImageList is never cleared, so a second update() appends the images again.
            mImageList.add(images1);
        }
        mLotPickView.setDataList(mImageList);

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLotPickView.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isLotImageUpLoadComplete(){
        mLotServiceUrl = getLotServiceUrl();
        // An empty picker gives false; e.g. three images with only two server paths also give
        // false.
        return mLotPickView.getDataList().size()>0&&mLotServiceUrl.size() == mLotPickView.getDataList().size();
    }

    public String getLotImages(){
        StringBuilder sb = new StringBuilder();
        // Paths are joined with commas and no trailing comma, e.g. "a,b,c", or "" when none were
        // collected.
        for (int i = 0; i < mLotServiceUrl.size(); i++) {
            sb.append(mLotServiceUrl.get(i));
            if (i < mLotServiceUrl.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    private List<String> getLotServiceUrl() {
        mLotServiceUrl.clear();
        List<ImageModel> images = mLotPickView.getDataList();
        for (int i = 0; i < images.size(); i++) {
            // Entries with no server path are left out, which makes the count in
            // isLotImageUpLoadComplete fall short.
            if (!TextUtils.isEmpty(images.get(i).getServerPath())) {
                mLotServiceUrl.add(images.get(i).getServerPath());
            }
        }
        return mLotServiceUrl;
    }

}
