/*
 * Robolectric tests of the Mine tab and the screens behind it, checked both on screen and against
 * the server. mine logs in and opens the tab, and info, edit and settings step through the screens
 * below it. Checks on the server go through api, which posts form fields to the lsly.server
 * address and parses the JSON reply into a Map. profile uses it to read the stored account, and
 * register uses it to sign up a fresh phone with the code read from portal.outbox. Most waits poll
 * with waitFor, because replies arrive after the screens open.
 */
package com.dalsalin.beijing.lsly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalsalin.beijing.lsly.bean.PersonalInfoEntity;
import com.dalsalin.beijing.lsly.fragment.ManagerHomeFragment;
import com.dalsalin.beijing.lsly.fragment.ManagerMineFragment;
import com.dalsalin.beijing.lsly.manager.*;
import com.dalsalin.beijing.lsly.utils.*;
import com.google.gson.Gson;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.util.*;

import javax.imageio.ImageIO;

/** Profile jobs; those that change an account use a new one. */
public class ProfileTest extends AppTestBase {

    @Test
    public void personalInfoOnTheMineTabAndItsScreen() {
        // A plain user (false), so the company row on the tab is hidden.
        ManagerActivity main = mine(USER_PHONE, USER_PASSWORD, false);
        assertEquals("张三", text(main, R.id.mine_name_tv));
        assertEquals("普通用户", text(main, R.id.mine_status_tv));
        assertEquals(View.GONE, main.findViewById(R.id.mine_conpany_ll).getVisibility());
        MineInfoActivity info = info(main);
        assertEquals("张三", text(info, R.id.personal_name_tv));
        assertEquals(USER_PHONE, text(info, R.id.personal_phone_tv));
        assertEquals("北京光能运维有限公司", text(info, R.id.personal_company_tv));
    }

    @Test
    public void mineTabClosedBeforeItsReplyDropsIt() {
        login(USER_PHONE, USER_PASSWORD, false);
        // A second main screen is built without logging in again, so it relies on the login state
        // stored just above.
        ActivityController<ManagerActivity> closed = Robolectric.buildActivity(ManagerActivity.class).setup();
        closed.get().findViewById(R.id.mine_ll).performClick();
        // only until the tab is shown, so that its reply is still to come
        while (closed.get().findViewById(R.id.mine_name_tv) == null) shadowOf(Looper.getMainLooper()).runOneTask();
        // The reference to the name view is kept so it can still be read after the screen is
        // destroyed.
        TextView name = closed.get().findViewById(R.id.mine_name_tv);
        // Destroyed while the tab's reply is still outstanding.
        closed.pause().stop().destroy();
        // Opening the tab on a live screen waits until the reply arrives, so by the check below
        // the destroyed screen would have had time to fill its name too.
        assertEquals("张三", text(mine(USER_PHONE, USER_PASSWORD, false), R.id.mine_name_tv));
        assertEquals("", name.getText().toString());
    }

    @Test
    public void avatarFromTheAlbumIsStoredAndTheMineTabReloads() throws Exception {
        // "123456" is the password that register sets.
        ManagerActivity main = mine(register(), "123456", false);
        UpdateInfoActivity edit = edit(info(main));
        // The permissions are granted up front, so picking a picture triggers no permission
        // request.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit, R.id.head_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_album_tv).performClick();
        // Clearing toasts makes sure the asserted message comes from this upload and not from an
        // earlier screen.
        ShadowToast.reset();
        // The album result is answered with a file Uri pointing at the generated picture.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        assertEquals("头像修改成功", waitForToast());
        // The server now stores the avatar as an uploads/ path.
        String photo = (String) profile(main).get("photo");
        assertTrue(photo, photo.startsWith("uploads/"));
        // the Mine tab has reloaded: its settings row hands on the new photo
        waitFor(() -> {
            click(main, R.id.mine_setting_ll);
            Intent settings = shadowOf(main).getNextStartedActivity();
            return photo.equals(((PersonalInfoEntity) settings.getSerializableExtra("PersonalInfoEntity")).photo);
        });
    }

    @Test
    public void nameChangeIsSentOnlyWhenNewAndShowsAfterReload() throws Exception {
        ManagerActivity main = mine(register(), "123456", false);
        MineInfoActivity info = info(main);
        UpdateInfoActivity edit = edit(info);
        // The number of dialogs shown so far; a request to the server would show one more.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ShadowToast.reset();
        // A blank name, the current name (it matches once its space is removed), and a new one;
        // only the last should be sent.
        for (String name : new String[]{"  ", "测试 用户", "新 名字"}) {
            // Checked at the start of each pass, so it covers the previous name; the third name's
            // request is checked through the toast after the loop.
            assertEquals("an empty or unchanged name sent a request", dialogs, ShadowDialog.getShownDialogs().size());
            click(edit, R.id.name_ll);
            UpdateNameActivity rename = next(edit, UpdateNameActivity.class);
            type(rename, R.id.name_et, name);
            click(rename, R.id.title_right_tv);
            // The rename screen closes in every case, whether or not it sent anything.
            assertTrue(rename.isFinishing());
        }
        assertEquals("姓名修改成功", waitForToast());
        // The space typed inside the name is gone from the saved name.
        assertEquals("新名字", text(edit, R.id.update_info_tv));
        waitFor(() -> text(main, R.id.mine_name_tv).equals("新名字") && text(info, R.id.personal_name_tv).equals("新名字"));
        assertEquals("新名字", profile(main).get("truename"));
        // the editor reopens with the current name, and a change back to the first one is sent
        click(edit, R.id.name_ll);
        UpdateNameActivity again = next(edit, UpdateNameActivity.class);
        assertEquals("新名字", text(again, R.id.name_et));
        type(again, R.id.name_et, "测试用户");
        click(again, R.id.title_right_tv);
        waitFor(() -> "测试用户".equals(profile(main).get("truename")));
    }

    @Test
    public void passwordChangeLetsTheNewOneInAndKeepsTheOldOneOut() {
        String phone = register();
        PasswordActivity settings = settings(mine(phone, "123456", false));
        click(settings, R.id.update_password_fl);
        UpdatePasswordActivity change = next(settings, UpdatePasswordActivity.class);
        // Each case gives a new password and its confirmation, then the toast expected: five
        // characters are too short, mismatched fields are refused, and only the last pair is
        // accepted.
        String[][] cases = {{"abc12", "abc12", "密码长度必须大于6位"}, {"abc123", "abc124", "两次输入密码不一致"}, {"abc123", "abc123", "密码修改成功"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            // The old password is typed again in each pass.
            type(change, R.id.old_et, "123456");
            type(change, R.id.new_et, c[0]);
            type(change, R.id.confirm_et, c[1]);
            click(change, R.id.submit_tv);
            assertEquals(c[2], waitForToast());
        }
        // Only the accepted change closes the screen.
        assertTrue(change.isFinishing());
        click(settings, R.id.logoff_tv);
        // Logging off goes through a confirmation dialog and ends on the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.warning_confirm_tv).performClick();
        NewLoginActivity old = next(settings, NewLoginActivity.class);
        type(old, R.id.user_center_login_username, phone);
        type(old, R.id.user_center_login_password, "123456");
        click(old, R.id.user_center_login_btn);
        // Once the progress dialog has gone the attempt is over; the login screen staying open
        // shows that the old password was refused.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(old.isFinishing());
        // The new password logs in.
        login(phone, "abc123", false);
    }

    @Test
    public void phoneChangeNeedsTheTextedCode() throws Exception {
        // The account's phone, a second registered account's phone, and an unused number to switch
        // to.
        String phone = register(), other = register(), newPhone = newPhone();
        PasswordActivity settings = settings(mine(phone, "123456", false));
        click(settings, R.id.phone_ll);
        UpdatePhoneActivity change = next(settings, UpdatePhoneActivity.class);
        type(change, R.id.old_phone_et, phone);
        type(change, R.id.new_phone_et, newPhone);
        click(change, R.id.submit_tv);
        // Submitting before any code has been requested is refused on the spot.
        assertEquals("请点击获取验证码", ShadowToast.getTextOfLatestToast());
        // the code texted to another account's phone changes nothing here
        type(change, R.id.old_phone_et, other);
        ShadowToast.reset();
        click(change, R.id.send_tv);
        assertEquals("验证码已发送", waitForToast());
        type(change, R.id.code_et, portal.outbox(other));
        ShadowToast.reset();
        click(change, R.id.submit_tv);
        // The server ties the code to the phone it was sent to, so a valid code for another
        // account's number is still refused.
        assertEquals("旧手机号不是本账号的手机号", waitForToast());
        type(change, R.id.old_phone_et, phone);
        ShadowToast.reset();
        click(change, R.id.send_tv);
        assertEquals("验证码已发送", waitForToast());
        // the code the user reads in the text message
        String code = portal.outbox(phone);
        // Appending "0" turns the real code into a wrong one.
        type(change, R.id.code_et, code + "0");
        ShadowToast.reset();
        click(change, R.id.submit_tv);
        assertEquals("验证码错误", waitForToast());
        ShadowToast.reset();
        type(change, R.id.code_et, code);
        click(change, R.id.submit_tv);
        assertEquals("手机号修改成功", waitForToast());
        assertTrue(change.isFinishing());
        // The server's record now holds the new number.
        assertEquals(newPhone, profile(change).get("mobile"));
    }

    @Test
    public void addressChangeFromThePickerReachesServerAndStoredState() {
        String phone = register();
        PasswordActivity settings = settings(mine(phone, "123456", false));
        click(settings, R.id.update_address_fl);
        UpdateAddressActivity change = next(settings, UpdateAddressActivity.class);
        // The starting region is the one register sent: province, city and area.
        assertEquals("中国--河北省--保定市--涿州市", text(change, R.id.address_station_tv));
        // Each case sets the region text directly, then the detail and the expected refusal: a
        // region ending in "--" has no area, and a detail of only spaces counts as empty.
        for (String[] c : new String[][]{{"中国--河北省--保定市--", "双塔路1号", "请选择省市区"}, {"中国--河北省--保定市--涿州市", "  ", "请输入详细信息"}}) {
            ((TextView) change.findViewById(R.id.address_station_tv)).setText(c[0]);
            type(change, R.id.address_detail_et, c[1]);
            click(change, R.id.confirm_tv);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        click(change, R.id.address_ll);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Province, city and district are picked in turn from the same list, and the picker closes
        // after the third pick.
        for (String name : new String[]{"山东省", "青岛市", "黄岛区"}) tapRow(picker.findViewById(R.id.dialog_filter_rv), name);
        assertFalse(picker.isShowing());
        assertEquals("中国--山东省--青岛市--黄岛区", text(change, R.id.address_station_tv));
        type(change, R.id.address_detail_et, "港区路 2号");
        ShadowToast.reset();
        click(change, R.id.confirm_tv);
        assertEquals("地址修改成功", waitForToast());
        // The new region and detail are also kept in SPUtils on the device.
        assertEquals("山东省", SPUtils.get(change, "sp_province", ""));
        assertEquals("黄岛区", SPUtils.get(change, "sp_area", ""));
        assertEquals("港区路2号", SPUtils.get(change, "user_address", ""));
        // A login through the API returns the account record; its region names and address
        // together form the full new address.
        Map data = (Map) api("newapi/user/login", "mobile", phone, "password", MD5Util.encrypt("123456"), "logintype", "1").get("data");
        assertEquals("山东省青岛市黄岛区港区路2号", "" + data.get("prov_cn") + data.get("city_cn") + data.get("area_cn") + data.get("address"));
    }

    @Test
    public void companyInfoShowsTheStaffCountAsSent() {
        ManagerActivity main = mine(MANAGER_PHONE, MANAGER_PASSWORD, true);
        click(main, R.id.mine_conpany_ll);
        ConpanyInfoActivity company = next(main, ConpanyInfoActivity.class);
        waitFor(() -> !text(company, R.id.company_name_tv).isEmpty());
        assertEquals("李明", text(company, R.id.company_manager_tv));
        // Gson parses every JSON number as a Double, so a staff count of 12 arrives as 12.0 and is
        // cast to int to match the text "12".
        double staff = (Double) api("newapi/user/CompanylInformation", "uid", "2").get("personal_total");
        assertEquals(String.valueOf((int) staff), text(company, R.id.company_count_tv));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheThreeHelpPages() {
        ManagerActivity main = mine(USER_PHONE, USER_PASSWORD, false);
        click(main, R.id.mine_about_ll);
        MAboutActivity about = next(main, MAboutActivity.class);
        assertEquals("1.0", text(about, R.id.app_version_tv));
        int[] rows = {R.id.about_use_ll, R.id.about_problem_ll, R.id.about_secret_ll};
        String[] titles = {"功能介绍", "常见问题", "隐私政策"};
        // Rows and titles are paired by index, and row i opens the help page with id i+1.
        for (int i = 0; i < 3; i++) {
            click(about, rows[i]);
            WebNewActivity web = next(about, WebNewActivity.class);
            assertEquals(titles[i], text(web, R.id.title_name_tv));
            assertEquals(System.getProperty("lsly.server") + "newapi/Helpweb?id=" + (i + 1),
                    shadowOf((WebView) web.findViewById(R.id.web_new_wv)).getLastLoadedUrl());
        }
    }

    @Test
    public void faultReportWithAPhotoBecomesAWorkOrder() throws Exception {
        ManagerActivity main = login(USER_PHONE, USER_PASSWORD, false);
        tapRow(main.findViewById(R.id.home_rv), "事件");
        ManagerFeedbackActivity report = next(main, ManagerFeedbackActivity.class);
        // An empty reason is refused first, then a reason without a picture.
        click(report, R.id.submit_tv);
        assertEquals("请输入故障原因", ShadowToast.getTextOfLatestToast());
        // A random suffix lets the check at the end find this report among any stored earlier.
        String reason = "逆变器 报警 " + new Random().nextInt(100000);
        type(report, R.id.problem_et, reason);
        click(report, R.id.submit_tv);
        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
        shadowOf(report.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView cells = report.findViewById(R.id.feedback_rv);
        layout(cells);
        // The first cell opens the image selector for a result.
        cells.findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult open = shadowOf(report).getNextStartedActivityForResult();
        // The selector is built from the intent the report screen started; its own album request
        // gets the picture, and its result is then handed back to the report screen.
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, open.intent).setup().get();
        IntentForResult pick = shadowOf(selector).getNextStartedActivityForResult();
        shadowOf(selector).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        shadowOf(report).receiveResult(open.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        ShadowToast.reset();
        click(report, R.id.submit_tv);
        assertEquals("提交成功", waitForToast());
        assertTrue(report.isFinishing());
        boolean stored = false;
        // The server's problem list for plant 1 must hold this reason, with spaces removed, and an
        // image stored under uploads/.
        for (Map o : (List<Map>) api("api/tool/stationproblem", "plant_id", "1").get("data"))
            stored |= reason.replace(" ", "").equals(o.get("mes")) && ((String) o.get("images")).startsWith("uploads/");
        assertTrue(stored);
    }

    @Test
    public void updateCheckOnTheMainScreenFindsNoUpdate() {
        ManagerActivity main = login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        // The update check starts no other screen, and any dialog it shows is only a progress
        // dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d instanceof ProgressDialog);
    }

    @Test
    public void mainScreenRecreatedOnTheMineTabKeepsOneFragmentPerTab() {
        login(USER_PHONE, USER_PASSWORD, false);
        ActivityController<ManagerActivity> c = Robolectric.buildActivity(ManagerActivity.class).setup();
        click(c.get(), R.id.mine_ll);
        // Recreating the activity while the Mine tab is shown rebuilds its fragments from the
        // saved state.
        ManagerActivity main = c.recreate().get();
        click(main, R.id.home_ll);
        int homes = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagerHomeFragment) homes++;
            // Only the Mine fragment is hidden, and exactly one home fragment exists, so restoring
            // the state didn't add a duplicate.
            assertEquals(f.toString(), f instanceof ManagerMineFragment, f.isHidden());
        }
        assertEquals(1, homes);
    }

    /**
     * Logs in, opens the Mine tab and waits until the name arrives, so callers see the loaded
     * profile.
     */
    private static ManagerActivity mine(String phone, String password, boolean manager) {
        ManagerActivity main = login(phone, password, manager);
        click(main, R.id.mine_ll);
        waitFor(() -> !text(main, R.id.mine_name_tv).isEmpty());
        return main;
    }

    /**
     * Waits for the phone field, which is filled only once the personal info has loaded.
     */
    private static MineInfoActivity info(ManagerActivity main) {
        click(main, R.id.head_rl);
        MineInfoActivity info = next(main, MineInfoActivity.class);
        waitFor(() -> !text(info, R.id.personal_phone_tv).isEmpty());
        return info;
    }

    private static UpdateInfoActivity edit(MineInfoActivity info) {
        click(info, R.id.title_right_iv);
        return next(info, UpdateInfoActivity.class);
    }

    /**
     * Goes through the settings screen to PasswordActivity, which holds the rows for password,
     * phone, address and log off.
     */
    private static PasswordActivity settings(ManagerActivity main) {
        click(main, R.id.mine_setting_ll);
        MSettingActivity setting = next(main, MSettingActivity.class);
        click(setting, R.id.password_fl);
        return next(setting, PasswordActivity.class);
    }

    /** Taps the row that shows this text, once the list holds it. */
    private static void tapRow(RecyclerView rv, String label) {
        // A one-slot array because the lambda can't assign a local variable; when several rows
        // match, the last one found wins.
        View[] row = new View[1];
        waitFor(() -> {
            // Laid out again on each attempt so rows added since the last attempt get child views.
            layout(rv);
            for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), label)) row[0] = rv.getChildAt(i);
            return row[0] != null;
        });
        row[0].performClick();
        // Running the main looper until idle lets the work queued by the click finish before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView whose text equals the label exactly; a view that is
     * neither a TextView nor a ViewGroup never matches.
     */
    private static boolean shows(View v, String label) {
        if (v instanceof TextView) return label.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), label)) return true;
        return false;
    }

    /** A picture as the album app hands it over. */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static String newPhone() {
        // "136" followed by eight digits: nextInt gives 0 to 89999999, so nextInt 5 becomes
        // "13610000005", and every result has 11 digits.
        return "136" + (10000000 + new Random().nextInt(90000000));
    }

    /** A new plain user 测试用户, password 123456. */
    private static String register() {
        String phone = newPhone();
        api("newapi/Tool/LoginSms", "mobile", phone);
        assertEquals(200.0, api("newapi/User/UserReg", "mobile", phone, "code", portal.outbox(phone), "password", MD5Util.encrypt("123456"), "truename", "测试用户",
                "prov", "河北省", "city", "保定市", "area", "涿州市", "address", "范阳路9号", "sd", "SD90001").get("code"));
        return phone;
    }

    /**
     * The account is picked by the user_id that login saved in SPUtils.
     */
    private static Map profile(Activity a) {
        return api("newapi/user/PersonalInformation", "uid", (String) SPUtils.get(a, "user_id", ""));
    }

    /**
     * kv alternates field names and values; an odd count or any network or parse error becomes an
     * AssertionError, so the test fails.
     */
    private static Map api(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            // Each value is URL-encoded as UTF-8, so Chinese text and spaces go through intact.
            for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("lsly.server") + path).openConnection();
            // Turning on output makes the connection send a POST carrying the form body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            return new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), Map.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
