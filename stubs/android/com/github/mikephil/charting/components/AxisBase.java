// Stand-in for MPAndroidChart's AxisBase: the settings the charts draw an axis with.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Axis line colour also paints grid lines; there is no grid colour.
 */
public abstract class AxisBase extends ComponentBase {
    public int textColor = Color.DKGRAY, axisLineColor = Color.GRAY, labelCount = 6;
    public float textSize = 10f;
    public boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;
    public IAxisValueFormatter valueFormatter;

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }
}
