/*
 * Connects DcuConnDeviceFragment to its inflated layout. The constructor looks up three views by
 * ID into the fragment's fields and routes taps on converter_ll to onclick. unbind reverses this
 * by clearing the fields and the listener.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class DcuConnDeviceFragment_ViewBinding implements Unbinder {
  private DcuConnDeviceFragment target;

  private View converterView;

  @UiThread
  public DcuConnDeviceFragment_ViewBinding(final DcuConnDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.dcu_iv = Utils.findRequiredViewAsType(source, R.id.dcu_iv, "field 'dcu_iv'", ImageView.class);
    target.dcu_name_tv = Utils.findRequiredViewAsType(source, R.id.dcu_name_tv, "field 'dcu_name_tv'", TextView.class);
    target.dcu_owenr_tv = Utils.findRequiredViewAsType(source, R.id.dcu_owenr_tv, "field 'dcu_owenr_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.converter_ll, "method 'onclick'");
    converterView = view;
    // The debouncing listener ignores repeated taps in quick succession before calling onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DcuConnDeviceFragment target = this.target;
    // A second call finds target already null and throws here instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dcu_iv = null;
    target.dcu_name_tv = null;
    target.dcu_owenr_tv = null;

    converterView.setOnClickListener(null);
    converterView = null;
  }
}
