/*
 * Binds ConpanyInfoActivity's image field and five text fields to views looked up by id under a
 * root view, and nulls them on unbind. The one-argument constructor uses the activity's decor view
 * as that root. Each field lookup fails if its view is missing or has the wrong class. A second
 * unbind throws IllegalStateException.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class ConpanyInfoActivity_ViewBinding implements Unbinder {
  private ConpanyInfoActivity target;

  @UiThread
  public ConpanyInfoActivity_ViewBinding(ConpanyInfoActivity target) {
    // The decor view holds the content set by setContentView, so this must run after it, as
    // ConpanyInfoActivity does by binding right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConpanyInfoActivity_ViewBinding(ConpanyInfoActivity target, View source) {
    this.target = target;

    // The stated class must match the view in the layout, or findRequiredViewAsType throws and
    // names this field in the error.
    target.company_iv = Utils.findRequiredViewAsType(source, R.id.company_iv, "field 'company_iv'", ImageView.class);
    target.company_name_tv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'company_name_tv'", TextView.class);
    target.company_address_tv = Utils.findRequiredViewAsType(source, R.id.company_address_tv, "field 'company_address_tv'", TextView.class);
    target.company_type_tv = Utils.findRequiredViewAsType(source, R.id.company_type_tv, "field 'company_type_tv'", TextView.class);
    target.company_count_tv = Utils.findRequiredViewAsType(source, R.id.company_count_tv, "field 'company_count_tv'", TextView.class);
    target.company_manager_tv = Utils.findRequiredViewAsType(source, R.id.company_manager_tv, "field 'company_manager_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConpanyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call is caught by the check above.
    this.target = null;

    target.company_iv = null;
    target.company_name_tv = null;
    target.company_address_tv = null;
    target.company_type_tv = null;
    target.company_count_tv = null;
    target.company_manager_tv = null;
  }
}
