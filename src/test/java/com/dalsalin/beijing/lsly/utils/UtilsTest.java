/*
 * Checks the app's small utilities under Robolectric: SPUtils preferences with defaults, MD5Util
 * hashing as lowercase hex, ValidateUtil's mobile number check, and DateAndTimeUtil stepping by
 * day, month and year. Each test calls the static methods directly, with no screen involved.
 */
package com.dalsalin.beijing.lsly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void preferencesKeepStringsAndBooleansAndFallBackToTheDefault() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("", SPUtils.get(c, "user_status", ""));
        assertEquals(false, SPUtils.get(c, "user_save_state", false));
        SPUtils.put(c, "user_status", "user");
        SPUtils.put(c, "user_save_state", true);
        assertEquals("user", SPUtils.get(c, "user_status", ""));
        assertEquals(true, SPUtils.get(c, "user_save_state", false));
        // Storing null makes a later read return the default, as if the key had been removed.
        SPUtils.put(c, "user_status", null); // a reply without the field
        assertEquals("", SPUtils.get(c, "user_status", ""));
    }

    @Test
    public void passwordsAreSentAsLowercaseHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.encrypt("123456"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5Util.encrypt("a"));
        assertEquals("86e02ad60c16a5de247c12a4d073876d", MD5Util.encrypt("光伏"));
    }

    @Test
    public void loginAcceptsOnlyElevenDigitMobileNumbers() {
        assertTrue(ValidateUtil.isMobileNO("13900000002"));
        // The rejected cases are ten digits, twelve digits, a leading 2, a letter, and a leading
        // space.
        for (String bad : new String[]{"1390000000", "139000000021", "23900000002", "1390000000a", " 13900000002"}) {
            assertFalse(bad, ValidateUtil.isMobileNO(bad));
        }
    }

    @Test
    public void chartDatesStepAcrossMonthsYearsAndLeapDays() {
        // Day steps follow the calendar. 2024 is a leap year, so stepping back from March 1 gives
        // Feb 29, while 2023 gives Feb 28; stepping forward from Dec 31 rolls into the next year.
        assertEquals("2024-02-29", DateAndTimeUtil.checkOption("pre", "2024-03-01"));
        assertEquals("2023-02-28", DateAndTimeUtil.checkOption("pre", "2023-03-01"));
        assertEquals("2024-02-29", DateAndTimeUtil.checkOption("next", "2024-02-28"));
        assertEquals("2025-01-01", DateAndTimeUtil.checkOption("next", "2024-12-31"));
        // Month and year steps also cross year boundaries: back from 2024-01 gives 2023-12, and
        // forward from 2024-12 gives 2025-01.
        assertEquals("2023-12", DateAndTimeUtil.dateFormat("pre", "2024-01"));
        assertEquals("2025-01", DateAndTimeUtil.dateFormat("next", "2024-12"));
        assertEquals("2023", DateAndTimeUtil.dateYearFormat("pre", "2024"));
        assertEquals("2025", DateAndTimeUtil.dateYearFormat("next", "2024"));
    }
}
