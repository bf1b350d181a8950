/*
 * Draws a spinner of rounded bars set in a circle. init reads counts, sizes, timing and colors
 * from attributes, and the setters change them later. onDraw paints optional background bars, then
 * the colored bars with a rising alpha factor, and queues one delayed tick that advances
 * rotateCount and redraws, so the pattern turns by one bar every rotateTime milliseconds while
 * visible.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import cn.com.syderix.resources.Styleables;
import cn.com.syderix.utils.ColorUtil;

/**
 * 功能: 加载图标
 */

public class LoadingPBView extends View {
    // 总线条数
    private int totalLineNum;
    // 线条高度
    private int lineHeight;
    // 线条圆角值
    private int lineRadius;
    // 转动时间间隔
    private long rotateTime;
    // 是否有背景线条
    private boolean needBack = true;
    private int backLineColor;
    private int startColor;
    private Paint backPaint;
    private Paint linePaint;
    /**
     * Degrees between bars, computed as 360 / totalLineNum with integer division: 12 bars give 30.
     */
    private int lineAngle;
    private boolean visible = true;
    /**
     * Ticks counted so far; onDraw turns the colored bars by rotateCount * lineAngle modulo 360.
     */
    private int rotateCount = 0;
    /**
     * Set while a tick is queued so that repeated onDraw calls do not stack several timers.
     */
    private boolean tickPending = false;

    public LoadingPBView(Context context) {
        this(context, null);
    }

    public LoadingPBView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray t = context.obtainStyledAttributes(attrs, Styleables.LoadingPBView, defStyleAttr, 0);
        totalLineNum = t.getInt(0, 12);
        lineHeight = t.getDimensionPixelSize(1, 10);
        lineRadius = t.getDimensionPixelSize(2, 3);
        rotateTime = t.getInt(3, 100);
        needBack = t.getBoolean(4, true);
        backLineColor = t.getInt(5, Color.GRAY);
        startColor = t.getInt(6, Color.GREEN);
        t.recycle();
        backPaint = new Paint();
        backPaint.setColor(backLineColor);
        linePaint = new Paint();
        lineAngle = 360 / totalLineNum;
    }

    public void setTotalLineNum(int totalLineNum) {
        this.totalLineNum = totalLineNum;
        // A non-positive count keeps the previous angle, and both drawing loops then run zero
        // times.
        if (totalLineNum > 0) {
            lineAngle = 360 / totalLineNum;
        }
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineRadius(int lineRadius) {
        this.lineRadius = lineRadius;
    }

    public void setRotateTime(long rotateTime) {
        this.rotateTime = rotateTime;
    }

    public void setBackLineColor(@ColorInt int backLineColor) {
        this.backLineColor = backLineColor;
        backPaint.setColor(backLineColor);
    }

    public void setStartColor(@ColorInt int startColor) {
        this.startColor = startColor;
    }

    public void setIsNeedBack(boolean needBack) {
        this.needBack = needBack;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE lets onDraw queue the next tick, so hiding ends the animation and showing
        // again restarts it through this invalidate.
        visible = (visibility == VISIBLE);
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars fit the square of the smaller side, anchored at the top left: a 100 × 60 view gives
        // size 60 and center (30, 30).
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // 移动绘制原点
        canvas.translate(size / 2, size / 2);
        RectF oval = new RectF();
        // Each bar covers the outer half of the radius, left of the center and lineHeight tall:
        // with size 100 and lineHeight 10 it spans x -50 to -25 and y -5 to 5.
        oval.set(-size / 2, -lineHeight / 2, -size / 4, lineHeight / 2);
        // 是否需要背景线
        if (needBack) {
            for (int i = 0; i < totalLineNum; i++) {
                canvas.drawRoundRect(oval, lineRadius, lineRadius, backPaint);
                canvas.rotate(lineAngle);
            }
        }
        canvas.rotate((rotateCount * lineAngle) % 360);
        // 实际绘制的线
        for (int i = 0; i < totalLineNum; i++) {
            // The factor passed to ColorUtil.adjustAlpha equals i / totalLineNum, rising from 0 to
            // 11/12 for 12 bars.
            linePaint.setColor(ColorUtil.adjustAlpha(startColor, i * 100.0F / totalLineNum / 100.0F));
            canvas.drawRoundRect(oval, lineRadius, lineRadius, linePaint);
            canvas.rotate(lineAngle);
        }

        // Each frame schedules the next one after rotateTime ms only while visible and none is pending.
        if (visible && !tickPending) {
            tickPending = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cleared before invalidate so that the onDraw it triggers can queue the next
                    // tick.
                    tickPending = false;
                    rotateCount++;
                    invalidate();
                }
            }, rotateTime);
        }
    }
}
