/*
 * Binding for SearchStationFragment: stores the RecyclerView found under search_station_tv on the
 * fragment, throwing if the id is missing or of another type; unbind clears it.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class SearchStationFragment_ViewBinding implements Unbinder {
  private SearchStationFragment target;

  @UiThread
  public SearchStationFragment_ViewBinding(SearchStationFragment target, View source) {
    this.target = target;

    target.search_station_tv = Utils.findRequiredViewAsType(source, R.id.search_station_tv, "field 'search_station_tv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStationFragment target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_station_tv = null;
  }
}
