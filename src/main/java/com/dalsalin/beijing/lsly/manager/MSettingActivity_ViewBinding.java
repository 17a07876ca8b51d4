/*
 * Binding for MSettingActivity: stores the cache text, head image and name text on the activity
 * and wires four views to its Onclick method. Clickable views are kept here so unbind can detach
 * their listeners after nulling the activity's fields; unbind may run only once.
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

public class MSettingActivity_ViewBinding implements Unbinder {
  private MSettingActivity target;

  private View clearCacheLlView;

  private View passwordFlView;

  private View headRlView;

  private View logoffTvView;

  @UiThread
  public MSettingActivity_ViewBinding(MSettingActivity target) {
    // Binds against the window's decor view, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSettingActivity_ViewBinding(final MSettingActivity target, View source) {
    this.target = target;

    View view;
    target.cache_tv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cache_tv'", TextView.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.mine_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mine_name_tv'", TextView.class);
    // clear_cache_ll, password_fl, head_rl and logoff_tv have no fields on the activity; only
    // their clicks are bound.
    view = Utils.findRequiredView(source, R.id.clear_cache_ll, "method 'Onclick'");
    clearCacheLlView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has posted back, so a
    // double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same Onclick, which has to branch on the view id.
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_fl, "method 'Onclick'");
    passwordFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'Onclick'");
    headRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff_tv, "method 'Onclick'");
    logoffTvView = view;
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
    MSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cache_tv = null;
    target.head_iv = null;
    target.mine_name_tv = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    clearCacheLlView.setOnClickListener(null);
    clearCacheLlView = null;
    passwordFlView.setOnClickListener(null);
    passwordFlView = null;
    headRlView.setOnClickListener(null);
    headRlView = null;
    logoffTvView.setOnClickListener(null);
    logoffTvView = null;
  }
}
