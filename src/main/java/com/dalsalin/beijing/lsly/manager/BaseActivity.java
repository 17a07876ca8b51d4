/*
 * Base for the app's activities. It gives title-bar helpers that fill in and show views of a
 * shared toolbar layout, one progress dialog for network calls, a slot for the current Rx
 * subscription, and optional EventBus registration. onCreate registers with EventBus only when a
 * subclass makes isRegisterEventBus return true, and adds the activity to BaseApplication.
 * onDestroy unregisters, cancels the subscription and removes the activity. Events arrive on the
 * main thread and go to receiveEvent or receiveStickyEvent, which subclasses override; by default
 * both only log the code.
 */
package com.dalsalin.beijing.lsly.manager;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalin.beijing.lsly.BaseApplication;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.utils.event.Event;
import com.dalsalin.beijing.lsly.utils.event.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class BaseActivity extends AppCompatActivity {

    /**
     * At most one dialog is tracked; a new one replaces it only when the old one is not showing.
     */
    private ProgressDialog dialog;
    /**
     * Subclasses store their latest request here; only the subscription held at destroy time is
     * cancelled.
     */
    protected Subscription subscription;


    /**
     * Needs a view with id toolbar in the current content, so it must be called after
     * setContentView; the navigation button finishes the activity.
     */
    public void setBack() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each title helper both fills in and makes visible its view, so calling the helper is what
     * shows that part of the bar.
     */
    public void setTitleName(String name) {
        ((TextView) (findViewById(R.id.title_name_tv))).setText(name);
        findViewById(R.id.title_name_tv).setVisibility(View.VISIBLE);
    }

    public void setTitleName2(String name, String name2) {
        findViewById(R.id.title_name2_ll).setVisibility(View.VISIBLE);
        ((TextView) (findViewById(R.id.title_name2_tv))).setText(name);
        ((TextView) (findViewById(R.id.title_name2_bottom_tv))).setText(name2);
    }

    public void setTitle2Drawable(int drawable) {
        ((ImageView) (findViewById(R.id.title_name2_iv))).setImageResource(drawable);
    }

    public void setRightTitleName(String name, View.OnClickListener listener) {
        findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        findViewById(R.id.title_right_tv).setOnClickListener(listener);
        ((TextView) (findViewById(R.id.title_right_tv))).setText(name);
    }

    /**
     * color is a colour resource id, resolved through ContextCompat, not a raw ARGB value.
     */
    public void setRightTitleName(String name, View.OnClickListener listener, int color) {
        findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        findViewById(R.id.title_right_tv).setOnClickListener(listener);
        ((TextView) (findViewById(R.id.title_right_tv))).setText(name);
        ((TextView) (findViewById(R.id.title_right_tv))).setTextColor(ContextCompat.getColor(this, color));
    }

    public void setRightImage(int image, View.OnClickListener listener) {
        findViewById(R.id.title_right_iv).setVisibility(View.VISIBLE);
        findViewById(R.id.title_right_iv).setOnClickListener(listener);
        ((ImageView) (findViewById(R.id.title_right_iv))).setImageResource(image);
    }

    public void setRightImage2(int image, View.OnClickListener listener) {
        findViewById(R.id.title_right2_iv).setVisibility(View.VISIBLE);
        findViewById(R.id.title_right2_iv).setOnClickListener(listener);
        ((ImageView) (findViewById(R.id.title_right2_iv))).setImageResource(image);
    }

    public void setRightImage3(int image, View.OnClickListener listener) {
        findViewById(R.id.title_right3_iv).setVisibility(View.VISIBLE);
        findViewById(R.id.title_right3_iv).setOnClickListener(listener);
        ((ImageView) (findViewById(R.id.title_right3_iv))).setImageResource(image);
    }
    public void showLoading() {
        // Repeated calls while a dialog is showing do nothing, so overlapping requests do not
        // stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(BaseActivity.this);
            // Window features must be requested before show(), which is why this comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
            // Touches outside do not close the spinner; only dismissLoading or the back key can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("请求网络中...");
            dialog.show();
        }
    }
    public void dismissLoading() {
        // Does nothing when no dialog was ever created or it is already gone, so both onCompleted
        // and onError may call it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must give the same answer as in onCreate, so that unregister only runs for an activity
        // that was registered.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        unsubscribe();
        BaseApplication.baseApplication.removeActivity(this);
    }

    protected void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens inside super.onCreate, before a subclass sets its content, so any
        // sticky event delivered at registration reaches receiveStickyEvent before the subclass's
        // views are bound.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        BaseApplication.baseApplication.addActivity(this);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Null events are dropped here, so receiveEvent always gets a non-null event.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * sticky = true also delivers the last sticky Event posted before this activity registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event == null) return;
        receiveStickyEvent(event);
    }

    protected void receiveEvent(Event event) {
        Log.e("--BaseEventbus--", "event.code    " + event.getCode());
    }

    protected void receiveStickyEvent(Event event) {
        Log.e("--BaseEventbus--", "event.code    " + event.getCode());

    }
}
