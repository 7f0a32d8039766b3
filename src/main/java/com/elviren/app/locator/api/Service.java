/*
 * Declares the Retrofit interface the app uses to reach its backend. Each method maps to one POST
 * endpoint and returns an unexecuted Call, which the caller must execute or enqueue. Most
 * endpoints send form-encoded fields. Avatar upload and tracker add/edit are multipart, so their
 * text values must be wrapped in RequestBody parts and their image passed as a MultipartBody.Part.
 * generatePaymentUrl sends its values as URL query parameters instead. Every response except the
 * raw download is parsed into an ApiModel wrapper around a typed payload, and EmptyModel marks
 * calls whose only result is the status.
 */
package com.elviren.app.locator.api;

import com.elviren.app.locator.model.apimodel.AlarmListApiModel;
import com.elviren.app.locator.model.apimodel.AlarmTypeListApiModel;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.DeviceSettingApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.app.locator.model.apimodel.FaqListApiModel;
import com.elviren.app.locator.model.apimodel.GeofenceInfoApiModel;
import com.elviren.app.locator.model.apimodel.HistoryTracksApiModel;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;
import com.elviren.app.locator.model.apimodel.LoginApiModel;
import com.elviren.app.locator.model.apimodel.MessageListApiModel;
import com.elviren.app.locator.model.apimodel.PageGeofenceListApiModel;
import com.elviren.app.locator.model.apimodel.PageTrackerTimeListApiModel;
import com.elviren.app.locator.model.apimodel.RegisterUserApiModel;
import com.elviren.app.locator.model.apimodel.ServiceTerms;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.model.apimodel.TrackerInfoApiModel;
import com.elviren.app.locator.model.apimodel.UploadUserIconApiModel;
import com.elviren.app.locator.model.apimodel.UserinfoApiModel;
import com.elviren.app.locator.model.apimodel.WebPayItem;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Service {
    // 用户登录
    @FormUrlEncoded
    @POST("api/userLogin.json")
    Call<ApiModel<LoginApiModel>> loginRes(@Field("loginName") String loginName, @Field("password") String password, @Field("locale") String locale, @Field("appType") int appType, @Field("timeZone") String timeZone);

    // 编辑用户信息
    @FormUrlEncoded
    @POST("api/editUser.json")
    Call<ApiModel<TrackerInfoApiModel>> editUserInfoRes(@Field("userId") int userId, @Field("userName") String userName, @Field("userEmail") String userEmail,
                                                        @Field("gender") String gender, @Field("country") String country, @Field("phoneNumber") String phoneNumber,
                                                        @Field("address") String address, @Field("description") String description);

    // 用户注册
    @FormUrlEncoded
    @POST("api/registerUser.json")
    Call<ApiModel<RegisterUserApiModel>> signUp(@Field("locale") String locale, @Field("userName") String userName, @Field("userEmail") String userEmail, @Field("emailCodes") String emailCodes, @Field("password") String password);

    // 忘记密码重置新密码
    @FormUrlEncoded
    @POST("api/resetPassword.json")
    Call<ApiModel<EmptyModel>> resetPwdRes(@Field("userEmail") String userEmail, @Field("emailCodes") String emailCodes, @Field("newPassword") String newPassword);

    // 用户验证码接口
    @FormUrlEncoded
    @POST("api/userEmailValidate.json")
    Call<ApiModel<EmptyModel>> sendEmail(@Field("userEmail") String userEmail);

    // 获取设备列表
    @FormUrlEncoded
    @POST("api/getPageTrackerList.json")
    Call<ApiModel<TrackListApiModel>> getPageTrackListRes(@Field("fieldName") String fieldName,
                                                          @Field("isAllUserChildren") String isAllUserChildren,
                                                          @Field("pageNo") int pageNo,
                                                          @Field("pageSize") int pageSize,
                                                          @Field("value") String value);

    // 查询用户详情
    @FormUrlEncoded
    @POST("api/userInfo.json")
    Call<ApiModel<UserinfoApiModel>> getUserInfoRes(@Field("fieldName") String fieldName, @Field("value") Object value);

    // 查询设备详情
    @FormUrlEncoded
    @POST("api/trackerInfo.json")
    Call<ApiModel<TrackerInfoApiModel>> getTrackerInfoRes(@Field("fieldName") String fieldName, @Field("value") Object value);

    // 删除设备
    @FormUrlEncoded
    @POST("api/deleteTracker.json")
    Call<ApiModel<EmptyModel>> delTrackerRes(@Field("fieldName") String fieldName,
                                             @Field("value") Object value);

    // 上传头像文件
    @Multipart
    @POST("api/uploadUserIcon.json")
    Call<ApiModel<UploadUserIconApiModel>> uploadUserIconRes(@Part MultipartBody.Part file);

    // 密码修改
    @FormUrlEncoded
    @POST("api/modifyPassword.json")
    Call<ApiModel<EmptyModel>> modifyPwdRes(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    // 退出登录
    @POST("api/logout.json")
    Call<ApiModel<EmptyModel>> loginOutRes();

    // 添加终端设备
    @Multipart
    @POST("api/addTracker.json")
    Call<ApiModel<EmptyModel>> addTrackerRes(@Part("trackerName") RequestBody trackerName,
                                             @Part("trackerIMEI") RequestBody trackerIMEI,
                                             @Part("trackerIcon")RequestBody trackerIcon,
                                             @Part("trackerIconType")RequestBody trackerIconType,
                                             @Part("trackerSIMCard")RequestBody trackerSIMCard,
                                             @Part MultipartBody.Part file);

    // 获取设备最后位置信息
    @FormUrlEncoded
    @POST("api/getLastReportData.json")
    Call<ApiModel<LastReportDataApiModel>> getLastReportDataRes(@Field("trackerIMEI") String trackerIMEI);

    // 编辑设备信息
    @Multipart
    @POST("api/editTracker.json")
    Call<ApiModel<EmptyModel>> editTrackerInfoRes(@Part("trackerId") RequestBody trackerId,
                                                  @Part("trackerName") RequestBody trackerName,
                                                  @Part("trackerIMEI")RequestBody trackerIMEI,
                                                  @Part("userName")RequestBody userName,
                                                  @Part("trackerSIMCard")RequestBody trackerSIMCard,
                                                  @Part("trackerIcon")RequestBody trackerIcon,
                                                  @Part("trackerIconType")RequestBody trackerIconType,
                                                  @Part("isAlarmEmail")RequestBody isAlarmEmail,
                                                  @Part("isAlarmPush")RequestBody isAlarmPush,
                                                  @Part("remark")RequestBody remark,
                                                  @Part MultipartBody.Part file);

    // 添加电子围栏
    @FormUrlEncoded
    @POST("/api/addGeofence.json")
    Call<ApiModel<EmptyModel>> addGeofenceRes(@Field("trackerIMEI") String trackerIMEI,
                                              @Field("geofenceName") String geofenceName,
                                              @Field("range") String range,
                                              @Field("condition") String condition,
                                              @Field("checkSMS") boolean checkSMS,
                                              @Field("state") int state);

    // 编辑电子围栏
    @FormUrlEncoded
    @POST("api/editGeofence.json")
    Call<ApiModel<EmptyModel>> editGeofenceRes(@Field("geofenceId") int geofenceId,
                                               @Field("trackerIMEI") String trackerIMEI,
                                               @Field("geofenceName") String geofenceName,
                                               @Field("range") String range,
                                               @Field("condition") String condition,
                                               @Field("checkSMS") boolean checkSMS,
                                               @Field("state") int state);

    // 删除电子围栏
    @FormUrlEncoded
    @POST("api/deleteGeofence.json")
    Call<ApiModel<EmptyModel>> deleteGeofenceRes(@Field("geofenceId") int geofenceId);

    // 查询电子围栏列表
    @FormUrlEncoded
    @POST("api/getGeofenceList.json")
    Call<ApiModel<PageGeofenceListApiModel>> getPageGeofenceListRes(@Field("trackerIMEI") String trackerIMEI);

    // 查询报警类型列表
    @POST("api/getAlarmTypeList.json")
    Call<ApiModel<AlarmTypeListApiModel>> getAlarmTypeListRes();

    // 查询报警列表
    @FormUrlEncoded
    @POST("api/getAlarmList.json")
    Call<ApiModel<AlarmListApiModel>> getAlarmListRes(@Field("trackerIMEI") String trackerIMEI,
                                                      @Field("alarmTypeName") String alarmTypeName,
                                                      @Field("startTime") String startTime,
                                                      @Field("endTime") String endTime,
                                                      @Field("pageNo") int pageNo,
                                                      @Field("pageSize") int pageSize,
                                                      @Field("orderName") String orderName);

    // 查询历史轨迹列表
    @FormUrlEncoded
    @POST("api/getHistoryTracks.json")
    Call<ApiModel<HistoryTracksApiModel>> getHistoryTracksRes(@Field("trackerIMEI") String trackerIMEI,
                                                              @Field("startTime") String startTime,
                                                              @Field("endTime") String endTime);

    // 获取系统消息
    @FormUrlEncoded
    @POST("api/getSystemMessageList.json")
    Call<ApiModel<MessageListApiModel>> getSystemMessageListRes(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    // 获取用户个人消息
    @FormUrlEncoded
    @POST("api/getUserMessageList.json")
    Call<ApiModel<MessageListApiModel>> getUserMessageListRes(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    // 修改消息状态
    @FormUrlEncoded
    @POST("api/editMessageStatus.json")
    Call<ApiModel<EmptyModel>> editMessageStatusRes(@Field("userMessageId") int userMessageId, @Field("status") int status, @Field("messageType") String messageType);

    // 编辑报警
    @FormUrlEncoded
    @POST("api/editAlarm.json")
    Call<ApiModel<EmptyModel>> editAlarmRes(@Field("alarmId") int alarmId, @Field("state") int state);

    // 查询电子围栏
    @FormUrlEncoded
    @POST("api/geofenceInfo.json")
    Call<ApiModel<GeofenceInfoApiModel>> geofenceInfoRes(@Field("geofenceId") int geofenceId);

    // 设备配置
    @FormUrlEncoded
    @POST("api/deviceSetting.json")
    Call<ApiModel<DeviceSettingApiModel>> deviceSettingRes(@Field("trackerIMEI") String trackerIMEI,
                                                           @Field("hexData") String hexData);

    // 保存本地地址
    @FormUrlEncoded
    @POST("api/saveLocalAddress.json")
    Call<ApiModel<EmptyModel>> saveLocalAddressRes(@Field("lat") String lat,
                                                   @Field("lng") String lng,
                                                   @Field("mapType") String mapType,
                                                   @Field("address") String address);

    // 获取设备时间列表
    @FormUrlEncoded
    @POST("api/getPageTrackerTimeList.json")
    Call<ApiModel<PageTrackerTimeListApiModel>> getPageTrackerTimeListRes(@Field("expiredDay") int expiredDay,
                                                                          @Field("pageNo") int pageNo,
                                                                          @Field("pageSize") int pageSize);

    // 常见问题
    @POST("api/getFAQList.json")
    Call<ApiModel<FaqListApiModel>> getFaqListRes();

    // 下载文件
    @POST
    Call<ResponseBody> downLoadRes(@Url String fileUrl);

    /**
     * 刷新设备过期时间
     */
    @FormUrlEncoded
    @POST("api/editTrackerTime.json")
    Call<ApiModel<EmptyModel>> editTrackerTimeRes(@Field("paymentId") String paymentId,
                                                @Field("trackerIMEI") String trackerIMEI);

    // 获取服务条款
    @FormUrlEncoded
    @POST("/api/getServiceTerms.json")
    Call<ApiModel<ServiceTerms>>getServiceTerms(@Field("locale") String locale);

    // 生成支付链接
    @POST("api/payment.json")
    Call<ApiModel<WebPayItem>>generatePaymentUrl(@Query("imeis") String imeis, @Query("month") int month, @Query("paymentType") String paymentType);
}
