package com.dalsalin.beijing.lsly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dalsalin.beijing.lsly.utils.event.Event;
import com.dalsalin.beijing.lsly.utils.event.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The loading dialog of the root BaseFragment plus BaseActivity's opt-in EventBus registration,
 * from onCreate to onDestroy.
 */
public class BaseFragment extends com.dalsalin.beijing.lsly.BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
        Log.e("--BaseEventbus--", "event.code    " + event.getCode());
    }
}
