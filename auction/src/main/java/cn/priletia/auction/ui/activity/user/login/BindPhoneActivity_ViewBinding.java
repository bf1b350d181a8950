/*
 * Connects BindPhoneActivity's layout to its fields, its click handler and four string resources.
 * The constructor fills eleven view fields. Five of those views are also click targets whose
 * debouncing listeners all forward to the activity's onViewClicked, and those five are also kept
 * in this class's own fields. unbind empties target first, so a second call throws, then nulls the
 * eleven view fields and removes the five listeners. The string fields are set once here and
 * unbind does not touch them.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 绑定手机号页面
 */
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
    /**
     * Remains non-null until unbind runs; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The five clickable views, stored only so that unbind can remove their listeners; views
     * without a listener are not stored here.
     */
    private View view2131296308;
    private View view2131296414;
    private View view2131297571;
    private View view2131297501;
    private View view2131297755;

    @UiThread
    public BindPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup fails with an error that names the field if the id is absent or the view has
        // another type.
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // The view is looked up once and serves both as a field and as a click target, so the
        // description mentions both.
        view = Utils.findRequiredView(source, R.id.already_check_usr_protocol_check_box, "field 'mAlreadyCheckUsrProtocolCheckBox' and method 'onViewClicked'");
        // castView checks that the view found above is a CheckBox before assigning the field, and
        // its error names the field when it is not.
        target.mAlreadyCheckUsrProtocolCheckBox = Utils.castView(view, R.id.already_check_usr_protocol_check_box, "field 'mAlreadyCheckUsrProtocolCheckBox'", CheckBox.class);
        view2131296308 = view;
        // Debouncing drops a click that comes too soon after another, so a quick double tap does
        // not, for example, request two codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_permission, "field 'mTvUserPermission' and method 'onViewClicked'");
        target.mTvUserPermission = Utils.castView(view, R.id.tv_user_permission, "field 'mTvUserPermission'", TextView.class);
        view2131297755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields like this one get no listener, so they need no entry among the stored click
        // views.
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_area_num, "field 'mTvAreaNum' and method 'onViewClicked'");
        target.mTvAreaNum = Utils.castView(view, R.id.tv_area_num, "field 'mTvAreaNum'", TextView.class);
        view2131297501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the check box: one lookup, a type-checked cast into the field, then the
        // view is stored and given the shared listener.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        view2131297571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", ClearEditText.class);
        // The photo-choosing layout is bound as a RelativeLayout and also forwards clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.choose_photo_layout, "field 'mChoosePhotoLayout' and method 'onViewClicked'");
        target.mChoosePhotoLayout = Utils.castView(view, R.id.choose_photo_layout, "field 'mChoosePhotoLayout'", RelativeLayout.class);
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last three view fields are display-only, so they are bound without listeners.
        target.mEditVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", ClearEditText.class);
        target.mBindPhoneChooseIconIv = Utils.findRequiredViewAsType(source, R.id.bind_phone_choose_icon_iv, "field 'mBindPhoneChooseIconIv'", CircleImageView.class);
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);

        // The resources come from the source view, so the strings follow that view's
        // configuration, such as its language.
        Resources res = source.getResources();
        // These four strings are assigned once when binding runs.
        target.mUploading = res.getString(R.string.ph_uploading);
        target.mUploadFail = res.getString(R.string.ph_upload_fail);
        target.mCheckImageUpload = res.getString(R.string.check_image_upload);
        // unbind leaves these four string fields in place.
        target.mH5Url = res.getString(R.string.ph_h5);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Clearing target first means a repeated unbind fails at once instead of writing into
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eleven view fields are nulled so the activity no longer holds its views after
        // unbind.
        target.mTvAddress = null;
        target.mAlreadyCheckUsrProtocolCheckBox = null;
        target.mTvUserPermission = null;
        target.mTvUserName = null;
        target.mTvAreaNum = null;
        target.mTvGetCode = null;
        target.mEditPhone = null;
        target.mChoosePhotoLayout = null;
        target.mEditVerificationCode = null;
        target.mBindPhoneChooseIconIv = null;
        target.mTvUpload = null;

        // Each of the five stored click views loses its listener, and with it the listener's
        // reference to the activity.
        view2131296308.setOnClickListener(null);
        view2131296308 = null;
        view2131297755.setOnClickListener(null);
        view2131297755 = null;
        view2131297501.setOnClickListener(null);
        view2131297501 = null;
        view2131297571.setOnClickListener(null);
        view2131297571 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
    }


}
