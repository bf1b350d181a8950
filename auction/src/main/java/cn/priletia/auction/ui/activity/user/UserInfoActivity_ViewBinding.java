/*
 * Connects UserInfoActivity to its inflated layout. The constructor looks up each view by id,
 * stores the typed ones in the activity's fields, attaches click listeners that forward to its
 * onViewClicked handlers, and reads the two upload strings. Views that carry a listener are also
 * kept here so unbind can detach them. unbind reverses that setup and can succeed only once.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each of the seven view fields holds a clickable view, kept only so unbind can remove its
     * listener.
     */
    private View choosePhotoView;

    private View addressManagerView;

    private View nicknameView;

    private View sexView;

    private View userPhoneView;

    private View userResetLoginView;

    private View weChatView;

    @UiThread
    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing, and castView
        // throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.choose_photo_layout, "field 'mChoosePhotoLayout' and method 'onViewClicked'");
        target.mChoosePhotoLayout = Utils.castView(view, R.id.choose_photo_layout, "field 'mChoosePhotoLayout'", LinearLayout.class);
        choosePhotoView = view;
        // DebouncingOnClickListener drops a click that follows too quickly on an earlier one, so a
        // double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_manager_layout, "field 'mAddressManagerLayout' and method 'onViewClicked'");
        target.mAddressManagerLayout = Utils.castView(view, R.id.address_manager_layout, "field 'mAddressManagerLayout'", TextView.class);
        addressManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // This view goes to the no-argument onViewClicked, which opens address management;
                // every other click view goes to the View overload, which switches on the id.
                target.onViewClicked();
            }
        });
        // Display-only views: stored on the activity but given no listener.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", TextView.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
        target.mBindPhoneChooseIconIv = Utils.findRequiredViewAsType(source, R.id.bind_phone_choose_icon_iv, "field 'mBindPhoneChooseIconIv'", CircleImageView.class);
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
        target.mTvChatStatus = Utils.findRequiredViewAsType(source, R.id.tv_chat_status, "field 'mTvChatStatus'", TextView.class);
        // Click-only views: they have no activity field, only a listener that forwards the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.nickname_ll, "method 'onViewClicked'");
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_ll, "method 'onViewClicked'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_phone_ll, "method 'onViewClicked'");
        userPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_reset_login, "method 'onViewClicked'");
        userResetLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_we_chat, "method 'onViewClicked'");
        weChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Fills the two @BindString fields from the layout's resources.
        Resources res = source.getResources();
        target.mUploading = res.getString(R.string.ph_uploading);
        target.mUploadFail = res.getString(R.string.ph_upload_fail);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the eight view fields; the two string fields are left as they are.
        target.mChoosePhotoLayout = null;
        target.mAddressManagerLayout = null;
        target.mUserName = null;
        target.mUserSex = null;
        target.mUserPhone = null;
        target.mBindPhoneChooseIconIv = null;
        target.mTvUpload = null;
        target.mTvChatStatus = null;

        // Removes each listener, whose closure holds target, before dropping the view, so the
        // views no longer reach the activity.
        choosePhotoView.setOnClickListener(null);
        choosePhotoView = null;
        addressManagerView.setOnClickListener(null);
        addressManagerView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        userPhoneView.setOnClickListener(null);
        userPhoneView = null;
        userResetLoginView.setOnClickListener(null);
        userResetLoginView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;

        // Clearing target last makes any later unbind call throw.
        this.target = null;
    }
}
