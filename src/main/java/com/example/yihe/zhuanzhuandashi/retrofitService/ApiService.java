package com.example.yihe.zhuanzhuandashi.retrofitService;

import com.example.yihe.zhuanzhuandashi.bean.BannerBean;
import com.example.yihe.zhuanzhuandashi.bean.BaseSocketBean;
import com.example.yihe.zhuanzhuandashi.bean.DownFileInForBean;
import com.example.yihe.zhuanzhuandashi.bean.FileCountBean;
import com.example.yihe.zhuanzhuandashi.bean.MyInforBean;
import com.example.yihe.zhuanzhuandashi.bean.ServiceAddressBean;
import com.example.yihe.zhuanzhuandashi.bean.UpFilesOCRBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 服务器接口。imei 为设备号，服务器按设备统计每日转换次数。
 */
public interface ApiService {

    /** 每日转换次数 */
    @FormUrlEncoded
    @POST("api/count")
    Observable<FileCountBean> getCount(@Field("imei") String imei, @Field("type") String type,
                                       @Field("share") String share, @Field("token") String token,
                                       @Field("vip") String vip);

    /** 用户信息 */
    @FormUrlEncoded
    @POST("api/my")
    Observable<MyInforBean> getMy(@Field("token") String token, @Field("channel") String channel,
                                  @Field("package") String packageName);

    /** 任务上报 */
    @FormUrlEncoded
    @POST("api/tackPart")
    Observable<BannerBean> tackPart(@Field("task_id") String taskId, @Field("platform") String platform);

    /** 创建转换记录 */
    @FormUrlEncoded
    @POST("api/createRecord")
    Observable<BaseSocketBean> createRecord(@Field("imei") String imei, @Field("file_key") String fileKey,
                                            @Field("type") String type, @Field("file_name") String fileName,
                                            @Field("file_size") String fileSize);

    /** 转换服务地址 */
    @FormUrlEncoded
    @POST("api/serviceAddress")
    Observable<ServiceAddressBean> getServiceAddress(@Field("imei") String imei, @Field("type") String type);

    /** 上传文件并转换，url = 服务地址 + "api/upfile" */
    @Multipart
    @POST
    Observable<BaseSocketBean> upFile(@Url String url, @Query("imei") String imei,
                                      @Query("file_key") String fileKey, @Query("type") String type,
                                      @Query("pwd") String pwd, @Query("size_compress") String sizeCompress,
                                      @Part MultipartBody.Part file);

    /** 上传文件做 OCR 识别，url = 服务地址 + "api/upfileocr" */
    @Multipart
    @POST
    Observable<UpFilesOCRBean> upFileOCR(@Url String url, @Query("imei") String imei,
                                         @Query("file_key") String fileKey, @Query("pwd") String pwd,
                                         @Part MultipartBody.Part file);

    /** 转换结果的下载信息 */
    @FormUrlEncoded
    @POST("api/downInfo")
    Observable<DownFileInForBean> getDownFileInfor(@Field("imei") String imei, @Field("file_key") String fileKey);

    /** 更新转换记录状态：2 失败，3 完成 */
    @FormUrlEncoded
    @POST("api/upRecord")
    Observable<BaseSocketBean> upRecord(@Field("imei") String imei, @Field("status") String status,
                                        @Field("file_key") String fileKey);

    /** 更新下载记录状态：1 成功，2 失败 */
    @FormUrlEncoded
    @POST("api/upDownRecord")
    Observable<BaseSocketBean> upDownRecord(@Field("imei") String imei, @Field("status") String status,
                                            @Field("file_key") String fileKey);

    /** 上传错误日志 */
    @FormUrlEncoded
    @POST("api/upLog")
    Observable<BaseSocketBean> upLog(@Field("imei") String imei, @Field("json") String json,
                                     @Field("message") String message);
}
