/*
 * Holds a String status code, a message, several strings and one nested user record.
 */
package com.dalsalin.beijing.lsly.bean;

public class LoginBean {

    public String msg;
    public String city;
    public String code;
    /**
     * Null until assigned.
     */
    public UserInfo data;
    public String high;
    public String low;
    public String highlow;
    public String type;
    public String userstatus;
    public String address;
    public String phone;

    /**
     * An inner class, not a static one, so creating one needs an enclosing LoginBean instance, as
     * in outer.new UserInfo().
     */
    public class UserInfo {

        public String area;
        public String prov_cn;
        public String city;
        public String mobile;
        public String lng;
        public String address;
        public String idcard;
        public String lat;
        public String photo;
        public String prov;
        public String create_time;
        public String truename;
        public String sd;
        public String area_cn;
        public String city_cn;
        public String id;
    }
}
