/*
 * Full-screen pager for browsing a list of images passed in the intent extras. initView binds the
 * views and, when extras exist, requests write-external-storage permission. Only on grant does
 * initAdapter build one QueryPhotoFragment per ImageModel, attach them through PicturePagerAdapter
 * and jump to the requested start page; denial finishes the activity. A page-change listener keeps
 * the "n" of the "n/total" counter and selectP in step with the visible page, and onDestroy clears
 * the fragment list and the pager's child views.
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
import cn.priletia.auction.ui.fragment.QueryPhotoFragment;

import com.quamelia.core.UIActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WareLotQueryImageAty extends UIActivity {

    /**
     * IMAGE_LIST must hold a Serializable List of ImageModel; IMAGE_SELECT is the zero-based page
     * to open on.
     */
    public static final String IMAGE_LIST = "img_list";
    public static final String IMAGE_SELECT = "select_position";
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.viewPager)
    ImageOriginPager mViewPager;
    @BindView(R.id.tv_select_position)
    TextView tvSelectPosition;
    @BindView(R.id.tv_name)
    TextView tvName;

    private Bundle mBundle;

    private List<ImageModel> imgList;

    private int selectP;

    private List<Fragment> mQueryPhotoFragmentList = new ArrayList<>();


    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Starts from an empty list so the pager holds only the pages built in initAdapter.
        mQueryPhotoFragmentList.clear();
        mBundle = getIntent().getExtras();
        // Without extras there is no image list, so no permission is requested and the pager stays
        // empty.
        if(mBundle == null)
            return;
        checkPermission();
    }



    private void initAdapter() {
        tvSelectPosition.setText("1");
        // The caller must supply a non-null list here, since its size is read right away for the
        // total.
        imgList = (List<ImageModel>) mBundle.getSerializable(IMAGE_LIST);
        // getInt gives 0 when IMAGE_SELECT is absent, so the first image is shown.
        selectP = mBundle.getInt(IMAGE_SELECT);
        tvAll.setText("/" +imgList.size());
        for (int i = 0; i < imgList.size(); i++) {
            QueryPhotoFragment queryPhotoFragment ;
            // A positive type means the image is already on the server
            if(imgList.get(i).getType() > 0){
                // Server images pass their server path with mode 0; local ones pass the local path
                // with mode 1.
                queryPhotoFragment =  QueryPhotoFragment.newInstance(imgList.get(i).getServerPath(),0);
            }else {
                queryPhotoFragment =  QueryPhotoFragment.newInstance(imgList.get(i).getPath(),1);
            }
            mQueryPhotoFragmentList.add(queryPhotoFragment);

        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: page index 0 displays 1.
                tvSelectPosition.setText("" + (position + 1));
                selectP = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        mViewPager.setAdapter(new PicturePagerAdapter(getSupportFragmentManager(), mQueryPhotoFragmentList));
        // Example: selectP 2 in a list of 5 opens the third page and the counter reads 3/5.
        mViewPager.setCurrentItem(selectP);
        tvSelectPosition.setText(""+(selectP+1));
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQueryPhotoFragmentList.clear();
        mViewPager.removeAllViews();
    }

    @OnClick({R.id.iv_down})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public int setLayout() {
        return R.layout.photo_aty;
    }


    /**
     * The permission result arrives asynchronously; initAdapter runs only once the user grants it.
     */
    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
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
}
