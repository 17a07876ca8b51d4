/*
 * Holds one flat record of many string fields plus an int status and a message, with no logic.
 */
package com.dalsalin.beijing.lsly.bean;

public class StatiionInfoEntity {

    public String owner;
    public String mobile;
    public String companyuser;
    /**
     * Figures such as peak power, costs, subsidies, rates and angles are all strings; callers must
     * parse them and handle null or non-numeric text.
     */
    public String peak_power;
    public String repaymentmode;
    public String annualinterestrate;
    public String constructionsubsidy;
    public String descost;
    public String avgpowercost;
    public String constructioncost;
    public String countrysubsidy;
    public String msg;
    /**
     * An int, so it reads as 0 when unset.
     */
    public int code;
    public String station_img;
    public String grid_type;
    public String dipangle;
    public String azimuth;
    public String creator;
    public String stationname;
    public String adress;
    public String citysubsidy;
    public String loanratio;
    public String areasubsidy;
    public String timezone;
    public String provsubsidy;
    public String city;
    public String air;
    public String morningtime;
    public String company;
    public String weather;
    public String nighttime;
    public String station_type;
}
