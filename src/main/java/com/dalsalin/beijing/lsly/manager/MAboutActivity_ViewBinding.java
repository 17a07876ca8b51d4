/*
 * Binds MAboutActivity's logo and version views and attaches a debounced click listener to each of
 * five rows. Every listener forwards the tapped view to Onclik, whose switch picks the page by id.
 * Each row view has its own field so unbind can remove its listener; unbind also nulls the two
 * activity fields and throws if it is called twice.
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

public class MAboutActivity_ViewBinding implements Unbinder {
    private MAboutActivity target;

    /**
     * Each row view is held only so unbind can detach its listener.
     */
    private View aboutUseLlView;
    private View aboutProblemLlView;
    private View aboutFeedbackLlView;
    private View aboutSecretLlView;
    private View aboutSignLlView;

    @UiThread
    public MAboutActivity_ViewBinding(MAboutActivity target) {
        // Without an explicit root, views are looked up from the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MAboutActivity_ViewBinding(final MAboutActivity target, View source) {
        this.target = target;

        target.app_logo_iv = Utils.findRequiredViewAsType(source, R.id.app_logo_iv, "field 'app_logo_iv'", ImageView.class);
        target.app_version_tv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'app_version_tv'", TextView.class);
        View view;
        // Each required lookup fails binding if the layout lacks the id, including rows that
        // Onclik does not handle.
        view = Utils.findRequiredView(source, R.id.about_use_ll, "method 'Onclik'");
        aboutUseLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same view is forwarded so Onclik can branch on v.getId().
                target.Onclik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_problem_ll, "method 'Onclik'");
        aboutProblemLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_feedback_ll, "method 'Onclik'");
        aboutFeedbackLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_secret_ll, "method 'Onclik'");
        aboutSecretLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_sign_ll, "method 'Onclik'");
        aboutSignLlView = view;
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
        MAboutActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.app_logo_iv = null;
        target.app_version_tv = null;

        // Each listener is removed before its reference is dropped, so later taps no longer reach
        // the activity.
        aboutUseLlView.setOnClickListener(null);
        aboutUseLlView = null;
        aboutProblemLlView.setOnClickListener(null);
        aboutProblemLlView = null;
        aboutFeedbackLlView.setOnClickListener(null);
        aboutFeedbackLlView = null;
        aboutSecretLlView.setOnClickListener(null);
        aboutSecretLlView = null;
        aboutSignLlView.setOnClickListener(null);
        aboutSignLlView = null;
    }
}
