/*
 * Exercises the manager's device, device-control and alarm screens against the PortalServer. Each
 * test logs in as the manager, taps a home-grid cell and follows the started intent. List checks
 * use row, which scrolls and lays out a RecyclerView so the wanted holder is bound. They also use
 * pages, which waits for the first page, scrolls to the footer to load the rest, checks the single
 * end footer and pulls to refresh back to the first page. Other tests check that detail screens
 * show their fields, that a reply reaching a destroyed screen raises no RxJava error, that alarm
 * search keeps a history, and that navigation from an alarm waits for the device's own location.
 */
package com.dalsalin.beijing.lsly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalsalin.beijing.lsly.baidu.BNDemoMainActivity;
import com.dalsalin.beijing.lsly.manager.ConverterDetailActivity;
import com.dalsalin.beijing.lsly.manager.DcuDetailActivity;
import com.dalsalin.beijing.lsly.manager.DeviceControlActivity;
import com.dalsalin.beijing.lsly.manager.MSearchWarnActivity;
import com.dalsalin.beijing.lsly.manager.ManagerActivity;
import com.dalsalin.beijing.lsly.manager.ManagerDeviceActivity;
import com.dalsalin.beijing.lsly.manager.ManagerWarningActivity;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.dalsalin.beijing.lsly.manager.WarningDetailActivity;
import com.dalsalin.beijing.lsly.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class DevicesAlarmsTest extends AppTestBase {

    /** Logs in as the manager and taps the cell of the home grid at pos. */
    private static <T extends Activity> T home(int pos, Class<T> cls) {
        ManagerActivity main = login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        // Manager grid positions used here: 1 is station devices, 2 is device control, 3 is alarm
        // stations.
        tap(main.findViewById(R.id.home_rv), pos);
        return next(main, cls);
    }

    /** Scrolls the list to pos, lays it out at its size and returns that row. */
    private static View row(View v, int pos) {
        RecyclerView rv = (RecyclerView) v;
        // A list not yet laid out has width 0, so 480 by 800 is used instead.
        int w = rv.getWidth() > 0 ? rv.getWidth() : 480, h = rv.getHeight() > 0 ? rv.getHeight() : 800;
        // Scrolling first makes the following layout bind the holder at pos.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
        // findViewHolderForAdapterPosition only returns bound rows, which is why the layout above
        // is needed.
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        // Runs posted work from binding, such as the footer asking for the next page.
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    private static String cell(View rv, int pos, int id) {
        return text(row(rv, pos), id);
    }

    /** Scrolls to the footer, which asks for the next page. */
    private static View toEnd(View rv) {
        // The item count includes the footer, so with 10 rows loaded the footer is position 10.
        return row(rv, ((RecyclerView) rv).getAdapter().getItemCount() - 1);
    }

    /** Pages of first and then all rows, the end footer, and a pull-to-refresh back to the first page. */
    private static void pages(Activity a, int rvId, int first, int all) {
        View rv = a.findViewById(rvId);
        waitFor(() -> data(rv).size() == first);
        toEnd(rv);
        waitFor(() -> data(rv).size() == all);
        // Once every row is loaded, the footer is shown again so that it displays its end state.
        toEnd(rv);
        ArrayList<View> end = new ArrayList<>();
        // "没有更多了" ("no more") must appear exactly once, on the footer.
        toEnd(rv).findViewsWithText(end, "没有更多了", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, end.size());
        // Reads SwipeRefreshLayout's private listener from the list's parent, so the list must be
        // that layout's direct child.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(rv.getParent(), "mListener");
        refresh(rv, first, pull::onRefresh);
    }

    @Test
    public void deviceListsPageAndRefreshOnBothTabs() {
        ManagerDeviceActivity a = home(1, ManagerDeviceActivity.class);
        // Converters arrive as 10 and then 20, which is two full pages.
        pages(a, R.id.device_converter_rv, 10, 20);
        assertEquals("逆变器 SD10001", cell(a.findViewById(R.id.device_converter_rv), 0, R.id.item_convert_tv));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting the second tab must move the pager to page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.device_vp)).getCurrentItem());
        // Collectors arrive as 10 and then 12.
        pages(a, R.id.device_dcu_rv, 10, 12);
        assertEquals("采集器 DCU0001", cell(a.findViewById(R.id.device_dcu_rv), 0, R.id.item_collec_tv));
    }

    @Test
    public void inverterRowShowsItsDetail() {
        ManagerDeviceActivity a = home(1, ManagerDeviceActivity.class);
        View rv = a.findViewById(R.id.device_converter_rv);
        waitFor(() -> data(rv).size() > 0);
        tap(rv, 0);
        View v = next(a, ConverterDetailActivity.class).getWindow().getDecorView();
        // The brand is filled only when the detail reply arrives.
        waitFor(() -> !text(v, R.id.brand_tv).isEmpty());
        assertEquals("华为 60KTL", text(v, R.id.brand_tv));
        assertEquals("正常运行", text(v, R.id.convert_state_tv));
        // The temperature is shown with two decimals and ℃, and the power with two decimals and
        // kW.
        assertEquals("47.87℃", text(v, R.id.convert_temperature_tv));
        assertEquals("39.20kW", text(v, R.id.power_out_tv));
        // Each energy figure must be digits with two decimals and kWh, such as "123.45kWh".
        for (int id : new int[]{R.id.power_day_tv, R.id.power_month_tv, R.id.power_year_tv, R.id.power_total_tv})
            assertTrue(text(v, id).matches("\\d+\\.\\d\\dkWh"));
    }

    @Test
    public void collectorRowShowsRealTimeAndConnectedDevice() {
        ManagerDeviceActivity a = home(1, ManagerDeviceActivity.class);
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View rv = a.findViewById(R.id.device_dcu_rv);
        waitFor(() -> data(rv).size() > 0);
        tap(rv, 0);
        DcuDetailActivity d = next(a, DcuDetailActivity.class);
        View v = d.getWindow().getDecorView();
        View real = d.findViewById(R.id.real_time_rv);
        // The real-time adapter and the brand come from replies, so both are awaited.
        waitFor(() -> ((RecyclerView) real).getAdapter() != null && !text(v, R.id.brand_tv).isEmpty());
        assertEquals("华为 SmartLogger3000", text(v, R.id.brand_tv));
        assertEquals("4G", text(v, R.id.connect_way_tv));
        assertEquals(12, data(real).size());
        // Of the 12 real-time rows, the last (index 11) is the collector code.
        assertEquals("采集器码", cell(real, 11, R.id.title_tv));
        assertEquals("DCU0001", cell(real, 11, R.id.content_tv));
        ((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The second tab loads the connected device when it is selected.
        waitFor(() -> !text(v, R.id.dcu_owenr_tv).isEmpty());
        assertEquals("逆变器", text(v, R.id.dcu_name_tv));
        assertEquals("SD10001", text(v, R.id.dcu_owenr_tv));
        click(d, R.id.converter_ll);
        // Tapping the connected device opens the station detail with plant_id "1".
        assertEquals("1", next(d, StationDetailActivity.class).getIntent().getStringExtra("plant_id"));
    }

    @Test
    public void collectorScreenClosedBeforeItsReplyDropsIt() throws Exception {
        ManagerDeviceActivity a = home(1, ManagerDeviceActivity.class);
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View rv = a.findViewById(R.id.device_dcu_rv);
        waitFor(() -> data(rv).size() > 0);
        tap(rv, 0);
        List<Throwable> errors = new ArrayList<>();
        // Reset comes first because RxJava 1 refuses to register a second error handler.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                errors.add(e); // what a callback throws
            }
        });
        // A second server on a free port, so that the shared portal stays untouched.
        PortalServer slow = PortalServer.start(0);
        String server = System.getProperty("lsly.server");
        System.setProperty("lsly.server", slow.baseUrl());
        try {
            synchronized (slow) { // a slow server: nothing is answered until the screen is closed
                // The first detail screen is created and destroyed while the server's lock is
                // held. Its request is still waiting, and the reply arrives only after the screen
                // is gone.
                Robolectric.buildActivity(DcuDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().pause().stop().destroy();
            }
            // A second tap opens a fresh detail screen. Waiting for it gives the late reply time
            // to reach the destroyed one.
            tap(rv, 0);
            View real = next(a, DcuDetailActivity.class).findViewById(R.id.real_time_rv);
            waitFor(() -> ((RecyclerView) real).getAdapter() != null);
            // A late reply must raise nothing into RxJava's error handler.
            assertEquals("[]", errors.toString());
        } finally {
            // Restores the plugins and the server address, and stops the slow server, so later
            // tests use the shared portal.
            RxJavaPlugins.getInstance().reset();
            System.setProperty("lsly.server", server);
            slow.stop();
        }
    }

    @Test
    public void deviceControlListPages() {
        DeviceControlActivity a = home(2, DeviceControlActivity.class);
        // Twelve control devices arrive as 10 and then 2.
        pages(a, R.id.control_rv, 10, 12);
        View rv = a.findViewById(R.id.control_rv);
        assertEquals("汇流箱控制器A", cell(rv, 0, R.id.item_device_name_tv));
        assertEquals("CB0101", cell(rv, 0, R.id.item_device_sn_tv));
        assertEquals("望京科技园屋顶电站", cell(rv, 0, R.id.item_name_tv));
    }

    /** Opens the alarm list as the manager and the detail of its first (newest) row, alarm 1. */
    private static WarningDetailActivity firstAlarm() {
        // Grid position 3 opens the alarm list.
        ManagerWarningActivity a = home(3, ManagerWarningActivity.class);
        View rv = a.findViewById(R.id.wraning_rv);
        waitFor(() -> data(rv).size() > 0);
        tap(rv, 0);
        WarningDetailActivity d = next(a, WarningDetailActivity.class);
        // Waits until the reply has filled the location, which the callers read.
        waitFor(() -> !text(d.getWindow().getDecorView(), R.id.warning_local_tv).isEmpty());
        return d;
    }

    @Test
    public void alarmListPagesAndRowOpensDetail() {
        ManagerWarningActivity a = home(3, ManagerWarningActivity.class);
        // Thirteen alarms arrive as 10 and then 3.
        pages(a, R.id.wraning_rv, 10, 13);
        View rv = a.findViewById(R.id.wraning_rv);
        assertEquals("直流过压", cell(rv, 0, R.id.question_tv));
        assertEquals("E029", cell(rv, 0, R.id.bit_tv));
        // The first row is the newest alarm.
        assertEquals("2024-05-06 11:20:15", cell(rv, 0, R.id.warn_time_tv));
        tap(rv, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WarningDetailActivity.class.getName(), i.getComponent().getClassName());
        // The alarm id is passed as a String extra; the second row carries "5".
        assertEquals("5", i.getStringExtra("id"));
    }

    @Test
    public void alarmSearchByKeywordKeepsHistoryAndIgnoresEmptyKeyword() {
        ManagerWarningActivity w = home(3, ManagerWarningActivity.class);
        click(w, R.id.title_right_iv);
        MSearchWarnActivity s = next(w, MSearchWarnActivity.class);
        EditText et = s.findViewById(R.id.search_et);
        et.setText("通讯中断");
        // The search runs on the IME search action, not on a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View rv = s.findViewById(R.id.search_result_rv);
        waitFor(() -> data(rv).size() == 3);
        assertEquals("E100", cell(rv, 0, R.id.bit_tv));
        // A whitespace-only keyword is ignored. It neither searches nor joins the history.
        et.setText("  ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The history is stored as keywords each followed by a comma, under the key
        // "hitsory_warn"; here it holds one entry.
        assertEquals("通讯中断,", SPUtils.get(s, "hitsory_warn", ""));
        tap(rv, 0);
        // The first result opens detail id "8".
        assertEquals("8", shadowOf(s).getNextStartedActivity().getStringExtra("id"));

        // The search is reopened from the same alarm list screen, which is still alive.
        click(w, R.id.title_right_iv);
        MSearchWarnActivity again = next(w, MSearchWarnActivity.class);
        View history = again.findViewById(R.id.history_rv);
        assertEquals("通讯中断", cell(history, 0, R.id.title_tv));
        // Tapping a history row reruns that keyword's search.
        tap(history, 0);
        View rv2 = again.findViewById(R.id.search_result_rv);
        waitFor(() -> data(rv2).size() == 3);
        // every alarm code holds an "E": 13 rows in two pages
        EditText et2 = again.findViewById(R.id.search_et);
        et2.setText("E");
        et2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same paging rules apply to search results.
        pages(again, R.id.search_result_rv, 10, 13);
    }

    @Test
    public void alarmDetailShowsEveryField() {
        View v = firstAlarm().getWindow().getDecorView();
        assertEquals("逆变器直流侧电压超过上限", text(v, R.id.warning_content_tv));
        assertEquals("E029", text(v, R.id.warning_code_tv));
        assertEquals("逆变器", text(v, R.id.type_tv));
        assertEquals("严重", text(v, R.id.level_tv));
        assertEquals("八里庄商场光伏电站", text(v, R.id.connect_station_tv));
        assertEquals("DCU0002", text(v, R.id.connect_collect_tv));
        assertEquals("检查组串开路电压与组件串联数量", text(v, R.id.way_tv));
        assertEquals("2024-05-06 11:20:15", text(v, R.id.time_tv));
        assertEquals("朝阳区八里庄街道朝阳路28号", text(v, R.id.warning_local_tv));
        ImageView iv = v.findViewById(R.id.warning_iv);
        waitFor(() -> !(iv.getDrawable() instanceof BitmapDrawable)); // the stand-in's picture replaces the holder
    }

    @Test
    public void alarmLocationNavigatesOnlyWithOwnFix() {
        // Granting the permission lets the screen request location updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WarningDetailActivity d = firstAlarm();
        click(d, R.id.warning_local_ll);
        // Before any location has arrived, tapping the location row starts nothing.
        assertNull(shadowOf(d).getNextStartedActivity());
        Location own = new Location(LocationManager.GPS_PROVIDER);
        own.setLatitude(39.99);
        own.setLongitude(116.31);
        own.setTime(System.currentTimeMillis());
        // Feeds a GPS position at 39.99, 116.31 with the current time, so it reads as recent.
        shadowOf((LocationManager) d.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(own);
        // Idling delivers the position to the screen's listener.
        shadowOf(Looper.getMainLooper()).idle();
        click(d, R.id.warning_local_ll);
        BNDemoMainActivity nav = next(d, BNDemoMainActivity.class);
        Bundle b = nav.getIntent().getExtras();
        // The alarm's coordinates are the destination (lng and lat), and the device's position is
        // the start (sLng and sLat).
        assertEquals(116.5070, b.getDouble("lng"), 1e-9);
        assertEquals(39.9280, b.getDouble("lat"), 1e-9);
        assertEquals(116.31, b.getDouble("sLng"), 1e-9);
        assertEquals(39.99, b.getDouble("sLat"), 1e-9);
        assertFalse(text(nav.getWindow().getDecorView(), R.id.bn_route_tv).isEmpty());
        // a second visit, once closed, leaves no listener on the app-wide location client
        WarningDetailActivity again = Robolectric.buildActivity(WarningDetailActivity.class, d.getIntent()).setup().pause().stop().destroy().get();
        // Reads the listeners held by the private client inside the app-wide location service.
        List<?> held = ReflectionHelpers.getField(ReflectionHelpers.getField(BaseApplication.locationService, "client"), "listeners");
        assertFalse(held.contains(ReflectionHelpers.getField(again, "myListener")));
    }
}
