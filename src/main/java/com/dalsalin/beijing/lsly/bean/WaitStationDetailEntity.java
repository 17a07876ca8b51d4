/*
 * Holds an int status, a message and one nested record whose need list holds entries made of
 * string fields.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class WaitStationDetailEntity {

    public String msg;
    public int code;
    /**
     * Null until assigned; once a record exists, its need list starts empty.
     */
    public WaitStationDetailBean data;

    public static class WaitStationDetailBean {
        public String name;
        public String mobile;
        public String address;
        public String peak_power;
        public List<WaitDetailBean> need = new ArrayList<>();

    }

    public static class WaitDetailBean {
        public String num;
        public String need_num;
        public String need_status;
        public String brand;
        public String id;
        public String spec;
        public String oa_id;
        public String type;

    }
}
