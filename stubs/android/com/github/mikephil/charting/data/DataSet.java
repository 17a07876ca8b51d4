// Stand-in for MPAndroidChart's DataSet: the entries and settings of one series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public abstract class DataSet<E extends Entry> {
    public List<E> values;
    public String label;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<E> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<E> values) {
        this.values = values;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }
}
