package com.dalsalin.beijing.lsly.utils;

public class ValidateUtil {
    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1\\d{10}$");
    }
}
