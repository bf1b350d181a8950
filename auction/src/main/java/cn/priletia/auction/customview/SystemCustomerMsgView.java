package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.factory.bean.Rowsinfo;
import cn.priletia.auction.factory.bean.ZBMessage;
import cn.priletia.auction.nim.ZBMessageTyepe;
import cn.priletia.auction.ui.activity.message.SystemNoticeActivity;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.Utils;
import com.meiqia.core.bean.MQMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心头部：客服消息（美洽）和最新一条系统通知，各带未读数。
 * 点击客服行打开客服聊天，点击通知行打开系统通知列表；从两处返回后对应的未读清零。
 */
public class SystemCustomerMsgView extends LinearLayout {

    /**
     * showSystemMsg 的计数：收到一条新通知
     */
    public static final int ADD_ONE_MSG = 1;

    private static final int REQUEST_ME_CHAT = 5002;
    private static final int REQUEST_NOTICE = 5003;

    private final Handler mHandler = new Handler();
    private TextView mTvChatContent;
    private TextView mTvChatUnread;
    private TextView mTvNoticeContent;
    private TextView mTvNoticeUnread;
    private MQMessage mLastChatMessage;
    private int mChatUnread;
    private int mNoticeUnread;

    public SystemCustomerMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvChatContent = addRow("客服消息", v -> CommonUtil.gotoMeChat((Activity) getContext(), REQUEST_ME_CHAT));
        mTvChatUnread = (TextView) ((ViewGroup) mTvChatContent.getParent()).getChildAt(2);
        mTvNoticeContent = addRow("系统通知", v -> ((Activity) getContext()).startActivityForResult(
                new Intent(getContext(), SystemNoticeActivity.class), REQUEST_NOTICE));
        mTvNoticeUnread = (TextView) ((ViewGroup) mTvNoticeContent.getParent()).getChildAt(2);
        mTvChatContent.setText("暂无客服消息");
        mTvNoticeContent.setText("暂无系统通知");
        refreshBadges();
    }

    /**
     * 一行：标题、最新内容、未读角标；返回内容的 TextView
     */
    private TextView addRow(String title, OnClickListener listener) {
        int padding = Utils.dp2px(15);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(listener);
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setPadding(0, 0, padding, 0);
        TextView tvContent = new TextView(getContext());
        tvContent.setTextColor(Color.parseColor("#999999"));
        tvContent.setSingleLine(true);
        TextView tvUnread = new TextView(getContext());
        tvUnread.setTextColor(Color.WHITE);
        tvUnread.setBackgroundColor(Color.parseColor("#E0303A"));
        row.addView(tvTitle);
        row.addView(tvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(tvUnread);
        addView(row);
        return tvContent;
    }

    /**
     * 显示最新的客服消息（MeChatReceiver 以粘性 ZBMessage 发出），新消息计一条未读
     */
    public void loadMeChatMessage() {
        ZBMessage message = EventBus.getDefault().getStickyEvent(ZBMessage.class);
        if (message == null || message.getType() != ZBMessageTyepe.MQ || !(message.getMessage() instanceof MQMessage)) {
            return;
        }
        MQMessage chatMessage = (MQMessage) message.getMessage();
        if (chatMessage != mLastChatMessage) {
            mLastChatMessage = chatMessage;
            mChatUnread++;
        }
        mHandler.post(() -> mTvChatContent.setText(chatMessage.getContent()));
    }

    public void loadMeChatUnRead() {
        mHandler.post(this::refreshBadges);
    }

    public void showSystemMsg(JPushBaseInfoBean bean, int count) {
        mNoticeUnread += count;
        mTvNoticeContent.setText(bean.getTitle());
        refreshBadges();
    }

    /**
     * 未读通知的第一页：总数即未读数，第一条是最新通知
     */
    public void updateJpushMessageView(Rowsinfo<List<JPushBaseInfoBean>> data) {
        mNoticeUnread = data.getTotal();
        if (data.getRows() != null && !data.getRows().isEmpty()) {
            mTvNoticeContent.setText(data.getRows().get(0).getTitle());
        }
        refreshBadges();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ME_CHAT) {
            mChatUnread = 0;
        } else if (requestCode == REQUEST_NOTICE) {
            mNoticeUnread = 0;
        }
        refreshBadges();
    }

    /**
     * 离开消息中心：客服消息不再计入
     */
    public void logOutMeChat() {
        mLastChatMessage = null;
        mChatUnread = 0;
    }

    public void onRemoveHandler() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private void refreshBadges() {
        mTvChatUnread.setVisibility(mChatUnread > 0 ? View.VISIBLE : View.GONE);
        mTvChatUnread.setText(String.valueOf(mChatUnread));
        mTvNoticeUnread.setVisibility(mNoticeUnread > 0 ? View.VISIBLE : View.GONE);
        mTvNoticeUnread.setText(mNoticeUnread > 99 ? "99+" : String.valueOf(mNoticeUnread));
    }
}
