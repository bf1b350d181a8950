/*
 * Binds the code-entry fragment's three views by id. Clicks on the timer label go to getCode, and
 * clicks on the next button go to next. unbind clears the fields and listeners and then target, so
 * a second unbind throws.
 */
package cn.com.syderix.fragments.resetloginpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

/**
 * ViewBinding
 */
public class PersonalResetLoginPwdGetCodeFragment_ViewBinding<T extends PersonalResetLoginPwdGetCodeFragment> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View codeTimerView;

    private View nextButtonView;

    @android.support.annotation.UiThread
    public PersonalResetLoginPwdGetCodeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.mInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mInputCode'", EditText.class);

        View codeTimer = Utils.findRequiredView(source, R.id.tv_code_timmer, "field 'mCodeTimmer' and method 'getCode'");
        target.mCodeTimmer = Utils.castView(codeTimer, R.id.tv_code_timmer, "field 'mCodeTimmer'", TextView.class);
        codeTimerView = codeTimer;
        // Debounced: further clicks are ignored until the listener's posted re-enable runs, so a
        // fast double tap calls getCode once.
        codeTimer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.getCode();
            }
        });

        View nextButton = Utils.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'next'");
        target.mNext = Utils.castView(nextButton, R.id.btn_next, "field 'mNext'", Button.class);
        nextButtonView = nextButton;
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.next();
            }
        });
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag and is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInputCode = null;
        target.mCodeTimmer = null;
        target.mNext = null;
        codeTimerView.setOnClickListener(null);
        codeTimerView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;

        this.target = null;
    }
}
