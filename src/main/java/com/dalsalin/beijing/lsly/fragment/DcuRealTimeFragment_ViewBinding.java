/*
 * Binds DcuRealTimeFragment's real_time_rv to the matching view in a layout, and unbind sets that
 * field back to null.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class DcuRealTimeFragment_ViewBinding implements Unbinder {
  private DcuRealTimeFragment target;

  @UiThread
  public DcuRealTimeFragment_ViewBinding(DcuRealTimeFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no such id or the view is not a RecyclerView.
    target.real_time_rv = Utils.findRequiredViewAsType(source, R.id.real_time_rv, "field 'real_time_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DcuRealTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.real_time_rv = null;
  }
}
