/*
 * Connects StationInfoFragment's five view fields to the views found by id under the given root,
 * and clears them again on unbind. The constructor must be given the inflated view. unbind works
 * only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class StationInfoFragment_ViewBinding implements Unbinder {
    private StationInfoFragment target;

    @UiThread
    public StationInfoFragment_ViewBinding(StationInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // stated class; the quoted field name appears in that error.
        target.other_rv = Utils.findRequiredViewAsType(source, R.id.other_rv, "field 'other_rv'", RecyclerView.class);
        target.station_address_tv = Utils.findRequiredViewAsType(source, R.id.station_address_tv, "field 'station_address_tv'", TextView.class);
        target.station_name_tv = Utils.findRequiredViewAsType(source, R.id.station_name_tv, "field 'station_name_tv'", TextView.class);
        target.station_phone_tv = Utils.findRequiredViewAsType(source, R.id.station_phone_tv, "field 'station_phone_tv'", TextView.class);
        target.station_timeArea_tv = Utils.findRequiredViewAsType(source, R.id.station_timeArea_tv, "field 'station_timeArea_tv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        StationInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind hits the check above and does
        // not touch the fragment again.
        this.target = null;

        target.other_rv = null;
        target.station_address_tv = null;
        target.station_name_tv = null;
        target.station_phone_tv = null;
        target.station_timeArea_tv = null;

    }
}
