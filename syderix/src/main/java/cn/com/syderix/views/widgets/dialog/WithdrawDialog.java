/*
 * Asks for an amount to move from deposit to balance. show(maxAmount) writes the available sum
 * into the message, clears the field, shows the dialog and then takes over the positive button, so
 * invalid input keeps the dialog open. Only text that parses as a number above zero dismisses the
 * dialog and reaches the listener.
 */
package cn.com.syderix.views.widgets.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ToastUtils;

/**
 * 输入要提取的保证金金额；输入不是正数时不关闭，提示重输。
 */
public class WithdrawDialog extends AlertDialog {

    public interface WithdrawListener {
        /**
         * @param inputContent 输入的金额，已确认可解析为正数
         */
        void onWithdraw(String inputContent);
    }

    private final EditText input;
    private WithdrawListener withdrawListener;

    public WithdrawDialog(Context context) {
        super(context);
        setTitle("提取保证金到余额");
        input = new EditText(context);
        // Opens a decimal number keyboard, but the text is still checked on confirm, because
        // entries such as "0" or "." can be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setHint("请输入提取金额");
        FrameLayout container = new FrameLayout(context);
        int padding = DensityUtil.dp2px(20);
        container.setPadding(padding, 0, padding, 0);
        container.addView(input);
        setView(container);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
    }

    public void setWithdrawListener(WithdrawListener withdrawListener) {
        this.withdrawListener = withdrawListener;
    }

    /**
     * @param maxAmount 可提取的保证金，显示给用户
     */
    public void show(double maxAmount) {
        setMessage("可提取 " + NumberFormatter.formatMoney(maxAmount));
        input.setText("");
        // The positive button exists only after show, so the click handler below has to be
        // attached after this call; each show attaches a new handler in place of the last one.
        super.show();
        // 替换默认的点击即关闭，输入无效时留在对话框
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!isPositiveNumber(text)) {
                    ToastUtils.show("请输入正确的金额");
                    return;
                }
                dismiss();
                if (withdrawListener != null) withdrawListener.onWithdraw(text);
            }
        });
    }

    private static boolean isPositiveNumber(String text) {
        if (TextUtils.isEmpty(text)) return false;
        try {
            // For example, "12.5" passes, while "0", "-3" and "abc" return false; "." throws
            // NumberFormatException and also ends as false.
            return Double.parseDouble(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
