/*
 * Holds one page of entries with page, pagecont, int status and message; each entry has id, name,
 * address, time, phone and oa_id strings.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class WaitStationEntity {

    public int page;
    public String msg;
    public int pagecont;
    public int code;
    public List<WaitStationBean> data = new ArrayList<>();

    public static class WaitStationBean {
        public String plant_id;
        public String name;
        public String address;
        public String create_time;
        public String phone;
        public String oa_id;

    }
}
