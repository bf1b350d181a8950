/*
 * Wraps a chat-room message list in an inflated layout and hands most work to a
 * ChatRoomMsgListPanel built around the bound list. The constructor inflates the layout, binds the
 * list and a background color with ButterKnife, and only then creates the panel. The send methods
 * and pause pass straight through to the panel; exiting also destroys it. setLiveStatus switches
 * between a short, transparent, fading overlay and a full-height gray panel, keeping the scroll
 * position. Taps on the list reach the caller through IMVIewCallBack.
 */
package cn.priletia.auction.customview.nim;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.nim.ChatRoomMsgAdapter;
import cn.priletia.auction.nim.ChatRoomMsgListPanel;
import cn.priletia.auction.view.FadeRecyclerView;

import com.quamelia.core.util.SystemUtil;

import java.io.File;

public class AuctionLiveIMView {
    private final String TAG = "AuctionLiveIMView";

    private Activity mContext;

    private LinearLayout mChatRootView;

    @BindView(R.id.auction_live_im_message_list)
    FadeRecyclerView mAuctionLiveImMessageList;

    private ChatRoomMsgListPanel mChatRoomMsgListPanel;

    private String mRoomId = "";

    private IMVIewCallBack mCallBack;

    @BindColor(R.color.ph_gray_F3F3F3)
    int mColorChatBg;

    /**
     * Inflating with a non-null root attaches the layout and returns that root itself, so rootView
     * must be a LinearLayout or the cast fails.
     */
    public AuctionLiveIMView(Activity context, ViewGroup rootView, IMVIewCallBack imvIewCallBack) {
        mContext = context;

        mCallBack = imvIewCallBack;

        mChatRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.auction_live_im_view, rootView);
        mChatRootView.setGravity(Gravity.BOTTOM);

        // Must run before the panel is built, since until binding the list field is still null.
        ButterKnife.bind(this, mChatRootView);

        // The room id is still empty here; the real id reaches the panel only through
        // enterChatRoom.
        mChatRoomMsgListPanel = new ChatRoomMsgListPanel(mContext, mRoomId, mAuctionLiveImMessageList);
    }

    public void enterChatRoom(String roomId, String liveId, String notifyType) {
        mRoomId = roomId;
        mChatRoomMsgListPanel.enterChatRoom(roomId, liveId, notifyType);
    }

    public void sendTextMessage(String content) {
        mChatRoomMsgListPanel.sendTextMessage(content);
    }

    public void sendImageMessage(String path, String shopUserId) {
        mChatRoomMsgListPanel.sendImageMessage(path, shopUserId);
    }

    public void sendAudioMessage(File audioFile, long duration) {
        mChatRoomMsgListPanel.sendAudioMessage(audioFile, duration);
    }

    /**
     * Destroys the panel right after leaving the room, so the panel should not be used again
     * afterward.
     */
    public void exitChatRoom() {
        mChatRoomMsgListPanel.exitChatRoom();
        destroy();
    }

    public void setLiveStatus(boolean isLiving) {
        // Read before the size changes, so the list can return to the bottom only if it was
        // already showing it.
        boolean viesibleItem = mChatRoomMsgListPanel.isShowingBottom();
        Log.e("viesibleItem", "" + viesibleItem);
        mChatRoomMsgListPanel.setLiveStatus(isLiving);
        if (isLiving) {
            mChatRootView.setBackgroundColor(mContext.getResources().getColor(R.color.ph_translation));
            // 200 dp converted to pixels; with a density of 3 this gives 600 px.
            mChatRootView.getLayoutParams().height = (int) (200 * SystemUtil.getDesity());
            mAuctionLiveImMessageList.setFade(true);
        } else {
            mChatRootView.setBackgroundColor(mColorChatBg);
            // -1 is MATCH_PARENT, letting the chat fill its parent when not live.
            mChatRootView.getLayoutParams().height = -1;
            mAuctionLiveImMessageList.setFade(false);
        }
        mChatRoomMsgListPanel.doScrollToBottom(viesibleItem);
    }

    public void destroy() {
        mChatRoomMsgListPanel.destroy();
    }

    public void setSelfAnchor(boolean isSelfAnchor, boolean im, ChatRoomMsgAdapter.AdapterEventListener listener) {
        mChatRoomMsgListPanel.setSelfAnchor(isSelfAnchor, im, listener);
    }

    /**
     * Wired by the generated binding through a debounced click listener.
     */
    @OnClick(R.id.auction_live_im_message_list)
    public void onViewClicked() {
        Log.d(TAG, "click recycler view!!!!!!!");
        // The callback may be null, in which case the tap is only logged.
        if (mCallBack != null) {
            mCallBack.clickCallback();
        }
    }

    public void sendVideoMessage(File videoFile, long duration, int width, int height, String displayName) {
        mChatRoomMsgListPanel.sendVideoMessage(videoFile, duration, width, height, displayName);
    }

    public void onPause() {
        mChatRoomMsgListPanel.onPause();

    }

    public interface IMVIewCallBack {
        void clickCallback();
    }
}
