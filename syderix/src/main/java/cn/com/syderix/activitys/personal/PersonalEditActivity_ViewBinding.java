/*
 * Binds the personal edit screen's views into a PersonalEditActivity and sends taps on six views
 * to its methods. unbind later undoes all of this. The constructor looks up each view by id in
 * source and throws if one is absent. It stores the avatar and three text views in the target's
 * fields. It keeps all six clickable views in private fields so unbind can detach their listeners.
 * unbind may run once; a second call throws because target is cleared at its end.
 */
package cn.com.syderix.activitys.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

public class PersonalEditActivity_ViewBinding<T extends PersonalEditActivity> implements Unbinder {
    /**
     * Cleared by unbind, so null here marks bindings that were already released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners; the avatar view is also stored as
     * mHeader on the target.
     */
    private View avatarView;
    private View nicknameView;
    private View genderView;
    private View introduceView;
    private View addressView;
    private View pwdView;

    @UiThread
    public PersonalEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing-view error points at
        // both uses of this id.
        view = Utils.findRequiredView(source, R.id.personal_info_avatar, "field 'mHeader' and method 'changeAvatar'");
        // castView checks that the found view is a CircleImageView; a different type under this id
        // throws here.
        target.mHeader = Utils.castView(view, R.id.personal_info_avatar, "field 'mHeader'", CircleImageView.class);
        avatarView = view;
        // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
        // debounced, so a quick double tap runs the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeAvatar();
            }
        });
        // These text views have no listener, so they are not kept for unbind.
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mName'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mGender'", TextView.class);
        target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
        // The row views are bound only for clicks; none of them is stored on the target.
        view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'gotoSetNickName'");
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSetNickName();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gender, "method 'gotoSetGender'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSetGender();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_introduce, "method 'gotoSetIntroduce'");
        introduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSetIntroduce();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'gotoSetAddress'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSetAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'gotoSetPwd'");
        pwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSetPwd();
            }
        });
    }

    /**
     * Subclasses overriding unbind must call this version so the target's fields are still
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws here instead of failing on the nulled references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mName = null;
        target.mGender = null;
        target.mSignature = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that capture target.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        introduceView.setOnClickListener(null);
        introduceView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        pwdView.setOnClickListener(null);
        pwdView = null;

        // Cleared last, after every use of target above.
        target = null;
    }
}
