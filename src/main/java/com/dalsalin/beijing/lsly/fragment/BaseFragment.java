/*
 * Events arrive in onEventBusCome on the main thread, nulls are skipped, and the rest go to
 * receiveEvent, which subclasses override; the default only logs the event code. Registration
 * happens only for subclasses whose isRegisterEventBus returns true.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dalsalin.beijing.lsly.utils.event.Event;
import com.dalsalin.beijing.lsly.utils.event.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * The loading dialog of the root BaseFragment plus BaseActivity's opt-in EventBus registration,
 * from onCreate to onDestroy, and its pending request, cancelled with the view that started it.
 */
public class BaseFragment extends com.dalsalin.beijing.lsly.BaseFragment {

    /**
     * Holds one request at a time: assigning a new one without unsubscribing leaves the earlier
     * one running past onDestroyView.
     */
    protected Subscription subscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers fragments that never started a request.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * Read separately in onCreate and onDestroy, so an override must return the same value both
     * times or registration and unregistration will not match.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            // Only non-null events reach receiveEvent, so overrides need no null check.
            receiveEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
        Log.e("--BaseEventbus--", "event.code    " + event.getCode());
    }
}
