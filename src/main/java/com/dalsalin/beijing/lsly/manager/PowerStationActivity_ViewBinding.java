/*
 * Fills PowerStationActivity's refresh_layout and station_rv by looking up their ids under the
 * given view, or under the window's decor view for the one-argument constructor, and throws if
 * either view is missing or has another type. unbind clears both fields and the stored target; a
 * second call throws IllegalStateException because target is already null.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class PowerStationActivity_ViewBinding implements Unbinder {
    private PowerStationActivity target;

    @UiThread
    public PowerStationActivity_ViewBinding(PowerStationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PowerStationActivity_ViewBinding(PowerStationActivity target, View source) {
        this.target = target;

        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
        target.station_rv = Utils.findRequiredViewAsType(source, R.id.station_rv, "field 'station_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PowerStationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.station_rv = null;
    }
}
