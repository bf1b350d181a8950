/*
 * Lets the user pick one of four return or refund reasons, with a free-text box for the last one.
 * A click on any option row clears all four selections and the text box, marks the clicked row,
 * and reports the chosen type to the listener, so exactly one row is selected after any click.
 * intUI sets the starting choice without notifying the listener. update shows or hides the first
 * option, and getOtherReason and isChecked read the text box.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.ReturnReasonType;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

/**
 * 退货退款理由选择
 */
public class OrderReturnChooseReasonView extends BaseInflaterView {


    /**
     * update shows or hides this row.
     */
    @BindView(R.id.order_reason_one_layout)
    LinearLayout mOrderReasonOneLayout;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.edit_other_reason)
    ClearEditText mEditOtherReason;

    /**
     * Holds the current choice; the shown code has no getter, so callers learn it only through the
     * listener.
     */
    private ReturnReasonType reasonType;

    private OnChooseReasonListener onChooseReasonListener;

    public OrderReturnChooseReasonView(Context context, View parent) {
        super(context, parent);
    }

    @Override
    public void intUI(Context mContext) {
        // The default matches the second row being selected, as if it had been clicked, but the
        // listener is not called.
        reasonType = ReturnReasonType.D_N;
        mTvTwo.setSelected(true);
    }

    @Override
    public int setLayout() {
        return R.layout.order_apply_return_reason_layout;
    }

    @OnClick({R.id.order_reason_one_layout, R.id.order_reason_two_layout, R.id.order_reason_three_layout,
            R.id.order_reason_other_layout})
    public void onViewClicked(View view) {
        mTvOne.setSelected(false);
        mTvTwo.setSelected(false);
        mTvThree.setSelected(false);
        mTvOther.setSelected(false);
        // The text is cleared on every click, including a second click on "other", which drops any
        // reason already typed.
        mEditOtherReason.setText("");
        mEditOtherReason.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.order_reason_one_layout:
                reasonType = ReturnReasonType.N_L;
                mTvOne.setSelected(true);
                break;
            case R.id.order_reason_two_layout:
                reasonType = ReturnReasonType.D_N;
                mTvTwo.setSelected(true);
                break;
            case R.id.order_reason_three_layout:
                reasonType = ReturnReasonType.Q_I;
                mTvThree.setSelected(true);
                break;
            case R.id.order_reason_other_layout:
                reasonType = ReturnReasonType.O_T;
                mTvOther.setSelected(true);
                mEditOtherReason.setVisibility(View.VISIBLE);
                break;
        }
        // The listener is optional and is notified even when the same row is clicked again.
        if (onChooseReasonListener != null) {
            onChooseReasonListener.onChooseReason(reasonType);
        }
    }

    public void update(boolean isNotEnoughDays) {

        // true shows the first option and false hides it. Hiding the row does not change
        // reasonType.
        mOrderReasonOneLayout.setVisibility(isNotEnoughDays ?  View.VISIBLE : View.GONE);
    }

    public String getOtherReason() {
        // Returns trimmed text. It is empty after any click on an option until the user types.
        return mEditOtherReason.getText().toString().trim();
    }

    public interface OnChooseReasonListener {
        void onChooseReason(ReturnReasonType type);
    }

    public OnChooseReasonListener getOnChooseReasonListener() {
        return onChooseReasonListener;
    }

    public void setOnChooseReasonListener(OnChooseReasonListener onChooseReasonListener) {
        this.onChooseReasonListener = onChooseReasonListener;
    }

    /**
     * Only the "other" option needs text. The text is trimmed before the check, as in
     * getOtherReason, so whitespace alone does not pass.
     */
    public boolean isChecked() {
        if (mTvOther.isSelected()) {
            String value = mEditOtherReason.getText().toString().trim();
            if (!TextUtils.isEmpty(value)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
