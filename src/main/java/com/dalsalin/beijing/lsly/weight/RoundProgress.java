/*
 * Draws a grey full circle as a track and a blue arc over it, sized to the view's smaller side.
 * setProgerss clamps the value and asks for a redraw, and onDraw turns the stored percentage into
 * the arc's sweep.
 */
package com.dalsalin.beijing.lsly.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring whose arc shows a percentage (0-100). */
public class RoundProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public RoundProgress(Context context) {
        super(context);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgerss(float progress) {
        // Values are clamped, so 150 draws a full ring and -5 draws none.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring's stroke is 4 dp. At density 2 that is 8 px.
        float stroke = getResources().getDisplayMetrics().density * 4;
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the stroke stays inside the square. With size
        // 100 and stroke 8, it spans 4 to 96.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#2F8CF0"));
        // The arc starts at the top (-90 degrees) and sweeps clockwise. Progress 25 gives 90
        // degrees, ending at the right side.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
    }
}
