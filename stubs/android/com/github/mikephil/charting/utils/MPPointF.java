// Stand-in for MPAndroidChart's MPPointF (no pooling).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static void recycleInstance(MPPointF p) {
    }
}
