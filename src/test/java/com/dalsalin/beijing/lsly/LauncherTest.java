/*
 * Starts the login screen on its own and taps login with both fields empty; it expects the refusal
 * toast and the screen to stay open, so nothing is submitted.
 */
package com.dalsalin.beijing.lsly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalsalin.beijing.lsly.manager.NewLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends AppTestBase {
    @Test
    public void launcherOpensAndRefusesAnEmptyPhoneNumber() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        click(login, R.id.user_center_login_btn);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
