/*
 * Wires InstallDetailActivity's refresh layout, four TextViews and RecyclerView to the views with
 * matching ids, and nulls them on unbind. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType fails with the quoted field name when an id is missing or has
 * another type. target doubles as the bound flag, so unbind works only once.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class InstallDetailActivity_ViewBinding implements Unbinder {
  private InstallDetailActivity target;

  @UiThread
  public InstallDetailActivity_ViewBinding(InstallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallDetailActivity_ViewBinding(InstallDetailActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.install_detail_name_tv = Utils.findRequiredViewAsType(source, R.id.install_detail_name_tv, "field 'install_detail_name_tv'", TextView.class);
    target.install_detail_phone_tv = Utils.findRequiredViewAsType(source, R.id.install_detail_phone_tv, "field 'install_detail_phone_tv'", TextView.class);
    target.install_detail_address_tv = Utils.findRequiredViewAsType(source, R.id.install_detail_address_tv, "field 'install_detail_address_tv'", TextView.class);
    target.install_detail_total_tv = Utils.findRequiredViewAsType(source, R.id.install_detail_total_tv, "field 'install_detail_total_tv'", TextView.class);
    // The view with this id must be a RecyclerView, or the cast check fails here.
    target.wait_device_rv = Utils.findRequiredViewAsType(source, R.id.wait_device_rv, "field 'wait_device_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallDetailActivity target = this.target;
    // target was cleared by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.install_detail_name_tv = null;
    target.install_detail_phone_tv = null;
    target.install_detail_address_tv = null;
    target.install_detail_total_tv = null;
    target.wait_device_rv = null;
  }
}
