// Stand-in for MPAndroidChart's chart base: keeps data and settings, draws axes and the marker, drags, reports taps.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Unlike MPAndroidChart, the description, legend and right axis labels are never drawn here (the
 * right axis only narrows the plot), and there is no pinch zoom, scale gesture or fling: the
 * pinch, scale, friction and highlight-per-drag settings are only stored. zoom scales x alone and
 * ignores scaleY and the pivot point, and getPosition ignores its axis argument. Touch only drags
 * along x or selects on a tap.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    public OnChartValueSelectedListener listener;
    public MarkerView marker;
    public boolean touchEnabled = true, pinchZoom, dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true,
            drawGridBackground, highlightPerDragEnabled = true;
    public float dragDecelerationFrictionCoef, scaleX = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    protected float cl, ct, cr, cb, xStart, span, yMin, yMax;
    private Entry selected;
    private Highlight highlight;
    private float downX, lastX;
    private boolean dragging;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        selected = null;
        xStart = -Float.MAX_VALUE;
        if (data != null) data.notifyDataChanged();
    }

    public void clearValues() {
        setData(null);
        invalidate();
    }

    public void notifyDataSetChanged() {
        selected = null;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    // Multiplies the horizontal scale; it never goes below 1 (the whole range in view).
    public void zoom(float scaleX, float scaleY, float x, float y) {
        this.scaleX = Math.max(1f, this.scaleX * scaleX);
        invalidate();
    }

    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        prepare();
        return new MPPointF(px(e.getX()), py(e.getY()));
    }

    // Room at each end of the x range: none here, half a bar in BarChart.
    protected float xPad() {
        return 0;
    }

    protected abstract void drawData(Canvas c);

    protected float px(float x) {
        return cl + (x - xStart) / span * (cr - cl);
    }

    protected float py(float y) {
        return cb - (y - yMin) / (yMax - yMin) * (cb - ct);
    }

    protected static String format(float v) {
        return new DecimalFormat("0.#").format(v);
    }

    private void prepare() {
        cl = (axisLeft.enabled ? 40 : 10) * density;
        cr = getWidth() - (axisRight.enabled ? 40 : 10) * density;
        ct = 12 * density;
        cb = getHeight() - (xAxis.enabled ? xAxis.textSize + 10 : 10) * density;
        float min = data.xMin - xPad(), max = data.xMax + xPad();
        if (max <= min) max = min + 1;
        span = (max - min) / scaleX;
        xStart = Math.max(min, Math.min(xStart, max - span));
        yMin = axisLeft.axisMinimumSet ? axisLeft.axisMinimum : data.yMin;
        yMax = data.yMax + (data.yMax - yMin) * axisLeft.spaceTop / 100f;
        if (yMax <= yMin) yMax = yMin + 1;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (data == null) return;
        prepare();
        paint.setStrokeWidth(density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(xAxis.textSize * density);
        float step = Math.max(xAxis.granularity, (float) Math.ceil(span / xAxis.labelCount / xAxis.granularity) * xAxis.granularity);
        for (float x = (float) Math.ceil(xStart / step) * step; xAxis.enabled && x <= xStart + span; x += step) {
            if (xAxis.drawGridLines) {
                paint.setColor(xAxis.axisLineColor);
                c.drawLine(px(x), ct, px(x), cb, paint);
            }
            if (xAxis.drawLabels) {
                paint.setColor(xAxis.textColor);
                c.drawText(xAxis.valueFormatter != null ? xAxis.valueFormatter.getFormattedValue(x, xAxis) : format(x), px(x), cb + (xAxis.textSize + 4) * density, paint);
            }
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(axisLeft.textSize * density);
        for (int i = 0; axisLeft.enabled && i < axisLeft.labelCount; i++) {
            float y = yMin + (yMax - yMin) * i / Math.max(1, axisLeft.labelCount - 1);
            paint.setColor(axisLeft.axisLineColor);
            if (axisLeft.drawGridLines) c.drawLine(cl, py(y), cr, py(y), paint);
            paint.setColor(axisLeft.textColor);
            c.drawText(format(y), cl - 4 * density, py(y) + axisLeft.textSize * density / 3, paint);
        }
        paint.setColor(xAxis.axisLineColor);
        if (xAxis.enabled && xAxis.drawAxisLine) c.drawLine(cl, cb, cr, cb, paint);
        paint.setColor(axisLeft.axisLineColor);
        if (axisLeft.enabled && axisLeft.drawAxisLine) c.drawLine(cl, ct, cl, cb, paint);
        c.save();
        c.clipRect(cl, 0, cr, cb);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.valueTextSize * density);
        drawData(c);
        c.restore();
        if (marker != null && selected != null) {
            marker.refreshContent(selected, highlight);
            marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            c.save();
            c.translate(px(selected.getX()) - marker.getWidth() / 2f, py(selected.getY()) - marker.getHeight());
            marker.draw(c);
            c.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || data == null) return false;
        prepare();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dragEnabled && Math.abs(ev.getX() - downX) > 8 * density) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    xStart -= (ev.getX() - lastX) / (cr - cl) * span;
                    lastX = ev.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) select(ev.getX());
                break;
        }
        return true;
    }

    // A tap selects the entry nearest to it along x.
    private void select(float tx) {
        selected = null;
        for (Object s : data.dataSets) {
            for (Entry e : ((DataSet<?>) s).values) {
                if (selected == null || Math.abs(px(e.getX()) - tx) < Math.abs(px(selected.getX()) - tx)) selected = e;
            }
        }
        if (selected != null) highlight = new Highlight(selected.getX(), selected.getY());
        if (listener != null) {
            if (selected != null) listener.onValueSelected(selected, highlight);
            else listener.onNothingSelected();
        }
        invalidate();
    }
}
