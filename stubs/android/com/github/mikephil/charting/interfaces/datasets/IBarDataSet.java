// Stand-in for MPAndroidChart's IBarDataSet (a type only).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
