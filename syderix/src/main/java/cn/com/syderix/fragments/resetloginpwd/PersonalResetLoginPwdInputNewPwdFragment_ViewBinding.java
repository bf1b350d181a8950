/*
 * Binds the two password fields and the sure button by id, and routes button clicks to reset.
 * unbind clears all three fields, detaches the listener and then clears target, so a second call
 * throws.
 */
package cn.com.syderix.fragments.resetloginpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

/**
 * ViewBinding
 */
public class PersonalResetLoginPwdInputNewPwdFragment_ViewBinding<T extends PersonalResetLoginPwdInputNewPwdFragment> implements Unbinder {
    protected T target;

    private View sureButtonView;

    @android.support.annotation.UiThread
    public PersonalResetLoginPwdInputNewPwdFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups throw if an id is missing or the view has another type.
        target.mInputNewPwd = Utils.findRequiredViewAsType(source, R.id.et_input_new_pwd, "field 'mInputNewPwd'", EditText.class);
        target.mInputSurePwd = Utils.findRequiredViewAsType(source, R.id.et_input_sure_pwd, "field 'mInputSurePwd'", EditText.class);

        View sureButton = Utils.findRequiredView(source, R.id.btn_sure, "field 'mSure' and method 'reset'");
        target.mSure = Utils.castView(sureButton, R.id.btn_sure, "field 'mSure'", Button.class);
        sureButtonView = sureButton;
        // Debounced, so a fast double tap calls reset once.
        sureButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reset();
            }
        });
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        // A null target means the bindings were already cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInputNewPwd = null;
        target.mInputSurePwd = null;
        target.mSure = null;
        sureButtonView.setOnClickListener(null);
        sureButtonView = null;

        this.target = null;
    }
}
