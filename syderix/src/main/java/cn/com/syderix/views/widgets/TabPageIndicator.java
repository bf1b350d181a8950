/*
 * A tab bar whose tabs come from an inflated layout and drive a ViewPager: clicking a tab switches
 * the pager to that tab's page, and setSelectedTab marks the matching tab as selected through its
 * whole subtree. A placeholder slot in the tab row holds no page, so page numbers past it shift by
 * one when mapped to tab views. Page 3 needs a logged-in account; tapping it while logged out
 * opens the login screen instead.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.syderix.activitys.login.MobileLoginActivity;

import com.zhenbaoshijie.R;

import zenvavik.account.AccountManager;

/**
 * 重写此控件，从而适应这种需求
 * 当中铺上placeHolder即可
 */
public class TabPageIndicator extends LinearLayout {

    private ViewGroup tabContainer;

    private ViewPager viewPager = null;

    private int previousIndex = -1;
    private int currentIndex = -1;

    // 不存在的Tab，占位
    private int placeholderIndex = 100;

    public TabPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs(context);
    }

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initTabs(final Context context) {
        inflate(context, R.layout.tab_page_indicator, this);
        tabContainer = (ViewGroup) getChildAt(0);

        for (int i=0; i<tabContainer.getChildCount(); ++i) {
            View tab = tabContainer.getChildAt(i);

            if(i!=placeholderIndex){
                // 跳过占位Tab后的页面序号
                final int tabIndex = (i>placeholderIndex?i-1:i);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(3 == tabIndex && !AccountManager.getInstance().isLoggedIn()){// 登录拦截
                            MobileLoginActivity.start(context, true);
                        } else if (viewPager != null) {
                            viewPager.setCurrentItem(tabIndex, false);
                        }

                    }
                });
            }

        }
    }

    public void setSelectedTab(int position) {
        if(position>=placeholderIndex){
            ++position;
        }

        // Reselecting the current tab does nothing; otherwise the new tab is marked before the
        // previous one is cleared, and previousIndex starts at -1 so the first call clears
        // nothing.
        if (position != currentIndex) {
            currentIndex = position;

            setSelectedState(tabContainer.getChildAt(currentIndex), true);
            if (previousIndex != -1) {
                setSelectedState(tabContainer.getChildAt(previousIndex), false);
            }
            previousIndex = currentIndex;
        }
    }

    public View getTabAt(int position) {

        // 跳过占位Tab
        if(position>=placeholderIndex){
            ++position;
        }

        return tabContainer.getChildAt(position);
    }

    /**
     * Selection is set recursively so icons and labels inside a tab can react with selected-state
     * drawables and colors.
     */
    private void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i=0; i<viewGroup.getChildCount(); ++i) {
                setSelectedState(viewGroup.getChildAt(i), selected);
            }
        }
    }

    public void setViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        setSelectedTab(position);
    }

    public void selectTab(int position) {
        // The pager is used without a null check, so setViewPager must be called first.
        viewPager.setCurrentItem(position, false);
        setSelectedTab(position);
    }

}
