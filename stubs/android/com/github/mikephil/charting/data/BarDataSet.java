// Stand-in for MPAndroidChart's BarDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Icons are never drawn; drawIcons is only stored.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public int[] colors = {Color.BLUE};
    public boolean drawIcons = true;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }
}
