/*
 * Binding for DeviceConverterFragment: the constructor finds the refresh layout and the list in
 * the inflated view and writes them into the fragment's fields, throwing if an id is missing or
 * has another type. unbind nulls those fields once the view is gone.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class DeviceConverterFragment_ViewBinding implements Unbinder {
  private DeviceConverterFragment target;

  @UiThread
  public DeviceConverterFragment_ViewBinding(DeviceConverterFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.device_converter_rv = Utils.findRequiredViewAsType(source, R.id.device_converter_rv, "field 'device_converter_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceConverterFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.device_converter_rv = null;
  }
}
