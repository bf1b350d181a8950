/*
 * Shows a voice message item whose icon animates while loading. The constructors inflate
 * view_voice_left into this layout. startLoadingView posts runnable to the view's Handler, which
 * swaps frames every 400 ms and calls the listener on each tick. stopLoadingView cancels those
 * posts, notifies the listener and restores the default play icon.
 */
package cn.priletia.auction.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priletia.auction.R;

public class VoiceViewLeft extends VoiceItemView {

    private ImageView imageView;
    private TextView loadingText;

    private Handler handler = new Handler();
    public int[] images = new int[]{R.mipmap.zb_voice_animate_1, R.mipmap.zb_voice_animate_2, R.mipmap.zb_voice_animate_3};
    /**
     * Never reset on stop, so a restarted animation continues from the frame where it halted.
     */
    private int frameIndex = 0;

    public VoiceViewLeft(Context context) {
        super(context);
        getUi(context);
    }

    public VoiceViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        getUi(context);
    }

    public VoiceViewLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getUi(context) ;
    }

    private void getUi(Context context) {
       View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_voice_left, this);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        loadingText = view.findViewById(R.id.loadingText);
    }

    @Override
    public void startLoadingView() {
        handler.post(runnable);
    }

    @Override
    public void stopLoadingView() {
        handler.removeCallbacks(runnable);
        if(mLisenter!=null){
            mLisenter.onLoadingStop();
        }
        // The icon reset is posted, so it runs on the handler's thread after any messages already
        // queued there.
        handler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_voice_default));
                    }
                });
    }

    public void setLoadingText(String text) {
        if(text!=null){
            loadingText.setText(text);
        }
    }


    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(mLisenter!=null){
                mLisenter.onLoadingloop();
            }
            // The cycle has five ticks, but only 0 to 2 change the image, so the third frame stays
            // on screen for ticks 2, 3 and 4, about 1200 ms, before the first frame returns.
            int i = frameIndex % 5;
            switch (i) {
                case 0:
            imageView.setImageResource(images[0]);
                    break;
                case 1:
                    imageView.setImageResource(images[1]);
                    break;
                case 2:
                    imageView.setImageResource(images[2]);
                    break;
            }


            frameIndex++;
            handler.postDelayed(this, 400);
        }
    };

}
