/*
 * Looks up the tab bar and the view pager of a ManagerDeviceActivity by id and stores them in its
 * fields. unbind sets both fields back to null and throws if called a second time.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class ManagerDeviceActivity_ViewBinding implements Unbinder {
  private ManagerDeviceActivity target;

  @UiThread
  public ManagerDeviceActivity_ViewBinding(ManagerDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerDeviceActivity_ViewBinding(ManagerDeviceActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is absent under source or the view
    // is of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.device_vp = Utils.findRequiredViewAsType(source, R.id.device_vp, "field 'device_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.device_vp = null;
  }
}
