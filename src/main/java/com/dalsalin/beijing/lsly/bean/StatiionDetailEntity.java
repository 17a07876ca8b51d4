/*
 * Holds one flat detail record: an int status and a message, plus string fields for status, times,
 * weather, company, images, and energy and amount figures, with a toString for printing.
 */
package com.dalsalin.beijing.lsly.bean;

public class StatiionDetailEntity {

    public String msg;
    public String weather;
    public String morningtime;
    public String nighttime;
    public String air;
    public String company;
    public String companyuser;
    public String station_img;
    /**
     * Power, energy and amount figures are strings, not numbers, so sums or comparisons need
     * parsing first; Double.parseDouble throws on null or non-numeric text.
     */
    public String current_power;
    public String city;
    public String daytime;
    public String total_energy;
    public String today_energy;
    public String month_energy;
    public String year_energy;
    public String day_amount;
    public String month_amount;
    public String year_amount;
    public String total_amount;
    /**
     * An int, so it reads as 0 when unset.
     */
    public int code;
    public String station_status;
    public String plant_id;
    public String weather_img;

    @Override
    public String toString() {
        return "StatiionDetailEntity{" +
                "msg='" + msg + '\'' +
                ", weather='" + weather + '\'' +
                ", morningtime='" + morningtime + '\'' +
                ", nighttime='" + nighttime + '\'' +
                ", air='" + air + '\'' +
                ", company='" + company + '\'' +
                ", companyuser='" + companyuser + '\'' +
                ", station_img='" + station_img + '\'' +
                ", current_power='" + current_power + '\'' +
                ", city='" + city + '\'' +
                ", daytime='" + daytime + '\'' +
                ", total_energy='" + total_energy + '\'' +
                ", today_energy='" + today_energy + '\'' +
                ", month_energy='" + month_energy + '\'' +
                ", year_energy='" + year_energy + '\'' +
                ", day_amount='" + day_amount + '\'' +
                ", month_amount='" + month_amount + '\'' +
                ", year_amount='" + year_amount + '\'' +
                ", total_amount='" + total_amount + '\'' +
                ", code=" + code +
                '}';
    }
}
