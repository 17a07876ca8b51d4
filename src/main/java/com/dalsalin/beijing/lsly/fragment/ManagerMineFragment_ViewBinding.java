/*
 * Binding for ManagerMineFragment: it stores the company row, head image and two text views on the
 * fragment and wires four rows to its onclick method. Each clickable view is also kept here so
 * unbind can detach its listener; unbind then nulls the fragment's fields and may run only once.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class ManagerMineFragment_ViewBinding implements Unbinder {
  private ManagerMineFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View mineConpanyLlView;

  private View headRlView;

  private View mineSettingLlView;

  private View mineAboutLlView;

  @UiThread
  public ManagerMineFragment_ViewBinding(final ManagerMineFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.mine_conpany_ll, "field 'mine_conpany_ll' and method 'onclick'");
    target.mine_conpany_ll = Utils.castView(view, R.id.mine_conpany_ll, "field 'mine_conpany_ll'", LinearLayout.class);
    mineConpanyLlView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has posted back, so a
    // quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same onclick, which has to tell them apart by view id.
        target.onclick(p0);
      }
    });
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.mine_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mine_name_tv'", TextView.class);
    target.mine_status_tv = Utils.findRequiredViewAsType(source, R.id.mine_status_tv, "field 'mine_status_tv'", TextView.class);
    // head_rl has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onclick'");
    headRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_ll, "method 'onclick'");
    mineSettingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_ll, "method 'onclick'");
    mineAboutLlView = view;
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
    ManagerMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mine_conpany_ll = null;
    target.head_iv = null;
    target.mine_name_tv = null;
    target.mine_status_tv = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    mineConpanyLlView.setOnClickListener(null);
    mineConpanyLlView = null;
    headRlView.setOnClickListener(null);
    headRlView = null;
    mineSettingLlView.setOnClickListener(null);
    mineSettingLlView = null;
    mineAboutLlView.setOnClickListener(null);
    mineAboutLlView = null;
  }
}
