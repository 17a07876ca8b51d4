package com.dalsalin.beijing.lsly.http;

/**
 * URLs of the server endpoints, one constant per feature, as named in the comment above each.
 */
public class HttpConnector {
    /**
     * This is the prefix for relative image paths returned by the server. For example, a pic value
     * of "a.png" becomes BASE_PHOTO + "a.png". The prefix ends in a slash, so the path is appended
     * without one.
     */
    public static final String BASE_PHOTO = "https://www.solar-portal.example/";

    //密码登录
    public static final String login = "https://www.solar-portal.example/api/user/login";
    //验证码登录
    public static final String loginsms = "https://www.solar-portal.example/api/tool/loginsms";

    //首页
    public static final String homepage = "https://www.solar-portal.example/api/index/index";
    //获取验证码
    public static final String changephonecode = "https://index.php/api/user/reg";
    //添加个人电站
    public static final String pmobile = "https://www.solar-portal.example/api/user/pmobile";
    //添加公司
    public static final String paddress = "https://www.solar-portal.example/api/user/paddress";
    //用户注册
    public static final String reg = "https://www.solar-portal.example/api/user/reg";
    //协议
    public static final String registerAgree = "https://www.solar-portal.example/api/Regweb/index";
    //用户中心
    public static final String center = "https://www.solar-portal.example/api/user/center";
    //用户中心电站列表
    public static final String stationlist = "https://www.solar-portal.example/api/user/stationlist";
    //问题反馈
    public static final String feedback = "https://www.solar-portal.example/api/user/problem";
    //问题反馈标题
    public static final String feedback_titles = "https://www.solar-portal.example/api/user/problemtype";
    //天气
    public static final String getweather = "https://www.solar-portal.example/api/user/getweather";
    //首页电站与设备列表
    public static final String index = "https://www.solar-portal.example/api/table/index";
    //电站列表
    public static final String station = "https://www.solar-portal.example/api/table/station";
    //设备列表
    public static final String equipmentList = "https://www.solar-portal.example/api/table/equipment";
    //忘记密码
    public static final String forget_password = "https://www.solar-portal.example/api/user/updpass";
    //修改密码
    public static final String upspassword = "https://www.solar-portal.example/api/user/upspassword";
    //上传问题图片
    public static final String uploadQuestion = "https://www.solar-portal.example/api/tool/uploadmes";
    //更换头像
    public static final String header_update = "https://www.solar-portal.example/api/user/avatar";
    //数据曲线图表
    public static final String getchart = "https://www.solar-portal.example/api/index/chart";
    //发送验证码
    public static final String upasssms = "https://www.solar-portal.example/api/tool/upasssms";
}
