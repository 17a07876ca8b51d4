/*
 * Collects the app's server calls in one class. Each method passes its arguments, in the same
 * order, to the matching RetrofitService method and returns that method's rx Observable untouched.
 * The service is fetched once in the constructor and reused, so a DataManager needs only a Context
 * to build. Nothing here subscribes, picks threads, maps results or handles errors, so all of that
 * belongs to the caller.
 */
package com.dalsalin.beijing.lsly.net.conn;

import android.content.Context;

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

import rx.Observable;

public class DataManager {

    /**
     * Set once by the constructor and never reassigned, so every call below goes through the same
     * service object.
     */
    private RetrofitService mRetrofitService;

    public DataManager(Context context) {
        // The Context is handed only to RetrofitHelper; this class keeps no reference to it.
        mRetrofitService = RetrofitHelper.getInstance(context).getServer();
    }

    /**
     * Forwards to getVersion, whose result is typed VsesionBean.
     */
    public Observable<VsesionBean> getMVersion() {

        return mRetrofitService.getVersion();

    }

    /**
     * Keyed by plant_id alone, while feedbackPost below sends a uid, a message and an image.
     */
    public Observable<Feedbacks> getFeedbackList(String plant_id) {
        return mRetrofitService.getFeedbackList(plant_id);
    }


    /**
     * logintype is passed through as a String with no check or default, so an empty value reaches
     * the service as given.
     */
    public Observable<NewLoginEntity> newLogin(String mobile, String password, String logintype) {
        return mRetrofitService.newLogin(mobile, password, logintype);

    }

    public Observable<CompanyInfoEntity> companyInfoPost(String uid) {
        return mRetrofitService.companyInfoPost(uid);

    }

    public Observable<PersonalInfoEntity> personalInfoPost(String uid) {
        return mRetrofitService.personalInfoPost(uid);

    }

    /**
     * image is a String, so any encoding of the picture has to be done by the caller before this
     * call.
     */
    public Observable<NomalEntity> avatarUpdatePost(String uid, String image) {
        return mRetrofitService.avatarUpdatePost(uid, image);

    }

    public Observable<NomalEntity> feedbackPost(String uid, String mes, String image) {
        return mRetrofitService.feedbackPost(uid, mes, image);

    }

    public Observable<NomalEntity> nameUpdatePost(String uid, String newname) {
        return mRetrofitService.nameUpdatePost(uid, newname);

    }

    /**
     * Takes no user id, unlike the profile calls above.
     */
    public Observable<BannerEntity> bannerPost(){
        return mRetrofitService.bannerPost();
    }

    /**
     * Eight arguments are forwarded by position: page is an int, while status and the six region
     * filters from country down to village are all Strings, so swapping two of them still
     * compiles.
     */
    public Observable<StationNewEntity> stationListPost(String uid,int page,String status,String country,String prov,String city,
                                                        String area,String village) {
        return mRetrofitService.stationListPost(uid, page, status, country, prov, city, area, village);

    }

    /**
     * The only call in this location group that takes no code; updateCityPost and updateAreaPost
     * each take a code and return the same ChooseLocationEntitiy type.
     */
    public Observable<ChooseLocationEntitiy> updateProPost() {
        return mRetrofitService.updateProPost();

    }

    public Observable<ChooseLocationEntitiy> updateCityPost(String code) {
        return mRetrofitService.updateCityPost(code);

    }

    public Observable<ChooseLocationEntitiy> updateAreaPost(String code) {
        return mRetrofitService.updateAreaPost(code);

    }

    /**
     * These four list calls send a uid along with the code, unlike the three update calls above.
     */
    public Observable<ChooseLocationEntitiy> proListPost(String uid,String code) {
        // Forwards to ProListPost, which is capitalised unlike its siblings, so a rename on the
        // service side must be matched here.
        return mRetrofitService.ProListPost(uid,code);

    }

    public Observable<ChooseLocationEntitiy> cityListPost(String uid,String code) {
        return mRetrofitService.cityListPost(uid,code);

    }

    public Observable<ChooseLocationEntitiy> areaListPost(String uid,String code) {
        return mRetrofitService.areaListPost(uid,code);

    }

    public Observable<ChooseLocationEntitiy> cunListPost(String uid,String code) {
        return mRetrofitService.cunListPost(uid,code);

    }

    public Observable<StatiionDetailEntity> stationDetailPost(String plant_id,String station_type,String uid) {
        return mRetrofitService.stationDetailPost(plant_id, station_type, uid);

    }

    /**
     * Shares its first three arguments with stationDetailPost, adds linestatus and times, and
     * yields ChartLineBean rather than a station entity.
     */
    public Observable<ChartLineBean> stationHistoryPost(String plant_id,String station_type,String uid,String linestatus,String times) {
        return mRetrofitService.stationHistoryPost(plant_id, station_type, uid,linestatus,times);

    }

    public Observable<StatiionInfoEntity> stationInfoPost( String plant_id,String station_type,String uid) {
        return mRetrofitService.stationInfoPost(plant_id,station_type,uid);

    }

    public Observable<StatiionDeviceEntity> stationDevicePost( String plant_id,String station_type,String uid) {
        return mRetrofitService.stationDevicePost(plant_id,station_type,uid);

    }

    /**
     * page is an int here and in the other paged calls, while uid stays a String.
     */
    public Observable<ControlEntity> controlPost(String uid,int page) {
        return mRetrofitService.controlPost(uid,page);

    }
    /**
     * type is an int, whereas the device detail calls below take their type as a String.
     */
    public Observable<DeviceEntity> devicePost(String uid,int type,int page) {
        return mRetrofitService.devicePost(uid,type,page);

    }

    public Observable<NomalEntity> updatePassPost(String old_password,String new_password,String uid) {
        return mRetrofitService.updatePassPost(old_password,new_password,uid);

    }

    /**
     * regSmsPost and phoneSmsPost both send only a mobile number and both yield MSmsEntity.
     */
    public Observable<MSmsEntity> regSmsPost(String mobile) {
        return mRetrofitService.regSmsPost(mobile);

    }

    public Observable<WaitStationEntity> waitStationPost(String uid,int page) {
        return mRetrofitService.waitStationPost(uid,page);

    }
    public Observable<WarningEntity> warningPost(String uid,int page) {
        return mRetrofitService.warningPost(uid,page);

    }
    /**
     * Returns the same WarningEntity type as warningPost, so one list handler can take either
     * result.
     */
    public Observable<WarningEntity> warningSearchPost(String uid,String keybord,int page) {
        return mRetrofitService.warningSearchPost(uid,keybord,page);

    }

    /**
     * The only warning call keyed by a record id instead of a uid.
     */
    public Observable<WarningDetailEntity> warningDetailPost(String id) {
        return mRetrofitService.warningDetailPost(id);

    }

    public Observable<MapPointEntity> mapPointPost(String uid,String plant_id) {
        return mRetrofitService.mapPointPost(uid, plant_id);

    }

    /**
     * The three device detail calls take the same arguments and differ only in the service method
     * and the result type.
     */
    public Observable<DeviceDetailEntity> deviceDetailPost(String code,String type,String contorller_type) {
        return mRetrofitService.deviceDetailPost(code, type,contorller_type);

    }

    public Observable<DeviceDetailCollectEntity> deviceCollectDetailPost(String code,String type,String contorller_type) {
        return mRetrofitService.deviceCollectDetailPost(code, type,contorller_type);

    }

    public Observable<DeviceDetailConnectEntity> deviceDetailConnectPost(String code,String type,String contorller_type) {
        return mRetrofitService.deviceDetailConnectPost(code, type,contorller_type);

    }

    /**
     * Overloaded: this form also sends type, while the two-argument form below leaves it out and
     * calls the service's two-argument SearchStationPost.
     */
    public Observable<SearchStataionEntity> SearchStationPost(String uid,String keyword,String type) {
        return mRetrofitService.SearchStationPost(uid,keyword,type);

    }
    public Observable<SearchStataionEntity> SearchStationPost(String uid,String keyword) {
        return mRetrofitService.SearchStationPost(uid,keyword);

    }
    public Observable<SearchConvertEntity> SearchConvertPost(String uid,String keyword,String type) {
        return mRetrofitService.SearchConvertPost(uid,keyword,type);

    }
    public Observable<SearchCollectEntity> SearchCollectPost(String uid,String keyword,String type) {
        return mRetrofitService.SearchCollectPost(uid,keyword,type);

    }

    public Observable<WaitStationDetailEntity> waitStationDetailPost(String plant_id) {
        return mRetrofitService.waitStationDetailPost(plant_id);

    }
    public Observable<WaitModelEntity> waitModelDetailPost(String need_id) {
        return mRetrofitService.waitModelDetailPost(need_id);

    }
    /**
     * commitModelPost takes need_id, as waitModelDetailPost does, while commitModel2Post takes a
     * plain id; both also send a code and yield NomalEntity.
     */
    public Observable<NomalEntity> commitModelPost(String need_id,String code) {
        return mRetrofitService.commitModelPost(need_id,code);

    }
    public Observable<NomalEntity> commitModel2Post(String id,String code) {
        return mRetrofitService.commitModel2Post(id,code);

    }

    public Observable<MSmsEntity> phoneSmsPost(String mobile){
        return mRetrofitService.phoneSmsPost(mobile);
    }

    // 修改电话
    public Observable<NomalEntity> updatePhonePost(String newmobile,String mobile,String code,String uid){
        // The argument order is new mobile, current mobile, code, then uid; since all four are
        // Strings, a mix-up is not caught at compile time.
        return mRetrofitService.updatePhonePost(newmobile, mobile, code, uid);
    }

    //注册
    public Observable<NomalEntity> registPost(String mobile,String password,String truename,String idcard,String country,String prov,String city,String area,String address,String sd,String code){
        // Eleven positional Strings that must line up with the service signature, including password,
        // which is forwarded exactly as given.
        return mRetrofitService.registPost(mobile, password, truename, idcard, country, prov, city, area, address, sd, code);
    }

    //修改归属地
    public Observable<NomalEntity> updateAddressPost(String prov,String city,String area,String address,String uid){
        // Unlike registPost, no country is taken here, and uid comes last.
        return mRetrofitService.updateAddressPost(prov, city, area, address, uid);
    }

}
