/*
 * Shows a bottom sheet with delete and mark-read actions that forward each tap to
 * OnMessageEditListener. A tap does nothing when no listener is set, and neither action dismisses
 * the sheet itself.
 */
package cn.priletia.auction.popupwindow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.priletia.auction.R;

public class PopMessageEdit extends BaseBottomSheetDialog {

    private OnMessageEditListener onMessageEditeLisenter;
    private TextView mTvDelete;
    private View mRootView;
    private TextView mTvRead;

    /**
     * findViews runs after the superclass constructor and reads mRootView, so mRootView must
     * already hold the view from getLayoutView.
     */
    public PopMessageEdit(@NonNull Context context) {
        super(context, R.style.dialog_round_corner_transparent);
        findViews();
    }

    @Override
    protected View getLayoutView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.pop_message_edit_layout, null);
        return mRootView;
    }

    private void findViews() {
        mTvDelete = mRootView.findViewById(R.id.tv_delete);
        mTvRead = mRootView.findViewById(R.id.tv_read);
        mTvDelete.setOnClickListener(v -> {
            if (null != onMessageEditeLisenter) {
                onMessageEditeLisenter.onDelete();
            }
        });

        mTvRead.setOnClickListener(v -> {
            if (null != onMessageEditeLisenter) {
                onMessageEditeLisenter.onMarkReaded();
            }
        });
    }


    /**
     * The delete and mark-read callbacks, each fired by its own view in the sheet.
     */
    public interface OnMessageEditListener {

        void onDelete();

        void onMarkReaded();
    }

    public OnMessageEditListener getOnMessageEditeLisenter() {
        return onMessageEditeLisenter;
    }

    public void setOnMessageEditeLisenter(OnMessageEditListener onMessageEditeLisenter) {
        this.onMessageEditeLisenter = onMessageEditeLisenter;
    }

}
