package cn.priletia.auction.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's tip and confirm dialog: an optional image, a title, a message and up to two buttons,
 * on a white rounded panel built in code. Made through its Builder (see DialogUtil).
 */
public class CommonTipDialog extends Dialog {

    private CommonTipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context mContext;
        private boolean mClosable;
        private String mTitle;
        private String mMessage;
        private int mImageRes;
        private String mLeftText;
        private String mRightText;
        private DialogInterface.OnClickListener mLeftListener;
        private DialogInterface.OnClickListener mRightListener;
        private TextView mMessageView;
        private boolean mMessageLeft;

        public Builder(Context context) {
            this(context, false);
        }

        /**
         * @param closable whether a touch outside the panel closes the dialog
         */
        public Builder(Context context, boolean closable) {
            mContext = context;
            mClosable = closable;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setImageResource(int res) {
            mImageRes = res;
            return this;
        }

        public Builder setClosable(boolean closable) {
            mClosable = closable;
            return this;
        }

        /**
         * Null text hides the left button. A click calls the listener, if any, then dismisses.
         */
        public Builder setLeftBtn(String text, DialogInterface.OnClickListener listener) {
            mLeftText = text;
            mLeftListener = listener;
            return this;
        }

        /**
         * Null text hides the right button. A click calls the listener, if any, then dismisses.
         */
        public Builder setRightBtn(String text, DialogInterface.OnClickListener listener) {
            mRightText = text;
            mRightListener = listener;
            return this;
        }

        /**
         * Aligns the message to the left; works before or after create().
         */
        public Builder setTextContentGravyLeft() {
            mMessageLeft = true;
            if (mMessageView != null) {
                mMessageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            return this;
        }

        public CommonTipDialog create() {
            final CommonTipDialog dialog = new CommonTipDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);

            LinearLayout panel = new LinearLayout(mContext);
            panel.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            panel.setBackground(background);

            LinearLayout body = new LinearLayout(mContext);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setGravity(Gravity.CENTER_HORIZONTAL);
            body.setPadding(padding, padding, padding, padding);
            if (mImageRes != 0) {
                ImageView image = new ImageView(mContext);
                image.setImageResource(mImageRes);
                body.addView(image);
            }
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(17);
                title.setTextColor(0xFF333333);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setGravity(Gravity.CENTER);
                body.addView(title);
            }
            mMessageView = new TextView(mContext);
            mMessageView.setText(mMessage);
            mMessageView.setTextSize(14);
            mMessageView.setTextColor(0xFF666666);
            mMessageView.setGravity(mMessageLeft ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            mMessageView.setPadding(0, (int) (12 * density), 0, 0);
            mMessageView.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
            body.addView(mMessageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            panel.addView(body);

            if (mLeftText != null || mRightText != null) {
                View line = new View(mContext);
                line.setBackgroundColor(0xFFE5E5E5);
                panel.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(mContext);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                int height = (int) (48 * density);
                if (mLeftText != null) {
                    buttons.addView(makeButton(dialog, mLeftText, 0xFF666666, mLeftListener, DialogInterface.BUTTON_NEGATIVE),
                            new LinearLayout.LayoutParams(0, height, 1));
                }
                if (mLeftText != null && mRightText != null) {
                    View divider = new View(mContext);
                    divider.setBackgroundColor(0xFFE5E5E5);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, height));
                }
                if (mRightText != null) {
                    buttons.addView(makeButton(dialog, mRightText, 0xFFD4A359, mRightListener, DialogInterface.BUTTON_POSITIVE),
                            new LinearLayout.LayoutParams(0, height, 1));
                }
                panel.addView(buttons);
            }

            dialog.setContentView(panel);
            dialog.setCanceledOnTouchOutside(mClosable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView makeButton(final CommonTipDialog dialog, String text, int color,
                                    final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(mContext);
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(color);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
