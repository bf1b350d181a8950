/*
 * Shows a password-entry bottom sheet that pairs a custom keyboard with a custom editor and
 * forwards the finished password to an OnPassListener. Keys typed on CustomKeyBoard are pushed
 * into CustomEditor, and the editor's callback hands the full password to onMaxLength. show clears
 * the editor and calls lightBackground, and onDismiss calls showNormal; both cast mContext to
 * Activity. A set-pay-password link opens one of two payment activities, chosen by a stored
 * preference.
 */
package cn.priletia.auction.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.pay.PayQueryActivity;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.utils.preference.CommonPreference;
import cn.priletia.auction.view.CustomEditor;
import cn.priletia.auction.view.CustomKeyBoard;

/**
 * 密码弹框
 */
public class PopPassWordInput extends BaseBottomSheetDialog implements DialogInterface.OnDismissListener {

    private View mRootView;
    private CustomEditor mCustomEditor;
    private CustomKeyBoard mCustomKeyBoard;
    private TextView mTvForgetPass;
    private ImageView mIvCancel;
    private TextView mTvSetPass;

    private Context mContext;

    public PopPassWordInput(@NonNull Context context) {
        super(context, R.style.dialog_round_center_transparent);
        mContext = context;
        setOnDismissListener(this);
        initView();
    }

    @Override
    protected View getLayoutView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.pop_pass_word_input_layout, null);
        return mRootView;
    }

    private void initView() {
        mCustomEditor = mRootView.findViewById(R.id.custom_editor);
        mCustomKeyBoard = mRootView.findViewById(R.id.custom_key_board);
        mTvForgetPass = mRootView.findViewById(R.id.tv_forget_pass);
        mIvCancel = mRootView.findViewById(R.id.iv_close);
        mTvSetPass = mRootView.findViewById(R.id.tv_set_pass);

        mIvCancel.setOnClickListener(v -> dismiss());

        // onClickForget is called on onClick without a null check, so setOnClick has to be called
        // before the user can tap this link.
        mTvForgetPass.setOnClickListener(v -> onClick.onClickForget());

        mCustomKeyBoard.setOnKeyBoardClickLitener(password -> {
            mCustomEditor.setPassword(password);
        });

        mTvSetPass.setOnClickListener(v -> {
            // When the preference reports a payment password, PayQueryActivity opens normally.
            // Otherwise PaySetActivity opens for a result with request code 0 and key_set_pay set
            // to false. That branch starts nothing when mContext is not an Activity, since only an
            // Activity can receive the result.
            if (CommonPreference.getInstance().isPayPass()) {
                mContext.startActivity(new Intent(mContext, PayQueryActivity.class));
            } else {
                Intent intent = new Intent(mContext, PaySetActivity.class);
                intent.putExtra("key_set_pay", false);
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(intent, 0);
                }
            }
        });

        mCustomEditor.setOnPasswordSixListener(password -> {
            if (onClick != null) onClick.onMaxLength(password);
        });

    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show makes every opening start with an empty field, even if an
        // earlier entry was left in it.
        mCustomEditor.clearPassword();
        lightBackground((Activity) mContext);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        showNormal((Activity) mContext);
    }

    /**
     * Read by the forget link and the editor callback; only the editor callback checks it for
     * null.
     */
    private OnPassListener onClick;

    public OnPassListener getOnClick() {
        return onClick;
    }

    public void setOnClick(OnPassListener onClick) {
        this.onClick = onClick;
    }

    public interface OnPassListener {
        void onClickForget();

        void onClickSetPayPass();

        void onMaxLength(String pass);
    }
}
