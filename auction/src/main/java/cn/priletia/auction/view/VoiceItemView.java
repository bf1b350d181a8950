/*
 * Base layout for one voice message item, holding its TreasureChatRoomMessage and an optional
 * loading listener. Subclasses implement starting and stopping a loading animation and report its
 * ticks and its stop through mLisenter, which may be null.
 */
package cn.priletia.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.priletia.auction.nim.custom.TreasureChatRoomMessage;

public abstract class VoiceItemView extends RelativeLayout {

    protected onLoadingLisenter mLisenter;
    private TreasureChatRoomMessage message;

    public TreasureChatRoomMessage getMessage() {
        return message;
    }

    public void setMessage(TreasureChatRoomMessage message) {
        this.message = message;
    }

    public void setmLisenter(onLoadingLisenter mLisenter) {
        this.mLisenter = mLisenter;
    }

    public VoiceItemView(Context context) {
        super(context);
    }

    public VoiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public abstract void startLoadingView() ;

    public abstract void stopLoadingView() ;

    /**
     * Callbacks a subclass fires: VoiceViewLeft calls onLoadingloop on every animation tick and
     * onLoadingStop when the animation is stopped.
     */
    public interface  onLoadingLisenter{
        public void onLoadingloop() ;
        public void onLoadingStop() ;
    }

}
