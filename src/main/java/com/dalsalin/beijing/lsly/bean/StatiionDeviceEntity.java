/*
 * Holds an int status, a message and two separate lists, one of CollectorBean entries and one of
 * InverterBean entries, all with string fields.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class StatiionDeviceEntity {

    public String msg;
    public int code;
    /**
     * Both lists start empty, so either can be iterated even when only the other was filled.
     */
    public List<CollectorBean> data_collector = new ArrayList<>();
    public List<InverterBean> data_inverter = new ArrayList<>();

    public static class CollectorBean {
        public String sn;
        public String all;
        public String offline;
        public String type;
        public String plant;
        public String alert;

    }

    public static class InverterBean {
        public String current_power;
        public String sd;
        public String station_id;
        public String type;

    }
}
