/*
 * Presents a popup window where the user types an amount to move to the balance, with the
 * available amount shown beside the input. The base class supplies the root view from the layout
 * returned by setLayout. initView looks up the views and sets a full-width, wrap-content size.
 * Pressing the button parses the input and passes a positive amount to RollOutListener, or
 * otherwise shows the property_bond_out toast. setRollOut updates the shown amount and empties the
 * input.
 */
package cn.priletia.auction.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.priletia.auction.R;

import java.math.BigDecimal;

/**
 * 转出余额
 */
public class PopRollOutToBalance extends BasePopupWindow implements View.OnClickListener {

    private RollOutListener onRollOut;
    private BigDecimal rollOutAmount;
    private Context context;
    private View rootView;
    private ImageView mIvDismiss;
    private EditText mRollOutNeed;
    private TextView mRollOutAmount;
    private TextView mRollOutBtn;

    public PopRollOutToBalance(Context context, BigDecimal rollOutAmount) {
        super(context);
        this.context = context;
        this.rollOutAmount = rollOutAmount;
        initView();
    }

    public void initView() {
        rootView = getRootView();
        // Views are wired only when the base class produced a root view; with no root view these
        // fields stay null.
        if (rootView != null) {
            mIvDismiss = rootView.findViewById(R.id.iv_dismiss);
            mIvDismiss.setOnClickListener(this);

            mRollOutNeed = rootView.findViewById(R.id.roll_out_need);
            mRollOutAmount = rootView.findViewById(R.id.roll_out_amount);
            mRollOutAmount.setText(rollOutAmount.toString());
            mRollOutBtn = rootView.findViewById(R.id.roll_out_btn);
            mRollOutBtn.setOnClickListener(this);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (anchor != null) {
            // lightBackground is applied only for a non-null anchor and an Activity context, but
            // the window is shown in every case.
            if (context instanceof Activity) lightBackground((Activity) context);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public int setLayout() {
        return R.layout.popup_roll_out_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                // Dismisses only when the context is an Activity.
                if (context instanceof Activity) dismiss();
                break;
            case R.id.roll_out_btn:
                // The toast also shows when no listener is set or the field is empty. For example,
                // "12.5" reaches onRollOut as 12.5, while "0", "-3" or "abc" show the toast. The
                // entered amount is not compared with rollOutAmount in this class.
                if (onRollOut != null && !TextUtils.isEmpty(mRollOutNeed.getText().toString())) {
                    // The field must hold a decimal string; otherwise it is treated as 0 and the
                    // toast is shown.
                    BigDecimal need;
                    try {
                        need = new BigDecimal(mRollOutNeed.getText().toString());
                    } catch (NumberFormatException e) {
                        need = BigDecimal.ZERO;
                    }
                    if (need.compareTo(new BigDecimal(0)) > 0) {
                        onRollOut.onRollOut(need);
                    } else {
                        Toast.makeText(context, context.getString(R.string.property_bond_out), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.property_bond_out), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public interface RollOutListener {
        void onRollOut(BigDecimal transferAmount);
    }

    public RollOutListener getOnRollOut() {
        return onRollOut;
    }

    public void setOnRollOut(RollOutListener onRollOut) {
        this.onRollOut = onRollOut;
    }

    /**
     * Keeps the current listener and shows the new amount through BigDecimal.toString, which keeps
     * the scale, so 10.50 shows as 10.50.
     */
    public void setRollOut(BigDecimal rollOutAmount) {
        this.rollOutAmount = rollOutAmount;

        mRollOutAmount.setText(rollOutAmount.toString());
        mRollOutNeed.setText("");
    }
}
