package com.dalsalin.beijing.lsly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalin.beijing.lsly.manager.ManagerActivity;
import com.dalsalin.beijing.lsly.manager.NewLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import portal.PortalServer;

/** Starts the portal stand-in, points the app at it, and drives screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String USER_PHONE = "13800000001", USER_PASSWORD = "123456";
    public static final String MANAGER_PHONE = "13900000002", MANAGER_PASSWORD = "888888";

    /** The portal stand-in the app talks to, one for each Robolectric sandbox; its outbox holds the SMS codes it texted. */
    public static PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        if (portal == null) portal = PortalServer.start(0);
        System.setProperty("lsly.server", portal.baseUrl());
    }

    /**
     * Statics outlive a test: ButterKnife blocks taps until a post runs, which a test that stopped
     * may leave unrun, FileProvider keeps the folders of the first test that used it, and the
     * event bus keeps the screens of earlier tests.
     */
    @Before
    public void resetStatics() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds, while the app's background requests finish. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays a list out tall enough for all its rows to be bound. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** Taps row i of a RecyclerView, as a user's tap does. */
    public static void tap(View rv, int i) {
        layout(rv);
        ((RecyclerView) rv).findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list that a BaseQuickAdapter shows. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> data(View rv) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) rv).getAdapter()).getData();
    }

    /**
     * Pulls to refresh and waits until the list has shown `size` rows. A footer still on screen
     * asks for the next page at once, so that state may last only until its reply.
     */
    public static void refresh(View rv, int size, Runnable refresh) {
        List<Integer> sizes = new ArrayList<>();
        RecyclerView.AdapterDataObserver seen = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                sizes.add(data(rv).size());
            }
        };
        ((RecyclerView) rv).getAdapter().registerAdapterDataObserver(seen);
        refresh.run();
        waitFor(() -> sizes.contains(size));
        ((RecyclerView) rv).getAdapter().unregisterAdapterDataObserver(seen);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the activity that `from` started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in from the launcher and returns the main screen that it opens. */
    public static ManagerActivity login(String phone, String password, boolean manager) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.user_center_login_username, phone);
        type(login, R.id.user_center_login_password, password);
        if (manager) click(login, R.id.manager_rb);
        click(login, R.id.user_center_login_btn);
        waitFor(login::isFinishing);
        return next(login, ManagerActivity.class);
    }
}
