/*
 * Binds an UpdatePhoneActivity's old-phone, new-phone and code fields, along with its send and
 * submit texts, to its fields. Clicks on the send and submit texts go to Onclick. Those two views
 * are stored both in the activity and in this binding; the binding's copies let unbind remove
 * their listeners. unbind clears everything once and throws on a repeat call.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View sendTvView;

  private View submitTvView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.old_phone_et = Utils.findRequiredViewAsType(source, R.id.old_phone_et, "field 'old_phone_et'", EditText.class);
    target.new_phone_et = Utils.findRequiredViewAsType(source, R.id.new_phone_et, "field 'new_phone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    // One lookup serves both the field and the click handler. castView then checks that the same
    // view is a TextView, and that same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'send_tv' and method 'Onclick'");
    target.send_tv = Utils.castView(view, R.id.send_tv, "field 'send_tv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'Onclick'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    submitTvView = view;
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
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_phone_et = null;
    target.new_phone_et = null;
    target.code_et = null;
    // send_tv and submit_tv are cleared in the activity here, while the binding's own references
    // are cleared after their listeners are removed below.
    target.send_tv = null;
    target.submit_tv = null;

    sendTvView.setOnClickListener(null);
    sendTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
