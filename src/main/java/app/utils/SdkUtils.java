/*
 * Static helpers shared across an Android SDK. They cover HTTP requests, key/value storage in
 * SharedPreferences and in private files, line-based cache files under filesDir/rHAR, version
 * comparison, page start/end tracking through the SdkImpl handler, image display and a small
 * Cramer's-rule solver. Most methods read the static AppContext.context, which initContext fills
 * from the application context, so they need that call to have run first. The class-level service
 * field is also set lazily by initContext. forwardToImpl calls initContext while holding the same
 * class monitor, so setup and the tracking call that follows it are serialized.
 */
package app.utils;

import app.db.DatabaseHelper;
import app.device2.AppContext;
import app.device2.ErrorLogger;
import app.device2.EventType;
import app.device2.HttpMethod;
import app.device2.HttpRequest;
import app.device2.HttpResponse;
import app.device2.Logger;
import app.device2.PackageInfoHelper;
import app.device2.PageEndTask;
import app.device2.PageStartTask;
import app.device2.PermissionUtils;
import app.device2.RequestBody;
import app.device2.SdkImpl;
import app.device2.SdkService;
import app.device2.StringCache;
import app.news.sdk.account.AccountPrefs;
import app.feedsdk.DebugLog;
import internal.feed.core.util.DisplayUtil;
import app.feedsdk.RefreshType;
import app.feedsdk.ToastTask;
import app.feedsdk.api.ThirdInfoRequest;
import app.feedsdk.api.error.ServerException;
import app.feedsdk.image.ImageConfig;
import app.feedsdk.images.PoolThreadFactory;
import app.ad.sdk.video.player.PlayerConfig;
import app.logging.OpenSdkLog;
import app.support.util.helper.ErrorReporter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.IoUtils.CopyListener;
import com.nostra13.universalimageloader.utils.L;
import com.wellatro.newssdk.NewsFeedsSDK;
import com.wellatro.newssdk.R;
import com.wellatro.newssdk.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SdkUtils {

    public static String pendingKey;
    /**
     * Read only by getAppContext and getAppPackageName. It is a different field from
     * AppContext.context, which nearly every other method here uses.
     */
    public static Context appContext;
    /**
     * Created once by initContext, under the class lock, from SdkImpl.getInstance(). forwardToImpl
     * casts it back to SdkImpl before use.
     */
    public static SdkService service;
    public static WeakReference<Toast> toastRef;

    // Solves the 4x4 linear system (Cramer's rule) and returns the rounded coefficient.
    public static int computeIntRatio(double[][] arr) {
        // a keeps the four coefficient columns. b is the same matrix with column 3 swapped for the
        // right-hand side in column 4. By Cramer's rule, det(b)/det(a) is the unknown that belongs
        // to column 3.
        double[][] a = {{arr[0][0], arr[0][1], arr[0][2], arr[0][3]}, {arr[1][0], arr[1][1], arr[1][2], arr[1][3]}, {arr[2][0], arr[2][1], arr[2][2], arr[2][3]}, {arr[3][0], arr[3][1], arr[3][2], arr[3][3]}};
        double[][] b = {{arr[0][0], arr[0][1], arr[0][2], arr[0][4]}, {arr[1][0], arr[1][1], arr[1][2], arr[1][4]}, {arr[2][0], arr[2][1], arr[2][2], arr[2][4]}, {arr[3][0], arr[3][1], arr[3][2], arr[3][4]}};
        int ans = 0;
        double d = determinant4(a);
        // A singular system, for example two rows from points with the same x, returns 0. A
        // genuine answer of 0 returns the same value.
        if (d == 0) {
            return 0;
        }
        d = determinant4(b) / d;
        try {
            // The pattern has no fraction digits, so DecimalFormat rounds with its default
            // HALF_EVEN mode: 2.5 gives 2 and 3.5 gives 4. Text that does not parse as an int,
            // such as a value beyond int range or NaN, is logged and the method returns 0.
            ans = Integer.parseInt((new DecimalFormat("######0")).format(d));
        } catch (Throwable t) {
            ErrorLogger.logThrowable(t);
        }
        return ans;
    }

    /**
     * An empty appId throws before any request starts. The refresh mark is written right after
     * fetch returns, so refreshIfStale measures its interval from this call.
     */
    public static void initSdk(String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("SDK appid can not be null or empty");
        }
        ThirdInfoRequest.fetch(appId, new ThirdInfoRequest.Callback.Default());
        AccountPrefs.markRefreshed(RefreshType.CHECK_GET3RD_INFO.key);
    }

    /**
     * Reads the cookie from the global_account store and returns "" when none is saved.
     */
    public static String getCookie() {
        return (String) AccountPrefs.get("global_account", AccountPrefs.appContext, "cookie",
                "");
    }

    /**
     * A version name stored under TDadditionalVersionName in TDpref_longtime overrides the
     * package's own versionName. When neither source is available, the result stays "unknown".
     */
    public static String getAppVersionName() {
        String versionName = "unknown";
        try {
            boolean loadPackageInfo;

            String string = null;
            try {
                string = getStringPref(AppContext.context, "TDpref_longtime", "TDadditionalVersionName", null);
            } catch (Throwable t) {
            }
            if (string == null) {
                PackageInfoHelper packageInfoHelper = PackageInfoHelper.getInstance();
                Context context = AppContext.context;
                if (packageInfoHelper == null) {
                    // The NullPointerException thrown here is caught by the outer catch, so a
                    // missing helper yields "unknown".
                    throw null;
                }
                if (context != null && (loadPackageInfo = packageInfoHelper.loadPackageInfo(context))) {
                    versionName = packageInfoHelper.packageInfo.versionName;
                }
            } else {
                Context context = AppContext.context;
                try {
                    // The preference is read a second time instead of reusing the first result. If
                    // this second read throws, the method returns null rather than "unknown".
                    string = getStringPref(context, "TDpref_longtime", "TDadditionalVersionName", null);
                } catch (Throwable t) {
                    string = null;
                }
                return string;
            }
        } catch (Throwable th) {
        }
        return versionName;
    }

    /**
     * Returns true only when both the app's targetSdkVersion and the device are at API 29 or
     * higher and the storage is not in legacy mode. A null context returns false.
     */
    public static boolean needsScopedStorage(Context context) {
        if (context == null) {
            return false;
        }
        boolean z = true;
        if (context.getApplicationInfo().targetSdkVersion < 29 || Build.VERSION.SDK_INT < 29) {
            return false;
        }
        boolean z2 = false;
        try {
            // isExternalStorageLegacy is looked up by reflection. If the lookup or the call fails,
            // z2 stays false and the method still reports true.
            z2 = (Boolean) Environment.class.getMethod("isExternalStorageLegacy").invoke(Environment.class);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException unused) {
        }
        if (z2) {
            z = false;
        }
        return z;
    }

    /**
     * Performs the request synchronously with 60-second connect and read timeouts. Every failure
     * is logged and turned into an HttpResponse with code 600 and the exception message, so
     * callers get a response object on any thrown failure. A null request throws before any
     * connection opens.
     */
    public static HttpResponse executeRequest(HttpRequest httpRequest) {
        HttpURLConnection connection = null;
        if (httpRequest == null) {
            throw null;
        }
        HttpResponse httpResponse;
        try {
            long elapsedRealTime = SystemClock.elapsedRealtime();
            connection = (HttpURLConnection) httpRequest.url.openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            // For https URLs, the request's host is recorded in StringCache.cache, keyed by the
            // current thread's id.
            if (httpRequest.url != null && httpRequest.url.toString().startsWith("https://")) {
                StringCache.cache.put(Thread.currentThread().getId(), httpRequest.host);
            }
            if (!PermissionUtils.isEmpty(httpRequest.host)) {
                // The Host header is set only when the request carries a host. Its value prefers
                // the URL's own host and falls back to the request's host when the URL has none.
                connection.setRequestProperty("Host", PermissionUtils.isEmpty(httpRequest.url.getHost()) ? httpRequest.host : httpRequest.url.getHost());
            }
            if (httpRequest.method != null) {
                HttpMethod httpMethod = httpRequest.method;
                if (httpMethod == null) {
                    throw null;
                }
                try {
                    // Failures in setting the method are swallowed, so the connection keeps its
                    // default GET settings.
                    connection.setRequestMethod(httpMethod.name());
                    connection.setDoOutput(httpMethod.doOutput);
                    connection.setDoInput(true);
                } catch (Throwable th) {
                }
            }
            if (httpRequest.configurator != null) {
                httpRequest.configurator.configure(connection);
            }
            if (httpRequest.body != null) {
                RequestBody requestBody = httpRequest.body;
                // The fixed length must be set before getOutputStream opens the body. Errors while
                // writing the body are swallowed, and the stream is still closed when it was
                // obtained.
                connection.setFixedLengthStreamingMode(requestBody.content.length);
                connection.setRequestProperty("Content-Type", requestBody.mediaType.value);
                OutputStream outputStream = null;
                try {
                    outputStream = connection.getOutputStream();
                    outputStream.write(requestBody.content);
                } catch (Throwable th) {
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th) {
                    }
                }
            }
            // After getOutputStream has already connected, this call has no further effect. For
            // requests without a body, it is the call that opens the connection.
            connection.connect();
            httpResponse = HttpResponse.from(connection, elapsedRealTime, httpRequest.body);
        } catch (Throwable th2) {
            try {
                // The finally block disconnects on the failure path. The success path disconnects
                // only after HttpResponse.from has built its result from the connection.
                ErrorLogger.logThrowable(th2);
                return new HttpResponse(600, th2.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        connection.disconnect();
        return httpResponse;
    }

    /**
     * Re-fetches third-party info when the time since the last mark under this refresh type's key
     * in sdk_refresh prefs exceeds the type's interval.
     */
    public static void refreshIfStale() {
        RefreshType refreshType = RefreshType.CHECK_GET3RD_INFO;
        String str1 = refreshType.key;
        Context context = AccountPrefs.appContext;
        boolean z = true;

        long lastRefresh = context.getSharedPreferences("sdk_refresh", 0).getLong(str1, 0L);
        // The first run only records a mark and does not fetch, so the first fetch comes one
        // interval later.
        if (lastRefresh == 0) {
            AccountPrefs.markRefreshed(refreshType.key);
        } else if (System.currentTimeMillis() - lastRefresh > refreshType.interval) {
            z = false;
        }
        if (!z) {
            initSdk(NewsFeedsSDK.getInstance()
                    .getAppId());
        }
    }

    /**
     * Compares the installed version of the named package with str. When the package is not
     * installed, getPackageVersion returns null, so the result is -1 for any non-null str.
     */
    public static int compareQqVersion(Context context, String str) {
        return compareVersions(getPackageVersion(context, "com.tencent.mobileqq"), str);
    }

    /**
     * objArr[0] must hold a LinkedHashMap, or be null, which returns false. A null value to look
     * for also returns false.
     */
    public static boolean mapContainsValue(Object[] objArr, Object res) {
        LinkedHashMap<String, Object> o = (LinkedHashMap<String, Object>) objArr[0];
        Boolean var;
        if (o == null || res == null) {
            var = false;
        } else {
            var = o.containsValue(res);
        }
        return var;
    }

    /**
     * Walks the keys in insertion order until it reaches the position. A position that is negative
     * or past the end, an empty map, and a stored null value all return null.
     */
    public static Object getMapValueAt(Object[] objArr, int position) {
        LinkedHashMap<String, Object> public_lhm = (LinkedHashMap<String, Object>) objArr[0];

        if (public_lhm != null && public_lhm.size() > 0) {
            int i = 0;
            for (String tmp : public_lhm.keySet()) {
                if (i == position) {
                    return public_lhm.get(tmp);
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Unlike getMapValueAt, a null map in objArr[0] throws here. Positions out of range return
     * null.
     */
    public static String getMapKeyAt(Object[] objArr, int position) {
        String key = null;
        int i = 0;
        LinkedHashMap<String, Object> public_lhm = (LinkedHashMap<String, Object>) objArr[0];
        for (String tmp : public_lhm.keySet()) {
            if (i == position) {
                key = tmp;
                break;
            }
            i++;
        }
        return key;
    }

    // True when the load task is no longer actual and less than 75% has been copied.
    public static boolean isBelowThreshold(CopyListener listener, int i, int i2) {
        boolean z = false;
        if (listener != null) {
            // Any non-null listener is asked whether the copy goes on.
            CopyListener task = listener;

            int m = 100;
            int n = 75;
            // A load task goes on when it loads synchronously, or when it is not interrupted and
            // its view is neither collected nor reused; in that second case it also reports the
            // progress.
            boolean z2 = task.onBytesCopied(i, i2);
            // Stops only when the listener refuses and under 75% is done, using int percentages.
            // Example with i2 = 500: at i = 300, 300*100/500 = 60, so a refusal stops the copy. At
            // i = 400 the percentage is 80, so the copy continues even after a refusal. i2 must
            // not be 0.
            if (!z2 && i * m / i2 < n) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Marks the page as active, arms a 30-second delayed message carrying the event type on
     * SdkImpl.handler, and runs PageStartTask. Errors are logged and never propagate.
     */
    public static void trackPageStart(Activity activity, EventType eventType) {
        try {
            AppContext.pageState = 1;

            // Clearing earlier what=0 messages first leaves at most one delayed message pending
            // after repeated starts.
            SdkImpl.handler.removeMessages(0);
            Message obtain = Message.obtain();
            obtain.obj = eventType;
            obtain.what = 0;
            SdkImpl.handler.sendMessageDelayed(obtain, 30000);
            PermissionUtils.execute(new PageStartTask(eventType, activity));

        } catch (Throwable t) {
            ErrorLogger.logThrowable(t);
        }
    }

    /**
     * Marks the page as inactive and cancels the delayed message armed by trackPageStart, so an
     * end within 30 seconds stops it from firing.
     */
    public static void trackPageEnd(Activity activity, EventType eventType) {
        try {
            AppContext.pageState = 0;

            SdkImpl.handler.removeMessages(0);

            // Bit 128 is ActivityInfo.CONFIG_ORIENTATION. When the activity is pausing for a
            // rotation, no PageEndTask is sent and SdkImpl.screenSwitching is set instead. A null
            // activity always sends the end task.
            if (activity == null || (activity.getChangingConfigurations() & 128) != 128) {
                PermissionUtils.execute(new PageEndTask(eventType));
            } else {
                Logger.logInfo("Ignore page changing during screen switch");
                SdkImpl.screenSwitching = true;
            }
        } catch (Throwable t) {
            ErrorLogger.logThrowable(t);
        }
    }

    public static void showToast(Context context, CharSequence text) {
        ThreadUtils.post2UI(new ToastTask(context, text, 0));
    }

    // Sizes the view to the screen width minus twice the given margin, keeping the height ratio.
    public static void resizeToScreenWidth(View view, float ratio, int marginResId) {
        // Example: screen width 1080 px and a 16 px margin give 1080 - 32 = 1048. With ratio
        // 0.5625, the height is (int) 589.5 = 589. A marginResId of 0 means no margin. The view
        // must already have layout params.
        int margin = 0;
        if (marginResId != 0) {
            Context context = view.getContext();
            if (context != null) {
                margin = context.getResources().getDimensionPixelSize(marginResId);
            }
            margin *= 2;
        }
        int width = DisplayUtil.getScreenWidth(view.getContext()) - margin;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * ratio);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns 0 for two nulls, 1 when only str2 is null and -1 when only str is null. Otherwise
     * dot-separated parts are compared as integers, so "1.10" vs "1.9" gives 1.
     */
    public static int compareVersions(String str, String str2) {
        int i = 0;
        if (str != null || str2 != null) {
            int i2;
            if (str != null && str2 == null) {
                return 1;
            }
            // Given the earlier checks, entering this branch means both strings are non-null.
            if (str != null || str2 == null) {
                int length;
                String[] split = str.split("\\.");
                String[] split2 = str2.split("\\.");
                try {
                    int i3 = 0;
                    while (i3 < split.length && i3 < split2.length) {
                        int parseInt = Integer.parseInt(split[i3]);
                        i2 = Integer.parseInt(split2[i3]);
                        if (parseInt < i2) {
                            return -1;
                        }
                        if (parseInt > i2) {
                            return 1;
                        }
                        i3++;
                    }
                    // When all shared parts are equal, the string with more parts is greater, so
                    // "1.2" vs "1.2.0" gives -1.
                    if (split.length > i3) {
                        return 1;
                    }
                    length = split2.length;
                    if (length > i3) {
                        i = -1;
                    }
                    return i;
                } catch (NumberFormatException e) {
                    // Any non-numeric part switches to String.compareTo over the whole strings.
                    // That can return any int, not just -1, 0 or 1. Example: "1.2a" vs "1.10"
                    // compares '2' with '1' and gives 1.
                    return str.compareTo(str2);
                }
            }
            return -1;
        }
        return 0;
    }

    /**
     * With z set, an external Android/data/<package>/cache directory is used when storage is
     * mounted and WRITE_EXTERNAL_STORAGE is granted (0 is PERMISSION_GRANTED). Otherwise it falls
     * back to the internal cache dir, and last to a built /data/data path.
     */
    public static File getCacheDirectory(Context context, boolean z) {
        File externalCacheDir = null;
        String externalStorageState = "";
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e2) {
        }
        // If reading the storage state threw, the state stays "" and the external branch is
        // skipped.
        if (z && "mounted".equals(externalStorageState) && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            File file = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.getPackageName());
            File createNewFile = new File(file, "cache");
            if (!createNewFile.exists()) {
                if (createNewFile.mkdirs()) {
                    try {
                        // The .nomedia file keeps media scanners out of the new directory. If it
                        // cannot be created, the directory is still used. A directory that already
                        // exists is reused without checking for the file.
                        new File(createNewFile, ".nomedia").createNewFile();
                        externalCacheDir = createNewFile;
                    } catch (IOException e3) {
                        L.i("Can't create \".nomedia\" file in application external cache directory", new Object[0]);
                        externalCacheDir = createNewFile;
                    }
                } else {
                    L.w("Unable to create external cache directory");
                }
            } else {
                externalCacheDir = createNewFile;
            }
        }
        // External directory creation can fail, so the internal cache dir is tried next.
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        if (externalCacheDir != null) {
            return externalCacheDir;
        }
        // This path string is built only when getCacheDir returns null. The directory is not
        // created here.
        String cachePath = ErrorReporter.newBuilder("/data/data/").append(context.getPackageName()).append("/cache/").toString();
        L.w("Can't define system cache directory! '%s' will be used.", cachePath);
        return new File(cachePath);
    }

    /**
     * Type 1 is ConnectivityManager.TYPE_WIFI. No active network returns false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.getType() == 1;
    }

    /**
     * True only when at least one activity can handle the intent. Null arguments return false.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return (context == null || intent == null || context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) ? false : true;
    }

    /**
     * Copies in chunks of i bytes and asks the listener about progress before the first chunk and
     * after every chunk. It returns false when isBelowThreshold stops the copy; the data is then
     * left unflushed. It returns true after flushing at end of stream.
     */
    public static boolean copyStreamWithProgress(InputStream inputStream, OutputStream outputStream, CopyListener listener, int i) {
        try {
            int available = inputStream.available();
            // available() is only an estimate of the total. When it is 0, 512,000 bytes is
            // assumed. Longer streams can then pass 100%, and once past 75% a refusing listener no
            // longer stops the copy.
            if (available <= 0) {
                available = 500*1024;
            }
            byte[] bArr = new byte[i];
            // At progress 0 the percentage is 0, so a listener that refuses from the start aborts
            // before anything is read.
            if (isBelowThreshold(listener, 0, available)) {
                return false;
            }
            int i2 = 0;
            while (true) {
                int read = inputStream.read(bArr, 0, i);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
                i2 += read;
                // Example: assumed total 512,000 and 400,000 bytes copied give 400000*100/512000 =
                // 78, so the copy continues.
                if (isBelowThreshold(listener, i2, available)) {
                    return false;
                }
            }
            outputStream.flush();
            return true;
        } catch (Throwable th) {
            // Read and write exceptions, IOException included, leave the method unchecked even
            // though none are declared.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the package's versionName, or null when the package is not installed.
     */
    public static String getPackageVersion(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        String version = null;
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(pkg, 0);
            version = pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * Reads a value stored both in the Pythagoras_phase prefs and in the file
     * filesDir/_Ladder_Project/<key>. The file wins whenever it has content. AppContext.context
     * must be set first.
     */
    public static String loadStoredValue(String key) {
        SharedPreferences sharedPreferences = AppContext.context.getSharedPreferences("Pythagoras_phase", 0);
        String value = sharedPreferences.getString(key, "");
        String dirPath = ErrorReporter.concat(new StringBuilder().append(AppContext.context.getFilesDir()), File.separator, "_Ladder_Project");
        // readOrCreateFile also creates an empty file for the key when none exists, so later
        // writes have a target.
        String content = readOrCreateFile(dirPath, key);
        // Moves a value still kept in preferences into the file store.
        if (PermissionUtils.isEmpty(content) && !PermissionUtils.isEmpty(value)) {
            writeFile(dirPath, key, value);
            sharedPreferences.edit().putString(key, "").apply();
        } else {
            // Reached when the file has content or the preference is empty. With both empty, the
            // result is "".
            value = content;
        }
        return value;
    }

    /**
     * Returns an empty list without coarse location permission, when neither gps nor network is
     * enabled, and on any error. Otherwise it holds only the passive provider's last location,
     * which can be a null entry.
     */
    public static List<Location> getLastKnownLocations(Context context) {
        ArrayList<Location> list = new ArrayList<>();
        try {
            if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                return list;
            }
            LocationManager locationManager = (LocationManager) AppContext.context.getSystemService("location");
            boolean gpsEnabled = false;
            boolean networkEnabled;
            if (locationManager != null) {
                gpsEnabled = locationManager.isProviderEnabled("gps");
                networkEnabled = locationManager.isProviderEnabled("network");
            } else {
                networkEnabled = false;
            }
            if (gpsEnabled || networkEnabled) {
                // The passive provider is queried whenever gps or network is enabled, even though
                // those two are what is checked.
                list.add(locationManager.getLastKnownLocation("passive"));
            }
        } catch (Throwable th) {
        }
        return list;
    }

    /**
     * Requires strictly increasing levels: min < mid < max. Equal neighbours are rejected with an
     * IllegalArgumentException.
     */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * unwrapActivity returns null when no Activity backs the context, and the call then throws a
     * NullPointerException. getWindow2 below behaves the same.
     */
    public static void setOrientation(Context context, int orientatoion) {
        unwrapActivity(context).setRequestedOrientation(orientatoion);
    }

    public static Window getWindow2(Context context) {
        return unwrapActivity(context).getWindow();
    }

    /**
     * Does nothing unless PlayerConfig.saveProgressEnabled is set. Positions are in milliseconds
     * and stored with apply, so the write is asynchronous.
     */
    public static void saveVideoProgress(Context context, Object v1, long v2) {
        if (!PlayerConfig.saveProgressEnabled) {
            return;
        }
        String TAG = "JiaoZiVideoPlayer";
        Log.i(TAG, "saveProgress: " + v2);
        // Positions under 5,000 ms are saved as 0, so playback that stopped near the start
        // restarts from the beginning.
        if (v2 < 5000)
            v2 = 0;
        String newVersion = "newVersion:";
        String tag = newVersion + v1.toString();
        String public_JZprogress = "JZVD_PROGRESS";
        // The key is "newVersion:" followed by v1.toString(), so v1 must not be null. Two calls
        // with equal string forms share a slot.
        context.getSharedPreferences(public_JZprogress, 0).edit().putLong(tag, v2).apply();
    }

    /**
     * Follows getBaseContext through the ContextWrapper chain until an Activity appears. It
     * returns null when the chain ends without one, as for an application context.
     */
    public static Activity unwrapActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            if (context instanceof ContextWrapper) {
                return unwrapActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    /**
     * Same as displayImage, but it caches its options in ImageConfig.secondaryOptions, so the two
     * variants can be changed independently.
     */
    public static void displayImageWithDefault(ImageView imageView, String str) {
        ImageLoader loader = ImageLoader.getInstance();
        // The options are built on the first call only. Later changes to placeholderColor or
        // baseOptions do not reach them. On concurrent first calls, each thread may build its own
        // copy, and the last assignment stays.
        if (ImageConfig.secondaryOptions == null) {
            ColorDrawable colorDrawable = new ColorDrawable(ImageConfig.placeholderColor);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cloneFrom(ImageConfig.baseOptions);
            builder.showImageOnLoading(colorDrawable);
            builder.showImageForEmptyUri(colorDrawable);
            builder.showImageOnFail(colorDrawable);
            builder.displayer(new SimpleBitmapDisplayer());
            ImageConfig.secondaryOptions = builder.build();
        }
        loader.displayImage(str, imageView, ImageConfig.secondaryOptions);
    }

    /**
     * Loads the image with options cloned from ImageConfig.baseOptions. The placeholder color
     * shows while loading, for an empty URI and on failure, and SimpleBitmapDisplayer shows the
     * image without animation.
     */
    public static void displayImage(ImageView imageView, String str) {
        ImageLoader loader = ImageLoader.getInstance();
        if (ImageConfig.primaryOptions == null) {
            ColorDrawable colorDrawable = new ColorDrawable(ImageConfig.placeholderColor);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cloneFrom(ImageConfig.baseOptions);
            builder.showImageOnLoading(colorDrawable);
            builder.showImageForEmptyUri(colorDrawable);
            builder.showImageOnFail(colorDrawable);
            builder.displayer(new SimpleBitmapDisplayer());
            ImageConfig.primaryOptions = builder.build();
        }
        loader.displayImage(str, imageView, ImageConfig.primaryOptions);
    }

    /**
     * Files live in filesDir/rHAR/, which is created when missing. A null or empty name returns
     * null, while a missing file or a read error returns "".
     */
    public static String readCacheFile(Context context, String fileName, boolean firstLineOnly) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        File logsDir = new File(context.getFilesDir() + "/rHAR/");
        if (!logsDir.exists()) {
            if (!logsDir.mkdirs()) {
                logsDir.getAbsolutePath();
            }
        }
        File saveFile = new File(logsDir, fileName);
        if (saveFile.exists()) {
            try {
                StringBuilder sb = new StringBuilder();
                BufferedReader reader = new BufferedReader(new FileReader(saveFile));
                String line;
                // With firstLineOnly set, the result is the first line without a newline.
                // Otherwise every line is followed by '\n', so "a\nb" reads back as "a\nb\n".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    if (firstLineOnly) {
                        break;
                    }
                    sb.append('\n');
                }
                reader.close();
                return sb.toString();
            } catch (Throwable th) {
                // The reader is not closed when reading fails, and "" is returned.
                return "";
            }
        } else {
            return "";
        }
    }

    // Drops the cache file's first line if it could be read, then appends the line after the rest.
    public static void flushCacheFile(Context context, String line, String fileName) {
        boolean fileExists = false;
        String existingContent = null;

        if (fileName != null && !fileName.isEmpty()) {
            File logsDir = new File(context.getFilesDir() + "/rHAR/");
            if (!logsDir.exists()) {
                logsDir.mkdirs();
            }
            File file = new File(logsDir, fileName);
            if (file.exists()) {
                BufferedReader reader = null;
                try {
                    StringBuilder sb = new StringBuilder();
                    reader = new BufferedReader(new FileReader(file));
                    String cacheLine;
                    // The first readLine discards the oldest line. The loop keeps the rest, each
                    // followed by '\n'.
                    if ((cacheLine = reader.readLine()) != null) {
                        while ((cacheLine = reader.readLine()) != null) {
                            sb.append(cacheLine).append('\n');
                        }
                    }
                    fileExists = true;
                    existingContent = sb.toString();
                } catch (Throwable th) {
                } finally {
                    closeQuietly(reader);
                }
            }
        }
        // Example: file "a\nb\n" with line "c" becomes "b\nc\n", so once the file exists the line
        // count stays the same. For a one-line file, the rest is empty and overwriteCacheFile
        // writes nothing, leaving the file deleted until the append below.
        if (fileExists && existingContent != null) {
            try {
                File newFile = new File(context.getFilesDir() + "/rHAR/");
                File file = new File(newFile, fileName);
                if (file.exists()) {
                    file.delete();
                }
                overwriteCacheFile(context, existingContent, fileName);
            } catch (Throwable th2) {
            }
        }
        // Runs whether or not a file existed. An empty line appends nothing, so the call then only
        // drops the first line.
        appendCacheFile(context, line, fileName);
    }

    /**
     * Deletes and rewrites the file with exactly the given text, adding no newline. An empty text
     * or name does nothing, not even the delete. Write errors are swallowed.
     */
    public static void overwriteCacheFile(Context context, String line, String fileName) {
        if (!line.isEmpty() && !TextUtils.isEmpty(fileName)) {
            File existingFile = new File(context.getFilesDir() + "/rHAR/");
            if (!existingFile.exists()) {
                existingFile.mkdirs();
            }
            File file = new File(existingFile, fileName);
            if (file.exists()) {
                file.delete();
            }
            try {
                FileWriter fileWriter = new FileWriter(file);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(line);
                bufferedWriter.close();
                fileWriter.close();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Appends str and a newline, creating the file when needed. Empty text or an empty name writes
     * nothing, and a null str throws before any check.
     */
    public static void appendCacheFile(Context context, String str, String str2) {
        if (!str.isEmpty() && !TextUtils.isEmpty(str2)) {
            File file = new File(context.getFilesDir() + "/rHAR/");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, str2);
            try {
                FileWriter fileWriter = new FileWriter(file2, true);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(str + "\n");
                bufferedWriter.close();
                fileWriter.close();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Despite the name, returns the whole file with every line followed by '\n'.
     */
    public static String readCacheLine(Context context, String str) {
        return readCacheFile(context, str, false);
    }

    /**
     * The network check comes first, so a server error while offline still reports the no-network
     * message. Server errors insert their code into the error text; anything else gets the generic
     * empty-feed text.
     */
    public static String getErrorMessage(Throwable th) {
        if (!AccountPrefs.isNetworkAvailable(AccountPrefs.appContext)) {
            return AccountPrefs.appContext.getResources().getString(R.string.ydsdk_refresh_no_network);
        }
        if (th instanceof ServerException) {
            return String.format(AccountPrefs.appContext.getResources().getString(R.string.ydsdk_feed_error_error), String.valueOf(((ServerException) th).code));
        }
        // With debug logging on, the message and each stack frame are logged under the same tag
        // before the generic text is returned.
        if (DebugLog.enabled) {
            StackTraceElement[] stackTrace = th.getStackTrace();
            DebugLog.log("OtherErrorException:", th.getMessage());
            if (stackTrace != null && stackTrace.length > 0) {
                int length = stackTrace.length;
                for (int i = 0; i < length; i++) {
                    DebugLog.log("OtherErrorException:", stackTrace[i].toString());
                }
            }
        }
        return AccountPrefs.appContext.getResources().getString(R.string.ydsdk_feed_error_empty);
    }

    /**
     * Offline returns the no-network text. A ServerException gives server_error_code when z is
     * true and server_error_code2 when it is false, both with the code. Anything else returns the
     * no-response text.
     */
    public static String getRefreshErrorMessage(Throwable th, boolean z) {
        if (!AccountPrefs.isNetworkAvailable(AccountPrefs.appContext)) {
            return AccountPrefs.appContext.getResources().getString(R.string.ydsdk_refresh_no_network);
        }
        if (th instanceof ServerException && z) {
            return String.format(AccountPrefs.appContext.getResources().getString(R.string.ydsdk_refresh_server_error_code), String.valueOf(((ServerException) th).code));
        }
        // ServerException with z has already returned, so this branch catches only throwables that
        // are not ServerException.
        if (!(th instanceof ServerException) || z) {
            return AccountPrefs.appContext.getResources().getString(R.string.ydsdk_refresh_no_response);
        }
        return String.format(AccountPrefs.appContext.getResources().getString(R.string.ydsdk_refresh_server_error_code2), String.valueOf(((ServerException) th).code));
    }

    /**
     * Same migration as loadStoredValue, using the mPBE prefs and the filesDir/mPBE directory. The
     * text is parsed into an array of length i. It returns null when neither store has data or
     * parsing fails.
     */
    public static byte[] loadEncodedBytes(String str, int i) {
        SharedPreferences sharedPreferences = AppContext.context.getSharedPreferences("mPBE", 0);
        byte[] bArr = null;
        String string = sharedPreferences.getString(str, "");
        String dirPath = ErrorReporter.concat(new StringBuilder().append(AppContext.context.getFilesDir()), File.separator, "mPBE");
        String content = readOrCreateFile(dirPath, str);
        if (PermissionUtils.isEmpty(content)) {
            if (!PermissionUtils.isEmpty(string)) {
                writeFile(dirPath, str, string);
                sharedPreferences.edit().putString(str, "").apply();
                // On the migration path, the result comes from the preference string; later calls
                // read the file.
                bArr = parseByteArray(i, string);
            }
        } else {
            bArr = parseByteArray(i, content);
        }
        return bArr;
    }

    /**
     * Writes each byte as a signed decimal followed by a comma, so {1, -2, 3} becomes "1,-2,3,",
     * and replaces the file contents. The old preference entry is not touched.
     */
    public static void saveEncodedBytes(String str, byte[] bArr) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte append : bArr) {
            stringBuilder.append(append);
            stringBuilder.append(",");
        }
        writeFile(ErrorReporter.concat(new StringBuilder().append(AppContext.context.getFilesDir()), File.separator, "mPBE"), str, stringBuilder.toString());
    }

    /**
     * Copies in 8 KiB chunks until end of stream and returns the byte count. It neither flushes
     * nor closes either stream.
     */
    public static long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        long getVersionLoop = 0L;
        while (true) {
            int read = inputStream.read(buffer, 0, 8192);
            if (read == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
            getVersionLoop += read;
        }
        OpenSdkLog.log("openSDK_LOG.SystemUtils", "-->copy, copyed size is: " + getVersionLoop);
        return getVersionLoop;
    }

    // Fits a cubic through four (x, y) points and returns one of its coefficients.
    public static int fitPolynomialCoefficient(int[][] iArr) {
        try {
            // A null array or fewer than four points returns 0. Points after the fourth are
            // ignored, and any exception also gives 0.
            if (iArr != null && iArr.length >= 4) {
                // Each row is [x³, x², x, 1, y], and column 3 holds the 1s, so computeIntRatio
                // returns the rounded constant term. Example: points (0,5), (1,6), (2,13), (3,32)
                // lie on y = x³ + 5 and give 5. Powers are computed in int before the cast, so |x|
                // must stay at most 1290.
                return computeIntRatio(new double[][]{new double[]{(double) (((iArr[0][0] * iArr[0][0]) * iArr[0][0]) + 0), (double) (iArr[0][0] * iArr[0][0]), (double) iArr[0][0], 1.0d, (double) iArr[0][1]}, new double[]{(double) (((iArr[1][0] * iArr[1][0]) * iArr[1][0]) + 0), (double) (iArr[1][0] * iArr[1][0]), (double) iArr[1][0], 1.0d, (double) iArr[1][1]}, new double[]{(double) (((iArr[2][0] * iArr[2][0]) * iArr[2][0]) + 0), (double) (iArr[2][0] * iArr[2][0]), (double) iArr[2][0], 1.0d, (double) iArr[2][1]}, new double[]{(double) (((iArr[3][0] * iArr[3][0]) * iArr[3][0]) + 0), (double) (iArr[3][0] * iArr[3][0]), (double) iArr[3][0], 1.0d, (double) iArr[3][1]}});
            }
        } catch (Throwable th) {
        }
        return 0;
    }

    /**
     * Laplace expansion along row 0. Each 3×3 minor drops row 0 and column j for j = 0..3.
     */
    public static double determinant4(double[][] dArr) {
        double[][] a4 = new double[][]{new double[]{dArr[1][1], dArr[1][2], dArr[1][3]}, new double[]{dArr[2][1], dArr[2][2], dArr[2][3]}, new double[]{dArr[3][1], dArr[3][2], dArr[3][3]}};
        double[][] b4 = new double[][]{new double[]{dArr[1][0], dArr[1][2], dArr[1][3]}, new double[]{dArr[2][0], dArr[2][2], dArr[2][3]}, new double[]{dArr[3][0], dArr[3][2], dArr[3][3]}};
        double[][] c4 = new double[][]{new double[]{dArr[1][0], dArr[1][1], dArr[1][3]}, new double[]{dArr[2][0], dArr[2][1], dArr[2][3]}, new double[]{dArr[3][0], dArr[3][1], dArr[3][3]}};
        double[][] d4 = new double[][]{new double[]{dArr[1][0], dArr[1][1], dArr[1][2]}, new double[]{dArr[2][0], dArr[2][1], dArr[2][2]}, new double[]{dArr[3][0], dArr[3][1], dArr[3][2]}};
        // Math.pow(-1, j) gives the signs +, -, +, -. For the identity matrix, only the first term
        // is non-zero, and it equals 1.
        return (dArr[0][0] * Math.pow(-1.0d, 0.0d) * determinant3(a4)) + (dArr[0][1] * Math.pow(-1.0d, 1.0d) * determinant3(b4)) + (dArr[0][2] * Math.pow(-1.0d, 2.0d) * determinant3(c4)) + (dArr[0][3] * Math.pow(-1.0d, 3.0d) * determinant3(d4));
    }

    /**
     * Rule of Sarrus: the three down-right diagonal products minus the three up-right ones. The
     * identity gives 1.
     */
    public static double determinant3(double[][] dArr) {
        return dArr[0][0] * dArr[1][1] * dArr[2][2] + dArr[0][1] * dArr[1][2] * dArr[2][0] + dArr[0][2] * dArr[1][0] * dArr[2][1] - dArr[0][2] * dArr[1][1] * dArr[2][0] - dArr[0][1] * dArr[1][0] * dArr[2][2] - dArr[0][0] * dArr[2][1] * dArr[1][2];
    }

    /**
     * Creates the directory and file as needed and replaces the file's contents with str3 in the
     * platform default charset. Any failure is swallowed, and nothing may be written.
     */
    public static void writeFile(String str, String str2, String str3) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(str);
            if (file.exists() || file.isDirectory() || file.mkdirs()) {
                file = new File(file, str2);
                if (file.exists() || file.createNewFile()) {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(str3.getBytes());
                }
            }
        } catch (Throwable th) {
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Splits on commas; split drops the trailing empty entry left by saveEncodedBytes. A count
     * above i, a value outside -128..127 or a non-number returns null. A count below i leaves the
     * tail as zeros. Empty text returns null.
     */
    public static byte[] parseByteArray(int i, String str) {
        try {
            if (!PermissionUtils.isEmpty(str)) {
                byte[] bArr = new byte[i];
                String[] split = str.split(",");
                int i2 = 0;
                while (i2 < split.length) {
                    bArr[i2] = Byte.parseByte(split[i2]);
                    i2++;
                }
                return bArr;
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Returns the file's text in the default charset. It returns "" when the directory or file
     * cannot be created, when the file is empty or on a read error. A missing file is created
     * empty.
     */
    public static String readOrCreateFile(String str, String str2) {
        String content = "";
        File file = new File(str);
        if (!file.exists() && !file.isDirectory() && !file.mkdirs()) {
            return "";
        }
        FileInputStream fileInputStream = null;
        try {
            File file2 = new File(file, str2);
            if (file2.exists()) {
                fileInputStream = new FileInputStream(file2);
                // The buffer is sized to the file length and filled by one read call.
                byte[] bArr = new byte[((int) file2.length())];
                if (fileInputStream.read(bArr) > 0) {
                    content = new String(bArr);
                }
            } else if (!file2.createNewFile()) {
                return "";
            }
        } catch (Throwable th) {
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (Throwable th) {
            }
        }
        return content;
    }

    /**
     * Builds a fixed pool of i threads, with core and maximum sizes equal and no keep-alive. The
     * unbounded queue means tasks wait instead of being rejected, and the pool never grows past i.
     */
    public static Executor createExecutor(int i, int threadPriority, QueueProcessingType queueType) {
        BlockingQueue linkedBlockingQueue;
        boolean z = queueType == QueueProcessingType.LIFO;
        if (z) {
            linkedBlockingQueue = new LIFOLinkedBlockingDeque<>();
        } else {
            linkedBlockingQueue = new LinkedBlockingQueue<>();
        }
        // With LIFO, the deque hands out the most recently queued task first. The FIFO choice
        // keeps arrival order. Threads come from PoolThreadFactory with the given priority and the
        // "uil-pool-" prefix.
        return new ThreadPoolExecutor(i, i, 0, TimeUnit.MILLISECONDS, linkedBlockingQueue, new PoolThreadFactory(threadPriority, "uil-pool-"));
    }

    public static void forwardToImpl(Context context, String str, String str2, EventType eventType) {
        // Locks the same class monitor as the static synchronized initContext, so setup and
        // tracking run under one lock.
        synchronized (SdkUtils.class) {
            SdkService sdkService;
            try {
                initContext(context);
                sdkService = service;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
            // If initContext returned early for lack of a context, service can still be null. The
            // track call then fails inside the second try, where the error is printed.
            SdkImpl sdkImpl = (SdkImpl) sdkService;
            try {
                sdkImpl.track(context, str, str2, eventType);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public static synchronized void initContext(Context context) {
        if (context != null) {
            // Stores the application context rather than the caller's context, so the static field
            // does not keep an Activity.
            AppContext.context = context.getApplicationContext();
        }
        if (AppContext.context == null) {
            Logger.logError("Init failed Context is null ");
            return;
        }
        // The service is created only once. Later calls only refresh the context.
        if (service == null) {
            long currentTimeMillis = System.currentTimeMillis();
            service = SdkImpl.getInstance();
        }
    }

    /**
     * Returns the separate appContext field; it stays null until something assigns it.
     */
    public static final Context getAppContext() {
        return appContext != null ? appContext : null;
    }

    /**
     * Returns "" when appContext is null.
     */
    public static final String getAppPackageName() {
        return getAppContext() == null ? "" : getAppContext().getPackageName();
    }

    /**
     * Returns 0 when no context is set or the key was never written.
     */
    public static long getInitKey() {
        return AppContext.context == null ? 0 : getLongPref(AppContext.context, "TDpref_longtime", "TDpref.init.key", 0);
    }

    /**
     * The prefs file name is "TDpref_longtime" followed by the event key, so each event type has
     * its own flag. A missing context, missing event or unsaved flag reads as 1.
     */
    public static long getInitFlag(EventType eventType) {
        return (AppContext.context == null || eventType == null) ? 1 : getLongPref(AppContext.context, "TDpref_longtime" + eventType.key, "TDpref.init.flag", 1);
    }

    /**
     * Stores 1 or 0 in the per-event file that getInitFlag reads. The call is skipped when the
     * context or event is null.
     */
    public static void saveInitFlag(boolean z, EventType eventType) {
        if (AppContext.context != null && eventType != null) {
            putLongPref(AppContext.context, "TDpref_longtime" + eventType.key, "TDpref.init.flag", z ? 1 : 0);
        }
    }

    /**
     * commit writes synchronously on the calling thread; its result and any exception are ignored.
     */
    public static void putLongPref(Context context, String str, String str2, long j) {
        try {
            context.getSharedPreferences(str, 0).edit().putLong(str2, j).commit();
        } catch (Throwable th) {
        }
    }

    /**
     * Returns the default when reading throws, for example when the key holds a non-long value.
     */
    public static long getLongPref(Context context, String str, String str2, long j) {
        try {
            return context.getSharedPreferences(str, 0).getLong(str2, j);
        } catch (Throwable th) {
            return j;
        }
    }

    /**
     * Returns str3 when the key is absent or reading throws, for example when the key holds a
     * non-string value.
     */
    public static String getStringPref(Context context, String str, String str2, String str3) {
        try {
            return context.getSharedPreferences(str, 0).getString(str2, str3);
        } catch (Throwable th) {
            return str3;
        }
    }

    /**
     * Like putLongPref, a synchronous commit whose failures are ignored.
     */
    public static void putStringPref(Context context, String str, String str2, String str3) {
        try {
            context.getSharedPreferences(str, 0).edit().putString(str2, str3).commit();
        } catch (Throwable th) {
        }
    }

    /**
     * Reads the user id from the global_account store and returns "" when none is saved.
     */
    public static String getUserId() {
        return (String) AccountPrefs.get("global_account", AccountPrefs.appContext, "userId", "");
    }

    /**
     * Every exception is printed. Only SQLiteFullException triggers further action, calling
     * helper.onStorageFull when a helper is given; other types get no handling beyond the
     * printout.
     */
    public static void handleDbException(DatabaseHelper helper, Exception exception) {
        try {
            exception.printStackTrace();
            if (exception instanceof SQLiteFullException) {
                if (helper != null) {
                    helper.onStorageFull();
                }
            } else if (!(exception instanceof SQLiteCantOpenDatabaseException) && !(exception instanceof SQLiteDatabaseLockedException) && (exception instanceof SQLiteConstraintException)) {

            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    /**
     * Maps the listed codes to their action names. Any other code returns null.
     */
    public static String getShareChannelName(int i) {
        String str = null;
        if (i == 10103) {
            str = "shareToQQ";
        } else if (i == 10104) {
            str = "shareToQzone";
        } else if (i == 10105) {
            str = "addToQQFavorites";
        } else if (i == 10106) {
            str = "sendToMyComputer";
        } else if (i == 10107) {
            str = "shareToTroopBar";
        } else if (i == 11101) {
            str = "action_login";
        } else if (i == 10100) {
            str = "action_request";
        }
        return str;
    }

    /**
     * Ignores null. An IOException from close is printed, not rethrown, while runtime exceptions
     * still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String formatDuration(long j) {
        // Durations are in milliseconds. Non-positive values and anything of a full day
        // (86,400,000 ms) or more give "00:00".
        if (j <= 0 || j >= 86400000) {
            return "00:00";
        }
        long j2 = j / 1000;
        int i = (int) (j2 % 60);
        int i2 = (int) ((j2 / 60) % 60);
        int i3 = (int) (j2 / 3600);
        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        // Hours appear only when non-zero. For example, 3,725,000 ms is 3,725 s, which is 1 h 2
        // min 5 s, giving "1:02:05", and 65,000 ms gives "01:05". The default locale decides the
        // digits.
        return (i3 > 0 ? formatter.format("%d:%02d:%02d", new Object[]{Integer.valueOf(i3), Integer.valueOf(i2), Integer.valueOf(i)}) : formatter.format("%02d:%02d", new Object[]{Integer.valueOf(i2), Integer.valueOf(i)})).toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and checked exceptions pass the compiler. The
        // RuntimeException return type lets callers write "throw sneakyThrow(th)" so the branch
        // visibly ends.
        throw (T) thrown;
    }

}
