/*
 * Holds one page of search results; each entry has the same twelve string fields as
 * SearchCollectEntity.CollectBean, declared in another order.
 */
package com.dalsalin.beijing.lsly.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchConvertEntity {

    public int page;
    public String msg;
    public int pagecont;
    public int code;
    /**
     * The qualified name points at the nested ConvertBean, not the top-level ConvertBean class in
     * this package.
     */
    public List<SearchConvertEntity.ConvertBean> data = new ArrayList<>();

    public static class ConvertBean {
        public String create_time;
        public String sn;
        public String all;
        public String police;
        public String offline;
        public String station_id;
        public String plant_id;
        public String name;
        public String type;
        public String today_energy;
        public String current_power;
        public String sd;
    }
}
