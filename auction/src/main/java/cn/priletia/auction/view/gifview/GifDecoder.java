package cn.priletia.auction.view.gifview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.support.annotation.NonNull;

import java.io.InputStream;

/**
 * Decodes an animated GIF (with android.graphics.Movie) and draws the frame for a given time into
 * one bitmap that the BitmapProvider hands out and takes back.
 */
public class GifDecoder {

    /**
     * Supplies and takes back the frame bitmap and working arrays, so a caller can pool them.
     */
    public interface BitmapProvider {
        @NonNull
        Bitmap obtain(int width, int height, Bitmap.Config config);

        void release(Bitmap bitmap);

        byte[] obtainByteArray(int size);

        void release(byte[] bytes);

        int[] obtainIntArray(int size);

        void release(int[] ints);
    }

    private final BitmapProvider mBitmapProvider;
    private Movie mMovie;
    private Bitmap mFrame;
    private Canvas mCanvas;

    public GifDecoder(BitmapProvider provider) {
        mBitmapProvider = provider;
    }

    /**
     * Reads a whole GIF; false when it is not one (then nothing is kept).
     */
    public boolean read(InputStream is) {
        clear();
        Movie movie = is == null ? null : Movie.decodeStream(is);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return false;
        }
        mMovie = movie;
        mFrame = mBitmapProvider.obtain(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mFrame);
        return true;
    }

    /**
     * Length of one loop in ms; 0 for a still image.
     */
    public int getDuration() {
        return mMovie == null ? 0 : mMovie.duration();
    }

    /**
     * The frame shown timeMs into the animation (taken modulo one loop), or null before read.
     */
    public Bitmap getFrame(long timeMs) {
        if (mMovie == null) {
            return null;
        }
        int duration = getDuration();
        mMovie.setTime(duration > 0 ? (int) (timeMs % duration) : 0);
        mFrame.eraseColor(0);
        mMovie.draw(mCanvas, 0, 0);
        return mFrame;
    }

    public void clear() {
        if (mFrame != null) {
            mBitmapProvider.release(mFrame);
        }
        mFrame = null;
        mCanvas = null;
        mMovie = null;
    }
}
