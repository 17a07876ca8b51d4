package com.dalsalin.beijing.lsly.net.conn;

import com.dalsalin.beijing.lsly.bean.BannerEntity;
import com.dalsalin.beijing.lsly.bean.ChartLineBean;
import com.dalsalin.beijing.lsly.bean.ChooseLocationEntitiy;
import com.dalsalin.beijing.lsly.bean.CompanyInfoEntity;
import com.dalsalin.beijing.lsly.bean.ControlEntity;
import com.dalsalin.beijing.lsly.bean.DeviceDetailCollectEntity;
import com.dalsalin.beijing.lsly.bean.DeviceDetailConnectEntity;
import com.dalsalin.beijing.lsly.bean.DeviceDetailEntity;
import com.dalsalin.beijing.lsly.bean.DeviceEntity;
import com.dalsalin.beijing.lsly.bean.Feedbacks;
import com.dalsalin.beijing.lsly.bean.MSmsEntity;
import com.dalsalin.beijing.lsly.bean.MapPointEntity;
import com.dalsalin.beijing.lsly.bean.NewLoginEntity;
import com.dalsalin.beijing.lsly.bean.NomalEntity;
import com.dalsalin.beijing.lsly.bean.PersonalInfoEntity;
import com.dalsalin.beijing.lsly.bean.SearchCollectEntity;
import com.dalsalin.beijing.lsly.bean.SearchConvertEntity;
import com.dalsalin.beijing.lsly.bean.SearchStataionEntity;
import com.dalsalin.beijing.lsly.bean.StatiionDetailEntity;
import com.dalsalin.beijing.lsly.bean.StatiionDeviceEntity;
import com.dalsalin.beijing.lsly.bean.StatiionInfoEntity;
import com.dalsalin.beijing.lsly.bean.StationNewEntity;
import com.dalsalin.beijing.lsly.bean.VsesionBean;
import com.dalsalin.beijing.lsly.bean.WaitModelEntity;
import com.dalsalin.beijing.lsly.bean.WaitStationDetailEntity;
import com.dalsalin.beijing.lsly.bean.WaitStationEntity;
import com.dalsalin.beijing.lsly.bean.WarningDetailEntity;
import com.dalsalin.beijing.lsly.bean.WarningEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * RetrofitService
 */
public interface RetrofitService {

    /**
     * 获取版本信息
     * 方式 == GET
     * @return
     */
    @GET("api/Version/index")
    Observable<VsesionBean> getVersion();


    /**
     * 登录界面
     * @param mobile 手机号
     * @param password 密码
     * @param logintype 登录方式
     */
    @FormUrlEncoded
    @POST("newapi/user/login")
    Observable<NewLoginEntity> newLogin(@Field("mobile") String mobile,
                                        @Field("password") String password,
                                        @Field("logintype") String logintype);


    /**
     * 登录界面：获取短信验证码
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("newapi/Tool/LoginSms")
    Observable<MSmsEntity> regSmsPost(@Field("mobile") String mobile);

    /**
     * 注册界面
     * @param mobile 手机号
     * @param password 密码
     * @param truename 真是姓名
     * @param idcard 身份证号
     * @param country 国家
     * @param prov 省
     * @param city 市
     * @param area 县
     * @param address 乡镇
     * @param sd
     * @param code 短信验证码
     */
    @FormUrlEncoded
    @POST("newapi/User/UserReg")
    Observable<NomalEntity> registPost(@Field("mobile") String mobile,
                                       @Field("password") String password,
                                       @Field("truename") String truename,
                                       @Field("idcard") String idcard,
                                       @Field("country") String country,
                                       @Field("prov") String prov,
                                       @Field("city") String city,
                                       @Field("area") String area,
                                       @Field("address") String address,
                                       @Field("sd") String sd,
                                       @Field("code") String code);

    /**
     * 首页列表：
     * 首页列表
     * @param uid 用户id
     * @param page 页数
     * @param status 状态
     * @param country 国家
     * @param prov 省
     * @param city 市
     * @param area 县
     * @param village 乡镇
     */
    @FormUrlEncoded
    @POST("newapi/index/stationlist")
    Observable<StationNewEntity> stationListPost(@Field("uid") String uid,
                               @Field("page") int page,
                               @Field("status") String status,
                               @Field("country") String country,
                               @Field("prov") String prov,
                               @Field("city") String city,
                               @Field("area") String area,
                               @Field("village") String village);


    /**
     * 首页列表：
     * 输入框 搜索
     * @param uid uid
     * @param type 搜索类型
     * @param keyword 关键字
     */
    @FormUrlEncoded
    @POST("newapi/Station/StationIndexFind")
    Observable<SearchConvertEntity> SearchConvertPost(@Field("uid") String uid,
                                                      @Field("keyword") String keyword,
                                                      @Field("type") String type);
    /**
     * 首页列表：
     * 输入框 搜索
     * @param uid uid
     * @param type 搜索类型
     * @param keyword 关键字
     */
    @FormUrlEncoded
    @POST("newapi/Station/StationIndexFind")
    Observable<SearchStataionEntity> SearchStationPost(@Field("uid") String uid,
                                                       @Field("keyword") String keyword,
                                                       @Field("type") String type);

    /**
     * 首页列表：
     * 输入框 搜索
     * @param uid uid
     * @param type 搜索类型
     * @param keyword 关键字
     */
    @FormUrlEncoded
    @POST("newapi/Station/StationIndexFind")
    Observable<SearchCollectEntity> SearchCollectPost(@Field("uid") String uid,
                                                      @Field("keyword") String keyword,
                                                      @Field("type") String type);


    /**
     * 首页列表：
     * 输入框 搜索
     * @param uid uid
     * @param keyword 关键字
     */
    @FormUrlEncoded
    @POST("newapi/Station/FindStation")
    Observable<SearchStataionEntity> SearchStationPost(@Field("uid") String uid,
                                        @Field("keyword") String keyword);



    /**
     * 首页列表：
     * 筛选条件:省
     * @param uid uid
     * @param pcode 上级编码
     */
    @FormUrlEncoded
    @POST("newapi/Station/StationScreenProv")
    Observable<ChooseLocationEntitiy> ProListPost(@Field("uid") String uid,
                                                  @Field("pcode") String pcode);

    /**
     * 首页列表：
     * 筛选条件：市
     * @param uid uid
     * @param pcode 上级编码
     */
    @FormUrlEncoded
    @POST("newapi/Station/StationScreenCity")
    Observable<ChooseLocationEntitiy> cityListPost(@Field("uid") String uid,
                                                   @Field("pcode") String pcode);

    /**
     * 首页列表：
     *筛选条件 ：区
     * @param uid uid
     * @param pcode 上级编码
     */
    @FormUrlEncoded
    @POST("newapi/Station/StationScreenArea")
    Observable<ChooseLocationEntitiy> areaListPost(@Field("uid") String uid,
                                                  @Field("pcode") String pcode);

    /**
     * 首页列表：
     *筛选条件 乡镇
     * @param uid uid
     * @param pcode 上级编码
     */
    @FormUrlEncoded
    @POST("newapi/Station/StationScreenVillagem")
    Observable<ChooseLocationEntitiy> cunListPost(@Field("uid") String uid,
                                                  @Field("pcode") String pcode);


    /**
     * 组件控制：
     *
     * @param uid
     * @param page
     */
    @FormUrlEncoded
    @POST("newapi/Equipment/ControlList")
    Observable<ControlEntity> controlPost(@Field("uid") String uid,
                                                     @Field("page") int page);


    /**
     * 首页--地图列表：
     *
     * @param uid 当前用户id
     * @param plant_id 电站id
     */
    @FormUrlEncoded
    @POST("newapi/Station/StationMap")
    Observable<MapPointEntity> mapPointPost(@Field("uid") String uid,
                                                     @Field("plant_id") String plant_id);


    /**
     * 首页--设备管理：
     *
     * @param uid 当前用户id
     * @param type 类型
     * @param page 页
     */
    @FormUrlEncoded
    @POST("newapi/Equipment/index")
    Observable<DeviceEntity> devicePost(@Field("uid") String uid,
                                              @Field("type") int type,
                                              @Field("page") int page);



    /**
     * 设备管理--单设详情:
     *
     * @param code 设备编码
     * @param type 类型
     * @param contorller_type 控制器类型
     */
    @FormUrlEncoded
    @POST("newapi/Equipment/ContorllerDetails")
    Observable<DeviceDetailCollectEntity> deviceCollectDetailPost(@Field("code") String code,
                                                            @Field("type") String type,
                                                            @Field("contorller_type") String contorller_type);

    /**
     * 设备管理--单设详情:
     *
     * @param code 设备编码
     * @param type 类型
     * @param contorller_type 控制器类型
     */
    @FormUrlEncoded
    @POST("newapi/Equipment/ContorllerDetails")
    Observable<DeviceDetailConnectEntity> deviceDetailConnectPost(@Field("code") String code,
                                                             @Field("type") String type,
                                                             @Field("contorller_type") String contorller_type);

    /**
     * 设备管理--单设详情:
     *
     * @param code 设备编码
     * @param type 类型
     * @param contorller_type 控制器类型
     */
    @FormUrlEncoded
    @POST("newapi/Equipment/ContorllerDetails")
    Observable<DeviceDetailEntity> deviceDetailPost(@Field("code") String code,
                                                   @Field("type") String type,
                                                   @Field("contorller_type") String contorller_type);

    /**
     * 首页--告警管理：
     *
     * @param uid 当前用户id
     * @param page 页
     */
    @FormUrlEncoded
    @POST("newapi/Alert/AlertList")
    Observable<WarningEntity> warningPost(@Field("uid") String uid,
                                                        @Field("page") int page);


    /**
     * 首页--告警管理---搜索：
     *
     * @param uid 当前用户id
     * @param keyword 关键字
     * @param page 页
     */
    @FormUrlEncoded
    @POST("newapi/Alert/FindAlert")
    Observable<WarningEntity> warningSearchPost(@Field("uid") String uid,
                                      @Field("keyword") String keyword,
                                      @Field("page") int page);





    /**
     * 获取告警详情
     * @param id 告警id
     */
    @FormUrlEncoded
    @POST("newapi/Alert/AlertDetails")
    Observable<WarningDetailEntity> warningDetailPost(@Field("id") String id);


    /**
     * 首页--待运维：
     * @param uid
     * @param page
     */
    @FormUrlEncoded
    @POST("newapi/Stationdeploy/StationList")
    Observable<WaitStationEntity> waitStationPost(@Field("uid") String uid,
                                                         @Field("page") int page);


    /**
     * 待运维详情：
     * @param plant_id 电站id
     */
    @FormUrlEncoded
    @POST("newapi/Stationdeploy/StationDetails")
    Observable<WaitStationDetailEntity> waitStationDetailPost(@Field("plant_id") String plant_id);

    /**
     * 电站详情：详情
     * @param plant_id 电站id
     * @param station_type 电站类型
     * @param uid 当前用户uid
     */
    @FormUrlEncoded
    @POST("newapi/index/stationdetails")
    Observable<StatiionDetailEntity> stationDetailPost(@Field("plant_id") String plant_id,
                                                       @Field("station_type") String station_type,
                                                       @Field("uid") String uid);


    /**
     * 电站详情：基础信息
     * @param plant_id 电站id
     * @param station_type 电站类型
     * @param uid 当前用户uid
     */
    @FormUrlEncoded
    @POST("newapi/index/stationdetails")
    Observable<StatiionInfoEntity> stationInfoPost(@Field("plant_id") String plant_id,
                                       @Field("station_type") String station_type,
                                       @Field("uid") String uid);


    /**
     * 电站详情：组件列表
     * @param plant_id 电站id
     * @param station_type 电站类型
     * @param uid 当前用户uid
     */
    @FormUrlEncoded
    @POST("newapi/index/stationdetails")
    Observable<StatiionDeviceEntity> stationDevicePost(@Field("plant_id") String plant_id,
                                                                   @Field("station_type") String station_type,
                                                                   @Field("uid") String uid);

    /**
     * 电站详情：历史数据
     * @param plant_id 电站id
     * @param station_type 电站类型
     * @param uid 当前用户uid
     * @param linestatus 曲线类型
     * @param times 时间范围
     */
    @FormUrlEncoded
    @POST("newapi/index/stationdetails")
    Observable<ChartLineBean> stationHistoryPost(@Field("plant_id") String plant_id,
                                                  @Field("station_type") String station_type,
                                                  @Field("uid") String uid,
                                                  @Field("linestatus") String linestatus,
                                                  @Field("times") String times);
    /**
     * 待运维：安装详情
     * @param need_id
     */
    @FormUrlEncoded
    @POST("newapi/Stationdeploy/InstallationDetails")
    Observable<WaitModelEntity> waitModelDetailPost(@Field("need_id") String need_id);


    /**
     * 待运维详情：扫码域内
     * @param need_id
     * @param code 扫码结果
     */
    @FormUrlEncoded
    @POST("newapi/Stationdeploy/Installation")
    Observable<NomalEntity> commitModelPost(@Field("need_id") String need_id,
                                                 @Field("code") String code);
    /**
     * 待运维详情：扫码域外
     * @param id
     * @param code 扫码结果
     */
    @FormUrlEncoded
    @POST("newapi/Stationdeploy/Scancode")
    Observable<NomalEntity> commitModel2Post(@Field("id") String id,
                                       @Field("code") String code);

    /**
     * 故障反馈：故障反馈
     * @param uid 当前用户id
     * @param mes 反馈内容
     * @param image 图片base64
     */
    @FormUrlEncoded
    @POST("newapi/Alert/CreateWorkOrder")
    Observable<NomalEntity> feedbackPost(@Field("uid") String uid,
                                           @Field("mes") String mes,
                                           @Field("image") String image);

    /**
     * 广告
     */
    @GET("newapi/index/index")
    Observable<BannerEntity> bannerPost();

    /**
     * 个人中心：公司信息
     */
    @FormUrlEncoded
    @POST("newapi/user/CompanylInformation")
    Observable<CompanyInfoEntity> companyInfoPost(@Field("uid")String uid);

    /**
     * 个人中心：个人信息
     */
    @FormUrlEncoded
    @POST("newapi/user/PersonalInformation")
    Observable<PersonalInfoEntity> personalInfoPost(@Field("uid")String uid);

    /**
     * 个人中心：更改头像
     */
    @FormUrlEncoded
    @POST("newapi/user/avatar")
    Observable<NomalEntity> avatarUpdatePost(@Field("uid")String uid,
                                             @Field("image")String image);

    /**
     * 个人中心：更改姓名
     */
    @FormUrlEncoded
    @POST("newapi/user/UpName")
    Observable<NomalEntity> nameUpdatePost(@Field("uid")String uid,
                                           @Field("newname")String newname);


    /**
     * 修改手机号：获取短信验证码
     */
    @FormUrlEncoded
    @POST("newapi/Tool/UpMobileSms")
    Observable<MSmsEntity> phoneSmsPost(@Field("mobile")String mobile);


    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("newapi/Tool/UpMobile")
    Observable<NomalEntity> updatePhonePost(@Field("newmobile")String newmobile,
                                            @Field("mobile")String mobile,
                                            @Field("code")String code,
                                            @Field("uid")String uid);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("newapi/User/UpassWord")
    Observable<NomalEntity> updatePassPost(@Field("old_password")String old_password,
                                           @Field("new_password")String new_password,
                                           @Field("uid")String uid);

    /**
     * 更新省份
     */
    @GET("newapi/Tool/ProvList")
    Observable<ChooseLocationEntitiy> updateProPost();

    /**
     * 更新城市
     */
    @FormUrlEncoded
    @POST("newapi/Tool/CityList")
    Observable<ChooseLocationEntitiy> updateCityPost(@Field("provcode")String provcode);





    /**
     * 更新区域
     */
    @FormUrlEncoded
    @POST("newapi/Tool/AreaList")
    Observable<ChooseLocationEntitiy> updateAreaPost(@Field("citycode")String citycode);

    /**
     * 更新地址
     */
    @FormUrlEncoded
    @POST("newapi/User/UpAddress")
    Observable<NomalEntity> updateAddressPost(@Field("prov")String prov,
                                              @Field("city")String city,
                                              @Field("area")String area,
                                              @Field("address")String address,
                                              @Field("uid")String uid);


    /**
     * 获取信息反馈列表
     *
     * @param plant_id 电站id
     */
    @FormUrlEncoded
    @POST("api/tool/stationproblem")
    Observable<Feedbacks> getFeedbackList(@Field("plant_id") String plant_id);


}
