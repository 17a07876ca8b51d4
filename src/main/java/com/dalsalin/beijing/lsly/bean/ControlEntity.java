/*
 * Holds one page of a list: page number, an int pagecont, int status, message, and a list of
 * entries whose fields are all strings.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class ControlEntity {

    public int page;
    public String msg;
    public int pagecont;
    public int code;
    public List<ControlBean> data = new ArrayList<>();

    public static class ControlBean {
        public String sn;
        public String sd;
        public String type;
        public String station_id;
        public String name;

    }
}
