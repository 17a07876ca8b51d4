/*
 * Binds the warning-detail activity's views with ButterKnife. The constructor stores ten text and
 * image views straight into the activity's fields. It then wires three row layouts so that a click
 * on any of them calls the activity's Onclick with the clicked view. unbind undoes this once, so
 * it must follow construction and cannot be repeated.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class WarningDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the bindings as already released and makes a second
   * unbind call throw.
   */
  private WarningDetailActivity target;

  /**
   * Kept, like the two row views below, only so unbind can remove the listener set on it, since
   * the activity gets no field for these views.
   */
  private View connectStationLlView;

  private View connectDeviceLlView;

  private View warningLocalLlView;

  @UiThread
  public WarningDetailActivity_ViewBinding(WarningDetailActivity target) {
    // Searches the whole window through its decor view, so every id bound below must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningDetailActivity_ViewBinding(final WarningDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into ButterKnife's error if the id is missing or the view has
    // another type, so a layout change fails here rather than as a later null.
    target.warning_content_tv = Utils.findRequiredViewAsType(source, R.id.warning_content_tv, "field 'warning_content_tv'", TextView.class);
    target.warning_code_tv = Utils.findRequiredViewAsType(source, R.id.warning_code_tv, "field 'warning_code_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
    target.connect_station_tv = Utils.findRequiredViewAsType(source, R.id.connect_station_tv, "field 'connect_station_tv'", TextView.class);
    target.connect_collect_tv = Utils.findRequiredViewAsType(source, R.id.connect_collect_tv, "field 'connect_collect_tv'", TextView.class);
    target.way_tv = Utils.findRequiredViewAsType(source, R.id.way_tv, "field 'way_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.warning_local_tv = Utils.findRequiredViewAsType(source, R.id.warning_local_tv, "field 'warning_local_tv'", TextView.class);
    target.warning_iv = Utils.findRequiredViewAsType(source, R.id.warning_iv, "field 'warning_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.connect_station_ll, "method 'Onclick'");
    connectStationLlView = view;
    // DebouncingOnClickListener drops a repeat click that lands before its reset runs, so a quick
    // double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_device_ll, "method 'Onclick'");
    connectDeviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.warning_local_ll, "method 'Onclick'");
    warningLocalLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warning_content_tv = null;
    target.warning_code_tv = null;
    target.type_tv = null;
    target.level_tv = null;
    target.connect_station_tv = null;
    target.connect_collect_tv = null;
    target.way_tv = null;
    target.time_tv = null;
    target.warning_local_tv = null;
    target.warning_iv = null;

    // The anonymous listeners capture the activity, so removing them stops these row views from
    // holding it after unbind.
    connectStationLlView.setOnClickListener(null);
    connectStationLlView = null;
    connectDeviceLlView.setOnClickListener(null);
    connectDeviceLlView = null;
    warningLocalLlView.setOnClickListener(null);
    warningLocalLlView = null;
  }
}
