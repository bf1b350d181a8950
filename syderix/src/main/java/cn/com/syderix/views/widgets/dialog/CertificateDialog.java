/*
 * Asks for real-name verification before a withdrawal and sends the user's choice to an
 * OnActionListener. The cancel button and cancelling the dialog with the back key both call
 * onCancel, and the positive button calls onCertify. Each handler reads the listener field when it
 * runs, so it can be set after construction, and a null listener is ignored.
 */
package cn.com.syderix.views.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.zhenbaoshijie.R;

/**
 * 提现前要求实名认证：去认证或取消（返回键也算取消）
 */
public class CertificateDialog extends AlertDialog {

    public interface OnActionListener {
        void onCancel();

        void onCertify();
    }

    private OnActionListener onActionListener;

    public CertificateDialog(Context context) {
        super(context);
        setTitle(R.string.tip);
        setMessage("提现前需要先完成实名认证");
        // Taps outside do not close the dialog, so the only ways out are the two buttons or the
        // back key.
        setCanceledOnTouchOutside(false);
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onActionListener != null) onActionListener.onCancel();
            }
        });
        setButton(BUTTON_POSITIVE, "去认证", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onActionListener != null) onActionListener.onCertify();
            }
        });
        // Button clicks dismiss the dialog rather than cancel it, so onCancel runs once whether
        // the user presses the cancel button or the back key.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onActionListener != null) onActionListener.onCancel();
            }
        });
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }
}
