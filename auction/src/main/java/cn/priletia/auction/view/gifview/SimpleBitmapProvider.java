/*
 * Supplies the GIF decoder with bitmaps and scratch arrays by plain allocation, with no pooling:
 * released bitmaps are recycled, while released byte and int arrays are simply left for the
 * garbage collector.
 */
package cn.priletia.auction.view.gifview;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

final class SimpleBitmapProvider implements GifDecoder.BitmapProvider {
    @Override
    @NonNull
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public byte[] obtainByteArray(int size) {
        return new byte[size];
    }

    @Override
    public void release(byte[] bytes) {
    }

    @Override
    public int[] obtainIntArray(int size) {
        return new int[size];
    }

    @Override
    public void release(int[] ints) {
    }
}
