/*
 * Connects the evaluation activity's fields to its layout. The constructor finds each required
 * view by id, stores it in the matching activity field with the right type, and wires the send
 * button to send() through a debouncing click listener. unbind clears every field and the button
 * listener, and it can succeed only once per binding.
 */
package cn.com.syderix.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.NestGridView;

import com.zhenbaoshijie.R;

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
    protected T target;

    private View sendView;

    @UiThread
    public EvaluationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing from the
        // layout or the view has the wrong type.
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mPhoto'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTime'", TextView.class);
        target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mOrderMoney'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mInputEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mInputEvaluation'", EditText.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.ngv_photos, "field 'mGridView'", NestGridView.class);
        // The button view is kept in a field so unbind can remove its listener; castView then
        // stores it in mSend as a Button.
        sendView = Utils.findRequiredView(source, R.id.btn_send, "field 'mSend' and method 'send'");
        target.mSend = Utils.castView(sendView, R.id.btn_send, "field 'mSend'", Button.class);
        ((View)sendView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared binding has a null target, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhoto = null;
        target.mName = null;
        target.mOrderTime = null;
        target.mOrderMoney = null;
        target.mRatingBar = null;
        target.mInputEvaluation = null;
        target.mGridView = null;
        target.mSend = null;

        // Removing the listener drops the listener's reference to the activity along with the
        // view.
        sendView.setOnClickListener(null);
        sendView = null;

        this.target = null;
    }
}
