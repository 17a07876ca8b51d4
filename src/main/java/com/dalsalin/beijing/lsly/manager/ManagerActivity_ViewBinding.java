/*
 * Binds a ManagerActivity's layout to its fields and sends clicks on three rows to its onclick
 * method. The constructor looks up each view by id under a source view. Seven views are stored as
 * fields of the activity, and the three clickable rows are kept in this binding so unbind can
 * later detach their listeners. unbind undoes both steps and may run only once after construction;
 * a second call throws.
 */
package com.dalsalin.beijing.lsly.manager;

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

public class ManagerActivity_ViewBinding implements Unbinder {
  private ManagerActivity target;

  private View homeLlView;

  private View addLlView;

  private View mineLlView;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    // Uses the window's decor view as the root so lookups cover the whole activity. The layout
    // must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(final ManagerActivity target, View source) {
    this.target = target;

    View view;
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    target.home_iv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'home_iv'", ImageView.class);
    target.mine_iv = Utils.findRequiredViewAsType(source, R.id.mine_iv, "field 'mine_iv'", ImageView.class);
    target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
    target.mine_tv = Utils.findRequiredViewAsType(source, R.id.mine_tv, "field 'mine_tv'", TextView.class);
    target.add_iv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'add_iv'", ImageView.class);
    target.add_tv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'add_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_ll, "method 'onclick'");
    homeLlView = view;
    // Butter Knife's debouncing listener lets only the first of several near-simultaneous clicks
    // through. onclick receives the clicked row and must tell the rows apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ll, "method 'onclick'");
    addLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll, "method 'onclick'");
    mineLlView = view;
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
    ManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails the null check above instead of clearing
    // fields that are already null.
    this.target = null;

    target.root_ll = null;
    target.home_iv = null;
    target.mine_iv = null;
    target.home_tv = null;
    target.mine_tv = null;
    target.add_iv = null;
    target.add_tv = null;

    // Detaching the listeners means the rows no longer hold the anonymous listeners, each of which
    // captures the activity.
    homeLlView.setOnClickListener(null);
    homeLlView = null;
    addLlView.setOnClickListener(null);
    addLlView = null;
    mineLlView.setOnClickListener(null);
    mineLlView = null;
  }
}
