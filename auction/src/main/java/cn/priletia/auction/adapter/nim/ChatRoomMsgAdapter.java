/*
 * Renders chat room messages in a RecyclerView. Each row uses one of five layouts (text, image,
 * audio, video, recalled), and inside that layout it shows either a compact live-overlay variant
 * or a full chat variant, chosen by isLiveModel. convert dispatches on the row's view type to a
 * per-type binder. The binder resets the send-status icons, fills the content, shows the sender's
 * name, role badge and avatar, and attaches a long-press popup for recall, delete or forbid. Own
 * messages take their name, avatar and role from fields the host sets through setSelfNameAndAvatar
 * and setSelfAnchor, so those should be set before rows bind. User actions leave through the two
 * listener interfaces, and audio goes through the ZBVoicePlayerManager singleton with one click
 * debounce shared by all rows.
 */
package cn.priletia.auction.adapter.nim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.ChatMessageViewHolder;
import cn.priletia.auction.customview.nim.TreasureChatMessageType;
import cn.priletia.auction.factory.bean.ImageModel;
import cn.priletia.auction.nim.ZBVoicePlayerManager;
import cn.priletia.auction.nim.custom.TreasureChatRoomMessage;
import cn.priletia.auction.ui.activity.common.AuctionListImageQueryActivity;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.view.VoiceItemView;

import com.alibaba.fastjson.JSONObject;
import com.quamelia.core.util.SystemUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.business.session.activity.WatchVideoActivity;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the dismiss listener for every long-press popup it creates, and as the loading
 * listener handed to each VoiceItemView just before playback. Both kinds of event are forwarded to
 * AdapterEventListener.
 */
public class ChatRoomMsgAdapter extends BaseMultiItemQuickAdapter<TreasureChatRoomMessage, ChatMessageViewHolder> implements PopupWindow.OnDismissListener, VoiceItemView.onLoadingLisenter {
    private Activity mContext;
    private String mAvatar;
    private String mName;
    /**
     * Role of the local user. mSelfAnchor adds the anchor badge to own rows and blocks video and
     * voice playback in live mode. mSelfServer lets the long-press menu open on other people's
     * messages. Outgoing rows use these flags instead of the message's remote extension.
     */
    private boolean mSelfAnchor = false;
    private boolean mSelfServer = false;
    private AdapterEventListener mListener;
    private MessageHandleListener mMessageHandleListener;
    private ViewGroup mViewGroup;
    /**
     * Selects the live-overlay sub-layouts (true, the default) or the chat sub-layouts in every
     * row. Change it through setLiveStatus so that the rows are rebound.
     */
    private boolean isLiveModel = true;

    /**
     * The data list is handed to the base adapter as its backing list, so getImageList later reads
     * these same messages. Each TreasureChatMessageType value is mapped to its layout here, and
     * the item's type picks the layout when a row is created.
     */
    public ChatRoomMsgAdapter(Activity activity, ViewGroup viewGroup, LinkedList<TreasureChatRoomMessage> data) {
        super(data);
        this.mContext = activity;
        this.mViewGroup = viewGroup;
        // One Intent is built once and reused by every image click. The list and position extras
        // are overwritten before each startActivity.
        intent = new Intent(mContext, AuctionListImageQueryActivity.class);
        addItemType(TreasureChatMessageType.text.getValue(), R.layout.nim_message_item_text);
        addItemType(TreasureChatMessageType.image.getValue(), R.layout.nim_message_item_image);
        addItemType(TreasureChatMessageType.audio.getValue(), R.layout.nim_message_item_audio);
        addItemType(TreasureChatMessageType.video.getValue(), R.layout.nim_message_item_zb_video);
        addItemType(TreasureChatMessageType.cancel.getValue(), R.layout.nim_cancel_delete_message_item);
    }

    /**
     * Without a listener, user-name clicks, forbid requests, mute changes and popup dismissals are
     * silently dropped.
     */
    public void setListener(AdapterEventListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the delete and recall requests raised from the long-press popup. Without a handler,
     * those menu options only close the popup.
     */
    public void setMessageHandleListener(MessageHandleListener messageHandleListener) {
        this.mMessageHandleListener = messageHandleListener;
    }

    public void setSelfAnchor(boolean selfAnchor, boolean selfServer) {
        this.mSelfAnchor = selfAnchor;
        this.mSelfServer = selfServer;
    }

    /**
     * Used only for outgoing rows, as the shown name and the avatar to load.
     */
    public void setSelfNameAndAvatar(String name, String avatar) {
        this.mName = name;
        this.mAvatar = avatar;
    }

    /**
     * Binds one row. A tap anywhere on the row is forwarded as a click on the ViewGroup given at
     * construction. Each layout contains both a chat container and a live container, and exactly
     * one of them is made visible. This matters because holders are recycled across mode switches.
     * A row whose type matches no branch gets only the click forwarding.
     */
    @Override
    protected void convert(ChatMessageViewHolder helper, final TreasureChatRoomMessage item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewGroup.callOnClick();
            }
        });
        if (TreasureChatMessageType.text.getValue() == helper.getItemViewType()) {
            FrameLayout frameLayout = helper.getView(R.id.nim_message_text_item_view);
            LinearLayout chatView = helper.getView(R.id.nim_message_item_chat_view);
            LinearLayout liveView = helper.getView(R.id.nim_message_item_live_view);
            if (isLiveModel) {
                chatView.setVisibility(View.GONE);
                liveView.setVisibility(View.VISIBLE);
                setChatInLiveTextMessageView(helper, item);
            } else {
                liveView.setVisibility(View.GONE);
                chatView.setVisibility(View.VISIBLE);
                setChatTextMessageView(helper, item);
            }
        } else if (TreasureChatMessageType.image.getValue() == helper.getItemViewType()) {
            FrameLayout frameLayout = helper.getView(R.id.nim_message_image_item_view);
            LinearLayout imageChatView = helper.getView(R.id.nim_message_image_item_chat_view);
            LinearLayout imageLiveView = helper.getView(R.id.nim_message_image_item_live_view);
            if (isLiveModel) {
                imageChatView.setVisibility(View.GONE);
                imageLiveView.setVisibility(View.VISIBLE);
                setChatInLiveImageMessageView(helper, item);
            } else {
                imageLiveView.setVisibility(View.GONE);
                imageChatView.setVisibility(View.VISIBLE);
                setChatImageMessageView(helper, item);
            }
        } else if (TreasureChatMessageType.cancel.getValue() == helper.getItemViewType()) {
            showRecallMessage(helper, item);
        } else if (TreasureChatMessageType.audio.getValue() == helper.getItemViewType()) {
            Log.i("audioMsg", JSONObject.toJSONString(item.getMessage()));
            LinearLayout imageChatView = helper.getView(R.id.nim_message_audio_item_chat_view);
            LinearLayout imageLiveView = helper.getView(R.id.nim_message_audio_item_live_view);
            if (isLiveModel) {
                imageChatView.setVisibility(View.GONE);
                imageLiveView.setVisibility(View.VISIBLE);
                setChatInLiveAudioMessageView(helper, item);
            } else {
                imageLiveView.setVisibility(View.GONE);
                imageChatView.setVisibility(View.VISIBLE);
                setChatAudioMessageView(helper, item);
            }
        } else if (TreasureChatMessageType.video.getValue() == helper.getItemViewType()) {
            FrameLayout frameLayout = helper.getView(R.id.nim_message_video_item_view);
            LinearLayout videoChatView = helper.getView(R.id.nim_message_video_item_chat_view);
            LinearLayout videoLiveView = helper.getView(R.id.nim_message_video_item_live_view);
            if (isLiveModel) {
                videoChatView.setVisibility(View.GONE);
                videoLiveView.setVisibility(View.VISIBLE);
                setChatInLiveVideoMessageView(helper, item);
            } else {
                videoLiveView.setVisibility(View.GONE);
                videoChatView.setVisibility(View.VISIBLE);
                setChatVideoMessageView(helper, item);
            }
        }
    }

    /**
     * Recalled-message row. For an incoming recall, the sender's chat room nickname is formatted
     * into a template string. An outgoing recall uses a fixed string aimed at the local user. The
     * text goes into the container for the current mode, and the other container is hidden.
     */
    private void showRecallMessage(ChatMessageViewHolder helper, TreasureChatRoomMessage item) {
        TextView chat = helper.getView(R.id.nim_cancel_delete_message_content_chat_view);
        TextView live = helper.getView(R.id.nim_cancel_delete_message_content_live_view);
        String content;
        if (MsgDirectionEnum.In.equals(item.getMessage().getDirect())) {
            String name = item.getMessage().getChatRoomMessageExtension().getSenderNick();
            content = String.format(mContext.getString(R.string.live_chat_cancel_message_content), name);
        } else {
            content = mContext.getString(R.string.live_chat_cancel_message_content_for_you);
        }
        if (isLiveModel) {
            chat.setVisibility(View.GONE);
            live.setVisibility(View.VISIBLE);
            live.setText(content);
        } else {
            chat.setVisibility(View.VISIBLE);
            live.setVisibility(View.GONE);
            chat.setText(content);
        }
    }

    /**
     * Attaches the long-press menu to a message's content view. The touch listener only stores a
     * copy of each ACTION_DOWN in the shared event field, recycling the previous copy. It returns
     * false so that click and long-click handling still run. The long-click handler then reads
     * that event's x to place the popup horizontally near the finger.
     */
    private void setMessageLongTouchListener(View messageView, final TreasureChatRoomMessage item) {
        messageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (ChatRoomMsgAdapter.this.event != null) {
                        ChatRoomMsgAdapter.this.event.recycle();
                    }
                    ChatRoomMsgAdapter.this.event = MotionEvent.obtain(event);
                }
                return false;
            }
        });
        messageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Usernames are compared in lowercase. A user who is not server staff can open the
                // menu only on their own messages; returning false lets the long press pass
                // through without consuming it. Server staff can open it on any message.
                String account = GlobalContext.getUSER().getImUser().getUsername().toLowerCase();
                String fromAccount = item.getMessage().getFromAccount().toLowerCase();
                if ((!mSelfServer && !fromAccount.equals(account))) {
                    return false;
                }
                Rect rect = new Rect();
                messageView.getGlobalVisibleRect(rect);
                View nimDeleteView = LayoutInflater.from(mContext).inflate(R.layout.nim_cancel_delete_selector_view, null);
                final View dividerView = nimDeleteView.findViewById(R.id.nim_handle_message_split_view);
                final TextView forbiddenView = (TextView) nimDeleteView.findViewById(R.id.nim_delete_message_content_view);
                final TextView deleteView = (TextView) nimDeleteView.findViewById(R.id.nim_cancel_message_content_view);

                final PopupWindow popupWindow = new PopupWindow(nimDeleteView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The view held in forbiddenView opens the delete dialog. If this message is
                // audio, playback is paused first. The role comes from PersonRole in the remote
                // extension ("P" for anchor, "S" for server), and isUser is true only when neither
                // matches. The name prefers fromNick and falls back to the chat room sender nick.
                // The popup closes at once, while the dialog stays open. Its callback deletes the
                // message and then, if canForbid is set, asks the listener to forbid the sender's
                // account.
                forbiddenView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TreasureChatMessageType.audio.getValue() == item.getItemType()) {
                            onPause();
                        }
                        boolean isAnchor = false;
                        boolean isServer = false;
                        Map<String, Object> remoteExtension = item.getMessage().getRemoteExtension();
                        if (remoteExtension != null) {
                            isAnchor = "P".equals(remoteExtension.get("PersonRole"));
                            isServer = "S".equals(remoteExtension.get("PersonRole"));
                        }
                        boolean isUser = !isAnchor && !isServer;
                        String name = TextUtils.isEmpty(item.getMessage().getFromNick()) ?
                                item.getMessage().getChatRoomMessageExtension().getSenderNick() : item.getMessage().getFromNick();
                        DialogUtil.showDeleteDialog(mContext, isUser, name, new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(boolean canForbid) {
                                if (mMessageHandleListener != null) {
                                    mMessageHandleListener.deleteMsg(item);
                                }
                                if (canForbid && mListener != null) {
                                    String account = item.getMessage().getFromAccount();
                                    mListener.forbidUser(account);
                                }
                            }
                        });
                        popupWindow.dismiss();
                    }
                });

                // The view held in deleteView asks the handler to recall the message. It then
                // pauses playback if the item is an audio message, and closes the popup.
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMessageHandleListener != null) {
                            mMessageHandleListener.cancelMsg(item);
                        }
                        if (TreasureChatMessageType.audio.getValue() == item.getItemType()) {
                            onPause();
                        }
                        popupWindow.dismiss();
                    }
                });

                // The horizontal offset is the ACTION_DOWN x inside the pressed view minus 50 px;
                // if no touch was recorded it is 0 minus 50. The vertical offset is negative, so
                // the popup rises above its anchor by the view's height plus a density-scaled
                // margin. That margin is 84 dp when both options and the divider show, and 50 dp
                // for one option. Example: density 3, height 120 px, server on own message gives
                // -(120 + 252) = -372.
                float touchX = event != null ? event.getX() : 0;
                int xOffset = (int) touchX - 50;
                int yOffset;
                // Server staff on their own message get both options. Server staff on someone
                // else's message get only forbiddenView. Everyone else, who can only reach this
                // point on their own messages, gets only deleteView. In chat mode that popup is
                // shifted 200 px left of the touch instead of 50.
                if (mSelfServer) {
                    if (fromAccount.equals(account)) {
                        showAllView(deleteView, dividerView, forbiddenView);
                        yOffset = -(messageView.getHeight() + (int) (SystemUtil.getDesity() * 42.f * 2));
                    } else {
                        showDeleteView(deleteView, dividerView, forbiddenView);
                        yOffset = -(messageView.getHeight() + (int) (SystemUtil.getDesity() * 50.f));
                    }
                } else {
                    showCancelView(deleteView, dividerView, forbiddenView);
                    yOffset = -(messageView.getHeight() + (int) (SystemUtil.getDesity() * 50.f));
                    if (!isLiveModel) {
                        xOffset = (int) touchX - 200;
                    } else {
                        xOffset = (int) touchX - 50;
                    }
                }
                popupWindow.setTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAsDropDown(messageView, xOffset, yOffset, 0);
                // Registered after showing; when the popup closes, onDismiss forwards the event to
                // onPopDismiss.
                popupWindow.setOnDismissListener(ChatRoomMsgAdapter.this);
                return true;
            }
        });
    }

    /**
     * Copy of the latest ACTION_DOWN on any message view, shared by all rows. The adapter owns it
     * and recycles it when a newer one replaces it. It is null until the first touch.
     */
    MotionEvent event;

    /**
     * Menu variant with only the deleteView option and no divider.
     */
    private void showCancelView(View deleteView, View dividerView, View forbiddenView) {
        deleteView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.GONE);
        forbiddenView.setVisibility(View.GONE);
    }

    /**
     * Menu variant with only the forbiddenView option and no divider.
     */
    private void showDeleteView(View deleteView, View dividerView, View forbiddenView) {
        deleteView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        forbiddenView.setVisibility(View.VISIBLE);
    }

    /**
     * Menu variant with both options and the divider between them.
     */
    private void showAllView(View deleteView, View dividerView, View forbiddenView) {
        deleteView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        forbiddenView.setVisibility(View.VISIBLE);
    }

    /**
     * Chat-mode video row. The play overlay icon (nimClickImage) is hidden while the message is
     * still sending, matching the click handler in setChatVideoView, which ignores videos that are
     * still sending.
     */
    private void setChatVideoMessageView(ChatMessageViewHolder helper, final TreasureChatRoomMessage item) {
        ImageView chatImage = helper.getView(R.id.nim_message_video_item_chat_icon);
        TextView nameView = helper.getView(R.id.nim_message_video_item_chat_user_name);
        ImageView  anchorView = helper.getView(R.id.nim_message_video_item_chat_anchor);
        ImageView  serverView = helper.getView(R.id.nim_message_video_item_chat_server);
        ImageView  contentView = helper.getView(R.id.nim_message_video_item_image);
        ImageView deleteView = helper.getView(R.id.nim_message_video_item_chat_delete_btn);
        ProgressBar progressBar = helper.getView(R.id.nim_message_video_item_chat_loading);
        ImageView statusView = helper.getView(R.id.nim_message_video_item_chat_status);
        ImageView  nimClickImage = helper.getView(R.id.nim_message_image_click_image);
        setMessageStatusView(item, deleteView, progressBar, statusView);
        if (item.getMessage().getStatus().equals(MsgStatusEnum.sending)) {
            nimClickImage.setVisibility(View.GONE);
        } else {
            nimClickImage.setVisibility(View.VISIBLE);
        }
        setChatVideoView(item, contentView);
        setUserView(chatImage, nameView, anchorView, serverView, item);
        setMessageLongTouchListener(contentView, item);
    }

    /**
     * Chat-mode image row. It sets the status icons, the picture with its viewer click, the sender
     * header, and the long-press menu on the picture.
     */
    private void setChatImageMessageView(ChatMessageViewHolder helper, final TreasureChatRoomMessage item){
        ImageView chatImage = helper.getView(R.id.nim_message_image_item_chat_icon);
        TextView nameView = helper.getView(R.id.nim_message_image_item_chat_user_name);
        ImageView  anchorView = helper.getView(R.id.nim_message_image_item_chat_anchor);
        ImageView  serverView = helper.getView(R.id.nim_message_image_item_chat_server);
        ImageView  contentView = helper.getView(R.id.nim_message_image_item_image);
        ImageView deleteView = helper.getView(R.id.nim_message_image_item_chat_delete_btn);
        ProgressBar progressBar = helper.getView(R.id.nim_message_image_item_chat_loading);
        ImageView statusView = helper.getView(R.id.nim_message_image_item_chat_status);
        setMessageStatusView(item, deleteView, progressBar, statusView);
        setChatImageView(item, contentView);
        setUserView(chatImage, nameView, anchorView,serverView, item);
        setMessageLongTouchListener(contentView, item);
    }

    /**
     * Chat-mode text row; the long-press menu is bound to the text bubble itself.
     */
    private void setChatTextMessageView(ChatMessageViewHolder helper, final TreasureChatRoomMessage item) {
        ImageView chatImage = helper.getView(R.id.nim_message_item_chat_icon);
        TextView nameView = helper.getView(R.id.nim_message_item_chat_user_name);
        ImageView  anchorView = helper.getView(R.id.nim_message_item_chat_anchor);
        ImageView  serverView = helper.getView(R.id.nim_message_item_chat_server);
        TextView chat = helper.getView(R.id.nim_message_item_chat_text);
        ImageView deleteView = helper.getView(R.id.nim_message_item_chat_delete_btn);
        ProgressBar progressBar = helper.getView(R.id.nim_message_item_chat_loading);
        ImageView statusView = helper.getView(R.id.nim_message_item_chat_status);
        setMessageStatusView(item, deleteView, progressBar, statusView);
        setChatTextView(item, chat);
        setUserView(chatImage, nameView, anchorView, serverView, item);
        setMessageLongTouchListener(chat, item);
    }

    /**
     * Live-mode audio row, which has no avatar. The sender name, role badge and play click are set
     * by setChatInLiveAudioView. The VoiceItemView receives its message before any playback so the
     * player manager can tell which row is playing.
     */
    private void setChatInLiveAudioMessageView(ChatMessageViewHolder helper, final TreasureChatRoomMessage item) {
        TextView chat = helper.getView(R.id.nim_message_item_chat_live_text);
        TextView nameView = helper.getView(R.id.nim_message_audio_item_live_user_name);
        ImageView deleteView = helper.getView(R.id.nim_message_audio_item_live_delete_btn);
        ProgressBar progressBar = helper.getView(R.id.nim_message_audio_item_live_loading);
        ImageView statusView = helper.getView(R.id.nim_message_audio_item_live_status);
        LinearLayout linearLayout = helper.getView(R.id.content_live_layout);
        VoiceItemView voiceItemView = helper.getView(R.id.animate_live_layout);
        voiceItemView.setMessage(item);
        setChatAudioTextView(item, chat, linearLayout);
        setMessageStatusView(item, deleteView, progressBar, statusView);
        setChatInLiveAudioView(item, nameView, linearLayout, voiceItemView);
    }

    /**
     * Chat-mode audio row. The bubble width follows the duration through setChatAudioTextView. A
     * click is ignored while the message is sending. If this message is the one playing, the click
     * pauses it, acting as a toggle; otherwise it starts playback through the debounced play.
     */
    private void setChatAudioMessageView(ChatMessageViewHolder helper, final TreasureChatRoomMessage item) {
        TextView chat = helper.getView(R.id.nim_message_item_chat_text);
        final LinearLayout linearLayout = helper.getView(R.id.content_layout);
        ImageView chatImage = helper.getView(R.id.nim_message_audio_item_chat_icon);
        TextView nameView = helper.getView(R.id.nim_message_audio_item_chat_user_name);
        ImageView  anchorView = helper.getView(R.id.nim_message_audio_item_chat_anchor);
        ImageView  serverView = helper.getView(R.id.nim_message_audio_item_chat_server);
        ImageView deleteView = helper.getView(R.id.nim_message_image_item_chat_delete_btn);
        ProgressBar progressBar = helper.getView(R.id.nim_message_image_item_chat_loading);
        ImageView statusView = helper.getView(R.id.nim_message_image_item_chat_status);
        final VoiceItemView voiceItemView = helper.getView(R.id.animate_layout);
        voiceItemView.setMessage(item);
        setMessageStatusView(item, deleteView, progressBar, statusView);
        setChatAudioTextView(item, chat, linearLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AudioAttachment msgAttachment = (AudioAttachment) item.getMessage().getAttachment();
                if (item.getMessage().getStatus() == MsgStatusEnum.sending)
                    return;
                Log.i("onClickMessageItem", (voiceItemView == null) + "");
                if (ZBVoicePlayerManager.getInstance().isPlayingCurrent(item)) {
                    onPause();
                    return;
                }
                play(voiceItemView);
            }
        });
        setUserView(chatImage, nameView, anchorView,serverView, item);
        setMessageLongTouchListener(linearLayout, item);
    }

    /**
     * Time of the last accepted play click, shared by all rows. A second tap on any audio bubble
     * within MIN_CLICK_TIME milliseconds is dropped.
     */
    private long lastClickTime = 0;

    private int MIN_CLICK_TIME = 800;//时间限制

    /**
     * Starts playback only when more than MIN_CLICK_TIME ms have passed since the last accepted
     * click. It registers the adapter as the view's loading listener so that loading start and
     * stop reach isMute.
     */
    private void play(VoiceItemView voiceItemView) {
        if (System.currentTimeMillis() - lastClickTime > MIN_CLICK_TIME) {
            lastClickTime = System.currentTimeMillis();
            voiceItemView.setmLisenter(ChatRoomMsgAdapter.this);
            ZBVoicePlayerManager.getInstance().play(voiceItemView);
        }
    }

    /**
     * 重设标识语音内容长度的layout的宽度
     *
     * @param voiceLen 语音长度 单位为秒
     * @return LayoutParams
     */
    private LinearLayout.LayoutParams resetLayoutWidth(long voiceLen) {
        DisplayMetrics displayMetrics = SystemUtil.getDM(mContext);
        int screenWidth = (displayMetrics.widthPixels);
        int maxWidth = screenWidth * 2 / 3;
        int minWidth = screenWidth / 6;
        // A zero duration, which includes anything under one second after the integer division in
        // setChatAudioTime, fills the parent width.
        if (voiceLen == 0) {
            return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The width starts at one sixth of the screen and grows by a full screen width per 60
        // seconds, capped at two thirds. On a 1080 px screen, 10 s gives 180 + 180 = 360 px, while
        // 40 s gives 180 + 720 = 900, which is capped to 720.
        double width = minWidth + (voiceLen / 60.0) * screenWidth;
        width = width > maxWidth ? maxWidth : width;
        return new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Live-mode video row. The status icons and play overlay follow the same rules as chat mode;
     * the preview, name line and click come from setChatInLiveVideoView.
     */
    private void setChatInLiveVideoMessageView(ChatMessageViewHolder helper, final TreasureChatRoomMessage item) {
        TextView nameView = helper.getView(R.id.nim_message_video_item_live_user_name);
        ImageView contentView = helper.getView(R.id.nim_message_video_live_item_image);
        ImageView deleteView = helper.getView(R.id.nim_message_video_item_live_delete_btn);
        ProgressBar progressBar = helper.getView(R.id.nim_message_video_item_live_loading);
        ImageView statusView = helper.getView(R.id.nim_message_video_item_live_status);
        ImageView  nimClickImage = helper.getView(R.id.nim_message_image_live_click_image);
        setMessageStatusView(item, deleteView, progressBar, statusView);
        if (item.getMessage().getStatus().equals(MsgStatusEnum.sending)) {
            nimClickImage.setVisibility(View.GONE);
        } else {
            nimClickImage.setVisibility(View.VISIBLE);
        }
        setChatInLiveVideoView(item, nameView, contentView);
        setMessageLongTouchListener(contentView, item);
    }

    /**
     * Live-mode image row; the picture, name line and viewer click come from
     * setChatInLiveImageView.
     */
    private void setChatInLiveImageMessageView(ChatMessageViewHolder helper, final TreasureChatRoomMessage item) {
        TextView nameView = helper.getView(R.id.nim_message_image_item_live_user_name);
        ImageView contentView = helper.getView(R.id.nim_message_image_item_live_content);
        ImageView deleteView = helper.getView(R.id.nim_message_image_item_live_delete_btn);
        ProgressBar progressBar = helper.getView(R.id.nim_message_image_item_live_loading);
        ImageView statusView = helper.getView(R.id.nim_message_image_item_live_status);
        setMessageStatusView(item, deleteView, progressBar, statusView);
        setChatInLiveImageView(item, nameView, contentView);
        setMessageLongTouchListener(contentView, item);
    }

    /**
     * Live-mode text row. The message content goes into one TextView, and the coloured "name: "
     * prefix with any badge goes into the other.
     */
    private void setChatInLiveTextMessageView(ChatMessageViewHolder helper, final TreasureChatRoomMessage item) {
        TextView chatImage = helper.getView(R.id.nim_message_item_live_content);
        TextView nameView = helper.getView(R.id.nim_message_item_live_name);
        ImageView deleteView = helper.getView(R.id.nim_message_item_live_delete_btn);
        ProgressBar progressBar = helper.getView(R.id.nim_message_item_live_loading);
        ImageView statusView = helper.getView(R.id.nim_message_item_live_status);
        setMessageStatusView(item, deleteView, progressBar, statusView);
        setChatInLiveTextView(item, chatImage, item.getMessage().getContent(), nameView);
        setMessageLongTouchListener(chatImage, item);
    }

    /**
     * Shows a video preview. With a local path it loads that path; otherwise it loads the
     * thumbnail path, showing the error image on failure. A click gets a toast instead of playback
     * when the local user is anchor in live mode. It is ignored while the message is sending, and
     * otherwise opens WatchVideoActivity with the message.
     */
    private void setChatVideoView(final TreasureChatRoomMessage item, final ImageView imageView) {
        final VideoAttachment attachment = (VideoAttachment) item.getMessage().getAttachment();
        MsgDirectionEnum direct = item.getMessage().getDirect();
        final String path = attachment.getPath();
        String thumbPath = attachment.getThumbPath();
        Log.d(TAG, "receive image path=" + path);
        Log.d(TAG, "receive image thumbPath=" + thumbPath);
        if (TextUtils.isEmpty(path)) {
            final String imgUrl = attachment.getOriginalUrl();
            Log.d(TAG, "receive image url=" + imgUrl);
            ImageUtil.loadImageError(mContext, thumbPath, imageView, R.mipmap.im_photo_loading_fails);
        } else {
            ImageUtil.loadImageError(mContext, path, imageView, R.mipmap.im_photo_loading_fails);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("messageContent", "!!!!!!!!!!!!!");
                if (mSelfAnchor && isLiveModel) {
                    Toast.makeText(mContext, R.string.live_can_not_play_video, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (item.getMessage().getStatus().equals(MsgStatusEnum.sending)) {
                    return;
                }
                WatchVideoActivity.start(mContext, item.getMessage());

            }

        });
        setMessageLongTouchListener(imageView, item);
    }

    /**
     * Shows an image message and prepares the model the viewer needs. With no local path, the
     * model carries the original URL as its server path with type 1000, and the thumbnail is
     * loaded. Otherwise the model carries the local path. imagePath is the same key getImageList
     * produces for this message, so getImagePosition can find the row in the full list.
     */
    private void setChatImageView(final TreasureChatRoomMessage item, final ImageView imageView) {
        final ImageAttachment attachment = (ImageAttachment) item.getMessage().getAttachment();
        final MsgDirectionEnum direct = item.getMessage().getDirect();
        String path = attachment.getPath();
        final String thumbPath = attachment.getThumbPath();
        Log.d(TAG, "receive image path=" + path);
        Log.d(TAG, "receive image thumbPath=" + thumbPath);
        final ImageModel model = new ImageModel();
        if (TextUtils.isEmpty(path)) {
            final String imgUrl = attachment.getOriginalUrl();
            model.setServerPath(imgUrl);
            model.setType(1000);
            path = imgUrl;
            Log.d(TAG, "receive image url=" + imgUrl);
            ImageUtil.loadImage(mContext, thumbPath, imageView);
        } else {
            model.setPath(path);
            Log.d(TAG, "receive image path=" + path);
            ImageUtil.loadImage(mContext, path, imageView);
        }
        final String imagePath = path;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick=" + imagePath);
                navigationImage(imagePath, model);
            }
        });
        setMessageLongTouchListener(imageView, item);
    }

    private Intent intent;

    /**
     * Opens the image viewer. It gathers every image message in the adapter. If this image's key
     * is found, the whole list is sent with its index so the viewer can page through all images.
     * If the key is not found (-1), a one-element list holding the row's own model is sent
     * instead, whose lookup yields index 0.
     */
    private void navigationImage(String path, ImageModel model) {
        List<ImageModel> list = getImageList();
        int select = getImagePosition(list, path);
        if (select < 0) {
            List<ImageModel> imageModelList = new ArrayList<>();
            imageModelList.add(model);
            intent.putExtra("img_list", ((Serializable) imageModelList));
            intent.putExtra("select_position", getImagePosition(imageModelList, path));
        } else {
            intent.putExtra("img_list", ((Serializable) list));
            intent.putExtra("select_position", getImagePosition(list, path));
        }
        mContext.startActivity(intent);
    }

    /**
     * Builds an ImageModel for each image message in adapter order, using the same rule as
     * setChatImageView: the local path when present, otherwise the original URL with type 1000.
     * Other message types are skipped, so the indexes count images only.
     */
    private List<ImageModel> getImageList() {
        List<ImageModel> imageList = new ArrayList<>();
        for (int i = 0; i < this.getData().size(); i++) {
            TreasureChatRoomMessage chatRoomMessage = this.getData().get(i);
            if (chatRoomMessage.getItemType() == TreasureChatMessageType.image.getValue()) {
                ImageModel model = new ImageModel();
                ImageAttachment attachment = (ImageAttachment) chatRoomMessage.getMessage().getAttachment();
                String path = attachment.getPath();
                if (TextUtils.isEmpty(path)) {
                    model.setServerPath(attachment.getOriginalUrl());
                    model.setType(1000);
                } else {
                    model.setPath(path);
                }
                imageList.add(model);
            }
        }
        return imageList;
    }

    /**
     * Returns the index whose key matches path. Entries with a type above 0 are matched on server
     * path, others on local path. An empty path returns 0 and no match returns -1. Example: for
     * the list [local "a", server "u" type 1000], the path "u" gives 1.
     */
    private int getImagePosition(List<ImageModel> imageList, String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getType() > 0) {
                if (path.equals(imageList.get(i).getServerPath())) {
                    return i;
                }
            } else {
                if (path.equals(imageList.get(i).getPath())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Chat-mode text colour. Messages whose remote extension type is BID_OUT get chat_text_color,
     * and all others get the dark default. When there is no remote extension, the colour already
     * on the view is kept.
     */
    private void setChatTextView(TreasureChatRoomMessage item, TextView chat) {
        chat.setText(item.getMessage().getContent());
        Map<String, Object> remoteExtension = item.getMessage().getRemoteExtension();
        if (remoteExtension != null) {
            if ("BID_OUT".equals(remoteExtension.get("type"))) {
                chat.setTextColor(mContext.getResources().getColor(R.color.chat_text_color));
            } else {
                chat.setTextColor(mContext.getResources().getColor(R.color.ph_black_293539));
            }
        }
    }

    /**
     * Sets the duration label and bubble width, then applies the same BID_OUT colour rule as
     * chat-mode text rows.
     */
    private void setChatAudioTextView(TreasureChatRoomMessage item, TextView chat, LinearLayout linearLayout) {
        setChatAudioTime(item, chat, linearLayout);
        Map<String, Object> remoteExtension = item.getMessage().getRemoteExtension();
        if (remoteExtension != null) {
            if ("BID_OUT".equals(remoteExtension.get("type"))) {
                chat.setTextColor(mContext.getResources().getColor(R.color.chat_text_color));
            } else {
                chat.setTextColor(mContext.getResources().getColor(R.color.ph_black_293539));
            }
        }
    }

    private void setChatAudioTime(TreasureChatRoomMessage item, TextView chat, LinearLayout linearLayout) {
        final AudioAttachment msgAttachment = (AudioAttachment) item.getMessage().getAttachment();
        // The attachment duration is in milliseconds, and integer division keeps whole seconds.
        // For example, 3500 becomes 3 and the label reads 3''.
        long second = msgAttachment.getDuration() / 1000L;
        linearLayout.setLayoutParams(resetLayoutWidth(second));
        chat.setText((int) second + "''");
    }


    /**
     * Sender header for chat-mode rows. For incoming messages, the role comes from PersonRole and
     * the name from the sender nick, both read only when the chat room extension exists; the
     * avatar comes from the sender avatar. For outgoing messages, the adapter's own name, avatar
     * and role are used. Anchor wins over server when both are set. Clicks on the avatar and on
     * the name both pass the shown name to onClickUser.
     */
    private void setUserView(ImageView imageView, TextView nameView, ImageView anchorView, ImageView serverView,TreasureChatRoomMessage item) {
        String name = "";
        String avatar = "";
        boolean isAnchor = false;
        boolean isServer = false;
        MsgDirectionEnum direct = item.getMessage().getDirect();
        if (MsgDirectionEnum.In.equals(direct)) {
            if (item.getMessage().getChatRoomMessageExtension() != null) {
                Map<String, Object> remoteExtension = item.getMessage().getRemoteExtension();
                if (remoteExtension != null) {
                    isAnchor = "P".equals(remoteExtension.get("PersonRole"));
                    isServer = "S".equals(remoteExtension.get("PersonRole"));
                }
                name = item.getMessage().getChatRoomMessageExtension().getSenderNick();
            }
            avatar = item.getMessage().getChatRoomMessageExtension().getSenderAvatar();
        } else {
            isAnchor = mSelfAnchor;
            isServer = mSelfServer;
            name = mName;
            avatar = mAvatar;
        }
        if(isAnchor) {
            anchorView.setVisibility(View.VISIBLE);
            serverView.setVisibility(View.GONE);
        }else if (isServer){
            anchorView.setVisibility(View.GONE);
            serverView.setVisibility(View.VISIBLE);
        } else {
            anchorView.setVisibility(View.GONE);
            serverView.setVisibility(View.GONE);
        }
        ImageUtil.loadImageWithHolder(mContext, avatar, imageView);
        nameView.setText(name);
        final String userNameStr = name;
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickUser(userNameStr);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickUser(userNameStr);
                }
            }
        });
    }

    /**
     * Live-mode audio header and play click. An anchor gets its badge image followed by " name: ",
     * server staff get the server badge and "name: ", and others get just "name: ". The click
     * follows the chat-mode rules plus one more: when the local user is anchor in live mode, a
     * toast replaces playback.
     */
    private void setChatInLiveAudioView(final TreasureChatRoomMessage item, TextView nameView, final LinearLayout linearLayout, final VoiceItemView voiceItemView) {
        boolean isAnchor = false;
        boolean isServer = false;
        String nick = "";
        MsgDirectionEnum direct = item.getMessage().getDirect();
        SpannableStringBuilder nameColor = new SpannableStringBuilder();
        ForegroundColorSpan namegRey = new ForegroundColorSpan(Color.parseColor("#F2CA7E"));
        if (MsgDirectionEnum.In.equals(direct)) {
            Map<String, Object> remoteExtension = item.getMessage().getRemoteExtension();
            if (remoteExtension != null) {
                isAnchor = "P".equals(remoteExtension.get("PersonRole"));
                isServer = "S".equals(remoteExtension.get("PersonRole"));
            }
            nick = item.getMessage().getChatRoomMessageExtension().getSenderNick();
        } else {
            isAnchor = mSelfAnchor;
            isServer = mSelfServer;
            nick = mName;
        }
        setMessageLongTouchListener(linearLayout, item);

        if (isAnchor) {
            getAnchorSsbAnchor(nameColor);
            SpannableString ssb = new SpannableString(" " + nick + ": ");
            // The leading space sits between badge and nick, so the span [1, nick.length()+2)
            // colours the nick and the colon. For nick "Li", the text " Li: " is coloured from 1
            // to 4, which covers "Li:".
            ssb.setSpan(namegRey, 1, nick.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameColor.append(ssb);
        } else if(isServer) {
            getAnchorSsbServer(nameColor);
            SpannableString ssb = new SpannableString(nick + ": ");
            // The span [0, nick.length()+1) colours the nick and colon; for "Li: " that is 0 to 3,
            // covering "Li:".
            ssb.setSpan(namegRey, 0, nick.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameColor.append(ssb);
        } else {
            SpannableString ssb = new SpannableString(nick + ": ");
            ssb.setSpan(namegRey, 0, nick.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameColor.append(ssb);
        }

        nameView.setText(nameColor);
        final String userNameStr = nick;
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickUser(userNameStr);
                }
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AudioAttachment msgAttachment = (AudioAttachment) item.getMessage().getAttachment();
                Log.i("onClickMessageItem", (voiceItemView == null) + "");
                if (mSelfAnchor && isLiveModel) {
                    Toast.makeText(mContext, R.string.live_can_not_play_voice, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (item.getMessage().getStatus() == MsgStatusEnum.sending)
                    return;
                if (ZBVoicePlayerManager.getInstance().isPlayingCurrent(item)) {
                    onPause();
                    return;
                }
                play(voiceItemView);
            }
        });
    }

    /**
     * Live-mode video row. It uses the same sender header as live audio, loads the preview as
     * setChatVideoView does, and applies the same anchor-in-live and still-sending checks before
     * opening the player.
     */
    private void setChatInLiveVideoView(final TreasureChatRoomMessage item, TextView nameView, ImageView imageView) {
        boolean isAnchor = false;
        boolean isServer = false;
        String nick = "";
        MsgDirectionEnum direct = item.getMessage().getDirect();
        SpannableStringBuilder nameColor = new SpannableStringBuilder();
        ForegroundColorSpan namegRey = new ForegroundColorSpan(Color.parseColor("#F2CA7E"));

        final VideoAttachment attachment = (VideoAttachment) item.getMessage().getAttachment();
        final String path = attachment.getPath();
        final String thumbPath = attachment.getThumbPath();
        Log.d(TAG, "receive image path=" + path);
        Log.d(TAG, "receive image thumbPath=" + thumbPath);
        if (MsgDirectionEnum.In.equals(direct)) {
            Map<String, Object> remoteExtension = item.getMessage().getRemoteExtension();
            if (remoteExtension != null) {
                isAnchor = "P".equals(remoteExtension.get("PersonRole"));
                isServer = "S".equals(remoteExtension.get("PersonRole"));
            }
            nick = item.getMessage().getChatRoomMessageExtension().getSenderNick();
        } else {
            isAnchor = mSelfAnchor;
            isServer = mSelfServer;
            nick = mName;
        }

        if (TextUtils.isEmpty(path)) {
            final String imgUrl = attachment.getOriginalUrl();
            ImageUtil.loadImageError(mContext, thumbPath, imageView, R.mipmap.im_photo_loading_fails);
        } else {
            ImageUtil.loadImageError(mContext, path, imageView, R.mipmap.im_photo_loading_fails);
        }
        setMessageLongTouchListener(imageView, item);
        if (isAnchor) {
            getAnchorSsbAnchor(nameColor);
            SpannableString ssb = new SpannableString(" " + nick + ": ");
            ssb.setSpan(namegRey, 1, nick.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameColor.append(ssb);
        } else if(isServer) {
            getAnchorSsbServer(nameColor);
            SpannableString ssb = new SpannableString(nick + ": ");
            ssb.setSpan(namegRey, 0, nick.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameColor.append(ssb);
        } else {
            SpannableString ssb = new SpannableString(nick + ": ");
            ssb.setSpan(namegRey, 0, nick.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameColor.append(ssb);
        }

        nameView.setText(nameColor);
        final String userNameStr = nick;
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickUser(userNameStr);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelfAnchor && isLiveModel) {
                    Toast.makeText(mContext, R.string.live_can_not_play_video, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (item.getMessage().getStatus().equals(MsgStatusEnum.sending)) {
                    return;
                }
                WatchVideoActivity.start(mContext, item.getMessage());
            }

        });
    }

    /**
     * Live-mode image row with the same header as the other live rows. The click always sends the
     * full image list together with the index getImagePosition finds for this row's key. model is
     * filled here, but the click only uses imagePath.
     */
    private void setChatInLiveImageView(final TreasureChatRoomMessage item, TextView nameView, final ImageView imageView) {
        boolean isAnchor = false;
        boolean isServer = false;
        String nick = "";
        MsgDirectionEnum direct = item.getMessage().getDirect();
        SpannableStringBuilder nameColor = new SpannableStringBuilder();
        ForegroundColorSpan namegRey = new ForegroundColorSpan(Color.parseColor("#F2CA7E"));
        final ImageAttachment attachment = (ImageAttachment) item.getMessage().getAttachment();
        final String path = attachment.getPath();
        final String thumbPath = attachment.getThumbPath();
        Log.d(TAG, "receive image path=" + path);
        Log.d(TAG, "receive image thumbPath=" + thumbPath);
        if (MsgDirectionEnum.In.equals(direct)) {
            Map<String, Object> remoteExtension = item.getMessage().getRemoteExtension();
            if (remoteExtension != null) {
                isAnchor = "P".equals(remoteExtension.get("PersonRole"));
                isServer = "S".equals(remoteExtension.get("PersonRole"));
            }
            nick = item.getMessage().getChatRoomMessageExtension().getSenderNick();
        } else {
            isAnchor = mSelfAnchor;
            isServer = mSelfServer;
            nick = mName;
        }
        ImageModel model = new ImageModel();
        String imagePath;
        if (TextUtils.isEmpty(path)) {
            final String imgUrl = attachment.getOriginalUrl();
            imagePath = imgUrl;
            model.setType(1000);
            model.setServerPath(imgUrl);
            ImageUtil.loadImage(mContext, thumbPath, imageView);
        } else {
            imagePath = path;
            model.setPath(path);
            ImageUtil.loadImage(mContext, path, imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageModel> imageModelList = getImageList();
                intent.putExtra("img_list", ((Serializable) imageModelList));
                intent.putExtra("select_position", getImagePosition(imageModelList, imagePath));
                mContext.startActivity(intent);
            }
        });
        setMessageLongTouchListener(imageView, item);
        if (isAnchor) {
            getAnchorSsbAnchor(nameColor);
            SpannableString ssb = new SpannableString(" " + nick + ": ");
            ssb.setSpan(namegRey, 1, nick.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameColor.append(ssb);
        } else if(isServer) {
            getAnchorSsbServer(nameColor);
            SpannableString ssb = new SpannableString(nick + ": ");
            ssb.setSpan(namegRey, 0, nick.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameColor.append(ssb);
        } else {
            SpannableString ssb = new SpannableString(nick + ": ");
            ssb.setSpan(namegRey, 0, nick.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameColor.append(ssb);
        }

        nameView.setText(nameColor);
        final String userNameStr = nick;
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickUser(userNameStr);
                }
            }
        });
    }


    /**
     * Live-mode text header, coloured from the theme resource. For incoming messages, the role and
     * nick are read only when the chat room extension exists; otherwise the header is just ": ".
     * For an anchor, the span [0, nick.length()+2) also covers the trailing space, while other
     * roles colour only the nick and colon. The content colour follows BID_OUT versus white when
     * an extension exists.
     */
    private void setChatInLiveTextView(TreasureChatRoomMessage item, TextView chat, String text, TextView messageView) {
        String nick = "";
        boolean isAnchor = false;
        boolean isServer = false;
        MsgDirectionEnum direct = item.getMessage().getDirect();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_yellow_gray_F2CA7E));
        if (MsgDirectionEnum.In.equals(direct)) {
            if (item.getMessage().getChatRoomMessageExtension() != null) {
                Map<String, Object> remoteExtension = item.getMessage().getRemoteExtension();
                if (remoteExtension != null) {
                    isAnchor = "P".equals(remoteExtension.get("PersonRole"));
                    isServer = "S".equals(remoteExtension.get("PersonRole"));
                }
                nick = item.getMessage().getChatRoomMessageExtension().getSenderNick();
            }
        } else {
            isAnchor = mSelfAnchor;
            isServer = mSelfServer;
            nick = mName;
        }

        if (isAnchor) {
            getAnchorSsbAnchor(builder);
            SpannableString ssb = new SpannableString(nick + ": ");
            ssb.setSpan(foregroundColorSpan, 0, nick.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ssb);
        } else if(isServer) {
            getAnchorSsbServer(builder);
            SpannableString ssb = new SpannableString(nick + ": ");
            ssb.setSpan(foregroundColorSpan, 0, nick.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ssb);
        } else {
            SpannableString ssb = new SpannableString(nick + ": ");
            ssb.setSpan(foregroundColorSpan, 0, nick.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ssb);
        }

        Map<String, Object> remoteExtension = item.getMessage().getRemoteExtension();
        if (remoteExtension != null) {
            if ("BID_OUT".equals(remoteExtension.get("type"))) {
                chat.setTextColor(mContext.getResources().getColor(R.color.chat_live_color));
            } else {
                chat.setTextColor(mContext.getResources().getColor(R.color.whites));
            }
        }
        Log.d(TAG, "receive message=" + builder);
        chat.setText(text);
        messageView.setText(builder);

        final String userNameStr = nick;
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickUser(userNameStr);
                }
            }
        });
    }

    /**
     * Appends a two-space string whose first character is drawn as the server badge, centred by
     * CenterAlignImageSpan; the second space separates the badge from the name. On API 21 and
     * above the drawable is loaded through the context, otherwise through Resources. Its bounds
     * are set to its minimum size.
     */
    private void getAnchorSsbServer(SpannableStringBuilder builder) {
        SpannableString ssbAnchor = new SpannableString("  ");
        Drawable drawableTop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawableTop = mContext.getDrawable(R.mipmap.auction_live_server_flag);
        } else {
            drawableTop = mContext.getResources().getDrawable(R.mipmap.auction_live_server_flag);
        }
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawableTop);
        ssbAnchor.setSpan(span, 0, 1, 1);
        builder.append(ssbAnchor);
    }

    /**
     * Same construction as getAnchorSsbServer, but with the anchor badge image.
     */
    private void getAnchorSsbAnchor(SpannableStringBuilder builder) {
        SpannableString ssbAnchor = new SpannableString("  ");
        Drawable drawableTop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawableTop = mContext.getDrawable(R.mipmap.auction_live_anchor_flag);
        } else {
            drawableTop = mContext.getResources().getDrawable(R.mipmap.auction_live_anchor_flag);
        }
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawableTop);
        ssbAnchor.setSpan(span, 0, 1, 1);
        builder.append(ssbAnchor);
    }

    /**
     * All three indicators are hidden first because holders are reused. A failed message then
     * shows the status icon, and a sending one shows the progress bar. deleteView stays hidden in
     * every case.
     */
    private void setMessageStatusView(TreasureChatRoomMessage item, ImageView deleteView, ProgressBar progressBar, ImageView statusView) {
        deleteView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        if (item.getMessage().getStatus().equals(MsgStatusEnum.fail)) {
            statusView.setVisibility(View.VISIBLE);
        } else if (item.getMessage().getStatus().equals(MsgStatusEnum.sending)) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches every row between its live and chat variants by rebinding the whole list.
     */
    public void setLiveStatus(boolean isLiveModel) {
        this.isLiveModel = isLiveModel;
        ChatRoomMsgAdapter.this.notifyDataSetChanged();
    }

    /**
     * For the host to call when a message is deleted. Playback stops only if that message is the
     * one playing; a null item is ignored.
     */
    public void onDelete(TreasureChatRoomMessage item) {
        if (item != null && ZBVoicePlayerManager.getInstance().isPlayingCurrent(item)) {
            onPause();
        }
    }

    /**
     * For the host to call when a message is recalled; it follows the same rule as onDelete.
     */
    public void onCancel(TreasureChatRoomMessage item) {
        if (item != null && ZBVoicePlayerManager.getInstance().isPlayingCurrent(item)) {
            onPause();
        }
    }

    /**
     * Pauses whatever the shared player manager is playing, whichever row started it.
     */
    public void onPause() {
        ZBVoicePlayerManager.getInstance().onPause();
    }

    /**
     * Loading callback from a VoiceItemView registered in play, forwarded as isMute(true). Nothing
     * happens without a listener.
     */
    @Override
    public void onLoadingloop() {
        if (mListener != null)
            mListener.isMute(true);
    }

    /**
     * Counterpart of onLoadingloop, forwarded as isMute(false).
     */
    @Override
    public void onLoadingStop() {
        if (mListener != null)
            mListener.isMute(false);
    }

    /**
     * Called for any long-press popup closing, because each popup registers this adapter.
     */
    @Override
    public void onDismiss() {
        if (mListener != null)
            mListener.onPopDismiss();
    }

    /**
     * ImageSpan that draws its drawable centred on the text line, not sitting on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // This is the midpoint between ascent and descent around the baseline y, minus half
            // the drawable's height. Example: y=100, ascent=-30, descent=8, height 20 gives (108 +
            // 70) / 2 - 10 = 79, so the image spans 79 to 99 and is centred on 89.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            //图片居中显示
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Host callbacks. onClickUser receives the shown nickname taken from the row. forbidUser
     * receives the sender's account.
     */
    public interface AdapterEventListener {
        void isMute(boolean isMute);

        void onPopDismiss();

        void onClickUser(String account);

        void forbidUser(String account);
    }

    /**
     * Delete requests come from the dialog opened by forbiddenView, and recall requests from the
     * deleteView option. The adapter does not remove the row itself.
     */
    public interface MessageHandleListener {
        void deleteMsg(TreasureChatRoomMessage msg);

        void cancelMsg(TreasureChatRoomMessage msg);
    }
}
