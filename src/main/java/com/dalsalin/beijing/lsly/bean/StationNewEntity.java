/*
 * Holds one page of a station list: page, pagecont, count, int status, message, four more string
 * fields, and a list of station entries.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class StationNewEntity {

    public int page;
    public String normal;
    public String msg;
    public int pagecont;
    public String police;
    public int code;
    public String offline;
    public int count;
    public String createing;
    /**
     * Named list rather than data as in the other paged classes; it starts empty.
     */
    public List<StationNewBean> list = new ArrayList<>();

    public static class StationNewBean {
        public String create_time;
        public String current_power;
        public String garden_down;
        public String total_energy;
        public String garden_up;
        public String address;
        public String image_url;
        public String status;
        public String name;
        public String plant_id;
    }
}
