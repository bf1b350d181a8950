/*
 * Builds the loading dialog's whole layout in code in the CustomDialog constructor.
 * createLoadingDialog sets the message and the cancel rules. setMessage can change the text later,
 * hiding the text view when the text is empty.
 */
package com.quamelia.core.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of every screen: a spinner and an optional message on a dark rounded panel.
 */
public class LoadingDialog {

    /**
     * Built with a message; an empty message shows the spinner alone. The back key cancels it (and so
     * dismisses it); a touch outside does not.
     */
    public static CustomDialog createLoadingDialog(Context context, String msg) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static class CustomDialog extends Dialog {

        private final TextView mMessageView;

        public CustomDialog(Context context) {
            super(context);
            // Must come before setContentView below, since Android refuses window features once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are in dp scaled by density and truncated to whole pixels, e.g. 20 at density
            // 3.0 gives 60 px.
            int padding = (int) (20 * density);

            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            panel.setPadding(padding, padding, padding, padding);
            panel.setMinimumWidth((int) (100 * density));
            GradientDrawable background = new GradientDrawable();
            // Black at alpha 0xCC (204 of 255), about 80% opaque.
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            panel.setBackground(background);

            panel.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mMessageView = new TextView(context);
            mMessageView.setTextColor(Color.WHITE);
            mMessageView.setTextSize(14);
            mMessageView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = (int) (10 * density);
            panel.addView(mMessageView, textParams);

            setContentView(panel);
            Window window = getWindow();
            if (window != null) {
                // A transparent window lets only the rounded panel show, with no default dialog
                // frame behind its corners.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Darkens the screen behind the dialog only lightly.
                window.setDimAmount(0.2f);
            }
        }

        public void setMessage(String msg) {
            mMessageView.setText(msg);
            // GONE rather than INVISIBLE, so an empty message takes no room, its 10 dp top margin
            // included, and the spinner stays centred in the panel.
            mMessageView.setVisibility(TextUtils.isEmpty(msg) ? TextView.GONE : TextView.VISIBLE);
        }
    }
}
