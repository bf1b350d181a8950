package cn.priletia.auction.customview;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

import java.math.BigDecimal;

/**
 * 修改订单金额
 * The seller's input for a new amount to pay of an order and its confirm button. A confirm with
 * a positive amount (at most two decimals, e.g. "199.5") is handed to the callback as typed.
 */
public class UpdateOrderNeedPayActionView extends BaseInflaterView {

    private EditText mEtNeedPay;
    private NeedPayViewCallBack mCallBack;
    private Context mContext;

    public UpdateOrderNeedPayActionView(Context context, View parent) {
        super(context, parent);
        mContext = context;
    }

    @Override
    public int setLayout() {
        return R.layout.update_order_need_pay_action_view;
    }

    /**
     * Runs inside the base constructor, before mContext is set, so it uses its argument.
     */
    @Override
    public void intUI(Context context) {
        mEtNeedPay = (EditText) getView().findViewById(R.id.et_need_pay);
        mEtNeedPay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextView update = (TextView) getView().findViewById(R.id.tv_update_need_pay);
        update.setOnClickListener(v -> onUpdate());
    }

    private void onUpdate() {
        String value = mEtNeedPay.getText().toString().trim();
        if (!isAmount(value)) {
            Toast.makeText(mContext, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCallBack != null) {
            mCallBack.onClickUpdate(value);
        }
    }

    private static boolean isAmount(String value) {
        if (TextUtils.isEmpty(value)) return false;
        try {
            BigDecimal amount = new BigDecimal(value);
            return amount.signum() > 0 && amount.scale() <= 2;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setCallBack(NeedPayViewCallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface NeedPayViewCallBack {
        void onClickUpdate(String value);
    }
}
