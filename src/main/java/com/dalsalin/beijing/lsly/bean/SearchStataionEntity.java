/*
 * Holds an int status, a message and a list of stations, each with location, status, image and
 * energy fields as strings.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchStataionEntity {

    public String msg;
    public int code;
    public List<StationBean> data = new ArrayList<>();

    public static class StationBean {
        /**
         * Coordinates are strings and must be parsed before any numeric use.
         */
        public String longitude;
        public String address;
        public String create_time;
        public String name;
        public String latitude;
        public String plant_id;
        public String status;
        public String image_url;
        public String garden_up;
        public String garden_down;
        public String total_energy;
        public String current_power;
    }
}
