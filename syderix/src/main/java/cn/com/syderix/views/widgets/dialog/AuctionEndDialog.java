/*
 * An alert shown when the auction ends. The negative button only closes the dialog, while the
 * positive one posts a RefreshAuctionEvent on the default EventBus and then finishes the activity.
 */
package cn.com.syderix.views.widgets.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.com.syderix.data.RefreshAuctionEvent;

import com.zhenbaoshijie.R;

import de.greenrobot.event.EventBus;

/**
 * 直播全场拍卖结束提示：可以留在直播间或退出
 */
public class AuctionEndDialog extends AlertDialog {

    public AuctionEndDialog(final Activity activity) {
        super(activity);
        setTitle(R.string.tip);
        setMessage("本场拍卖已结束，感谢参与");
        setCancelable(true);
        // A null listener means this button only dismisses the dialog and the user stays in the
        // room.
        setButton(BUTTON_NEGATIVE, "留在直播间", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "退出直播间", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The event is posted before the activity is finished.
                EventBus.getDefault().post(new RefreshAuctionEvent());
                activity.finish();
            }
        });
    }
}
