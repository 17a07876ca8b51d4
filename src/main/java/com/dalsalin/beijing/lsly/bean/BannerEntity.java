/*
 * Holds a status code and message, one weather block and a list of banner items, as public fields
 * with no logic.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class BannerEntity {
    public String msg;
    public int code;
    public WeatherEntity weathermodule;
    /**
     * Starts as an empty list, unlike weathermodule, which stays null until something assigns it.
     */
    public List<BannerBean> banner = new ArrayList<>();

    public static class WeatherEntity {
        public String code;
        public String img;
        public String imgcode;
        public String temperature;
        public String weather;
    }

    public static class BannerBean {
        public String id;
        public String intro;
        public String picurl;
    }
}
