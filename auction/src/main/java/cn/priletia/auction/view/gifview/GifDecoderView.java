package cn.priletia.auction.view.gifview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * ImageView that plays its android:src when that resource is an animated GIF (any other image is
 * shown as a plain ImageView shows it). Frames are redrawn about every 16 ms while attached.
 */
public class GifDecoderView extends AppCompatImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final long FRAME_DELAY = 16;

    private GifDecoder mDecoder;
    private long mStartTime;
    private boolean mFrameShown;

    private final Runnable mFrameTask = new Runnable() {
        @Override
        public void run() {
            // Every frame is drawn into the same bitmap, so it is set once and then only redrawn.
            Bitmap frame = mDecoder.getFrame(SystemClock.uptimeMillis() - mStartTime);
            if (!mFrameShown) {
                setImageBitmap(frame);
                mFrameShown = true;
            }
            invalidate();
            if (mDecoder.getDuration() > 0) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public GifDecoderView(Context context) {
        this(context, null);
    }

    public GifDecoderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifDecoderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int resId = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (resId != 0 && isGif(resId)) {
            GifDecoder decoder = new GifDecoder(new SimpleBitmapProvider());
            try (InputStream is = getResources().openRawResource(resId)) {
                if (decoder.read(is)) {
                    mDecoder = decoder;
                }
            } catch (IOException | RuntimeException e) {
                decoder.clear();
            }
        }
    }

    private boolean isGif(int resId) {
        try (InputStream is = getResources().openRawResource(resId)) {
            byte[] head = new byte[3];
            return is.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mDecoder != null) {
            mStartTime = SystemClock.uptimeMillis();
            post(mFrameTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFrameTask);
        super.onDetachedFromWindow();
    }
}
