package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.ZBMessage;
import cn.priletia.auction.nim.ZBMessageTyepe;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;
import java.util.Set;

/**
 * 联系客服（美洽）入口，放进页面上的 layout_service_view。点击打开客服聊天（请求码 5001，页面返回后调用
 * refreshUnRead）；MeChatReceiver 收到的新客服消息（EventBus 上的 ZBMessage MQ）记为未读并显示角标，
 * 打开聊天后清零。未读记录在所有入口间共用，同一条消息只算一次。页面销毁时调用 unRegister。
 */
public class MeChatServiceView extends BaseInflaterView {

    public static final int REQUEST_CODE_ME_CHAT = 5001;

    private static final Set<Object> sUnreadMessages = new HashSet<>();

    private Context mContext;
    private TextView mTvUnread;

    public MeChatServiceView(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public int setLayout() {
        return R.layout.me_chat_service_view;
    }

    /**
     * Runs inside the base constructor, before this class's field initializers, so nothing here
     * depends on them.
     */
    @Override
    public void intUI(Context context) {
        mContext = context;
        mTvUnread = getView().findViewById(R.id.tv_me_chat_unread);
        getView().findViewById(R.id.layout_me_chat).setOnClickListener(v -> openChat());
        EventBus.getDefault().register(this);
        refreshUnRead();
    }

    private void openChat() {
        // The chat screen is opened for a result, so the page can refresh the badge on return.
        if (mContext instanceof Activity) {
            synchronized (sUnreadMessages) {
                sUnreadMessages.clear();
            }
            CommonUtil.gotoMeChat((Activity) mContext, REQUEST_CODE_ME_CHAT);
            refreshUnRead();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeChatMessage(ZBMessage message) {
        if (message.getType() == ZBMessageTyepe.MQ && message.getMessage() != null) {
            synchronized (sUnreadMessages) {
                sUnreadMessages.add(message.getMessage());
            }
            refreshUnRead();
        }
    }

    /**
     * 刷新未读角标：没有未读时隐藏，超过 99 显示 99+。
     */
    public void refreshUnRead() {
        int count;
        synchronized (sUnreadMessages) {
            count = sUnreadMessages.size();
        }
        if (count > 0) {
            mTvUnread.setVisibility(View.VISIBLE);
            mTvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            mTvUnread.setVisibility(View.GONE);
        }
    }

    public void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
