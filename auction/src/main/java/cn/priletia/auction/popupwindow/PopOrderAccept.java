/*
 * Shows a receipt-confirmation bottom sheet whose message is drawn in two colors and whose confirm
 * button is reported to an OnClickAcceptListener. The constructor registers itself as dismiss
 * listener and wires the views from the layout built in getLayoutView. The context must be an
 * Activity, because show and onDismiss cast it. show pairs lightBackground with showNormal in
 * onDismiss, and showRetruen shows the sheet with the alternate message.
 */
package cn.priletia.auction.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priletia.auction.R;

/**
 * 收货确认
 */
public class PopOrderAccept extends BaseBottomSheetDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private View mRootView;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvBtn;
    private ImageView mIvCancel;
    /**
     * Used for color lookups and for the Activity casts in show and onDismiss.
     */
    private Context mContext;
    private String desc = "确认收货后，平台将向卖家划拨货款！请确认你已经收到宝贝、且完好无损！如果对宝贝有质疑，请不要确认收货!";
    private String desc_seller = "确认收货后，平台将向买家退款！请确认你已经收到宝贝、且完好无损！如果对宝贝有质疑，请不要确认收货!";

    public PopOrderAccept(@NonNull Context context) {
        super(context, R.style.dialog_round_center_transparent);
        mContext = context;
        setOnDismissListener(this);
        initView();
    }

    @Override
    protected View getLayoutView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.pop_order_accept_layout, null);
        return mRootView;
    }

    private void initView() {
        mTvContent = mRootView.findViewById(R.id.tv_content);
        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvBtn = mRootView.findViewById(R.id.tv_btn);
        mIvCancel = mRootView.findViewById(R.id.iv_cancel);

        SpannableString spannableString = new SpannableString(desc);
        // The first 43 characters get ph_text_color and the rest get ph_yellow_gray. setSpan
        // requires 43 to stay within desc.length(), so any edit to desc means checking this index.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_text_color)), 0, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_yellow_gray)), 43, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(spannableString);

        mTvCancel.setOnClickListener(this);
        mTvBtn.setOnClickListener(this);
        mIvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The cancel text and close icon both just dismiss. The confirm button only notifies the
        // listener and leaves closing the sheet to it, so with no listener set it does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_btn:
                if (onClickAcceptListener != null) onClickAcceptListener.onClickAccept();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        lightBackground((Activity) mContext);
    }

    /**
     * The text is replaced after show and nothing puts desc back, so a later plain show keeps the
     * desc_seller message. The same split rule applies, with 41 checked against
     * desc_seller.length().
     */
    public void showRetruen() {
        show();
        SpannableString spannableString = new SpannableString(desc_seller);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_text_color)), 0, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_yellow_gray)), 41, desc_seller.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(spannableString);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // Runs however the sheet closes, so this showNormal balances the lightBackground call made
        // in show.
        showNormal((Activity) mContext);
    }


    public OnClickAcceptListener onClickAcceptListener;

    public interface OnClickAcceptListener {
        void onClickAccept();
    }

    public OnClickAcceptListener getOnClickAcceptListener() {
        return this.onClickAcceptListener;
    }

    public void setOnClickAcceptListener(OnClickAcceptListener onClickAcceptListener) {
        this.onClickAcceptListener = onClickAcceptListener;
    }
}
