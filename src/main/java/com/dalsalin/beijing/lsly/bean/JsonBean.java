/*
 * Picker model for a province: getPickerViewText gives the province name the picker shows, and
 * getCityList returns that province's cities.
 */
package com.dalsalin.beijing.lsly.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province_data.json: {"name":..,"city":[{"name":..,"area":[..]}]}.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * One city of a province, with its name and the names under it in area, kept as plain strings.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
