/*
 * Holds one page of search results: page, pagecont, int status, message, and a list of entries
 * with the same twelve string fields as DeviceEntity.DeviceBean.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchCollectEntity {

    public int page;
    public String msg;
    public int pagecont;
    public int code;
    /**
     * Starts empty rather than null.
     */
    public List<CollectBean> data = new ArrayList<>();

    public static class CollectBean {
        public String create_time;
        public String sn;
        public String current_power;
        public String all;
        public String offline;
        public String station_id;
        public String plant_id;
        public String name;
        public String type;
        public String police;
        public String sd;
        public String today_energy;

    }
}
