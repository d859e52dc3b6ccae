/*
 * An Android started service that downloads a URL given in an intent to a file named by the URL's
 * MD5, then hands the finished file to FSFile.installAPK. onStartCommand builds a Download and
 * registers it in the static list through preDeal. It then hands initDownload to the executor,
 * which enqueues an OkHttp call. The callback streams the body into the temp file on OkHttp's
 * thread and posts completion to the main thread, where the file is renamed and installation is
 * started. A failure deletes the temp file, and each end path removes the entry from the list so
 * the same URL can be requested again.
 */
package com.draralio.sdk.ui.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSFile;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.MD5Util;
import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.ui.ad.report.AdReport;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadService extends Service {

    public static final String TAG = DownloadService.class.getSimpleName();

    public static final String SAVE_PATH = "save_path";
    public static final String REQUEST_URL = "request_path";
    public static final String SHOW_NAME = "file_name";
    public static final String EXTRA = "extra";
    public static final String REPORT_BEGIN = "report_begin";
    public static final String REPORT_FINISH = "report_finish";

    public static final String TMP = ".tmp";

    /**
     * Static, so it is shared by every instance of this class in the process. contains and remove
     * match by URL through Download.equals. preDeal adds each entry, and onDownloadComplete or
     * onDownloadError removes it.
     */
    public static List<Download> mDownloadingList = Collections.synchronizedList(new ArrayList<Download>());
    public String defaultSaveDir;
    public ExecutorService executor;
    public OkHttpClient mOkHttpClient;

    /**
     * Bound to the main looper, so toasts and the completion step run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each pool task only enqueues an asynchronous OkHttp call and returns; the transfer
        // itself runs on OkHttp's own threads.
        executor = Executors.newFixedThreadPool(10);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();

        // 初始化文件保存的路径
        defaultSaveDir = getCacheDir().getAbsolutePath();
    }


    @Override
    public int onStartCommand(Intent _intent, int flags, int startId) {
        // A null intent carries no URL, so nothing is started.
        if (_intent == null) return super.onStartCommand(_intent, flags, startId);
        final String requestUrl = _intent.getStringExtra(REQUEST_URL);
        if (TextUtils.isEmpty(requestUrl)) {
            FSLogcat.e(TAG, "empty request url ");
        } else {
            final String saveFullPath;
            // An empty or missing save path falls back to the app's cache directory, as set in
            // onCreate.
            if (TextUtils.isEmpty(_intent.getStringExtra(SAVE_PATH))) {
                saveFullPath = defaultSaveDir;
            } else {
                saveFullPath = _intent.getStringExtra(SAVE_PATH);
            }
            final String extra = _intent.getStringExtra(EXTRA);
            final String name = _intent.getStringExtra(SHOW_NAME);
            // Naming files by the URL's MD5 maps a repeated URL to the same final and temp paths.
            final String md5 = MD5Util.getMD5(requestUrl);
            final String savePath = saveFullPath + File.separator + md5;
            final String tmpPath = saveFullPath + File.separator + md5 + TMP;
            // Without a supplied name, the toast text uses a name guessed from the URL.
            final String showName = TextUtils.isEmpty(name) ? FSFile.guessFileName(requestUrl) : name;

            // The mkdirs result is not checked; if the directory cannot be made, opening the temp
            // file throws later and the error path runs.
            new File(saveFullPath).mkdirs();

            final int notifyId = requestUrl.hashCode();

            final Download download = new Download();
            download.setTmpPath(tmpPath);
            download.setRequestUrl(requestUrl);
            download.setNotifyId(notifyId);
            download.setAbsolutePath(savePath);
            download.setTmpPath(tmpPath);
            download.setShowName(showName);
            download.setExtra(extra);
            download.setReportBegin(_intent.getStringArrayListExtra(REPORT_BEGIN));
            download.setReportFinish(_intent.getStringArrayListExtra(REPORT_FINISH));


            // Registration happens before the worker starts, so a second intent for the same URL
            // only shows a toast until the first ends.
            boolean isDownloading = preDeal(download);

            if (isDownloading) {
                return super.onStartCommand(_intent, flags, startId);
            }


            executor.execute(new Runnable() {
                @Override
                public void run() {
                    initDownload(download);
                }
            });
        }
        return super.onStartCommand(_intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    private void initDownload(final Download download) {
        Request.Builder builder = new Request.Builder();
        builder.url(download.getRequestUrl());
        Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is handled as an error without reading the body; the response
                // is closed first so the connection is released.
                if (!response.isSuccessful()) {
                    response.close();
                    onDownloadError(download, new IOException("HTTP " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                try {
                    // An IOException while streaming or closing skips the completion post and goes
                    // to onDownloadError instead.
                    download(download, body);
                } catch (IOException e) {
                    e.printStackTrace();
                    onDownloadError(download, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                onDownloadError(download, e);
            }
        };
        call.enqueue(callback);
    }

    private boolean preDeal(Download download) {
        boolean isDownloading = false;
        // Matching is by URL only, so a repeat request with a different save path or name is still
        // rejected.
        if (mDownloadingList.contains(download)) {
            isDownloading = true;
            toast("正在下载" + download.getShowName());
        } else {
            File file = new File(download.getTmpPath());
            // Deletes a leftover temp file from an earlier run so the new download starts from an
            // empty file.
            if (file.exists()) file.delete();
            mDownloadingList.add(download);
        }
        return isDownloading;
    }

    /**
     * Runs on the OkHttp callback thread. It reports the begin URLs, copies the body into the temp
     * file in 1 KB reads, and updates the size and progress fields. Only after both streams are
     * closed without an exception does it post the completion step.
     */
    public void download(final Download download, final ResponseBody body) throws IOException {

        toast("开始下载应用 " + download.getShowName());

        AdReport.getInstance().reportUrls(download.getReportBegin(), 0);

        byte[] buffer = new byte[1024];
        int len;
        long current = 0;
        // OkHttp returns -1 when the length is unknown. The total then follows the bytes read so
        // far, and the percent stays 0.
        long totalLength = body.contentLength();

        InputStream is = new BufferedInputStream(body.byteStream(), 8192);
        OutputStream os = null;
        try {
        File file = new File(download.getTmpPath());
        os = new FileOutputStream(file);

        long startTS = System.currentTimeMillis();
        int percentByTime = 1;
        while ((len = is.read(buffer)) != -1) {
            current += len;
            // Example: with totalLength 10,485,760 and current 5,242,880, totalMB is 10.0,
            // currentMB is 5 and percent is 50.
            double totalMB = (totalLength > 0 ? totalLength : current) / Math.pow(1024, 2);
            double currentMB = Math.round(current / Math.pow(1024, 2));
            // current is a long, so current * 100 does not overflow for large files.
            int percent = totalLength > 0 ? (int) (current * 100 / totalLength) : 0;
            long time = System.currentTimeMillis() - startTS;
            download.setTotalFileSize((int) totalMB);
            // progress is only updated about once per second
            if (time > 1000 * percentByTime) {
                download.setCurrentFileSize((int) currentMB);
                download.setProgress(percent);
                percentByTime++;
            }
            os.write(buffer, 0, len);
        }
        os.flush();
        } finally {
            // Nested finally blocks ensure the input stream is closed even if closing the output
            // stream throws.
            try {
                if (os != null) os.close();
            } finally {
                is.close();
            }
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onDownloadComplete(download);
            }
        });
    }

    /**
     * Runs on the main thread. It reports the finish URLs and frees the URL for new requests. It
     * then marks the download finished and moves the temp file to its final MD5-named path, and
     * finally triggers installation through sendPercent.
     */
    private void onDownloadComplete(Download download) {
        AdReport.getInstance().reportUrls(download.getReportFinish(), 0);
        mDownloadingList.remove(download);
        download.setProgress(100);
        download.setFinished(Download.FINISHED);

        File tmpFile = new File(download.getTmpPath());
        File finishFile = new File(download.getAbsolutePath());
        // The rename result is not checked, so installation is attempted on absolutePath either
        // way.
        tmpFile.renameTo(finishFile);

        sendPercent(download);
    }


    /**
     * Marks the failure in progress, deletes any partial temp file and removes the entry so the
     * same URL can be retried; no toast is shown.
     */
    private void onDownloadError(Download download, Exception e) {
        download.setProgress(Download.ERROR);
        File tmpFile = new File(download.getTmpPath());
        if (tmpFile.exists()) tmpFile.delete();
        mDownloadingList.remove(download);
    }


    private void sendPercent(Download download) {
        // Only a download marked FINISHED by onDownloadComplete reaches installation.
        if (download.getFinished() == Download.FINISHED) { //下载完毕，直接调起安装
            FSFile.installAPK(this, download.getAbsolutePath());
        }
    }

    /**
     * Posts to the main handler so the toast can be requested from any thread, including the
     * download thread.
     */
    private void toast(final String toast) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(BaseApp.get(), toast);
            }
        });
    }

}
