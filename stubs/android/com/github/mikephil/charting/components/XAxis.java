// Stand-in for MPAndroidChart's XAxis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Offers only the BOTTOM position, unlike MPAndroidChart, so labels always sit below.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {BOTTOM}

    public XAxisPosition position = XAxisPosition.BOTTOM;
    public float granularity = 1f;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        valueFormatter = f;
    }
}
