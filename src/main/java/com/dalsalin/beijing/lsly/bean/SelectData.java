/*
 * Read-only row model: name, city and image URL plus current power, peak power and total energy,
 * all held as strings with no parsing or units applied here.
 */
package com.dalsalin.beijing.lsly.bean;

/**
 * One station row of ConvertAdapter.
 */
public class SelectData {
    private String name;
    private String current_power;
    private String peak_power;
    private String total_energy;
    private String city;
    private String image_url;

    public String getName() {
        return name;
    }

    public String getCurrent_power() {
        return current_power;
    }

    public String getPeak_power() {
        return peak_power;
    }

    public String getTotal_energy() {
        return total_energy;
    }

    public String getCity() {
        return city;
    }

    public String getImage_url() {
        return image_url;
    }
}
