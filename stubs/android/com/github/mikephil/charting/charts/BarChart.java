// Stand-in for MPAndroidChart's BarChart: plain bars with their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Unlike MPAndroidChart, bar shadows and fit-bars are only stored, never applied, and bars always
 * rise from the bottom edge of the plot, not from zero.
 */
public class BarChart extends Chart<BarData> {
    public boolean drawBarShadow, drawValueAboveBar = true, fitBars;
    public int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float xPad() {
        return data.barWidth / 2;
    }

    @Override
    protected void drawData(Canvas c) {
        float w = data.barWidth / 2;
        boolean values = data.drawValues && span < maxVisibleValueCount;
        for (IBarDataSet set : data.dataSets) {
            BarDataSet s = (BarDataSet) set;
            for (int i = 0; i < s.values.size(); i++) {
                BarEntry e = s.values.get(i);
                paint.setColor(s.colors[i % s.colors.length]);
                c.drawRect(px(e.getX() - w), py(Math.max(e.getY(), yMin)), px(e.getX() + w), cb, paint);
                if (values) c.drawText(format(e.getY()), px(e.getX()), py(e.getY()) - 3 * density, paint);
            }
        }
    }
}
