/*
 * Binding for DeviceDCUFragment: looks up the list and the refresh layout in the given view and
 * stores them on the fragment, throwing on a missing id or wrong type; unbind clears both fields.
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

public class DeviceDCUFragment_ViewBinding implements Unbinder {
  private DeviceDCUFragment target;

  @UiThread
  public DeviceDCUFragment_ViewBinding(DeviceDCUFragment target, View source) {
    this.target = target;

    target.device_dcu_rv = Utils.findRequiredViewAsType(source, R.id.device_dcu_rv, "field 'device_dcu_rv'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDCUFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once instead of touching the released
    // fragment again.
    this.target = null;

    target.device_dcu_rv = null;
    target.refresh_layout = null;
  }
}
