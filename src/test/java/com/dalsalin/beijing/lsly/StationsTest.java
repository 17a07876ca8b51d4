/*
 * Tests the home banner and weather, the manager's station list with paging, filters and refresh,
 * station search with its stored history, and the global search. stationList() logs in as manager
 * and waits for the first page of 10 rows. pick() waits until a location level lists a name and
 * taps it. ringOfRowShowing() rebinds a row view to check that a reused row resets its progress
 * ring. search() types a keyword and fires the keyboard's search action, then idles the main
 * looper.
 */
package com.dalsalin.beijing.lsly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsalin.beijing.lsly.bean.ChooseLocationEntitiy;
import com.dalsalin.beijing.lsly.bean.SearchCollectEntity;
import com.dalsalin.beijing.lsly.bean.SearchConvertEntity;
import com.dalsalin.beijing.lsly.bean.SearchStataionEntity;
import com.dalsalin.beijing.lsly.bean.StationNewEntity;
import com.dalsalin.beijing.lsly.manager.ConverterDetailActivity;
import com.dalsalin.beijing.lsly.manager.DcuDetailActivity;
import com.dalsalin.beijing.lsly.manager.MSearchActivity;
import com.dalsalin.beijing.lsly.manager.ManagerActivity;
import com.dalsalin.beijing.lsly.manager.PowerStationActivity;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.dalsalin.beijing.lsly.manager.StationSearchActivity;
import com.dalsalin.beijing.lsly.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StationsTest extends AppTestBase {

    @Test
    public void homeTurnsTheBannerAndShowsTheWeatherOfTheStoredCity() {
        ManagerActivity main = login(USER_PHONE, USER_PASSWORD, false);
        // The weather row becomes visible only once the weather reply arrives, so the wait comes
        // before the texts are read.
        waitFor(() -> main.findViewById(R.id.weather_ll).getVisibility() == View.VISIBLE);
        assertEquals("26℃", text(main, R.id.wendu_tv));
        assertEquals("晴", text(main, R.id.weather_tv));
        assertEquals("北京市", text(main, R.id.weather_location_tv));
        assertEquals(View.GONE, main.findViewById(R.id.home_empty_iv).getVisibility());
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // The banner advances one page per 3 seconds of looper time and wraps: pages go 0, 1, 2, 0
        // after 3, 6 and 9 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void stationListLoadsPagesToTheEndRefreshesAndOpensARow() {
        PowerStationActivity list = stationList();
        RecyclerView rv = list.findViewById(R.id.station_rv);
        List<StationNewEntity.StationNewBean> rows = data(rv);
        // Each layout lets the list see its end and request the next page. After 14 rows, a
        // further layout and idle must add none, and a footer shows the end text.
        layout(rv);
        waitFor(() -> rows.size() == 14);
        layout(rv);
        shadowOf(Looper.getMainLooper()).idle();
        layout(rv);
        assertEquals(14, rows.size());
        assertTrue(shows(rv, "没有更多了"));
        // Row 1's garden_up is emptied, so binding row 0's view to it must reset the ring to 0
        // rather than keep row 0's progress.
        rows.get(1).garden_up = "";
        assertEquals(0f, ringOfRowShowing(rv, 0, 1), 0);
        refresh(rv, 10, list::onRefresh);
        tap(rv, 3);
        StationDetailActivity detail = next(list, StationDetailActivity.class);
        assertEquals("4", detail.getIntent().getStringExtra("plant_id"));
        waitFor(() -> "马坡农户屋顶电站".equals(text(detail, R.id.title_name_tv)));
    }

    @Test
    public void filtersTheListByStatusAndByLocation() {
        PowerStationActivity list = stationList();
        // rows is fetched once and then waited on, so the filter updates this same list in place.
        List<StationNewEntity.StationNewBean> rows = data(list.findViewById(R.id.station_rv));
        click(list, R.id.title_right2_iv);
        // Item 3 of the status dialog keeps only the rows whose status is 3.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_filter_rv), 3);
        waitFor(() -> rows.size() == 3);
        for (StationNewEntity.StationNewBean r : rows) assertEquals("3", r.status);

        click(list, R.id.title_right_iv);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView levels = d.findViewById(R.id.dialog_filter_rv);
        // Each deeper level refuses to open until the level above is chosen, and shows a toast
        // asking for that level.
        d.findViewById(R.id.city_tv).performClick();
        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());
        pick(levels, "河北省");
        d.findViewById(R.id.area_tv).performClick();
        assertEquals("请选择市", ShadowToast.getTextOfLatestToast());
        pick(levels, "石家庄市");
        d.findViewById(R.id.cun_tv).performClick();
        assertEquals("请选择区", ShadowToast.getTextOfLatestToast());
        pick(levels, "正定县");
        // Choosing the fourth level applies the location filter and closes the dialog.
        pick(levels, "新安镇");
        waitFor(() -> rows.size() == 1);
        assertEquals("新安镇农户电站", rows.get(0).name);
        assertFalse(d.isShowing());

        click(list, R.id.title_right_iv);
        // Backing out of a fresh location dialog drops the location filter, while the status
        // filter stays, giving 3 rows again.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> rows.size() == 3);
    }

    @Test
    public void searchesStationsFromTheListAndKeepsItsHistory() {
        PowerStationActivity list = stationList();
        click(list, R.id.title_right3_iv);
        StationSearchActivity s = next(list, StationSearchActivity.class);
        RecyclerView results = s.findViewById(R.id.search_result_rv), history = s.findViewById(R.id.history_rv);
        List<SearchStataionEntity.StationBean> found = data(results);
        List<String> kept = data(history);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A blank keyword starts no request, so no loading dialog is added, and it stores no
        // history.
        search(s, " ");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("", SPUtils.get(s, "hitsory_station", ""));

        // The space in the keyword is dropped: each result contains the joined text, and history
        // keeps it without the space.
        search(s, "马 坡");
        waitFor(() -> found.size() == 2);
        for (SearchStataionEntity.StationBean r : found) assertTrue(r.name.contains("马坡"));
        // lit is the index of a row whose ring is not 0%, and the other row is emptied. For
        // example, if row 0 reads 0%, lit is 1, row 0 is emptied, and row 1's view is bound to row
        // 0.
        int lit = "0%".equals(found.get(0).garden_up) ? 1 : 0;
        found.get(1 - lit).garden_up = "";
        assertEquals(0f, ringOfRowShowing(results, lit, 1 - lit), 0);
        search(s, "正定");
        waitFor(() -> found.size() == 3);
        // History lists the newest term first, and tapping an older term runs it again and moves
        // it to the front.
        assertEquals(Arrays.asList("正定", "马坡"), kept);
        tap(history, 1);
        waitFor(() -> found.size() == 2);
        assertEquals(Arrays.asList("马坡", "正定"), kept);
        tap(results, 1);
        assertEquals(found.get(1).plant_id, next(s, StationDetailActivity.class).getIntent().getStringExtra("plant_id"));

        click(s, R.id.delete_iv);
        assertTrue(kept.isEmpty());
        // The default x would come back if the key were removed, so reading an empty string shows
        // the key is stored as empty.
        assertEquals("", SPUtils.get(s, "hitsory_station", "x"));
        click(s, R.id.search_delete_iv); // clearing the field opens the keyboard for a new term
        assertTrue(shadowOf((InputMethodManager) s.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void globalSearchFillsItsThreeTabsAndEachRowOpensItsDetail() {
        ManagerActivity main = login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        click(main, R.id.search_bar_fl);
        MSearchActivity s = next(main, MSearchActivity.class);
        search(s, "八里庄");
        RecyclerView st = s.findViewById(R.id.search_station_tv), inv = s.findViewById(R.id.search_converter_tv),
                col = s.findViewById(R.id.search_collect_rv);
        List<SearchConvertEntity.ConvertBean> inverters = data(inv);
        List<SearchCollectEntity.CollectBean> collectors = data(col);
        // All three lists fill from one search, so the wait covers the counts of all three
        // together.
        waitFor(() -> st.getAdapter().getItemCount() == 1 && inverters.size() == 2 && collectors.size() == 1);

        tap(st, 0);
        assertEquals("2", next(s, StationDetailActivity.class).getIntent().getStringExtra("plant_id"));
        // The index is taken from the data so the test does not depend on the order in which the
        // inverters arrive.
        tap(inv, "SD20002".equals(inverters.get(0).sd) ? 0 : 1);
        ConverterDetailActivity c = next(s, ConverterDetailActivity.class);
        waitFor(() -> text(c, R.id.brand_tv).length() > 0);
        assertEquals("阳光电源 30KTL", text(c, R.id.brand_tv));
        tap(col, 0);
        DcuDetailActivity dcu = next(s, DcuDetailActivity.class);
        RecyclerView cells = dcu.findViewById(R.id.real_time_rv);
        waitFor(() -> cells.getAdapter() != null);
        // Item 11 of the real-time grid holds the collector number.
        assertEquals("DCU0002", data(cells).get(11));
    }

    private static PowerStationActivity stationList() {
        ManagerActivity main = login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        tap(main.findViewById(R.id.home_rv), 0);
        PowerStationActivity list = next(main, PowerStationActivity.class);
        List<?> rows = data(list.findViewById(R.id.station_rv));
        waitFor(() -> rows.size() == 10);
        return list;
    }

    private static void pick(RecyclerView levels, String name) {
        List<ChooseLocationEntitiy.LocationEntitiy> items = data(levels);
        List<String> names = new ArrayList<>();
        // Names are rebuilt on each poll because the level list changes in place as the next level
        // loads; the tap uses the index from the last poll.
        waitFor(() -> {
            names.clear();
            for (ChooseLocationEntitiy.LocationEntitiy e : items) names.add(e.name);
            return names.contains(name);
        });
        tap(levels, names.indexOf(name));
    }

    /** Binds row from's view to row to, as a list does when it reuses a row, and reads its ring. */
    private static float ringOfRowShowing(RecyclerView rv, int from, int to) {
        layout(rv);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(from);
        // The reused view must start with a positive ring, so a 0 after the bind proves that
        // binding reset it.
        assertTrue(ReflectionHelpers.<Float>getField(row.itemView.findViewById(R.id.roud_view), "progress") > 0);
        rv.getAdapter().bindViewHolder(row, to);
        return ReflectionHelpers.getField(row.itemView.findViewById(R.id.roud_view), "progress");
    }

    private static void search(Activity a, String keyword) {
        EditText et = a.findViewById(R.id.search_et);
        et.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH fires the same listener as the keyboard's search
        // key, and idling runs the work it posts.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }





    /**
     * Only visible subtrees are searched, and a TextView counts only if its whole text matches
     * exactly.
     */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
