/*
 * Drives the station detail screen and the station map end to end through the helpers inherited
 * from AppTestBase. A test reaches detail either from a plain user's home grid or through the
 * manager's station list. It then selects tabs, steps chart dates and reads private fields with
 * ReflectionHelpers where no view exposes the state. After each tap the main looper is idled, and
 * loaded() waits until no loading dialog shows before any assertion reads reloaded data.
 */
package com.dalsalin.beijing.lsly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dalsalin.beijing.lsly.baidu.BNDemoMainActivity;
import com.dalsalin.beijing.lsly.fragment.BaseFragment;
import com.dalsalin.beijing.lsly.manager.ManagerActivity;
import com.dalsalin.beijing.lsly.manager.ManagerMapActivity;
import com.dalsalin.beijing.lsly.manager.PowerStationActivity;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import rx.Subscription;

public class StationDetailTest extends AppTestBase {

    @Test
    public void userOpensOwnStationFromHomeWithHeaderAndRealTime() {
        // The third argument separates the two roles: false for the plain user, true for the
        // manager. Home cell 0 opens a station directly for the user, but opens the station list
        // for the manager.
        ManagerActivity main = login(USER_PHONE, USER_PASSWORD, false);
        tap(main.findViewById(R.id.home_rv), 0);
        StationDetailActivity d = next(main, StationDetailActivity.class);
        // The user's detail screen gets an empty plant_id extra. The header still loads a named
        // station, and the map opened below carries plant_id 1.
        assertEquals("", d.getIntent().getStringExtra("plant_id"));
        waitFor(() -> "望京科技园屋顶电站".equals(text(d, R.id.title_name_tv)));
        assertEquals("正常", text(d, R.id.station_owener_tv));
        assertEquals("北京市", text(d, R.id.station_location_tv));
        assertEquals(View.GONE, d.findViewById(R.id.company_tv).getVisibility());
        // Real-time figures fill in after the header, so a second wait comes before the power
        // values are read.
        waitFor(() -> text(d, R.id.current_power_tv).length() > 0);
        assertEquals("78.40kW", text(d, R.id.current_power_tv));
        assertEquals("402.50kWh", text(d, R.id.day_power_tv));
        click(d, R.id.title_right_iv);
        assertEquals("1", next(d, ManagerMapActivity.class).getIntent().getStringExtra("plant_id"));
    }

    @Test
    public void historyChartByDayMonthYearAndTotalWithDateSteps() {
        StationDetailActivity d = managerDetail();
        // Tab 1 holds the history chart; its first load is a day line chart of 13 points.
        select(d, 1);
        LineChart line = d.findViewById(R.id.linechart);
        BarChart bars = d.findViewById(R.id.bar_chart);
        waitFor(() -> line.getData() != null);
        assertEquals(13, line.getData().getDataSetByIndex(0).values.size());
        String today = LocalDate.now().toString();
        // This uses click, not step, because no reload is awaited. The date stays at today, so day
        // mode cannot move past the current day.
        click(d, R.id.date_right_iv);
        assertEquals(today, text(d, R.id.time_show_tv));
        step(d, R.id.date_left_iv);
        assertEquals(LocalDate.now().minusDays(1).toString(), text(d, R.id.time_show_tv));

        // Month mode hides the line chart and plots bars. days() keeps only days with output above
        // zero, so a fully producing 30-day month gives 30 entries.
        step(d, R.id.month_rb);
        step(d, R.id.date_left_iv);
        YearMonth month = YearMonth.now().minusMonths(1);
        assertEquals(month.toString(), text(d, R.id.time_show_tv));
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(month.lengthOfMonth(), days(bars).size());
        assertTrue(text(d, R.id.total_tv).matches("发电量：[0-9.]+kWh"));
        String server = System.getProperty("lsly.server");
        System.setProperty("lsly.server", "http://127.0.0.1:1/");
        try {
            step(d, R.id.date_left_iv);
        } finally {
            System.setProperty("lsly.server", server);
        }
        assertTrue(waitForToast().contains("127.0.0.1"));
        // A failed month load leaves the chart with no data instead of keeping the previous
        // month's bars.
        assertEquals(null, bars.getData());

        // Year mode gives one bar per month, 12 in all. Two right steps from last year reach next
        // year, so unlike day mode it goes past the present.
        step(d, R.id.year_rb);
        step(d, R.id.date_left_iv);
        int year = LocalDate.now().getYear();
        assertEquals("" + (year - 1), text(d, R.id.time_show_tv));
        assertEquals(12, days(bars).size());
        step(d, R.id.date_right_iv);
        step(d, R.id.date_right_iv);
        assertEquals("" + (year + 1), text(d, R.id.time_show_tv));

        // Total mode makes the date row INVISIBLE, which keeps its space, and plots one bar per
        // year from 2017 to the current year.
        step(d, R.id.total_rb);
        assertEquals(View.INVISIBLE, d.findViewById(R.id.date_ll).getVisibility());
        assertEquals(2017f, (float) days(bars).first(), 0);
        assertEquals(year, (float) days(bars).last(), 0);
    }

    @Test
    public void leavingHomeOrAStationBeforeTheRepliesCancelsThem() throws InterruptedException {
        login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        ActivityController<ManagerActivity> home = Robolectric.buildActivity(ManagerActivity.class).setup();
        ActivityController<StationDetailActivity> c = Robolectric.buildActivity(StationDetailActivity.class, new Intent().putExtra("plant_id", "1")).setup();
        StationDetailActivity d = c.get();
        // Tabs 1 to 3 are selected so that each tab fragment exists and has started its own
        // request.
        for (int tab = 1; tab < 4; tab++) select(d, tab);
        loaded();
        // Calling SwipeRefreshLayout's private listener runs the same path as a pull gesture
        // without faking touches.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(d.findViewById(R.id.refresh_layout), "mListener").onRefresh();
        d.findViewById(R.id.date_left_iv).performClick();
        // The fragments are collected before destroy, while both fragment managers still list
        // them.
        List<Fragment> screens = new ArrayList<>(d.getSupportFragmentManager().getFragments());
        screens.addAll(home.get().getSupportFragmentManager().getFragments());
        home.destroy();
        c.destroy();
        // The sleep gives background replies time to arrive; idling then delivers them on the main
        // looper to screens that are already destroyed.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screens) if (f instanceof BaseFragment) assertTrue(ReflectionHelpers.<Subscription>getField(f, "subscription").isUnsubscribed());
    }

    @Test
    public void stationInformationTab() {
        StationDetailActivity d = managerDetail();
        assertEquals("北京光能运维有限公司", text(d, R.id.company_tv));
        select(d, 2);
        waitFor(() -> text(d, R.id.station_address_tv).length() > 0);
        assertEquals("朝阳区望京街道阜通东大街6号", text(d, R.id.station_address_tv));
        assertEquals("张三", text(d, R.id.station_name_tv));
        assertEquals("13800000001", text(d, R.id.station_phone_tv));
        // data() returns the info list's backing rows; the manager's station 1 has 16 of them.
        List<String> rows = data(d.findViewById(R.id.other_rv));
        assertEquals(16, rows.size());
        assertEquals("120kWp", rows.get(2));
    }

    @Test
    public void devicesTabListsInvertersAndCollectors() {
        StationDetailActivity d = managerDetail();
        select(d, 3);
        RecyclerView rv = d.findViewById(R.id.mdevice_rv);
        // The adapter is set only once the device reply arrives, so its presence marks the end of
        // loading.
        waitFor(() -> rv.getAdapter() != null);
        assertEquals("SD10002", text(row(rv, 1), R.id.device_num_tv));
        // The radio buttons switch the list's content: dau_rb shows collectors, device_rb hides
        // the list, and converter_rb returns to inverters.
        click(d, R.id.dau_rb);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("DCU0001", text(row(rv, 0), R.id.collect_num_tv));
        click(d, R.id.device_rb);
        assertEquals(View.GONE, rv.getVisibility());
        click(d, R.id.converter_rb);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsHeaderAndTabs() {
        StationDetailActivity d = managerDetail();
        select(d, 2);
        select(d, 3);
        loaded();
        // The header, real-time and info fields are blanked and the device adapter is removed, so
        // the wait below passes only if the refresh reloads every one of them.
        for (int id : new int[]{R.id.title_name_tv, R.id.current_power_tv, R.id.station_address_tv}) ((TextView) d.findViewById(id)).setText("");
        RecyclerView devices = d.findViewById(R.id.mdevice_rv);
        devices.setAdapter(null);
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(d.findViewById(R.id.refresh_layout), "mListener");
        pull.onRefresh();
        waitFor(() -> text(d, R.id.title_name_tv).length() > 0 && text(d, R.id.current_power_tv).length() > 0
                && text(d, R.id.station_address_tv).length() > 0 && devices.getAdapter() != null);
    }

    @Test
    public void managerMapShowsAllStationsAndNavigatesAfterAFix() {
        ManagerMapActivity map = map(true);
        MapView mv = map.findViewById(R.id.bmapView);
        // The map object keeps its markers in a private list, which is read once and then polled
        // as it fills.
        List<Marker> markers = ReflectionHelpers.getField(mv.getMap(), "markers");
        waitFor(() -> markers.size() == 14);
        // With no marker selected, pressing go shows a toast instead of navigating.
        click(map, R.id.map_goto_bt);
        assertEquals("请选择一个电站", ShadowToast.getTextOfLatestToast());
        Marker fault = markers.get(1);
        assertEquals("电站信息：八里庄商场光伏电站\n电站状态：运行故障", fault.getTitle());
        // No position is known yet, so navigate first expects the waiting toast and then supplies
        // the position from fix().
        Bundle route = navigate(map, mv, fault, "请等待定位完成");
        // lng is the tapped station's longitude, and sLng is the start longitude 116.3 taken from
        // fix().
        assertEquals(116.507, route.getDouble("lng"), 1e-9);
        assertEquals(116.3, route.getDouble("sLng"), 1e-9);
    }

    @Test
    public void userMapShowsOwnStationAndNavigatesFromLastFix() {
        // Because a last known GPS position is set before the map opens, LocationClient.start
        // reports it at once. navigate then gets null and opens navigation on the first press.
        gps().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
        ManagerMapActivity map = map(false);
        assertEquals("1", map.getIntent().getStringExtra("plant_id"));
        MapView mv = map.findViewById(R.id.bmapView);
        List<Marker> markers = ReflectionHelpers.getField(mv.getMap(), "markers");
        waitFor(() -> markers.size() == 1);
        assertEquals("电站信息：望京科技园屋顶电站\n电站状态：运行正常", markers.get(0).getTitle());
        Bundle route = navigate(map, mv, markers.get(0), null);
        assertEquals(116.4775, route.getDouble("lng"), 1e-9);
        assertEquals(39.9, route.getDouble("sLat"), 1e-9);
    }

    /** Taps the marker and its info window shows; without a fix (noFix) go toasts; with one it opens navigation. */
    private static Bundle navigate(ManagerMapActivity map, MapView mv, Marker marker, String noFix) {
        // The map's private markerClickListener is called directly, just as a tap on the marker
        // would call it.
        BaiduMap.OnMarkerClickListener tapped = ReflectionHelpers.getField(mv.getMap(), "markerClickListener");
        tapped.onMarkerClick(marker);
        // The info window is the last child added to the MapView, and its text must match the
        // marker title.
        assertEquals(marker.getTitle(), ((TextView) mv.getChildAt(mv.getChildCount() - 1)).getText().toString());
        if (noFix != null) {
            click(map, R.id.map_goto_bt);
            assertEquals(noFix, ShadowToast.getTextOfLatestToast());
            // simulateLocation reaches the listener LocationClient registered; idling delivers it
            // before go is pressed again.
            gps().simulateLocation(fix());
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(map, R.id.map_goto_bt);
        return next(map, BNDemoMainActivity.class).getIntent().getExtras();
    }

    /** The manager's map (grid cell 5) or a plain user's (cell 4), with location permitted. */
    private static ManagerMapActivity map(boolean manager) {
        // Both permissions are granted up front. Without ACCESS_FINE_LOCATION,
        // LocationClient.start catches the failed request and never starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ManagerActivity main = manager ? login(MANAGER_PHONE, MANAGER_PASSWORD, true) : login(USER_PHONE, USER_PASSWORD, false);
        tap(main.findViewById(R.id.home_rv), manager ? 5 : 4);
        return next(main, ManagerMapActivity.class);
    }

    private static ShadowLocationManager gps() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location fix() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        // Latitude 39.9 and longitude 116.3 are the start values the route assertions check as
        // sLat and sLng.
        l.setLatitude(39.9);
        l.setLongitude(116.3);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /** Manager: station list, first row (plant 1). */
    private static StationDetailActivity managerDetail() {
        ManagerActivity main = login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        tap(main.findViewById(R.id.home_rv), 0);
        PowerStationActivity list = next(main, PowerStationActivity.class);
        RecyclerView rv = list.findViewById(R.id.station_rv);
        // The first page holds 10 rows; waiting for it keeps the row tap from landing on an empty
        // list.
        waitFor(() -> data(rv).size() == 10);
        tap(rv, 0);
        StationDetailActivity d = next(list, StationDetailActivity.class);
        waitFor(() -> "望京科技园屋顶电站".equals(text(d, R.id.title_name_tv)));
        return d;
    }

    private static void select(StationDetailActivity d, int tab) {
        ((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Idling runs the work posted by the tab change before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no loading dialog shows. */
    private static void loaded() {
        waitFor(() -> {
            // Any dialog still showing keeps the wait going, not only the latest one; dialogs
            // shown earlier and already dismissed are ignored.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) return false;
            return true;
        });
    }

    /** Taps a control that reloads the chart and waits for the answer. */
    private static void step(Activity a, int id) {
        click(a, id);
        loaded();
    }

    private static TreeSet<Float> days(BarChart bars) {
        TreeSet<Float> xs = new TreeSet<>();
        // Collects the x of each bar whose y is above zero, sorted ascending, so first() and
        // last() give the range. For example, bars at x 1 to 31 with day 31 at zero give 30
        // values.
        for (BarEntry e : ((BarDataSet) bars.getData().getDataSetByIndex(0)).values) if (e.getY() > 0) xs.add(e.getX());
        return xs;
    }




    private static View row(View rv, int i) {
        // The list is laid out first because findViewHolderForAdapterPosition finds only bound
        // rows; an unbound position returns null and itemView would throw.
        layout(rv);
        return ((RecyclerView) rv).findViewHolderForAdapterPosition(i).itemView;
    }

}
