/*
 * ButterKnife view binding for MDeviceFragment: the constructor finds the two required views by id
 * and assigns them to the fragment's fields, and unbind sets those fields back to null. The
 * binding can be cleared only once.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class MDeviceFragment_ViewBinding implements Unbinder {
  private MDeviceFragment target;

  @UiThread
  public MDeviceFragment_ViewBinding(MDeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.device_rg = Utils.findRequiredViewAsType(source, R.id.device_rg, "field 'device_rg'", RadioGroup.class);
    target.mdevice_rv = Utils.findRequiredViewAsType(source, R.id.mdevice_rv, "field 'mdevice_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDeviceFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_rg = null;
    target.mdevice_rv = null;
  }
}
