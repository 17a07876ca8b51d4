/*
 * Robolectric tests walk a manager through device installation: the list of waiting stations, one
 * station's needs, an item's model screen, and adding a device by a typed or a scanned number.
 * Each test reaches the list through openList, then open picks the station named in SITE and item
 * taps a needs row. installed reads a row's installed count from the adapter data. A test reads
 * that count before submitting and again after reopening the station from the list, and expects it
 * to have grown by one.
 */
package com.dalsalin.beijing.lsly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsalin.beijing.lsly.bean.WaitStationDetailEntity.WaitDetailBean;
import com.dalsalin.beijing.lsly.bean.WaitStationEntity.WaitStationBean;
import com.dalsalin.beijing.lsly.dialogs.WarningDialog;
import com.dalsalin.beijing.lsly.manager.InstallDetailActivity;
import com.dalsalin.beijing.lsly.manager.InstallListActivity;
import com.dalsalin.beijing.lsly.manager.InstallModelActivity;
import com.dalsalin.beijing.lsly.manager.ManagerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class InstallTest extends AppTestBase {
    /**
     * The station every test opens. open searches the loaded rows for this exact name, so if it is
     * missing its loop runs past the end of the list and throws.
     */
    private static final String SITE = "涿州储能示范站";

    @Test
    public void waitingStationsArePagedRefreshAndOpenTheSite() {
        InstallListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.install_rv);
        List<WaitStationBean> rows = data(rv);
        // The first page holds 10 rows.
        assertEquals(10, rows.size());
        layout(rv); // the last row shows: load-more asks for page 2
        // Page 2 adds one row, so the list grows from 10 to 11.
        waitFor(() -> rows.size() == 11);
        // 10 is the row count expected once list::onRefresh has reloaded the first page and
        // dropped the row that page 2 added.
        refresh(rv, 10, list::onRefresh);
        InstallDetailActivity site = open(list, SITE);
        assertEquals(SITE, text(site, R.id.install_detail_name_tv));
    }

    @Test
    public void siteShowsItsNeedsDialsAndOpensAnItem() {
        InstallDetailActivity site = open(openList(), SITE);
        assertEquals("13800000020", text(site, R.id.install_detail_phone_tv));
        assertFalse(text(site, R.id.install_detail_address_tv).isEmpty());
        assertTrue(text(site, R.id.install_detail_total_tv).endsWith("kWp"));
        RecyclerView rv = site.findViewById(R.id.wait_device_rv);
        layout(rv);
        // layout above creates the view holders; without it findViewHolderForAdapterPosition has
        // nothing laid out and returns null.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("逆变器", text(row, R.id.item_type_tv));
        assertEquals("已安装数量：2", text(row, R.id.item_fact_count_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_choose_iv).getVisibility());
        click(site, R.id.install_detail_phone_tv);
        Intent dial = shadowOf(site).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000020", dial.getDataString());
        // Row index 2 is the third need; its screen receives need_id "3", and the other tests use
        // the same row through item and installed.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        InstallModelActivity model = next(site, InstallModelActivity.class);
        assertEquals("3", model.getIntent().getStringExtra("need_id"));
        // The model screen fills in its type only after its own load, so the test waits rather
        // than reading the text at once.
        waitFor(() -> text(model, R.id.model_type_tv).equals("储能电池"));
    }

    @Test
    public void typedNumberIsStoredAndAnEmptyOneRefused() {
        InstallListActivity list = openList();
        InstallDetailActivity site = open(list, SITE);
        // The server's count for row 2 before anything is added.
        int before = installed(site, 2);
        InstallModelActivity model = item(site, 2);
        // With the number field still empty, the tap only shows the refusal toast and nothing is
        // submitted.
        click(model, R.id.add_btn);
        assertEquals("请扫码或输入添加设备", ShadowToast.getTextOfLatestToast());
        type(model, R.id.number_et, "CATL-TYPED-1");
        click(model, R.id.add_btn);
        // The model screen closes itself after a successful submission.
        waitFor(model::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reopening the station from the list reloads its needs, so the count reflects what the
        // server now holds.
        assertEquals(before + 1, installed(open(list, SITE), 2));
    }

    /**
     * Native graphics mode gives Bitmap real pixel storage and PNG encoding, which the barcode
     * image built below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedCodeIsStoredAfterTheCameraIsAllowed() throws Exception {
        String code = "CATL-SCAN-1";
        // The code is encoded as a CODE_128 barcode of 400 by 120 modules.
        BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 400, 120);
        int[] px = new int[400 * 120];
        // Pixels are stored row by row at index y*400+x, the layout createBitmap expects: set
        // modules become opaque black and clear ones opaque white.
        for (int y = 0; y < 120; y++) for (int x = 0; x < 400; x++) px[y * 400 + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
        File png = File.createTempFile("scan", ".png");
        png.deleteOnExit();
        try (FileOutputStream o = new FileOutputStream(png)) {
            Bitmap.createBitmap(px, 400, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.setProperty("lsly.scan", png.getPath());

        InstallListActivity list = openList();
        InstallDetailActivity site = open(list, SITE);
        int before = installed(site, 2);
        InstallModelActivity model = item(site, 2);
        click(model, R.id.scan_iv);
        // Tapping scan first asks for the camera permission; the test grants it and delivers the
        // answer to the activity by hand.
        ShadowActivity.PermissionsRequest ask = shadowOf(model).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        model.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only after the grant does the model screen start the capture screen for a result.
        Intent scan = shadowOf(model).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The capture screen is built from the very intent the model screen started, and its
        // result carries the decoded text under "result".
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertEquals(code, shadowOf(capture).getResultIntent().getStringExtra("result"));
        // The capture result goes back to the model screen as if the camera screen had returned.
        shadowOf(model).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarningDialog);
        assertFalse(model.isFinishing()); // the "continue?" question waits for an answer
        // Cancelling the question closes the model screen, and by then the device has been stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.warning_cancel_tv).performClick();
        assertTrue(model.isFinishing());
        assertEquals(before + 1, installed(open(list, SITE), 2));
    }

    /**
     * Logs in as a manager (true), taps index 4 of the home list and waits until the station list
     * has data, because an empty list means the first page hasn't arrived yet.
     */
    private static InstallListActivity openList() {
        ManagerActivity main = login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        tap(main.findViewById(R.id.home_rv), 4);
        InstallListActivity list = next(main, InstallListActivity.class);
        waitFor(() -> !data(list.findViewById(R.id.install_rv)).isEmpty());
        return list;
    }

    /** Taps the row with this station's name. */
    private static InstallDetailActivity open(InstallListActivity list, String name) {
        RecyclerView r = list.findViewById(R.id.install_rv);
        List<WaitStationBean> rows = data(r);
        int i = 0;
        while (!rows.get(i).name.equals(name)) i++;
        tap(r, i);
        InstallDetailActivity site = next(list, InstallDetailActivity.class);
        // The details load after the screen opens; an empty name means they haven't arrived.
        waitFor(() -> !text(site, R.id.install_detail_name_tv).isEmpty());
        return site;
    }

    /**
     * Taps row i of the needs list and returns the model screen it opens.
     */
    private static InstallModelActivity item(InstallDetailActivity site, int i) {
        tap(site.findViewById(R.id.wait_device_rv), i);
        return next(site, InstallModelActivity.class);
    }

    private static int installed(InstallDetailActivity site, int i) {
        // num is held as a String and parsed here; text that isn't a number throws
        // NumberFormatException.
        return Integer.parseInt(AppTestBase.<WaitDetailBean>data(site.findViewById(R.id.wait_device_rv)).get(i).num);
    }
}
