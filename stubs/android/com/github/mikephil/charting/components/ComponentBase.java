// Stand-in for MPAndroidChart's ComponentBase: the enabled flag of axes, legend and description.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
