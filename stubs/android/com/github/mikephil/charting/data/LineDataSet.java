// Stand-in for MPAndroidChart's LineDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Circles and value labels take the line colour; there is no separate circle colour.
 */
public class LineDataSet extends DataSet<Entry> {
    public int color = Color.BLUE;
    public float lineWidth = 1f;
    public boolean drawCircles = true, drawFilled;
    public Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }
}
