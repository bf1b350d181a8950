/*
 * Fades a RecyclerView's content toward transparent at its edges by masking it with a vertical
 * alpha gradient. The constructors read two boolean attributes in init. onSizeChanged builds the
 * gradient shader from the new height and mSpanPixel. draw renders the children into an offscreen
 * layer, then paints that shader over them with DST_IN, which keeps content only where the
 * gradient is opaque. The shader is rebuilt only on a size change, so setSpanPixel takes effect at
 * the next resize.
 */
package cn.priletia.auction.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.priletia.auction.R;

public class FadeRecyclerView extends RecyclerView{

    private  Paint mPaint ;
    private  int mHeight;
    private  int mWidth;
    private int mSpanPixel = 250;
    boolean isFade = true;

    private boolean isFadeOut = true;
    private boolean isFadeIn = true;

    public FadeRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public FadeRecyclerView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FadeRecyclerView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        //获取自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.fade_shandow);
        // Attribute index 1 sets isFadeOut and index 0 sets isFadeIn, each defaulting to the
        // field's initial value of true.
        this.isFadeOut = a. getBoolean(1, isFadeOut);
        this.isFadeIn   =        a. getBoolean(0, isFadeIn);

        a. recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setXfermode ( new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setSpanPixel(int spanPixel) {
        this.mSpanPixel = spanPixel;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        this.mHeight = h;
        this.mWidth = w;

        // Gives the fraction of the half height that the fade covers; with h = 1000 and mSpanPixel
        // = 250 it is 250 / 500 = 0.5.
        float percent = mSpanPixel/( this.mHeight/2f  );
        LinearGradient lg = null ;
        LinearGradient lgOut = null;
        LinearGradient lgIn = null;

        if (isFadeOut) {
            lgOut =new LinearGradient(0, 0, 0, this.mHeight/2,  0, 0xff000000, Shader.TileMode.CLAMP);
            lg = lgOut;
        }
        // With both flags set, the gradient goes from transparent to opaque over mSpanPixel from
        // the top, then mirrors past h/2 so the bottom edge fades too. With only isFadeOut, the
        // clamped gradient fades the top half. With neither flag, lg stays null.
        if (isFadeIn && isFadeOut){
            lgIn = new LinearGradient(0, 0, 0, this.mHeight/2, new int[]{0x00000000, 0xff000000, 0xff000000},new float[] { 0, percent, 1},
                    Shader.TileMode.MIRROR);
            lg = lgIn;
        }
        mPaint.setShader(lg);
    }

    @Override
    public void draw(Canvas canvas) {
        if (isFade){
            // The offscreen layer confines the DST_IN mask to this view's own pixels before
            // restore composites them back.
            canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
            canvas.restore();
        }else{
            super.draw(canvas);
        }
    }

    public void setFade(boolean fade) {
        isFade = fade;
    }

}
