/*
 * Binds SplashActivity's seven view fields from its layout and sends clicks on the skip button and
 * the enter button to onViewClicked, which treats both the same way. The constructor looks up each
 * view by id in source, checks its type and stores it in the target. Each lookup throws if the
 * view is missing, and the message names the field. unbind clears all seven fields, detaches both
 * listeners and drops the target; it throws if the bindings were already cleared.
 */
package cn.priletia.auction.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.view.gifview.GifDecoderView;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    /**
     * Skip button, kept so that unbind can remove its listener.
     */
    private View view2131297357;

    /**
     * Enter button, kept for the same reason.
     */
    private View view2131297355;

    @UiThread
    public SplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mSplashAdvertShowContentView = Utils.findRequiredViewAsType(source, R.id.splash_advert_show_content_view, "field 'mSplashAdvertShowContentView'", GifDecoderView.class);
        // findRequiredView followed by castView is used where a view is both a field and a click
        // source; fields that only hold a view use findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.splash_skip_btn, "field 'mSplashSkipBtn' and method 'onViewClicked'");
        target.mSplashSkipBtn = Utils.castView(view, R.id.splash_skip_btn, "field 'mSplashSkipBtn'", TextView.class);
        view2131297357 = view;
        // The debouncing listener ignores further clicks until a re-enable posted to the main
        // thread has run, so a repeated tap in that window does not call goToMainPage again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSplashCompanyLogo = Utils.findRequiredViewAsType(source, R.id.splash_company_logo, "field 'mSplashCompanyLogo'", ImageView.class);
        target.mShowCompanyContent = Utils.findRequiredViewAsType(source, R.id.splash_show_company_content, "field 'mShowCompanyContent'", RelativeLayout.class);
        target.mSplashAdvertConvenientBanner = Utils.findRequiredViewAsType(source, R.id.splash_advert_convenient_banner, "field 'mSplashAdvertConvenientBanner'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.splash_enter_main_page_btn, "field 'mSplashEnterMainPageBtn' and method 'onViewClicked'");
        target.mSplashEnterMainPageBtn = Utils.castView(view, R.id.splash_enter_main_page_btn, "field 'mSplashEnterMainPageBtn'", Button.class);
        view2131297355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSplashEnterContentView = Utils.findRequiredViewAsType(source, R.id.splash_enter_content_view, "field 'mSplashEnterContentView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSplashAdvertShowContentView = null;
        target.mSplashSkipBtn = null;
        target.mSplashCompanyLogo = null;
        target.mShowCompanyContent = null;
        target.mSplashAdvertConvenientBanner = null;
        target.mSplashEnterMainPageBtn = null;
        target.mSplashEnterContentView = null;

        view2131297357.setOnClickListener(null);
        view2131297357 = null;

        view2131297355.setOnClickListener(null);
        view2131297355 = null;

        this.target = null;
    }
}
