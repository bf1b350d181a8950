/*
 * Shows a swipeable gallery of images passed in the launching intent's extras, one
 * QueryPhotoFragment per image, with a title and a "current/total" counter. initView binds the
 * views and reads the extras, stopping if there are none. Otherwise it requests storage read and
 * write permission. Only after permission is granted does initAdapter build the pages and open the
 * starting page; a denial closes the activity. The selected index is kept 0-based in selectP and
 * shown 1-based in the counter.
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
import cn.priletia.auction.ui.fragment.QueryPhotoFragment;

import com.quamelia.core.UIActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PhotoAty extends UIActivity {

     @BindView(R.id.viewPager)
      ImageOriginPager mViewPager;

    public int type = 0;
    @BindView(R.id.tv_select_position)
    TextView tvSelectPosition;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_all)
    TextView tvAll;
    public static final String IMAGE_TYPE = "image_type";

    public static final String IMAGE_SELECT = "select_position";
    public static final String IMAGE_LIST = "img_list";

    public static final String PHOTO_TITLE = "title";

    private List<String> imgList;

    private Bundle mBundle;

    private int selectP;

    private List<Fragment> mQueryPhotoFragmentList = new ArrayList<>();

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Emptied first so that a repeated initView never adds a second set of pages to the list.
        mQueryPhotoFragmentList.clear();
        mBundle = getIntent().getExtras();
        if (null == mBundle) {
            return;
        }
        checkPermission();
    }

    private void initAdapter() {
        tvSelectPosition.setText("1");

        // IMAGE_LIST must hold a serializable list of strings; if it is absent, imgList is null
        // and the size() call below throws.
        imgList = (List<String>) mBundle.getSerializable(IMAGE_LIST);
        tvName.setText(mBundle.getString(PHOTO_TITLE));
        // If IMAGE_SELECT or IMAGE_TYPE are missing, Bundle.getInt returns 0, so the gallery opens
        // on the first image with type 0.
        selectP = mBundle.getInt(IMAGE_SELECT);
        type = mBundle.getInt(IMAGE_TYPE);
        // With five images this reads "/5", so the pair of labels shows, for example, "3/5".
        tvAll.setText("/" + imgList.size());
        for (int i = 0; i < imgList.size(); i++) {
            Fragment fragment = QueryPhotoFragment.newInstance(imgList.get(i), type);
            mQueryPhotoFragmentList.add(fragment);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the pager's 0-based index to the 1-based counter, so page 2 shows "3".
                tvSelectPosition.setText((position + 1) + "");
                selectP = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(new PicturePagerAdapter(getSupportFragmentManager(), mQueryPhotoFragmentList));

        // Must come after setAdapter, because the pager needs pages before it can select one.
        mViewPager.setCurrentItem(selectP);
        // Set directly because selecting page 0, already current, fires no onPageSelected to
        // update the counter.
        tvSelectPosition.setText((selectP+1)+"");
    }

    @OnClick({R.id.iv_down})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    //获取权限
    private void checkPermission() {
        //读写文件权限
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(grant -> {
            // RxPermissions emits true only when both permissions are granted.
            if (grant) {
                initAdapter();
            } else {
                finish();
            }
        });

    }

    @Override
    public int setLayout() {
        return R.layout.photo_aty;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment references and the pager's child views as the activity is torn down.
        mQueryPhotoFragmentList.clear();
        mViewPager.removeAllViews();
    }
}
