/*
 * Pages through a list of image paths or URLs. startLook only shows them; in select mode, started
 * by startForSelect, images can be ticked up to a limit. onCreate reads the list, the start index
 * and the flags from the intent, and takes the ticked list from saved state when the page is
 * recreated. updateViews redraws the "current/total" title, the tick icon and the "done (n/max)"
 * button after every page change or toggle. In select mode every way of leaving goes through the
 * overridden finish, which stores the ticked paths in PhotoCache and sets RESULT_OK; look mode
 * returns no result.
 */
package cn.com.syderix.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.data.photo.PhotoCache;
import cn.com.syderix.data.photo.PhotoSelectBean;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.views.widgets.PhotoImageView;
import cn.com.syderix.views.widgets.StateFilterImageView;
import cn.com.syderix.views.widgets.StateImageView;

import com.zhenbaoshijie.R;

import java.util.ArrayList;

/**
 * 图片浏览：startLook 只看（可缩放），startForSelect 供选图页预览并勾选，
 * 返回时选中的路径放在 PhotoCache 的 PhotoSelectBean 里（requestCode 70，RESULT_OK）。
 */
public class ShowPhotosActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * startForSelect always uses this request code, so the caller's onActivityResult has to match
     * 70.
     */
    public static final int REQUEST_CODE_SELECT = 70;

    private static final String EXTRA_PATHS = "intentPaths";
    private static final String EXTRA_INDEX = "intentIndex";
    private static final String EXTRA_SHOW_TITLE = "intentShowTitle";
    private static final String EXTRA_SELECTED = "intentSelectedPaths";
    private static final String EXTRA_MAX_SELECTED = "intentMaxSelected";
    private static final String EXTRA_SELECT_MODE = "intentSelectMode";

    @BindView(R.id.show_photos_ivp)
    ViewPager mViewPager;
    @BindView(R.id.main_title_rl)
    RelativeLayout mTitleView;
    @BindView(R.id.title_left_iv)
    StateImageView mLeftIv;
    @BindView(R.id.title_left_tv)
    TextView mLeftTv;
    @BindView(R.id.title_name_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mRightTv;
    @BindView(R.id.title_line)
    View mLineView;
    @BindView(R.id.title_right_sfiv)
    StateFilterImageView mRightSfiv;
    @BindView(R.id.show_photos_select_rl)
    RelativeLayout mSelectRl;
    @BindView(R.id.show_photos_select_siv)
    StateImageView mSelectSiv;
    @BindView(R.id.show_photos_select_tv)
    TextView mSelectTv;

    /**
     * Never null after onCreate, because a missing intent list becomes an empty list.
     */
    private ArrayList<String> paths;
    private ArrayList<String> selectedPaths;
    private int maxSelected;
    private boolean selectMode;
    private boolean showTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photos);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        paths = intent.getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        selectMode = intent.getBooleanExtra(EXTRA_SELECT_MODE, false);
        showTitle = intent.getBooleanExtra(EXTRA_SHOW_TITLE, true);
        // Saved state comes first, so ticks made before a recreation survive; the intent list is
        // used only on a fresh start.
        selectedPaths = savedInstanceState != null ? savedInstanceState.getStringArrayList(EXTRA_SELECTED)
                : intent.getStringArrayListExtra(EXTRA_SELECTED);
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        // Defaults to 9 when the caller gave no limit; startLook never sets it, and it matters
        // only in select mode.
        maxSelected = intent.getIntExtra(EXTRA_MAX_SELECTED, 9);

        // The title bar layout is shared with other pages: the close icon replaces the left image,
        // and the left text, right image and divider are hidden.
        mLeftIv.setImageResource(R.mipmap.icon_common_nav_close);
        mLeftTv.setVisibility(View.GONE);
        mRightSfiv.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);
        mSelectRl.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        mRightTv.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSelectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelect();
            }
        });

        mViewPager.setAdapter(new PhotoPagerAdapter());
        mViewPager.addOnPageChangeListener(this);
        int index = intent.getIntExtra(EXTRA_INDEX, 0);
        // Clamps the start index into range. For example, index 5 with 3 paths gives 2; with an
        // empty list min gives -1 and max raises it to 0.
        mViewPager.setCurrentItem(Math.max(0, Math.min(index, paths.size() - 1)));
        updateViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_SELECTED, selectedPaths);
    }

    private void updateViews() {
        int current = mViewPager.getCurrentItem();
        // For example, the second of 4 pages shows "2/4"; an empty list, or showTitle false,
        // leaves the title blank.
        mTitleTv.setText(showTitle && paths.size() > 0 ? (current + 1) + "/" + paths.size() : "");
        if (selectMode) {
            // The bounds check covers the empty list, where current is 0 but there is no path to
            // look up.
            boolean selected = current < paths.size() && selectedPaths.contains(paths.get(current));
            mSelectSiv.setImageResource(selected ? R.mipmap.btn_radio_ed : R.mipmap.btn_radio);
            mSelectTv.setText("选择");
            mRightTv.setText("完成(" + selectedPaths.size() + "/" + maxSelected + ")");
        }
    }

    private void toggleSelect() {
        int current = mViewPager.getCurrentItem();
        if (current >= paths.size()) {
            return;
        }
        String path = paths.get(current);
        // Tapping a ticked image always unticks it, even at the limit; a new tick is refused with
        // a toast once the count reaches maxSelected.
        if (selectedPaths.contains(path)) {
            // Selection is by path value, so equal paths in the list are ticked and unticked
            // together.
            selectedPaths.remove(path);
        } else if (selectedPaths.size() >= maxSelected) {
            ToastUtils.show("最多只能选择" + maxSelected + "张");
        } else {
            selectedPaths.add(path);
        }
        updateViews();
    }

    void onLeftIv() {
        finish();
    }

    void onLeftTv() {
        finish();
    }

    @Override
    public void finish() {
        // 选图预览无论从返回还是完成离开，都把勾选结果带回选图页
        if (selectMode) {
            // A new bean holding the current list is stored each time, including when nothing is
            // ticked.
            PhotoSelectBean bean = new PhotoSelectBean();
            bean.setSelectedImagePaths(selectedPaths);
            PhotoCache.setPhotoSelectBean(bean);
            // Set even when leaving by back, so the result code alone cannot tell done from back.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 每页一个可缩放、旋转的 PhotoImageView
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new view with its image loaded; destroyItem removes it, so only the
            // pages the pager keeps exist at any time.
            PhotoImageView photoView = new PhotoImageView(ShowPhotosActivity.this);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.enableCustomTouch();
            photoView.setTransformEnabled(true, true, true);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoader.with(ShowPhotosActivity.this).loadPhoto(paths.get(position)).into(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 查看图片
     *
     * @param showTitle 标题栏显示“当前/总数”
     */
    public static void startLook(Context context, ArrayList<String> urls, int index, boolean showTitle) {
        Intent intent = new Intent(context, ShowPhotosActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, urls);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        // A context that is not an activity needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 选图时预览，结果见类说明
     */
    public static void startForSelect(Activity activity, ArrayList<String> paths, int index,
                                      ArrayList<String> selectedPaths, int maxSelectedNum) {
        Intent intent = new Intent(activity, ShowPhotosActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_SELECT_MODE, true);
        // The caller's ticked list seeds the preview; it is read only when the page is first
        // created.
        intent.putStringArrayListExtra(EXTRA_SELECTED, selectedPaths);
        intent.putExtra(EXTRA_MAX_SELECTED, maxSelectedNum);
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }
}
