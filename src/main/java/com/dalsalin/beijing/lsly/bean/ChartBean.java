/*
 * Carries a status code and message, station details as strings, and five power and energy figures
 * as doubles. The doubles are exposed both as public fields and through getter and setter pairs.
 * Here code is a String, not an int. No method checks or converts any value.
 */
package com.dalsalin.beijing.lsly.bean;

public class ChartBean {
    public String code;
    public String msg;
    public String photo;
    public String capacity;
    public String create_time;
    public String address;
    /**
     * The explicit zero matches Java's default for double, so an unset figure reads as 0; a
     * missing value can't be told apart from a real zero.
     */
    public double current_power = 0;
    public double today_energy = 0;
    public double monthly_energy = 0;
    public double yearly_energy = 0;
    public double total_energy = 0;

    /**
     * These two are strings with no getter or setter, unlike the other fields, and toString leaves
     * them out. Callers needing amounts must parse them, and Double.parseDouble throws on null or
     * non-numeric text.
     */
    public String total_money;
    public String the_money;

    @Override
    public String toString() {
        return "ChartBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", photo='" + photo + '\'' +
                ", capacity='" + capacity + '\'' +
                ", create_time='" + create_time + '\'' +
                ", address='" + address + '\'' +
                ", current_power=" + current_power +
                ", today_energy=" + today_energy +
                ", monthly_energy=" + monthly_energy +
                ", yearly_energy=" + yearly_energy +
                ", total_energy=" + total_energy +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getCurrent_power() {
        return current_power;
    }

    /**
     * Each setter stores the value as given with no range check, so negative or NaN figures pass
     * straight through to readers of the getters.
     */
    public void setCurrent_power(double current_power) {
        this.current_power = current_power;
    }

    public double getToday_energy() {
        return today_energy;
    }

    public void setToday_energy(double today_energy) {
        this.today_energy = today_energy;
    }

    public double getMonthly_energy() {
        return monthly_energy;
    }

    public void setMonthly_energy(double monthly_energy) {
        this.monthly_energy = monthly_energy;
    }

    public double getYearly_energy() {
        return yearly_energy;
    }

    public void setYearly_energy(double yearly_energy) {
        this.yearly_energy = yearly_energy;
    }

    public double getTotal_energy() {
        return total_energy;
    }

    public void setTotal_energy(double total_energy) {
        this.total_energy = total_energy;
    }
}
