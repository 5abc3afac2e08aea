/*
 * Downloads a url to a file path through ApiManage's shared OkHttp client, starting a new thread
 * for each call, then reports on the main thread. One listener field is shared by every download
 * and is read only when a download ends. Whichever listener was set last therefore receives each
 * result, and with none set the result is dropped. A failed download deletes whatever was written
 * at path.
 */
package com.example.yihe.zhuanzhuandashi.manager;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.FileIOUtils;
import com.example.yihe.zhuanzhuandashi.retrofitService.ApiManage;

import java.io.File;
import java.io.IOException;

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
                // Any throwable, including a write that stopped halfway, removes the partial file
                // so no truncated result is left at path.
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
            // A non-2xx reply such as 404 becomes an IOException naming the code, which startDown
            // hands to onError.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("下载失败 HTTP " + response.code());
            }
            if (!FileIOUtils.writeFileFromIS(path, response.body().byteStream())) {
                throw new IOException("下载失败 写入 " + path);
            }
        }
    }

    public interface OnDownStatusListen {
        void onSuccess(String path);

        void onError(Throwable e);
    }
}
