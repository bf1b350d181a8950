/*
 * Renders live image-and-text comments as spanned text rows and shows a photo for any comment
 * whose type is not text. bindData builds the sender's name followed by the message. A clickable
 * name span over the name reports taps to the CommentListener, and a styled span covers the rest.
 * Both spans switch colour for manager senders, and tapping the photo opens the photo viewer on
 * that one image.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.syderix.listeners.CommentListener;
import cn.com.syderix.activitys.ShowPhotosActivity;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.websocket.WebsocketInfo;
import zenvavik.bean.websocket.WebsocketMessageInfo;
import zenvavik.bean.websocket.WebsocketUserInfo;

public class LiveImageTextCommentAdapter extends BaseRecyclerAdapter {
    /**
     * Receives showUser calls when a sender's name is tapped, and is shared by every row.
     */
    private final CommentListener commentListener;

    public LiveImageTextCommentAdapter(List<WebsocketInfo> data, CommentListener commentListener) {
        super(data);
        this.commentListener = commentListener;
    }

    @Override
    public LiveImageTextCommentAdpter onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    public LiveImageTextCommentAdpter createCommentViewHolder(ViewGroup root, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View layout = inflater.inflate(R.layout.adapter_liv_imagetext_comment, root, false);
        return new LiveImageTextCommentAdpter(layout);
    }

    /**
     * 图文评论
     */
    class LiveImageTextCommentAdpter extends BaseViewHolder {

        private TextView contentView;
        private ImageView photoView;

        private Context context;

        public LiveImageTextCommentAdpter(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object object) {

            final WebsocketInfo info = (WebsocketInfo) object;
            WebsocketUserInfo mWebsocketUserInfo = info.getUser();
            String nickName = "";
            // The prefix ends in a full-width colon and stays empty when there is no user or no
            // name, so the span offsets below still line up.
            if (mWebsocketUserInfo != null && !TextUtils.isEmpty(mWebsocketUserInfo.getName())) {
                nickName = mWebsocketUserInfo.getName() + "：";
            }
            final WebsocketMessageInfo message = (WebsocketMessageInfo) info.getData();
            // The listener is replaced on each bind, so a recycled row opens the image it
            // currently shows; for text messages the photo is hidden, so it cannot be tapped.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(message.getContent());
                    ShowPhotosActivity.startLook(context, photos, 0, true);
                }
            });
            String content;
            // Any type other than text is treated as an image whose address is the content, so the
            // line shows only the name prefix.
            if ("text".equals(message.getType())) {
                content = nickName + message.getContent();
                photoView.setVisibility(View.GONE);

            } else {
                content = nickName;

                photoView.setVisibility(View.VISIBLE);
                ImageLoader.with(context).loadImage(message.getContent()).into(photoView);
            }

            SpannableString text = new SpannableString(content);
            boolean isManager = false;


            if (mWebsocketUserInfo != null) {

                // With name Li and message hi, nickName is Li： (3 chars) and content is Li：hi (5
                // chars), so this span is [0,3) and the content span is [3,5).
                text.setSpan(new UserNameSpan(mWebsocketUserInfo), 0, nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                isManager = mWebsocketUserInfo.isManager();

            }

            // For image messages content equals nickName, so this span has zero length.
            text.setSpan(new ContentTextAppearancdSpan(context, R.style.live_comment_content_imagetext, isManager), nickName.length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            contentView.setText(text, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what routes taps on the name span to UserNameSpan.onClick.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());

        }


        private class UserNameSpan extends ClickableSpan {

            private WebsocketUserInfo userInfo;

            public UserNameSpan(WebsocketUserInfo userInfo) {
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

                // Turns off the underline that ClickableSpan draws by default.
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

                // The style is applied first, so the colour set after it overrides the style's
                // colour.
                super.updateDrawState(ds);

                if (manager) {
                    ds.setColor(context.getResources().getColor(R.color.live_comment_system));
                } else {
                    ds.setColor(context.getResources().getColor(R.color.main_text_color));
                }

                ds.setUnderlineText(false);

            }
        }

    }
}
