/*
 * Builds the Retrofit ApiService and the OkHttp client behind it as lazily created statics. getApi
 * rereads the "apiUrl" setting on every call and rebuilds the service only when the value differs
 * from the one last used. The client is created once and shared by every service built and by
 * direct callers of getClient. Both methods synchronize on the class, so concurrent first calls
 * create one instance.
 */
package com.example.yihe.zhuanzhuandashi.retrofitService;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口管理。服务器地址取设置项 "apiUrl"（默认本机），每次 getApi() 时读取，变了就重建。
 */
public class ApiManage {
    public static final String DEFAULT_API_URL = "http://127.0.0.1:8765/";

    private static OkHttpClient client;
    private static ApiService api;
    private static String apiUrl;

    public static synchronized ApiService getApi() {
        String url = SPUtils.getInstance().getString("apiUrl", DEFAULT_API_URL);
        if (api == null || !url.equals(apiUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiUrl = url;
        }
        return api;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** 上传用的文件表单项，表单名 "file" */
    public static MultipartBody.Part filePart(File file) {
        // OkHttp reads the file only when the request body is written, so the file must still
        // exist when the call runs.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
