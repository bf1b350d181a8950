/*
 * Builds a fixed AlertDialog whose title, message and button text all come from string resources.
 * Because the button's click listener is null, tapping it only closes the dialog.
 */
package cn.com.syderix.views.widgets.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.zhenbaoshijie.R;

/**
 * 实名认证说明对话框，只有一个“知道了”按钮。
 */
public class InfoDialog extends AlertDialog {

    public InfoDialog(Context context) {
        super(context);
        setTitle(R.string.info_dialog_cer_title);
        setMessage(context.getString(R.string.info_dialog_cer_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.info_dialog_know), (OnClickListener) null);
    }
}
