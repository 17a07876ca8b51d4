/*
 * Holds the server base address and the full URL of each endpoint as static string constants.
 * Every URL is built once, when the class is initialised, by appending a relative path to
 * BASE_PHOTO. Setting the lsly.server property afterwards changes what server() returns, but not
 * these constants.
 */
package com.dalsalin.beijing.lsly.http;

public class HttpConnector {
    /**
     * Must stay declared above the URL fields: it is set by a method call, so it is not a
     * compile-time constant, and static fields initialise in textual order. Moved below them, the
     * URLs would start with "null".
     */
    public static final String BASE_PHOTO = server();

    /** The server's base address, ending in a slash: system property lsly.server, read on each call. */
    public static String server() {
        // The value has no trailing slash added later, so it must end in one; with the default,
        // login becomes the default address followed by "api/user/login".
        return System.getProperty("lsly.server", "https://www.solar-portal.example/");
    }

    //密码登录
    public static final String login = BASE_PHOTO + "api/user/login";
    //验证码登录
    public static final String loginsms = BASE_PHOTO + "api/tool/loginsms";

    //首页
    public static final String homepage = BASE_PHOTO + "api/index/index";
    //获取验证码
    public static final String changephonecode = BASE_PHOTO + "api/user/reg";
    //添加个人电站
    public static final String pmobile = BASE_PHOTO + "api/user/pmobile";
    //添加公司
    public static final String paddress = BASE_PHOTO + "api/user/paddress";
    //用户注册
    public static final String reg = BASE_PHOTO + "api/user/reg";
    //协议
    public static final String registerAgree = BASE_PHOTO + "api/Regweb/index";
    //用户中心
    public static final String center = BASE_PHOTO + "api/user/center";
    //用户中心电站列表
    public static final String stationlist = BASE_PHOTO + "api/user/stationlist";
    //问题反馈
    public static final String feedback = BASE_PHOTO + "api/user/problem";
    //问题反馈标题
    public static final String feedback_titles = BASE_PHOTO + "api/user/problemtype";
    //天气
    public static final String getweather = BASE_PHOTO + "api/user/getweather";
    //首页电站与设备列表
    public static final String index = BASE_PHOTO + "api/table/index";
    //电站列表
    public static final String station = BASE_PHOTO + "api/table/station";
    //设备列表
    public static final String equipmentList = BASE_PHOTO + "api/table/equipment";
    //忘记密码
    public static final String forget_password = BASE_PHOTO + "api/user/updpass";
    //修改密码
    public static final String upspassword = BASE_PHOTO + "api/user/upspassword";
    //上传问题图片
    public static final String uploadQuestion = BASE_PHOTO + "api/tool/uploadmes";
    //更换头像
    public static final String header_update = BASE_PHOTO + "api/user/avatar";
    //数据曲线图表
    public static final String getchart = BASE_PHOTO + "api/index/chart";
    //发送验证码
    public static final String upasssms = BASE_PHOTO + "api/tool/upasssms";
}
