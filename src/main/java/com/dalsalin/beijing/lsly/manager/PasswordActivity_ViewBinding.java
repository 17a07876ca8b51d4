/*
 * Connects PasswordActivity's four clickable views to its Onclik method and later undoes the
 * connection. The constructor looks up each required view by id under the source view, keeps it in
 * a field, and installs a DebouncingOnClickListener that passes the clicked view to target.Onclik.
 * unbind drops the target and every listener, and it may run only once.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View updatePasswordView;
  private View updateAddressView;
  private View phoneView;
  private View logoffView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming Onclik, if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.update_password_fl, "method 'Onclik'");
    updatePasswordView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls Onclik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_address_fl, "method 'Onclik'");
    updateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_ll, "method 'Onclik'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff_tv, "method 'Onclik'");
    logoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to these listeners and, through them, to
    // the activity.
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
    updateAddressView.setOnClickListener(null);
    updateAddressView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;
  }
}
