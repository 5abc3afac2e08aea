package com.example.yihe.zhuanzhuandashi.manager;

import android.os.Handler;
import android.os.Looper;

import com.example.yihe.zhuanzhuandashi.retrofitService.ApiManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：在子线程用 OkHttp 下载到指定路径，结果在主线程回调。
 * 回调在下载结束时才读取，所以可以在 startDown 之后再设置监听。
 */
public class DownLoadManager {
    private static final DownLoadManager INSTANCE = new DownLoadManager();
    private volatile OnDownStatusListen onDownStatusListen;

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    public void setOnDownStatusListen(OnDownStatusListen listen) {
        onDownStatusListen = listen;
    }

    public void startDown(final String path, final String url) {
        new Thread(() -> {
            Throwable error = null;
            try {
                download(path, url);
            } catch (Throwable e) {
                error = e;
                new File(path).delete();
            }
            final Throwable result = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                OnDownStatusListen listen = onDownStatusListen;
                if (listen == null) {
                    return;
                }
                if (result == null) {
                    listen.onSuccess(path);
                } else {
                    listen.onError(result);
                }
            });
        }).start();
    }

    private void download(String path, String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = ApiManage.getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("下载失败 HTTP " + response.code());
            }
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
    }

    public interface OnDownStatusListen {
        void onSuccess(String path);

        void onError(Throwable e);
    }
}
