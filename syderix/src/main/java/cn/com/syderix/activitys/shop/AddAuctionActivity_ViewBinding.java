/*
 * Connects AddAuctionActivity's annotated fields and click methods to its layout. The constructor
 * looks up each view by id in source, assigns it to the activity's field, and attaches debouncing
 * listeners that call addAuctionGood, submit, addBg and save. The clicked views are kept so unbind
 * can remove their listeners; unbind nulls the activity's fields and this.target, and a second
 * call throws.
 */
package cn.com.syderix.activitys.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.AddPhotoView;
import cn.com.syderix.views.widgets.InputView;
import cn.com.syderix.views.widgets.NoScrollRecyclerView;
import cn.com.syderix.views.widgets.NormalItemView;

import com.zhenbaoshijie.R;

/**
 * des:申请拍卖
 */
public class AddAuctionActivity_ViewBinding<T extends AddAuctionActivity> implements Unbinder {
    protected T target;
    /**
     * The four clicked views are kept so unbind can clear their listeners even for views that have
     * no field on the activity.
     */
    private View addPhotoView;
    private View submitView;
    private View addBgView;
    private View saveView;

    @UiThread
    public AddAuctionActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mAuctionBg'", ImageView.class);
        target.mAuctionBgText = Utils.findRequiredViewAsType(source, R.id.tv_auction_bg, "field 'mAuctionBgText'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mName'", InputView.class);
        target.mKey = Utils.findRequiredViewAsType(source, R.id.input_key, "field 'mKey'", InputView.class);
        target.mAuctionDis = Utils.findRequiredViewAsType(source, R.id.et_dis, "field 'mAuctionDis'", EditText.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.niv_start_time, "field 'mStartTime'", NormalItemView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.niv_end_time, "field 'mEndTime'", NormalItemView.class);
        target.mEstimatePrice = Utils.findRequiredViewAsType(source, R.id.niv_estimate_price, "field 'mEstimatePrice'", NormalItemView.class);
        target.mMarginMoney = Utils.findRequiredViewAsType(source, R.id.niv_margin_money, "field 'mMarginMoney'", NormalItemView.class);
        target.mRvAuctionGoodList = Utils.findRequiredViewAsType(source, R.id.rv_auction_good_list, "field 'mRvAuctionGoodList'", NoScrollRecyclerView.class);
        // iv_add is both a field and a click target, so it is looked up once as a plain view, cast
        // for the field, and given the listener.
        View view = Utils.findRequiredView(source, R.id.iv_add, "field 'mAddPhotoView' and method 'addAuctionGood'");
        target.mAddPhotoView = Utils.castView(view, R.id.iv_add, "field 'mAddPhotoView'", AddPhotoView.class);
        addPhotoView = view;
        // DebouncingOnClickListener decides in doClick whether the tap reaches the activity, so
        // rapid repeated taps may not call addAuctionGood each time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addAuctionGood();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'submit'");
        target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
        submitView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.submit();
            }
        });
        // ll_auction_bg and btn_save carry only click methods, so no field is set and only the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_auction_bg, "method 'addBg'");
        addBgView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.addBg();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mAuctionBg = null;
        target.mAuctionBgText = null;
        target.mName = null;
        target.mKey = null;
        target.mAuctionDis = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mEstimatePrice = null;
        target.mMarginMoney = null;
        target.mRvAuctionGoodList = null;
        target.mAddPhotoView = null;
        target.mSubmit = null;

        // Clearing the listeners drops the anonymous handlers that hold target, so the views no
        // longer point back to the activity.
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        addBgView.setOnClickListener(null);
        addBgView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        // Set last, so the check above stops any later call to unbind.
        this.target = null;
    }
}
