/*
 * Connects StationInfoEditActivity's two RecyclerView fields and its title-bar click handler to
 * views, and undoes that on unbind. The one-argument constructor searches the activity's decor
 * view, and the two-argument one does the lookups. Each required lookup throws if its id is absent
 * from source. The title view is kept in a field so unbind can detach its listener.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class StationInfoEditActivity_ViewBinding implements Unbinder {
  private StationInfoEditActivity target;

  private View viewTitleRightTv;

  @UiThread
  public StationInfoEditActivity_ViewBinding(StationInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationInfoEditActivity_ViewBinding(final StationInfoEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.station_type_rv = Utils.findRequiredViewAsType(source, R.id.station_type_rv, "field 'station_type_rv'", RecyclerView.class);
    target.net_type_rv = Utils.findRequiredViewAsType(source, R.id.net_type_rv, "field 'net_type_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onclick'");
    viewTitleRightTv = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationInfoEditActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.station_type_rv = null;
    target.net_type_rv = null;

    viewTitleRightTv.setOnClickListener(null);
    viewTitleRightTv = null;
  }
}
