/*
 * Binds MineInfoActivity's seven view fields by id and clears them again. The constructor finds
 * each id under source and assigns it with the expected type; the one-argument form searches the
 * window's decor view, so setContentView must run first. unbind nulls target before clearing the
 * fields, so a second call throws IllegalStateException. No clicks are bound here, because the
 * activity sets its own edit-icon listener.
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

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.personal_iv = Utils.findRequiredViewAsType(source, R.id.personal_iv, "field 'personal_iv'", ImageView.class);
    target.personal_name_tv = Utils.findRequiredViewAsType(source, R.id.personal_name_tv, "field 'personal_name_tv'", TextView.class);
    target.personal_level_tv = Utils.findRequiredViewAsType(source, R.id.personal_level_tv, "field 'personal_level_tv'", TextView.class);
    target.personal_email_tv = Utils.findRequiredViewAsType(source, R.id.personal_email_tv, "field 'personal_email_tv'", TextView.class);
    target.personal_phone_tv = Utils.findRequiredViewAsType(source, R.id.personal_phone_tv, "field 'personal_phone_tv'", TextView.class);
    target.personal_company_tv = Utils.findRequiredViewAsType(source, R.id.personal_company_tv, "field 'personal_company_tv'", TextView.class);
    target.personal_lgoin_time_tv = Utils.findRequiredViewAsType(source, R.id.personal_lgoin_time_tv, "field 'personal_lgoin_time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references after unbinding.
    target.personal_iv = null;
    target.personal_name_tv = null;
    target.personal_level_tv = null;
    target.personal_email_tv = null;
    target.personal_phone_tv = null;
    target.personal_company_tv = null;
    target.personal_lgoin_time_tv = null;
  }
}
