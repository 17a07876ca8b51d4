// Stand-in for MPAndroidChart's Highlight: the tapped value's position.
package com.github.mikephil.charting.highlight;

public class Highlight {
    public final float x, y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
