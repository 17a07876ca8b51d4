// Stand-in for MPAndroidChart's ChartData: the data sets of a chart and their value ranges.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<S> {
    public final List<S> dataSets;
    public boolean drawValues = true;
    public float valueTextSize = 9f, xMin, xMax, yMin, yMax;

    public ChartData(List<S> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public S getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (S s : dataSets) {
            for (Entry e : ((DataSet<?>) s).values) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // An empty chart gets ranges of 0 here; MPAndroidChart leaves them at the starting
        // extremes of Float.MAX_VALUE and -Float.MAX_VALUE.
        if (xMin > xMax) xMin = xMax = yMin = yMax = 0;
    }
}
