/*
 * Shows images passed in an Intent bundle in a pager, with one fragment per image and a counter
 * reading "position / total". initView binds the views and reads the extras; without extras it
 * stops and nothing is built. Otherwise it requests the storage write permission, and it builds
 * the fragments and adapter only when that permission is granted; a refusal closes the activity.
 * The current page is kept both in selectP and in the counter text, and both are updated on each
 * page change.
 */
package cn.priletia.auction.ui.activity.common;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.PicturePagerAdapter;
import cn.priletia.auction.customview.ImageOriginPager;
import cn.priletia.auction.factory.bean.ImageModel;
import cn.priletia.auction.ui.fragment.AuctionLiveQueryPhotoFragment;

import com.quamelia.core.UIActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 藏品 查看 大图
 */
public class AuctionListImageQueryActivity extends UIActivity {
    /**
     * The list extra must be a Serializable List of ImageModel; the position extra is the
     * zero-based starting page and reads as 0 when absent.
     */
    public static final String KEY_IMAGE_LIST = "img_list";
    public static final String KEY_IMAGE_POSITION = "select_position";

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.viewPager)
    ImageOriginPager mViewPager;
    @BindView(R.id.tv_select_position)
    TextView tvSelectPosition;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Filled only by initAdapter and cleared in initView and onDestroy, so pages are not
     * duplicated across rebuilds.
     */
    private List<Fragment> mQueryPhotoFragmentList = new ArrayList<>();
    private Bundle mBundle;
    private List<ImageModel> imgList;
    /**
     * Zero-based page index; the counter shows it plus one.
     */
    private int selectP;


    @Override
    public int setLayout() {
        return R.layout.photo_aty;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mQueryPhotoFragmentList.clear();
        mBundle = getIntent().getExtras();

        // With no extras no permission is requested and the pager stays empty.
        if (mBundle == null) {
            return;
        }
        checkPermission();
    }

    private void initAdapter() {
        tvSelectPosition.setText("1");
        // The list extra must be present, because its size is used directly below.
        imgList = (List<ImageModel>) mBundle.getSerializable(KEY_IMAGE_LIST);
        selectP = mBundle.getInt(KEY_IMAGE_POSITION);
        tvAll.setText("/" + imgList.size());
        for (int i = 0; i < imgList.size(); i++) {
            AuctionLiveQueryPhotoFragment f;
            // A type above zero selects the server path with mode 0; otherwise the local path is
            // used with mode 1. For example, type 2 gives the server path and 0, and type 0 gives
            // the local path and 1.
            if (imgList.get(i).getType() > 0) {
                f = AuctionLiveQueryPhotoFragment.newInstance(imgList.get(i).getServerPath(), 0);
            } else {
                f = AuctionLiveQueryPhotoFragment.newInstance(imgList.get(i).getPath(), 1);
            }

            mQueryPhotoFragmentList.add(f);

        }
        // Keeps selectP and the counter in step with swipes; for example, landing on position 2
        // shows "3" before "/total".
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvSelectPosition.setText("" + (position + 1));
                selectP = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(new PicturePagerAdapter(getSupportFragmentManager(), mQueryPhotoFragmentList));
        mViewPager.setCurrentItem(selectP);
        // Setting the counter directly also covers a start index of 0, where setCurrentItem
        // reports no page change.
        tvSelectPosition.setText("" + (selectP + 1));

    }

    @OnClick({R.id.iv_down})
    public void onClick(View view) {
        view.getId();
    }

    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        // The consumer receives true only when the permission is granted; the pager is built only
        // in that case.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            initAdapter();

                        } else {
                            finish();
                        }

                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment references and pager children when the activity is destroyed.
        mQueryPhotoFragmentList.clear();
        mViewPager.removeAllViews();
    }


}
