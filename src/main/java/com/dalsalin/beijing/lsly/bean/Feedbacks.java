package com.dalsalin.beijing.lsly.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds an int status, a message and a list of entries, each an id, text and related strings.
 */
public class Feedbacks {
    public int code;
    public String msg;
    /**
     * Has no initializer, so it stays null until assigned; check it before iterating.
     */
    public List<FeedbackEntity> data;

    /**
     * Serializable and holding only String fields, unlike the outer class.
     */
    public static class FeedbackEntity implements Serializable {
        public String id;
        public String mes;
        public String sd;
        public String station_id;
        public String name;
        public String images;
        public String address;
    }
}
