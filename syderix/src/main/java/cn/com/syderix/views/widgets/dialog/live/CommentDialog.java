/*
 * Builds a comment bar in code: an optional camera icon for the anchor, a single-line text field
 * and a send label, all reporting through submit to one listener. A text send passes the trimmed
 * input. The camera sends type "image" with null content, and the caller picks the picture. show()
 * re-lays the window to full width at the bottom of the screen and asks for the keyboard.
 */
package cn.com.syderix.views.widgets.dialog.live;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhenbaoshijie.R;

/**
 * 直播评论输入框，贴在屏幕底部。主播还可以发图片。
 */
public class CommentDialog extends Dialog {

    public interface OnCommentSubmitListener {
        /**
         * @param contentType "text" 或 "image"（图片由调用方去拍照/选图）
         */
        void onSubmit(String contentType, String content);
    }

    private final EditText mInput;
    private OnCommentSubmitListener listener;

    public CommentDialog(Activity activity, boolean isAnchor) {
        super(activity, R.style.AppTheme_PopupDialogTheme);
        // Converts 8dp to pixels for the current screen and reuses it as every padding; at density
        // 2.0 this is 16 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(R.color.white));
        root.setPadding(padding, padding, padding, padding);

        if (isAnchor) {
            ImageView image = new ImageView(activity);
            image.setImageResource(android.R.drawable.ic_menu_camera);
            image.setPadding(0, 0, padding, 0);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit("image", null);
                }
            });
            root.addView(image);
        }

        mInput = new EditText(activity);
        mInput.setHint("说点什么…");
        mInput.setSingleLine(true);
        // A width of 0 with weight 1 lets the field take all the space the icon and the send label
        // leave.
        root.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView send = new TextView(activity);
        send.setText("发送");
        send.setTextColor(activity.getResources().getColor(R.color.app_main_color));
        send.setPadding(padding, padding, 0, padding);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mInput.getText().toString().trim();
                submit("text", content);
                // Only a non-empty send clears the field. Whitespace-only input trims to empty, is
                // still reported to the listener, and stays in the field with the dialog open.
                if (!TextUtils.isEmpty(content)) {
                    mInput.setText("");
                }
            }
        });
        root.addView(send);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    public void setOnSubmitListener(OnCommentSubmitListener listener) {
        this.listener = listener;
    }

    private void submit(String contentType, String content) {
        // 空文本留在输入框，由监听方提示
        if (!"text".equals(contentType) || !TextUtils.isEmpty(content)) {
            dismiss();
        }
        // The listener runs after any dismiss and also for empty text, so it can receive "text"
        // with an empty string and has to handle that case.
        if (listener != null) {
            listener.onSubmit(contentType, content);
        }
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show() so they apply to the window that
        // show created. Clearing the decor view's padding lets the bar reach the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        // Asks for the soft keyboard, and focuses the field so typed text goes into it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInput.requestFocus();
    }
}
