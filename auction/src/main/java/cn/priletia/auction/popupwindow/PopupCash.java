/*
 * Builds a focusable, touchable popup window from popup_cash_layout, sized to half the screen
 * width, with outside touches enabled and a plain BitmapDrawable background.
 */
package cn.priletia.auction.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.priletia.auction.R;

import com.quamelia.core.util.SystemUtil;

/**
 * 提现
 */
public class PopupCash extends PopupWindow {

    private View view;

    public PopupCash(Context context) {
        super(context);
        initUI(context);
    }

    private void initUI(Context context) {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        int screenWidth = SystemUtil.getScreenWidth();
        view = LayoutInflater.from(context).inflate(R.layout.popup_cash_layout, null);
        setContentView(view);
        // This uses integer division, so a 1080-pixel screen gives 540 and a 1081-pixel screen
        // also gives 540. Height is left at the PopupWindow default.
        setWidth(screenWidth / 2);
    }
}
