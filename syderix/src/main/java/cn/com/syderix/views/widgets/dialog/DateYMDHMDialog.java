/*
 * Puts a date picker and a 24-hour time picker in one themed dialog and passes the chosen year,
 * month, day, hour and minute to a listener when confirm is tapped. Cancel dismisses the dialog.
 * Confirm leaves it open, so the listener must call dismiss itself once it accepts the time.
 */
package cn.com.syderix.views.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zhenbaoshijie.R;

/**
 * 选年月日时分。确定时回调选中的时间，是否关闭由调用方决定（时间不合适时可留在对话框重选）。
 */
public class DateYMDHMDialog extends Dialog {

    public interface OnDateTimeSetListener {
        /**
         * @param month 1 到 12
         */
        void onDateTimeSet(int year, int month, int day, int hour, int minute);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnDateTimeSetListener onDateTimeSetListener;

    public DateYMDHMDialog(Context context) {
        super(context, R.style.AppTheme_PopupDialogTheme);
        setContentView(R.layout.dialog_date_ymdhm);
        datePicker = (DatePicker) findViewById(R.id.dp_date);
        timePicker = (TimePicker) findViewById(R.id.tp_time);
        timePicker.setIs24HourView(true);
        // Only the date picker is bounded from now. The time picker has no bound, so an earlier
        // hour on today's date can still reach the listener.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        findViewById(R.id.tv_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_date_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDateTimeSetListener != null) {
                    // DatePicker months run 0 to 11, so adding 1 gives the 1-to-12 month the
                    // interface promises; for example, March arrives as 3.
                    onDateTimeSetListener.onDateTimeSet(datePicker.getYear(), datePicker.getMonth() + 1,
                            datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                }
            }
        });
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        this.onDateTimeSetListener = onDateTimeSetListener;
    }
}
