// Stand-in for MPAndroidChart's YAxis.
package com.github.mikephil.charting.components;

/**
 * Only LEFT and OUTSIDE_CHART exist; forced labels and granularity are stored but not applied.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT}

    public enum YAxisLabelPosition {OUTSIDE_CHART}

    public YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    public float spaceTop = 10f, axisMinimum;
    public boolean forceLabels, granularityEnabled, axisMinimumSet;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        axisMinimumSet = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
