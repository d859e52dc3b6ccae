/*
 * Performs HTTP GET requests and file downloads through one shared OkHttp client, implementing
 * INetManager. Both methods enqueue the call, so the network work runs on OkHttp's background
 * threads. Each result is posted through a main-looper Handler, so callers can touch views
 * directly. Downloads stream the body into the given file in 8 KB chunks and report percentage
 * progress only when the server gives a content length. The download then posts success, or failed
 * on any error.
 */
package com.welnorex.zss.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpNetManager implements INetManager {
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once in the static block below and shared by every instance, so all requests share its
     * connection pool and timeout.
     */
    public static OkHttpClient mOkHttpClient ;
    static {
        OkHttpClient.Builder builder = new  OkHttpClient.Builder();
        // 15 second timeout
        builder.connectTimeout(15, TimeUnit.SECONDS) ;
        mOkHttpClient = builder.build();
    }
    @Override
    public void downLoad(String fileUrl, final File apkFile, final IDownloadCallback callback) {
        // Creates missing parent directories so FileOutputStream can open the target; an existing
        // file is overwritten later.
        if(!apkFile.exists()){
            apkFile.getParentFile().mkdirs() ;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(fileUrl);
        // A null body is required here, because OkHttp rejects a request body for GET.
        builder.method("GET", (RequestBody) null);
        Request request =builder.build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once; the callbacks below run on an OkHttp worker thread, not on the
        // caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed(e);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //http下载
                long totalLen = 0 ;
                long curLen = 0 ;
                int len = 0;
                InputStream is = null;
                OutputStream os = null;
                try {
                    // Non-2xx statuses, such as 404, become an IOException so they reach the same
                    // failed path as network errors.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    byte[] buf = new byte[8 * 1024] ;
                    // contentLength is -1 when the server sends no length; the guard below then
                    // suppresses progress, but the download continues.
                    totalLen = response.body().contentLength();
                    is = response.body().byteStream();
                    //保存到本地
                    final long finalTotalLen = totalLen;
                    os = new FileOutputStream(apkFile);
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        //设置进度条
                        os.flush();
                        curLen = curLen + len;
                        // Copied into a final so each posted Runnable sees the byte count at that
                        // moment, not a later value.
                        final long fianlCurLen = curLen;
                        if (finalTotalLen > 0)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Percent of bytes received, truncated to an int: 4096 of 8192
                                // bytes gives 4096/8192*100 = 50.
                                callback.progress((int)(fianlCurLen * 1f / finalTotalLen*100));
                            }
                        });
                    }
                    // Passing false as ownerOnly grants these permissions to all users, not just
                    // the app's own.
                    apkFile.setExecutable(true, false);
                    apkFile.setReadable(true, false);
                    apkFile.setWritable(true, false);

                    // Posted after the loop, so success runs after every progress update already
                    // queued on the Handler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(apkFile);
                        }
                    });
                } catch (final Throwable e) {
                    e.printStackTrace() ;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failed(e);
                        }
                    });
                } finally {
                    // Closes both streams whichever way the copy ended; an exception from close
                    // propagates out of onResponse after the callback was already posted.
                    if(is != null) {
                        is.close();
                    }
                    if(os!=null){
                        os.close() ;
                    }
                }
            }
        });
    }

    @Override
    public void get(String url , final INetCallback callback){
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        builder.method("GET", (RequestBody) null);
        Request request =builder.build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed(e) ;
                    }
                });
                e.printStackTrace() ;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // string() reads the whole body into memory on this worker thread before
                    // handing off to the main thread.
                    final String resposne = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(resposne) ;

                        }
                    });

                }catch (final IOException e){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failed(e) ;
                        }
                    });
                    e.printStackTrace() ;
                }
            }
        });
    }



}
