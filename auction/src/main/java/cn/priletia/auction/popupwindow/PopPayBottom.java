/*
 * Lets the user pick one of four payment methods in a bottom sheet and reports the chosen PAY_*
 * code to an OnChooseListener when the pay button is pressed. mPayFlag holds the current choice
 * and is kept in step with the four CheckedTextViews: each change first clears them all through
 * initPayStatus, then checks one. Callers set isPayOrder and the usable balance, then call
 * show(Activity, BigDecimal), which decides visibility and a default choice before the sheet
 * appears. onDismiss calls showNormal on the host Activity.
 */
package cn.priletia.auction.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.utils.CommonUtil;

import java.math.BigDecimal;

/**
 * 支付选择框
 */
public class PopPayBottom extends BaseBottomSheetDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * These codes are handed to onPayChoose; 0 appears only as the cleared state set in
     * initPayStatus.
     */
    public static final int PAY_WE_CHAT = 1; //微信支付
    public static final int PAY_ALI = 2; //支付宝支付
    public static final int PAY_UN_LINE = 3; //线下支付
    public static final int PAY_BALANCE = 4; //余额支付

    private View mRootView;
    private CheckedTextView mTvSelectBalance;
    private CheckedTextView mTvSelectWeChat;
    private CheckedTextView mTvSelectAli;
    private CheckedTextView mTvSelectUnLine;
    private TextView mTvUseBalance;
    private TextView mPayBtn;
    private TextView mPayWait;
    private LinearLayout mPayBalance;
    private LinearLayout mPayWecaht;
    private LinearLayout mPayAli;
    private LinearLayout mPayUnLine;
    private ImageView mIvClose;

    private Context mContext;
    private int mPayFlag;
    /**
     * The usable balance. When it is null, show skips all balance handling and leaves that row as
     * it was.
     */
    private BigDecimal canUseBigDecimal;

    public boolean isPayOrder() {
        return isPayOrder;
    }

    public void setPayOrder(boolean payOrder) {
        isPayOrder = payOrder;
    }

    private boolean isPayOrder;

    public PopPayBottom(@NonNull Context context) {
        super(context, R.style.dialog_round_corner_transparent);
        mContext = context;
        setOnDismissListener(this);
        initView();
    }

    @Override
    protected View getLayoutView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.pop_pay_bottom_layout, null);
        return mRootView;
    }

    private void initView() {
        // WeChat is the starting choice, matching the check mark set below.
        mPayFlag = PAY_WE_CHAT;
        mTvSelectBalance = mRootView.findViewById(R.id.tv_select_balance);
        mTvSelectWeChat = mRootView.findViewById(R.id.tv_select_wechat);
        mTvSelectAli = mRootView.findViewById(R.id.tv_select_ali);
        mTvSelectUnLine = mRootView.findViewById(R.id.tv_select_un_line);
        mTvUseBalance = mRootView.findViewById(R.id.tv_use_balance);
        mPayBtn = mRootView.findViewById(R.id.tv_pay_btn);

        mPayBalance = mRootView.findViewById(R.id.pay_balance);
        mPayWait = mRootView.findViewById(R.id.pay_wait);
        mPayWecaht = mRootView.findViewById(R.id.pay_wecaht);
        mPayAli = mRootView.findViewById(R.id.pay_ali);
        mPayUnLine = mRootView.findViewById(R.id.pay_un_line);

        mIvClose = mRootView.findViewById(R.id.iv_close);

        mIvClose.setOnClickListener(this);
        mPayBalance.setOnClickListener(this);
        mPayWecaht.setOnClickListener(this);
        mPayAli.setOnClickListener(this);
        mPayUnLine.setOnClickListener(this);

        mTvSelectWeChat.setChecked(true);

        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onChooseListener is called without a null check, so it must be set before the
                // button is pressed. The sheet closes after the flag is reported.
                onChooseListener.onPayChoose(mPayFlag);
                dismiss();
            }
        });

        // This replaces the listener registered above, so tapping close dismisses without running
        // onClick and the current choice stays selected.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Clearing first leaves exactly one box checked; each case then sets its flag and its box.
        initPayStatus();
        switch (view.getId()) {
            case R.id.pay_balance:
                mPayFlag = PAY_BALANCE;
                mTvSelectBalance.setChecked(true);
                break;
            case R.id.pay_wecaht:
                mPayFlag = PAY_WE_CHAT;
                mTvSelectWeChat.setChecked(true);
                break;
            case R.id.pay_ali:
                mPayFlag = PAY_ALI;
                mTvSelectAli.setChecked(true);
                break;
            case R.id.pay_un_line:
                mPayFlag = PAY_UN_LINE;
                mTvSelectUnLine.setChecked(true);
                break;
        }
    }

    /**
     * Opens BaseWebActivity with a title extra and the GlobalContext payment-notice URL.
     */
    public void gotoPayDesc() {
        Intent intent = new Intent(mContext, BaseWebActivity.class);
        intent.putExtra("title", "付款须知");
        intent.putExtra("url", GlobalContext.H5_PAYMENT_NOTICE);
        mContext.startActivity(intent);
    }

    private void initPayStatus() {
        mPayFlag = 0;
        mTvSelectBalance.setChecked(false);
        mTvSelectWeChat.setChecked(false);
        mTvSelectAli.setChecked(false);
        mTvSelectUnLine.setChecked(false);
    }

    public void show(Activity activity, BigDecimal shouldPayMoney) {
        // The balance and offline rows appear only when isPayOrder is true.
        mPayBalance.setVisibility(isPayOrder ? View.VISIBLE : View.GONE);
        mPayUnLine.setVisibility(isPayOrder ? View.VISIBLE : View.GONE);
        if (canUseBigDecimal != null) {
            // The balance row is dimmed to 0.7 alpha and disabled when the usable amount is zero
            // or less.
            mPayBalance.setAlpha(canUseBigDecimal.floatValue() > 0 ? 1f : 0.7f);
            mPayBalance.setEnabled(canUseBigDecimal.floatValue() > 0);
            mTvUseBalance.setText("可用余额：" + CommonUtil.getDecimal(canUseBigDecimal.floatValue()));
            // The amounts are compared as floats. With balance 50 and amount 30, balance becomes
            // the choice. With balance 10 and amount 30, the row becomes unclickable, and if
            // balance was the current choice the choice moves back to WeChat.
            if (canUseBigDecimal.floatValue() >= shouldPayMoney.floatValue()) {
                initPayStatus();
                mPayBalance.setClickable(true);
                mPayFlag = PAY_BALANCE;
                mTvSelectBalance.setChecked(true);
            } else {
                mPayBalance.setClickable(false);
                if (mPayFlag == PAY_BALANCE) {
                    initPayStatus();
                    mPayFlag = PAY_WE_CHAT;
                    mTvSelectWeChat.setChecked(true);
                }
            }
        }
        mPayWait.setText("¥" + CommonUtil.getDecimal(shouldPayMoney.floatValue()));
        // lightBackground runs before super.show, and onDismiss undoes it through showNormal.
        lightBackground(activity);
        super.show();
    }

    public void dismiss(Activity activity) {
        showNormal(activity);
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only Activity contexts reach showNormal. dismiss(Activity) also calls super.dismiss on a
        // dialog that has already been dismissed.
        if (mContext instanceof Activity) dismiss((Activity) mContext);
    }

    private OnChooseListener onChooseListener;

    public interface OnChooseListener {
        void onPayChoose(int flag);
    }

    public OnChooseListener getOnChooseListener() {
        return onChooseListener;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public BigDecimal getCanUseBigDecimal() {
        return canUseBigDecimal;
    }

    public void setCanUseBigDecimal(BigDecimal canUseBigDecimal) {
        this.canUseBigDecimal = canUseBigDecimal;
    }
}
