/*
 * Shows a list of pictures in a full-screen pager, with an animated entry into the first page and
 * an animated exit on back. The static start methods put the list and start index in PhotoCache
 * and start the activity; onCreate copies them into pictureBeans and builds a
 * FragmentStatePagerAdapter of PhotoFragment2 pages. Only the page at the start index, the first
 * time it is created, runs the enter animation. A back press, or a tap on a photo, runs the
 * current fragment's exit animation and then finishes with no window transition. The fragments
 * call setControlsVisible to show or hide the indicator and to fade in the back icon.
 */
package cn.com.syderix.activitys;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.com.syderix.listeners.PhotoViewListener;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.data.photo.MultipleTypePhotoBean;
import cn.com.syderix.data.photo.PhotoCache;
import cn.com.syderix.fragments.PhotoFragment2;
import cn.com.syderix.views.widgets.CircleIndicator;
import cn.com.syderix.views.widgets.zoomview.PictureBean;

import com.bumptech.glide.Glide;
import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示大图页面
 */
public class ShowPhotosAnimActivity extends BaseFragmentActivity implements PhotoViewListener {

    private static final String className = ShowPhotosAnimActivity.class.getName();
    private ViewPager viewPager;
    private CircleIndicator circleIndicator;
    private List<PictureBean> pictureBeans;
    /**
     * Stays 0 when PhotoCache holds nothing.
     */
    private int startIndex;

    /**
     * 记录初始页面是否已经创建过
     */
    private boolean initialPageShown;

    private PagerAdapter pagerAdapter;
    private ImageView backImageView;
    /**
     * Animates a value from 0 to 100 over 150 ms; the update listener divides it by 100 to get the
     * alpha.
     */
    ValueAnimator alphaAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before setContentView so the window opens with no system animation; the
        // fragment's own enter animation is used instead.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setPageName("图片浏览页", false);
        setContentView(R.layout.activity_show_photos_full_screen);

        backImageView = (ImageView) findViewById(R.id.back_iv);
        viewPager = (ViewPager) findViewById(R.id.show_photos_ivp);
        circleIndicator = (CircleIndicator) findViewById(R.id.show_photos_cpi);
        circleIndicator.setVisibility(View.GONE);
        alphaAnimator = ValueAnimator.ofFloat(0, 100).setDuration(150);
        // The back icon starts fully transparent and is only shown through setControlsVisible.
        ViewCompat.setAlpha(backImageView, 0);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentAlpha = (float)animation.getAnimatedValue();
                // For example, an animated value of 40 gives an alpha of 0.4.
                ViewCompat.setAlpha(backImageView, currentAlpha / 100);
            }
        });
        alphaAnimator.setTarget(backImageView);
        pictureBeans = new ArrayList<>();
        // The cache can be empty, for example when the activity is started without the static
        // methods; the list then stays empty and the pager has no pages.
        if (PhotoCache.getMultipleTypePhotoBean() != null) {
            ArrayList<PictureBean> beans = PhotoCache.getMultipleTypePhotoBean().getLoadImageBeans();
            if (beans != null) {
                pictureBeans.addAll(beans);
            }
            // The index is used as stored, with no check against the list size.
            startIndex = PhotoCache.getMultipleTypePhotoBean().getIndex();
        }
        setupPager();
        circleIndicator.bindViewPager(viewPager, startIndex);
    }

    @Override
    public void setTheme(int resid) {
        // Only the full-screen translucent style is forwarded; without translucent status support,
        // the plain translucent style is used in its place. Any other resid is not passed to
        // super.
        if (resid == R.style.AppTheme_Translucent_Fullscreen) {
            if (StatusBarUtils.supportsTranslucentStatus()) {
                super.setTheme(resid);
            } else {
                super.setTheme(R.style.AppTheme_Translucent);
            }
        }
    }

    /**
     * 设置 {@link #viewPager} 的 adapter
     */
    private void setupPager() {
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // 构造 Args 对象来创建 fragment
                PhotoFragment2.Args args = new PhotoFragment2.Args();
                args.picture = pictureBeans.get(position);
                args.zoomEnabled = true;
                args.clickEnabled = true;
                args.listener = ShowPhotosAnimActivity.this;

                // 只在初始页面第一次创建时设为 true
                if (!initialPageShown && position == startIndex) {
                    initialPageShown = true;
                    args.runEnterAnimation = true;
                } else {
                    args.runEnterAnimation = false;
                }

                return PhotoFragment2.newInstance(args);
            }

            @Override
            public int getCount() {
                return pictureBeans == null ? 0 : pictureBeans.size();
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // The start page is set before the listener is added, so onSelected is not called for it
        // here.
        viewPager.setCurrentItem(startIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((PhotoFragment2) pagerAdapter.instantiateItem(viewPager, position)).onSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory image cache when the viewer goes away.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onBackPressed() {
        // With no pages there is no fragment to animate, so the activity closes at once.
        if (pagerAdapter.getCount() == 0) {
            finish();
            return;
        }
        PhotoFragment2 photoFragment = (PhotoFragment2) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        // Back presses during an animation are ignored, so the exit animation cannot start twice.
        if (!photoFragment.isAnimating()) {
            photoFragment.runExitAnimation(new Runnable() {
                @Override
                public void run() {
                    finish();
                    // Called after finish so that closing shows no system animation.
                    overridePendingTransition(0, 0);
                }
            });
        }
    }

    /**
     * A single picture is wrapped in a one-item list and opened at index 0.
     */
    public static void startWithBean(Context context, PictureBean beans) {
        ArrayList<PictureBean> pictureBeans = new ArrayList<>();
        pictureBeans.add(beans);
        startAtIndex(context, pictureBeans, 0);
    }

    /**
     * 图片分页浏览时，使用该调用方式
     *
     * @param context               上下文
     * @param pictureBeans          图片列表
     */
    public static void startWithBeans(Context context, ArrayList<PictureBean> pictureBeans) {
        startAtIndex(context, pictureBeans, 0);
    }

    /**
     * 图片分页浏览时，使用该调用方式
     *
     * @param context      上下文
     * @param index        带启动的图片在图片列表的第几页（下标从 0 开始） ，从 0 开始
     * @param pictureBeans 图片列表
     */
    public static void startAtIndex(Context context, ArrayList<PictureBean> pictureBeans, int index) {
        // The data passes through the static PhotoCache, not Intent extras; a later call replaces
        // what an earlier one stored.
        MultipleTypePhotoBean multipleTypePhotoBean = new MultipleTypePhotoBean();
        multipleTypePhotoBean.setLoadImageBeans(pictureBeans);
        multipleTypePhotoBean.setIndex(index);
        PhotoCache.setMultipleTypePhotoBean(multipleTypePhotoBean);
        Intent intent = new Intent(context, ShowPhotosAnimActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onPhotoClick(View v) {
        // A tap on the photo acts like the back key.
        onBackPressed();
    }

    @Override
    public void setControlsVisible(boolean visible, boolean animate) {
        if (circleIndicator != null){
            circleIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (backImageView != null) {
            if (visible) {
                if (animate && alphaAnimator != null) {
                    // If the fade cannot start, the icon is shown fully opaque instead.
                    try {
                        alphaAnimator.start();
                    } catch (Exception e) {
                        ViewCompat.setAlpha(backImageView, 1.0f);
                    }
                } else {
                    ViewCompat.setAlpha(backImageView, 1.0f);
                }
            } else {
                // Hiding takes effect at once, with no animation.
                ViewCompat.setAlpha(backImageView, 0);
            }
        }
    }
}
