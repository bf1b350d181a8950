/*
 * Renders live video-room comments as one spanned text line per message: the sender's name, then
 * the message text or a fixed placeholder for image and video messages. A clickable span on the
 * name reports taps to the CommentListener, a styled span covers the rest, and both use the system
 * colour for manager senders. For an image message, tapping the whole line opens the photo viewer
 * on that image.
 */
package cn.com.syderix.views.adapters.live;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.syderix.listeners.CommentListener;
import cn.com.syderix.activitys.ShowPhotosActivity;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.websocket.WebsocketInfo;
import zenvavik.bean.websocket.WebsocketMessageInfo;
import zenvavik.bean.websocket.WebsocketUserInfo;

public class LiveVideoCommentAdapter extends BaseRecyclerAdapter {
    /**
     * Shared by all rows; it receives showUser when a sender's name is tapped.
     */
    private final CommentListener commentListener;
    public LiveVideoCommentAdapter(List<WebsocketInfo> data, CommentListener commentListener) {
        super(data);
        this.commentListener = commentListener;
    }

    @Override
    public LiveVideoCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }


    public LiveVideoCommentViewHolder createCommentViewHolder(ViewGroup root, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View layout = inflater.inflate(R.layout.adapter_liv_video_comment, root, false);
        return new LiveVideoCommentViewHolder(layout);
    }

    /**
     * 视频评论
     */
    class LiveVideoCommentViewHolder extends BaseViewHolder {


        private TextView contentView;

        private Context context;

        LiveVideoCommentViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object object) {

            final WebsocketInfo info = (WebsocketInfo) object;
            WebsocketUserInfo mWebsocketUserInfo = info.getUser();
            String nickName = "";
            // The prefix ends in a full-width colon; with no user or an empty name it stays empty,
            // so the content span starts at 0.
            if (mWebsocketUserInfo != null && !TextUtils.isEmpty(mWebsocketUserInfo.getName())) {
                nickName = mWebsocketUserInfo.getName() + "：";

            }
            final WebsocketMessageInfo websocketMessageInfo = (WebsocketMessageInfo) info.getData();
            String move;
            // Image messages show a placeholder string and make the whole line open the image,
            // whose address is the message content.
            if ("image".equals(websocketMessageInfo.getType())) {
                move = context.getString(R.string.live_content_image);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(websocketMessageInfo.getContent());
                        ShowPhotosActivity.startLook(context, photos, 0, true);
                    }

                });
            } else if ("video".equals(websocketMessageInfo.getType())) {
                move = context.getString(R.string.live_content_video);
                // The listener is cleared here because holders are recycled; without this, a row
                // that once showed an image would keep opening it.
                contentView.setOnClickListener(null);
            } else {
                // Any type other than image or video is shown as its raw content.
                move = websocketMessageInfo.getContent();
                contentView.setOnClickListener(null);
            }
            String content = nickName + move;

            boolean isManager = false;
            SpannableString text = new SpannableString(content);
            if (mWebsocketUserInfo != null) {
                // A user with an empty name gets a zero-length name span, but isManager is still
                // read to colour the content.
                text.setSpan(new UserNameSpan(mWebsocketUserInfo), 0, nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                isManager = mWebsocketUserInfo.isManager();
            }

            // With nickName Li： (3 chars) and a 4-character message, content has length 7, so this
            // span covers [3,7).
            text.setSpan(new ContentTextAppearancdSpan(context, R.style.live_comment_content_video, isManager), nickName.length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            contentView.setText(text, TextView.BufferType.SPANNABLE);
            // Needed so taps on the name span reach UserNameSpan.onClick.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        private class UserNameSpan extends ClickableSpan {

            private WebsocketUserInfo userInfo;

            UserNameSpan(WebsocketUserInfo userInfo) {
                this.userInfo = userInfo;
            }

            @Override
            public void onClick(View widget) {
                commentListener.showUser(userInfo);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Manager status is read from the user each time the span is drawn.
                if (userInfo.isManager()) {
                    ds.setColor(context.getResources().getColor(R.color.live_comment_system));
                } else {
                    ds.setColor(context.getResources().getColor(R.color.live_comment_nickname_textcolor));
                }

                ds.setUnderlineText(false);
            }
        }
        private class ContentTextAppearancdSpan extends TextAppearanceSpan {

            private boolean manager;

            public ContentTextAppearancdSpan(Context context, int appearance, boolean manager) {
                super(context, appearance);
                this.manager = manager;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                // After the super call has applied the style, this colour replaces the style's
                // colour: white for non-managers, the system colour for managers.
                if (manager) {
                    ds.setColor(context.getResources().getColor(R.color.live_comment_system));
                } else {
                    ds.setColor(context.getResources().getColor(R.color.white));
                }

                ds.setUnderlineText(false);

            }
        }


    }
}
