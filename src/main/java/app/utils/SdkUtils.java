package app.utils;

import app.db.DatabaseHelper;
import app.news.sdk.account.AccountPrefs;
import internal.feed.core.util.DisplayUtil;
import app.feedsdk.RefreshType;
import app.feedsdk.api.ThirdInfoRequest;
import app.feedsdk.image.ImageConfig;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.wellatro.newssdk.NewsFeedsSDK;

import java.util.LinkedHashMap;

/**
 * The news SDK's helpers that its card list uses: SDK start, image loading (Universal-Image-Loader),
 * view sizing, the player's source map and the ad database's error handling. The rest of the first
 * commit's SdkUtils waits under pending/app/utils/SdkUtils.java.
 */
public final class SdkUtils {

    public static void initSdk(String appId) {
        // A null or empty id is rejected before any request is made.
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("SDK appid can not be null or empty");
        }
        ThirdInfoRequest.fetch(appId, new ThirdInfoRequest.Callback.Default());
        // Marked under the same key refreshIfStale checks, right after the fetch is started.
        AccountPrefs.markRefreshed(RefreshType.CHECK_GET3RD_INFO.key);
    }

    public static String getCookie() {
        return (String) AccountPrefs.get("global_account", AccountPrefs.appContext, "cookie",
                "");
    }

    public static void refreshIfStale() {
        RefreshType refreshType = RefreshType.CHECK_GET3RD_INFO;
        String str1 = refreshType.key;
        Context context = AccountPrefs.appContext;
        boolean z = true;

        long lastRefresh = context.getSharedPreferences("sdk_refresh", 0).getLong(str1, 0L);
        // With no stored time, the first call only marks the type as refreshed and does not fetch.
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

    public static Object getMapValueAt(Object[] objArr, int position) {
        LinkedHashMap<String, Object> public_lhm = (LinkedHashMap<String, Object>) objArr[0];

        // position counts in insertion order. A negative or too-large position, or an empty or
        // null map, returns null.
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

    // Sizes the view to the screen width minus twice the given margin, keeping the height ratio.
    public static void resizeToScreenWidth(View view, float ratio, int marginResId) {
        int margin = 0;
        if (marginResId != 0) {
            Context context = view.getContext();
            if (context != null) {
                margin = context.getResources().getDimensionPixelSize(marginResId);
            }
            // The margin is taken off both sides.
            margin *= 2;
        }
        int width = DisplayUtil.getScreenWidth(view.getContext()) - margin;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        // Example: a 1080 px screen, 16 px margin and ratio 0.5625 give 1048 wide and 589 high,
        // with the fraction dropped. The view must already have layout params.
        layoutParams.height = (int) (width * ratio);
        view.setLayoutParams(layoutParams);
    }

    public static void displayImageWithDefault(ImageView imageView, String str) {
        ImageLoader loader = ImageLoader.getInstance();
        // The options are built once and cached in ImageConfig. Later changes to placeholderColor
        // or baseOptions do not reach them.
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

    public static void displayImage(ImageView imageView, String str) {
        ImageLoader loader = ImageLoader.getInstance();
        // Same caching as displayImageWithDefault, kept separately in primaryOptions.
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

    public static String getUserId() {
        return (String) AccountPrefs.get("global_account", AccountPrefs.appContext, "userId", "");
    }

    public static void handleDbException(DatabaseHelper helper, Exception exception) {
        try {
            exception.printStackTrace();
            // Only full storage gets a response. Other exceptions are only printed.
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

}
