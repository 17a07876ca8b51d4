/*
 * Drives the account screens end to end under Robolectric against the PortalServer: login for both
 * roles, staying signed in, SMS registration, the agreement page, the password form, settings,
 * cache clearing and log-out. Each test starts a NewLoginActivity, types into fields and taps
 * views. It follows each started intent with next, and checks toasts, the latest dialog and the
 * share_data preferences. Results that need a server reply are awaited with waitFor, which idles
 * the main looper; checks made on input alone are read right after the click.
 */
package com.dalsalin.beijing.lsly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.dalsalin.beijing.lsly.adapters.ButtonAdapter;
import com.dalsalin.beijing.lsly.fragment.ManagerMineFragment;
import com.dalsalin.beijing.lsly.manager.MSettingActivity;
import com.dalsalin.beijing.lsly.manager.ManagerActivity;
import com.dalsalin.beijing.lsly.manager.NewLoginActivity;
import com.dalsalin.beijing.lsly.manager.NewRegisterActivity;
import com.dalsalin.beijing.lsly.manager.PasswordActivity;
import com.dalsalin.beijing.lsly.manager.UpdatePasswordActivity;
import com.dalsalin.beijing.lsly.manager.WebNewActivity;
import com.dalsalin.beijing.lsly.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class AccountTest extends AppTestBase {

    /**
     * setup runs create, start and resume, so a new instance reads the stored session at once. The
     * staying-signed-in test relies on this.
     */
    private static NewLoginActivity launch() {
        return Robolectric.buildActivity(NewLoginActivity.class).setup().get();
    }

    /**
     * Reads with a String default, so a missing key yields "" and stored values are compared as
     * strings.
     */
    private static Object sp(String key) {
        return SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * Polls because this toast only appears once the server's reply has been handled.
     */
    private static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Must run after the app has shown its warning dialog. It clicks that dialog's confirm view.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.warning_confirm_tv).performClick();
    }

    /** Mine tab, once the profile has loaded, then its settings row. */
    private static MSettingActivity openSettings(ManagerActivity main) {
        click(main, R.id.mine_ll);
        Fragment mine = null;
        // Picks the mine fragment from the main screen's fragments; if there were several, the
        // last one would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ManagerMineFragment) mine = f;
        View v = mine.getView();
        // The settings row is tapped only after the profile reply has filled the name.
        waitFor(() -> !text(v, R.id.mine_name_tv).isEmpty());
        v.findViewById(R.id.mine_setting_ll).performClick();
        // Runs the work posted by the tap before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, MSettingActivity.class);
    }

    @Test
    public void logInAsUserOrManagerOpensOneMainScreenWithTheRoleGrid() {
        // A user login must start exactly one main screen, so nothing else may have been started
        // after it.
        ManagerActivity main = login(USER_PHONE, USER_PASSWORD, false);
        assertNull("main screen started twice", shadowOf(main).getNextStartedActivity());
        assertEquals("user", sp("user_status"));
        // The user grid has five cells: station list, station devices, device control, events,
        // station map.
        assertEquals(Arrays.asList("电站列表", "电站设备", "设备控制", "事件", "电站地图"),
                ((ButtonAdapter) ((RecyclerView) main.findViewById(R.id.home_rv)).getAdapter()).getData());

        // Clearing the preferences drops the session so that the next login starts from a blank
        // login screen.
        SPUtils.clear(main);
        main = login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The manager grid has six cells. It swaps events for alarm stations and install stations.
        assertEquals(Arrays.asList("电站列表", "电站设备", "设备控制", "报警电站", "安装电站", "电站地图"),
                ((ButtonAdapter) ((RecyclerView) main.findViewById(R.id.home_rv)).getAdapter()).getData());

        SPUtils.clear(main);
        NewLoginActivity login = launch();
        // Five digits is not an 11-digit number starting with 1, so the "enter a correct user
        // name" toast is read at once, with no waiting.
        type(login, R.id.user_center_login_username, "12345");
        type(login, R.id.user_center_login_password, USER_PASSWORD);
        click(login, R.id.user_center_login_btn);
        assertEquals("请输入正确用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_center_login_username, USER_PHONE);
        type(login, R.id.user_center_login_password, "");
        click(login, R.id.user_center_login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password does reach the server. The loading dialog is captured and awaited
        // before the "wrong password" toast is read.
        type(login, R.id.user_center_login_password, "654321");
        click(login, R.id.user_center_login_btn);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login stores no user_id.
        assertEquals("", sp("user_id"));
    }

    @Test
    public void stayingSignedInSkipsTheLoginScreenUnlessTurnedOff() {
        NewLoginActivity login = launch();
        // Tapping the remember row turns staying signed in off: the later launch still shows the
        // login screen. login() leaves the default, which keeps the session.
        click(login, R.id.login_remember_ll);
        type(login, R.id.user_center_login_username, USER_PHONE);
        type(login, R.id.user_center_login_password, USER_PASSWORD);
        click(login, R.id.user_center_login_btn);
        waitFor(login::isFinishing);
        next(login, ManagerActivity.class);
        // With staying signed in off, a new login screen stays open.
        assertFalse(launch().isFinishing());

        login(USER_PHONE, USER_PASSWORD, false);
        NewLoginActivity again = launch();
        // With the session kept, a new login screen finishes itself and starts the main screen.
        assertTrue(again.isFinishing());
        next(again, ManagerActivity.class);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        NewLoginActivity login = launch();
        click(login, R.id.reg_view);
        NewRegisterActivity reg = next(login, NewRegisterActivity.class);
        click(reg, R.id.send_code_text);
        // An empty phone is rejected locally, so the toast is read at once.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.reg_phone, USER_PHONE);
        click(reg, R.id.send_code_text);
        // An already registered phone is refused by the server, so the toast is awaited.
        awaitToast("该手机号已注册");

        String phone = "13700000007";
        type(reg, R.id.reg_phone, phone);
        click(reg, R.id.send_code_text);
        awaitToast("验证码已发送");
        // The code is read from what the server texted to this number.
        String code = portal.outbox(phone);
        // The send button is disabled after a code has been sent.
        assertFalse(reg.findViewById(R.id.send_code_text).isEnabled());

        type(reg, R.id.reg_password, "abc123");
        type(reg, R.id.reg_password_commit, "abc123");
        type(reg, R.id.reg_name, "王五");
        click(reg, R.id.reg_commit_btn);
        // The missing ID card is reported before the address and code are checked.
        assertEquals("身份证为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.reg_card, "110105199001011234");
        click(reg, R.id.reg_address);
        // The address picker dialog is accepted with its first choices, giving Beijing, Beijing,
        // Dongcheng.
        pickerConfirm((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("北京市北京市东城区", text(reg.getWindow().getDecorView(), R.id.reg_address));
        type(reg, R.id.reg_detailed, "一号院");
        type(reg, R.id.reg_sd_code, "SD40001");
        // Appending a digit makes the code wrong while the other fields stay valid.
        type(reg, R.id.reg_phone_code, code + "1");
        click(reg, R.id.reg_commit_btn);
        awaitToast("验证码错误");
        // the code proves only the phone it was texted to
        type(reg, R.id.reg_phone, "13700000008");
        type(reg, R.id.reg_phone_code, code);
        // Resetting the toasts makes the next identical "wrong code" toast a new one. Otherwise
        // awaitToast would match the previous toast at once.
        ShadowToast.reset();
        click(reg, R.id.reg_commit_btn);
        awaitToast("验证码错误");
        assertFalse(reg.isFinishing());
        type(reg, R.id.reg_phone, phone);
        click(reg, R.id.reg_commit_btn);
        // With the phone the code was sent to, registration finishes the screen.
        waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        login(phone, "abc123", false);
        assertEquals("user", sp("user_status"));
        // The district chosen in the picker is stored as sp_area after logging in.
        assertEquals("东城区", sp("sp_area"));
    }

    /**
     * Searches the view tree depth first for a Button labelled "确定" (OK) and clicks the first one
     * found. It returns that click's result.
     */
    private static boolean pickerConfirm(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof Button && "确定".contentEquals(((Button) c).getText())) return c.performClick();
            if (c instanceof ViewGroup && pickerConfirm((ViewGroup) c)) return true;
        }
        return false;
    }

    @Test
    public void agreementOpensInWebNewActivity() {
        NewLoginActivity login = launch();
        click(login, R.id.reg_view);
        NewRegisterActivity reg = next(login, NewRegisterActivity.class);
        click(reg, R.id.bottom_ll);
        WebNewActivity web = next(reg, WebNewActivity.class);
        assertEquals("注册协议", text(web.getWindow().getDecorView(), R.id.title_name_tv));
        // The agreement URL is the server base from the lsly.server property plus a fixed path, so
        // the app reads that property at run time.
        assertEquals(System.getProperty("lsly.server") + "newapi/Regweb/index",
                shadowOf((WebView) web.findViewById(R.id.web_new_wv)).getLastLoadedUrl());
    }

    @Test
    public void forgotPasswordOpensTheChangeForm() {
        NewLoginActivity login = launch();
        click(login, R.id.login_less_password);
        UpdatePasswordActivity form = next(login, UpdatePasswordActivity.class);
        assertEquals("修改密码", text(form.getWindow().getDecorView(), R.id.title_name_tv));
        type(form, R.id.old_et, USER_PASSWORD);
        type(form, R.id.new_et, "abcdef");
        type(form, R.id.confirm_et, "abcdef");
        click(form, R.id.submit_tv);
        // With no one logged in, the server answers that the user does not exist, and the form
        // stays open.
        awaitToast("用户不存在");
        assertFalse(form.isFinishing());
    }

    @Test
    public void settingsRowOpensMSettingWithTheProfileAndItsPasswordRow() {
        MSettingActivity settings = openSettings(login(USER_PHONE, USER_PASSWORD, false));
        // The settings screen shows the profile name the server holds for the user phone.
        assertEquals("张三", text(settings.getWindow().getDecorView(), R.id.mine_name_tv));
        assertEquals("设置", text(settings.getWindow().getDecorView(), R.id.title_name_tv));
        click(settings, R.id.password_fl);
        next(settings, PasswordActivity.class);
    }

    @Test
    public void clearCacheEmptiesTheCacheAndTheLabel() throws Exception {
        ManagerActivity main = login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        // Writes 4096 bytes into the cache dir so the shown size is not "0k" before clearing.
        try (FileOutputStream o = new FileOutputStream(new File(main.getCacheDir(), "c.bin"))) {
            o.write(new byte[4096]);
        }
        MSettingActivity settings = openSettings(main);
        assertNotEquals("0k", text(settings.getWindow().getDecorView(), R.id.cache_tv));
        click(settings, R.id.clear_cache_ll);
        confirmDialog();
        assertEquals("0k", text(settings.getWindow().getDecorView(), R.id.cache_tv));
        // Clearing deletes the files, not just the label.
        assertEquals(0, main.getCacheDir().listFiles().length);
        // measured again on reopening, the empty cache reads as the clear wrote it
        assertEquals("0k", text(openSettings(main).getWindow().getDecorView(), R.id.cache_tv));
    }

    @Test
    public void logOutFromEitherSettingsScreenClearsStateAndShowsLogin() {
        ManagerActivity main = login(MANAGER_PHONE, MANAGER_PASSWORD, true);
        MSettingActivity settings = openSettings(main);
        click(settings, R.id.logoff_tv);
        confirmDialog();
        // The manager's log-out goes straight from the settings screen.
        assertLoggedOut(main, settings);

        main = login(USER_PHONE, USER_PASSWORD, false);
        settings = openSettings(main);
        // The user's log-out goes through the password screen, which must also close the settings
        // screen beneath it.
        click(settings, R.id.password_fl);
        PasswordActivity password = next(settings, PasswordActivity.class);
        click(password, R.id.logoff_tv);
        confirmDialog();
        assertTrue(settings.isFinishing());
        assertLoggedOut(main, password);
    }

    private static void assertLoggedOut(ManagerActivity main, Activity from) {
        // Mode 0 is MODE_PRIVATE. The whole share_data file must be empty, not only the login
        // keys.
        assertTrue(main.getSharedPreferences("share_data", 0).getAll().isEmpty());
        assertTrue(main.isFinishing() && from.isFinishing());
        // The login screen then started must stay open, because no session is left to skip it.
        assertFalse(next(from, NewLoginActivity.class).isFinishing());
    }
}
