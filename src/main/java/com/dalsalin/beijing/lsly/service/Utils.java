/*
 * Holds shared static values: three map coordinate-type strings and one array of weights.
 */
package com.dalsalin.beijing.lsly.service;

/**
 *公共参数(百度地图用）
 * 坐标类型：
 * 1：百度经纬度坐标系统
 * 2：国测局经纬度坐标系统
 * 3：百度墨卡托坐标系统
 */
public class Utils {

    /**
     * 百度地图坐标参数：
     * 1：百度经纬度坐标系统
     */
    public static final String CoorType_BD09LL = "bd09ll";
    /**
     * 百度地图坐标参数：
     * 2：国测局经纬度坐标系统
     */
    public static final String CoorType_GCJ02 = "gcj02";
    /**
     * 百度地图坐标参数：
     * 3：百度墨卡托坐标系统
     */
    public static final String CoorType_BD09MC = "bd09";
    /**
     * Five ascending values; the array is not final, so any caller can replace or change it.
     */
    public static float[] EARTH_WEIGHT =new float[]{
            0.1f,
            0.2f,
            0.4f,
            0.6f,
            0.8f,
    };
}
