/*
 * Holds an int status code, a message, several strings and one nested record, and each level has a
 * toString for printing. Unlike LoginBean, code is an int, and the class adds plant_id.
 */
package com.dalsalin.beijing.lsly.bean;

public class NewLoginEntity {

    public int code;
    public String msg;
    public String city;
    public String high;
    public String low;
    public String highlow;
    public String type;
    public String userstatus;
    /**
     * Null until assigned; toString prints it through NewLoginBean.toString, or as the word null.
     */
    public NewLoginBean data;
    public String address;
    public String phone;
    public String plant_id;

    @Override
    public String toString() {
        return "NewLoginEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", city='" + city + '\'' +
                ", high='" + high + '\'' +
                ", low='" + low + '\'' +
                ", highlow='" + highlow + '\'' +
                ", type='" + type + '\'' +
                ", userstatus='" + userstatus + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * An inner class, not a static one, so an instance needs an enclosing NewLoginEntity, as in
     * outer.new NewLoginBean().
     */
    public class NewLoginBean {
        public String area;
        public String mobile;
        public String truename;
        public String sd;
        public String photo;
        /**
         * lng and lat are strings and must be parsed before any numeric use.
         */
        public String lng;
        public String lat;
        public String idcard;
        public String prov_cn;
        public String prov;
        public String area_cn;
        public String city;
        public String create_time;
        public String address;
        public String company;
        public String id;
        public String city_cn;

        @Override
        public String toString() {
            return "NewLoginBean{" +
                    "id='" + id + '\'' +
                    ", truename='" + truename + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", sd='" + sd + '\'' +
                    ", photo='" + photo + '\'' +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", idcard='" + idcard + '\'' +
                    ", prov_cn='" + prov_cn + '\'' +
                    ", prov='" + prov + '\'' +
                    ", area_cn='" + area_cn + '\'' +
                    ", area='" + area + '\'' +
                    ", city='" + city + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", address='" + address + '\'' +
                    ", company='" + company + '\'' +
                    '}';
        }
    }
}
