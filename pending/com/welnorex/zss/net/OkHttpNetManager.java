package com.welnorex.zss.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import k.a0;
import k.b0;
import k.e_2;
import k.f0;
import k.f_2;
import k.g0;
import k.y;

public class OkHttpNetManager implements INetManager {
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public static y mOkHttpClient ;
    static {
        y.b builder = new  y.b();
        // 15 second timeout
        builder.a(15, TimeUnit.SECONDS) ;
        mOkHttpClient = new y(builder);
    }
    @Override
    public void downLoad(String fileUrl, final File apkFile, final IDownloadCallback callback) {
        if(!apkFile.exists()){
            apkFile.getParentFile().mkdirs() ;
        }
        b0.a_2 builder = new b0.a_2();
        builder.a(fileUrl);
        builder.a("GET", (f0) null);
        b0 request =builder.a();
        e_2 call = mOkHttpClient.a(request);
        ((a0) call).a(new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed(e);
                    }
                });

            }

            @Override
            public void onResponse(e_2 call, g0 response) throws IOException {
                //http下载
                long totalLen = 0 ;
                long curLen = 0 ;
                int len = 0;
                InputStream is = null;
                OutputStream os = null;
                try {
                    byte[] buf = new byte[8 * 1024] ;
                    totalLen = response.g.contentLength();
                    is = response.g.byteStream();
                    //保存到本地
                    final long finalTotalLen = totalLen;
                    os = new FileOutputStream(apkFile);
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        //设置进度条
                        os.flush();
                        curLen = curLen + len;
                        final long fianlCurLen = curLen;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.progress((int)(fianlCurLen * 1f / finalTotalLen*100));
                            }
                        });
                    }
                    apkFile.setExecutable(true, false);
                    apkFile.setReadable(true, false);
                    apkFile.setWritable(true, false);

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
        b0.a_2 builder = new b0.a_2();
        builder.a(url);

        builder.a("GET", (f0) null);
        b0 request =builder.a();
        e_2 call = mOkHttpClient.a(request);
        ((a0) call).a(new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.failed(e) ;
                e.printStackTrace() ;
            }

            @Override
            public void onResponse(e_2 call, g0 response) throws IOException {
                try {
                    final String resposne = response.g.string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(resposne) ;

                        }
                    });

                }catch (IOException e){
                    callback.failed(e) ;
                    e.printStackTrace() ;
                }
            }
        });
    }



}
