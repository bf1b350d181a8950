/*
 * Shows a swipeable guide of three full-screen images and then hands off to mobile login. onCreate
 * binds the pager and builds one ImageView per image into pages. It then attaches an adapter that
 * serves those same views. It also clears the show-guide flag on AccountManager2 at once, so the
 * flag is cleared even if the user leaves early. Tapping the last image calls onGuideFinished(),
 * which opens MobileLoginActivity and finishes this activity.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.activitys.login.MobileLoginActivity;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.views.widgets.viewpager.ScrollerViewPager;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    ScrollerViewPager mViewPager;

    /**
     * The views are created once in initPages() and reused by the adapter. The pager adds and
     * removes these same instances instead of inflating new ones.
     */
    private List<View> pages = new ArrayList<>();

    private int[] guideImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        // initPages() must run before the adapter is set, because getCount() reads pages.size().
        // An empty list would give a pager with no pages.
        initPages();
        initViewPager();

        AccountManager2.getInstance().setShowGuide(false);
    }


    private void initViewPager() {
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.applyScrollDuration();
        mViewPager.addOnPageChangeListener(this);
    }


    private void initPages() {

        guideImages = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(guideImages[i]);
            // Only the last image ends the guide. With three images, index 2 gets the click
            // listener, and indices 0 and 1 are only swiped past.
            if (i == guideImages.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGuideFinished();
                    }
                });
            }
            pages.add(imageView);
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    void onGuideFinished() {
        openLogin();
        // Finishing after starting login keeps the guide off the back stack, so Back from login
        // does not return here.
        finish();
    }

    private void openLogin() {
        MobileLoginActivity.start(this);
    }


    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key is the view itself, as returned by instantiateItem, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is added here and removed in destroyItem. It must be removed
            // before it is added again, because addView fails on a view that still has a parent.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }


    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }
}
