/*
 * Renders a poster bitmap that shows an invitation code and a QR code for a URL, then sends it to
 * WeChat chat or moments, QQ, or QZone, chosen by a numeric channel value. For WeChat,
 * prepareImageRequest draws the poster, keeps a PNG copy on external storage and leaves a
 * SendMessageToWX.Req in the request field, which share then gives a scene and sends through the
 * global UserConfig.wxApi. For QQ and QZone, saveSharePoster writes the poster to a fixed
 * share.png path. share then runs the Tencent SDK's version and parameter checks inline and hands
 * a Bundle to QQShare or QzonePublish. QQ and QZone outcomes reach the caller's IUiListener, a
 * missing SD card gives a toast, and a missing global SDK handle in UserConfig throws
 * NullPointerException.
 */
package app.login;

import app.config.UserConfig;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzonePublish;
import com.tencent.open.b.d;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.AsynLoadImg;
import com.tencent.open.utils.SystemUtils;
import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnorex.zss.R;
import com.welnorex.zss.utils.BitmapUtil;
import com.welnorex.zss.utils.ZssDeviceHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.open.TDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Keeps the activity used for inflating, toasts and SDK version checks, along with the last WeChat
 * request that was built; each WeChat share overwrites that request.
 */
public final class ShareHelper {

    /**
     * Set once in the constructor and never null afterwards. It is the context for the poster
     * layout, for toasts and for every installed-QQ version check below.
     */
    public final Activity activity;

    /**
     * Written by prepareImageRequest and read right after it by share, so it only ever holds the
     * most recent WeChat request.
     */
    public SendMessageToWX.Req request;

    /**
     * throw null raises a NullPointerException, so a null activity is rejected here rather than at
     * the first inflate or toast.
     */
    public ShareHelper(Activity activity) {
        if (activity == null) {
            throw null;
        }

        this.activity = activity;
    }

    /**
     * channelType may be a plain channel number (0 to 3) or one of the share view ids, and any
     * other value returns without doing anything. mCallback is used only on the QQ and QZone
     * paths, where most error branches call it without a null check, so it must be non-null there.
     */
    public final void share(int channelType, String invitationCode, String shareUrl, IUiListener mCallback) {
        Bundle params;

        // Both strings are required on every channel, including ones that return early; a null
        // throws NullPointerException before the switch is reached.
        if (invitationCode == null) {
            throw null;
        }

        if (shareUrl == null) {
            throw null;
        }

        switch (channelType) {
            // WeChat chat
            case 0:
            // The channel number and the view ids of two share layouts all map to the same branch,
            // so a click handler can pass the clicked view's id directly.
            case R.id.ll_live_shar_wechat:
            case com.welnorex.julang.R.id.ll_share_wechat: {
                // The request is rebuilt first because prepareImageRequest creates a new Req each
                // time; the scene is set only after that, on the fresh object.
                prepareImageRequest(invitationCode, shareUrl);
                SendMessageToWX.Req req = this.request;
                if (req != null) {
                    req.scene = 0;
                    // The WeChat API handle is global state in UserConfig and has to be set up
                    // before share runs, otherwise this branch throws NullPointerException.
                    IWXAPI iwxapi = UserConfig.wxApi;
                    if (iwxapi != null) {
                        iwxapi.sendReq(this.request);
                        return;
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            }

            // WeChat moments
            case 1:
            case R.id.ll_live_shar_pyq:
            case com.welnorex.julang.R.id.ll_share_wechat_moment: {
                prepareImageRequest(invitationCode, shareUrl);
                SendMessageToWX.Req req = this.request;
                if (req != null) {
                    // Same request as the chat branch, with scene 1 instead of 0 as the only
                    // difference.
                    req.scene = 1;
                    IWXAPI iwxapi = UserConfig.wxApi;
                    if (iwxapi != null) {
                        iwxapi.sendReq(this.request);
                        return;
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            }

            // QQ
            case 2:
            case R.id.ll_live_shar_qq:
            case com.welnorex.julang.R.id.ll_share_qq: {
                // The poster is written to external storage, so without an SD card the QQ path
                // stops with a toast and the listener is never called.
                if (ZssDeviceHelper.isHaveSDCard()) {
                    params = new Bundle();
                    // req_type 5 makes this an image-only QQ share. Below, it maps to type code
                    // "2", skips the targetUrl and title checks, and requires imageLocalUrl to
                    // exist instead.
                    params.putInt("req_type", 5);
                    // saveSharePoster returns the share.png path even if writing failed, so the
                    // later file-exists check is what catches a failed write.
                    params.putString("imageLocalUrl", saveSharePoster(invitationCode, shareUrl));
                    params.putString("appName", "Lumen");
                    params.putInt("cflag", 2);
                    // UserConfig.sdk is the shared Tencent instance; its token is bound into
                    // QQShare below, and it must be created beforehand or this throws
                    // NullPointerException.
                    Tencent tencent = UserConfig.sdk;
                    if (tencent != null) {
                        Activity activity = this.activity;
                        if (tencent != null) {
                            SLog.i("openSDK_LOG.Tencent", "shareToQQ()");
                            // A new QQShare is made per call, bound to the activity and the shared
                            // token. Its mViaShareQQType and mToken are read by the checks and
                            // reports that follow.
                            QQShare property = new QQShare(activity, tencent.getQQToken());
                            SLog.i("openSDK_LOG.QQShare", "shareToQQ() -- start.");
                            // Every field the checks need is read from the bundle up front. For
                            // this caller only req_type, imageLocalUrl, appName and cflag are set,
                            // so imageUrl, title, summary, targetUrl and both mini program keys
                            // come back null.
                            String imageUrl = params.getString("imageUrl");
                            String title = params.getString("title");
                            String summary = params.getString("summary");
                            String targetUrl = params.getString("targetUrl");
                            String imageLocalUrl = params.getString("imageLocalUrl");
                            String mMiniAppId = params.getString("mini_program_appid");
                            String mMiniPath = params.getString("mini_program_path");
                            int reqType = params.getInt("req_type", 1); // if such key DNE, then it will return 1
                            SLog.i("openSDK_LOG.QQShare", "shareToQQ -- type: " + reqType);
                            // Maps the bundle's req_type to the code stored in
                            // property.mViaShareQQType, e.g. 5 gives "2" and 7 gives "9". An
                            // unlisted type leaves it unchanged.
                            switch (reqType) {
                                case 1:
                                    String DEFAULT = "1";
                                    property.mViaShareQQType = DEFAULT;
                                    break;

                                case 2:
                                    String MUSIC = "3";
                                    property.mViaShareQQType = MUSIC;
                                    break;

                                case 5:
                                    String IMAGE = "2";
                                    property.mViaShareQQType = IMAGE;
                                    break;

                                case 6:
                                    String APP = "4";
                                    property.mViaShareQQType = APP;
                                    break;

                                case 7:
                                    String PROGRAM = "9";
                                    property.mViaShareQQType = PROGRAM;
                                    break;

                                default:
                                    break;
                            }
                            // Used only as the report text when a type 6 share meets QQ below
                            // 5.0.0.
                            String reportMessage = "shareToQQ, app share is not support below qq5.0.";
                            // For type 6 the caller's targetUrl is replaced. %1$s becomes the app id
                            // and %2$s becomes "mqq", and the result is written back into params.
                            if (reqType == 6) {
                                if (Util.isQQVersionBelow(activity, "5.0.0")) {
                                    mCallback.onError(new UiError(-15, "手Q版本过低，应用分享只支持手Q5.0及其以上版本", null));
                                    SLog.e("openSDK_LOG.QQShare", "shareToQQ, app share is not support below qq5.0.");
                                    d.a().a(1, "SHARE_CHECK_SDK", "1000", property.mToken.getAppId(), String.valueOf(0), Long.valueOf(SystemClock.elapsedRealtime()), 0, 1, reportMessage);
                                    return;
                                }
                                targetUrl = String.format("http://fusion.qq.com/cgi-bin/qzapps/unified_jump?appid=%1$s&from=%2$s&isOpenAppID=1", property.mToken.getAppId(), "mqq");
                                params.putString("targetUrl", targetUrl);
                            }
                            // Fails only when there is no SD card and QQ is also older than 4.5.0;
                            // with QQ 4.5.0 or newer this check passes even without a card.
                            if (!Util.hasSDCard() && Util.isQQVersionBelow(activity, "4.5.0")) {
                                mCallback.onError(new UiError(-6, "分享图片失败，检测不到SD卡!", null));
                                SLog.e("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end");
                                d.a().a(1, "SHARE_CHECK_SDK", "1000", property.mToken.getAppId(), String.valueOf(0), Long.valueOf(SystemClock.elapsedRealtime()), 0, 1, "shareToQQ sdcard is null");
                                return;
                            } else {
                                // For the image type, QQ older than 4.3.0 is refused, and the
                                // local file must exist. With this caller that file is the
                                // share.png written above, so a failed write ends here with error
                                // -6 and a report.
                                if (reqType == 5) {
                                    if (Util.isQQVersionBelow(activity, "4.3.0")) {
                                        mCallback.onError(new UiError(-6, "低版本手Q不支持该项功能!", null));
                                        SLog.e("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.");
                                        d.a().a(1, "SHARE_CHECK_SDK", "1000", property.mToken.getAppId(), String.valueOf(0), Long.valueOf(SystemClock.elapsedRealtime()), 0, 1, "shareToQQ, version below 4.3 is not support.");
                                        return;
                                    } else {
                                        if (!Util.fileExists(imageLocalUrl)) {
                                            mCallback.onError(new UiError(-6, "非法的图片地址!", null));
                                            SLog.e("openSDK_LOG.QQShare", "shareToQQ -- error: 非法的图片地址!");
                                            d.a().a(1, "SHARE_CHECK_SDK", "1000", property.mToken.getAppId(), String.valueOf(0), Long.valueOf(SystemClock.elapsedRealtime()), 0, 1, "非法的图片地址!");
                                            return;
                                        }
                                    }
                                }

                                if (!(reqType == 5 || reqType == 7)) {
                                    if (TextUtils.isEmpty(targetUrl) || !(targetUrl.startsWith("http://") || targetUrl.startsWith("https://"))) {
                                        mCallback.onError(new UiError(-6, "传入参数有误!", null));
                                        SLog.e("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..");
                                        d.a().a(1, "SHARE_CHECK_SDK", "1000", property.mToken.getAppId(), String.valueOf(0), Long.valueOf(SystemClock.elapsedRealtime()), 0, 1, "shareToQQ, targetUrl is empty or illegal..");
                                        return;
                                    } else if (TextUtils.isEmpty(title)) {
                                        mCallback.onError(new UiError(-6, "title不能为空!", null));
                                        SLog.e("openSDK_LOG.QQShare", "shareToQQ, title is empty.");
                                        d.a().a(1, "SHARE_CHECK_SDK", "1000", property.mToken.getAppId(), String.valueOf(0), Long.valueOf(SystemClock.elapsedRealtime()), 0, 1, "shareToQQ, title is empty.");
                                        return;
                                    }
                                }

                                // Mini program share
                                if (reqType == 7) {
                                    // A mini program share needs all four of appid, path,
                                    // targetUrl and the app id non-empty; otherwise it fails
                                    // with -5.
                                    if (TextUtils.isEmpty(mMiniAppId) || TextUtils.isEmpty(mMiniPath) || TextUtils.isEmpty(targetUrl) || TextUtils.isEmpty(property.mToken.getAppId())) {
                                        UiError error = new UiError(-5, "传入参数有误!", "appid || path || url empty.");
                                        mCallback.onError(error);
                                        return;
                                    }
                                    // Because of short-circuit evaluation, QQ Lite being installed
                                    // skips the 8.0.8 comparison entirely; only QQ Lite absent
                                    // together with QQ below 8.0.8 blocks the share.
                                    if (SystemUtils.getAppVersionName(activity, "com.tencent.qqlite") == null && SystemUtils.compareQQVersion(activity, "8.0.8") < 0) {
                                        UiError error = new UiError(-5, "低版本手Q不支持该项功能!", "808以下不支持分享小程序");
                                        mCallback.onError(error);
                                        return;
                                    }
                                }

                                // imageUrl may be empty, a web URL or a path to an existing file;
                                // a path to a missing file goes to the error branch at the end.
                                // With this caller imageUrl is null, so the check passes.
                                if (TextUtils.isEmpty(imageUrl) || imageUrl.startsWith("http://") || imageUrl.startsWith("https://") || new File(imageUrl).exists()) {
                                    // A title over 128 and a summary over 512 characters are
                                    // shortened with Util.subString and written back into the
                                    // bundle, so title2 and summary2 read further down see the
                                    // shortened text.
                                    if (!TextUtils.isEmpty(title) && title.length() > 128) {
                                        params.putString("title", Util.subString(title, 128, null, null));
                                    }
                                    if (!TextUtils.isEmpty(summary) && summary.length() > 512) {
                                        params.putString("summary", Util.subString(summary, 512, null, null));
                                    }

                                    params.getInt("cflag", 0);
                                    // No QQ HD, QQ 4.1+, TIM or QQ Lite: offer the download dialog instead
                                    if ((!Util.isTablet(activity) || SystemUtils.getAppVersionName(activity, "com.tencent.minihd.qq") == null)
                                            && SystemUtils.compareQQVersion(activity, "4.1") < 0
                                            && SystemUtils.getAppVersionName(activity, "com.tencent.tim") == null
                                            && SystemUtils.getAppVersionName(activity, "com.tencent.qqlite") == null) {
                                        // TDialog.show is wrapped because it throws a
                                        // RuntimeException off the main thread; that exception
                                        // becomes error -6 for the listener instead of escaping
                                        // share.
                                        try {
                                            SLog.w("openSDK_LOG.QQShare", "shareToQQ, don't support share, will show download dialog");
                                            TDialog tDialog = new TDialog(activity, "", property.getCommonDownloadQQUrl(""), null, property.mToken);
                                            tDialog.show();
                                        } catch (RuntimeException runtimeException) {
                                            SLog.e("openSDK_LOG.QQShare", " shareToQQ, TDialog.show not in main thread", runtimeException);
                                            runtimeException.printStackTrace();
                                            mCallback.onError(new UiError(-6, "没有在主线程调用！", null));
                                        }
                                    } else {
                                        SLog.i("openSDK_LOG.QQShare", "shareToQQ, support share");
                                        SLog.i("openSDK_LOG.QQShare", "shareToMobileQQ() -- start.");

                                        // The bundle is read again so the shortened title and
                                        // summary are the ones handed to the image download and
                                        // compression callbacks.
                                        String mobileImageUrl = params.getString("imageUrl");
                                        String title2 = params.getString("title");
                                        String summary2 = params.getString("summary");

                                        SLog.v("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: " + mobileImageUrl);
                                        // With no image URL, an image share is size-checked first
                                        // and any other type goes straight to doShareToQQ. For
                                        // this caller req_type is 5, so the local share.png is the
                                        // file that gets measured.
                                        if (TextUtils.isEmpty(mobileImageUrl)) {
                                            if (params.getInt("req_type", 1) == 5) {
                                                String localImagePath = params.getString("imageLocalUrl");
                                                // 5 * 1024 * 1024 is 5,242,880 bytes, and a file of
                                                // exactly that size is already refused. If mCallback
                                                // is null, the refusal is only logged.
                                                if (new File(localImagePath).length() >= 5 * 1024 * 1024) {
                                                    if (mCallback != null) {
                                                        mCallback.onError(new UiError(-16, "图片太大，请压缩到5M内再分享!", null));
                                                    }
                                                    SLog.e("openSDK_LOG.QQShare", "doShareImageToQQ -- error: 图片太大，请压缩到5M内再分享!");
                                                } else {
                                                    property.doShareToQQ(activity, params, mCallback);
                                                }
                                            } else {
                                                property.doShareToQQ(activity, params, mCallback);
                                            }
                                        } else if (mobileImageUrl != null && (mobileImageUrl.startsWith("http://") || mobileImageUrl.startsWith("https://"))) {
                                            // Remote image: older QQ versions get it downloaded first
                                            if (Util.isQQVersionBelow(activity, "4.3.0")) {
                                                // The loader and its callback are created before any
                                                // check, so each early failure below can call
                                                // imageShareCallback.saved with code 1 or 2 and a
                                                // null path.
                                                AsynLoadImg asynLoadImg = new AsynLoadImg(activity);
                                                com.tencent.connect.share.a_2 imageShareCallback = new com.tencent.connect.share.a_2(property, params, title2, summary2, mCallback, activity);
                                                SLog.v("AsynLoadImg", "--save---");
                                                int errorCode;
                                                if (mobileImageUrl == null || mobileImageUrl.equals("")) {
                                                    errorCode = 1;
                                                    imageShareCallback.saved(errorCode, null);
                                                } else {
                                                    // Without an SD card the result is code 2 and no
                                                    // thread is started.
                                                    if (Util.hasSDCard()) {
                                                        boolean imageDirMissing = false;
                                                        if (asynLoadImg.e.get() != null) {
                                                            Activity loaderActivity = asynLoadImg.e.get();
                                                            File file = loaderActivity.getExternalFilesDir("Images");
                                                            File rootDirectory = Environment.getExternalStorageDirectory();
                                                            if (file == null) {
                                                                SLog.e("AsynLoadImg", "externalImageFile is null");
                                                                errorCode = 2;
                                                                imageShareCallback.saved(errorCode, null);
                                                                imageDirMissing = true;
                                                            } else {
                                                                StringBuilder stringBuilder5 = new StringBuilder();
                                                                // Picks the app's "Images" directory or the external
                                                                // storage root, then appends "/tmp/", e.g. "<Images
                                                                // dir>/tmp/". The result goes into the static AsynLoadImg.g,
                                                                // so every loader shares the last value written.
                                                                stringBuilder5.append(SystemUtils.c(loaderActivity) ? file.getAbsolutePath() : rootDirectory.getAbsolutePath());
                                                                stringBuilder5.append("/tmp/");
                                                                AsynLoadImg.g = stringBuilder5.toString();
                                                            }
                                                        }

                                                        // The download starts only when the temp directory
                                                        // step did not report error 2. If
                                                        // asynLoadImg.e.get() is null, that step is skipped
                                                        // and the load still starts with whatever AsynLoadImg.g
                                                        // already holds.
                                                        if (!imageDirMissing) {
                                                            // The loader's fields are filled in before
                                                            // Thread.start, and start makes those writes visible
                                                            // to the new thread when it runs.
                                                            asynLoadImg.c = System.currentTimeMillis();
                                                            asynLoadImg.a_5 = mobileImageUrl;
                                                            asynLoadImg.b = imageShareCallback;
                                                            new Thread(asynLoadImg.f).start();
                                                        }
                                                    } else {
                                                        errorCode = 2;
                                                        imageShareCallback.saved(errorCode, null);
                                                    }
                                                }
                                            } else {
                                                property.doShareToQQ(activity, params, mCallback);
                                            }
                                        } else {
                                            // Local image: newer QQ versions get it scaled and compressed first
                                            params.putString("imageUrl", null);
                                            if (!Util.isQQVersionBelow(activity, "4.3.0")) {
                                                SLog.d("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is > 4.3.0 ");
                                                com.tencent.connect.share.b compressCallback = new com.tencent.connect.share.b(property, params, title2, summary2, mCallback, activity);
                                                SLog.d("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage");
                                                int errorCode;
                                                if (TextUtils.isEmpty(mobileImageUrl)) {
                                                    errorCode = 1;
                                                    compressCallback.saved(errorCode, null);
                                                } else if (Util.hasSDCard()) {
                                                    // The handler is bound to the activity's main looper
                                                    // and passed, along with the image path and
                                                    // activity, to the worker thread started next.
                                                    com.tencent.connect.share.g_2 handler = new com.tencent.connect.share.g_2(activity.getMainLooper(), compressCallback);
                                                    new Thread(new com.tencent.connect.share.h_2(mobileImageUrl, activity, handler)).start();
                                                } else {
                                                    errorCode = 2;
                                                    compressCallback.saved(errorCode, null);
                                                }
                                            } else {
                                                SLog.d("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is < 4.3.0 ");
                                                property.doShareToQQ(activity, params, mCallback);
                                            }
                                        }
                                        SLog.i("openSDK_LOG.QQShare", "shareToMobileQQ() -- end");
                                    }
                                    SLog.i("openSDK_LOG.QQShare", "shareToQQ() -- end.");
                                    return;
                                } else {
                                    // Reached when imageUrl is a non-web path to a missing file;
                                    // the result is error -6 and a report, with no dialog.
                                    mCallback.onError(new UiError(-6, "非法的图片地址!", null));
                                    SLog.e("openSDK_LOG.QQShare", "shareToQQ, image url is emprty or illegal.");
                                    d.a().a(1, "SHARE_CHECK_SDK", "1000", property.mToken.getAppId(), String.valueOf(0), Long.valueOf(SystemClock.elapsedRealtime()), 0, 1, "shareToQQ, image url is emprty or illegal.");
                                }
                                return;
                            }
                        } else {
                            throw null;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    // Same SD-card gate as the chat path; the user sees a short toast and
                    // mCallback is not called.
                    Toast.makeText(this.activity, "分享失败，未安装SD卡！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // QZone
            case 3:
            case R.id.ll_live_shar_qqzone:
            case com.welnorex.julang.R.id.ll_share_qzone: {
                if (ZssDeviceHelper.isHaveSDCard()) {
                    params = new Bundle();
                    // A one-element list holding the share.png path. req_type 3 marks a photo
                    // publish, and the list is stored under imageUrl.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(saveSharePoster(invitationCode, shareUrl));
                    params.putInt("req_type", 3);
                    params.putStringArrayList("imageUrl", arrayList);
                    Tencent tencent = UserConfig.sdk;
                    if (tencent != null) {
                        Activity activity = this.activity;
                        if (tencent != null) {
                            SLog.i("openSDK_LOG.Tencent", "publishToQzone()");
                            // A new QzonePublish bound to the shared token; it supplies the app id
                            // for reports, the download URL and the final publish call.
                            QzonePublish property1 = new QzonePublish(activity, tencent.getQQToken());
                            SLog.i("openSDK_LOG.QzonePublish", "publishToQzone() -- start");

                            // Without QQ 5.9.5+, TIM or QQ Lite, report the error and show the download dialog
                            if (SystemUtils.compareQQVersion(activity, "5.9.5") < 0
                                    && SystemUtils.getAppVersionName(activity, "com.tencent.tim") == null
                                    && SystemUtils.getAppVersionName(activity, "com.tencent.qqlite") == null) {
                                // Unlike the QQ branch, which only shows the download dialog, this
                                // one also sends error -15 to the listener before showing the
                                // dialog.
                                mCallback.onError(new UiError(-15, "手Q版本过低，请下载安装最新版手Q", null));
                                SLog.e("openSDK_LOG.QzonePublish", "-->publishToQzone, this is not support below qq 5.9.5");
                                d.a().a(1, "SHARE_CHECK_SDK", "1000", property1.mToken.getAppId(), String.valueOf(4), Long.valueOf(SystemClock.elapsedRealtime()), 0, 1, "publicToQzone, this is not support below qq 5.9.5");
                                TDialog tDialog = new TDialog(activity, "", property1.getCommonDownloadQQUrl(""), null, property1.mToken);
                                tDialog.show();
                                return;
                            }

                            // Names over 20 characters are cut to the first 20 plus "...", 23
                            // characters in all. Here the bundle holds no "appName", so a null
                            // from Util.getApplicationLable leaves the key unset.
                            String appName = Util.getApplicationLable(activity);
                            if (appName == null) {
                                appName = params.getString("appName");
                            } else if (appName.length() > 20) {
                                appName = appName.substring(0, 20) + "...";
                            }
                            if (!TextUtils.isEmpty(appName)) {
                                params.putString("appName", appName);
                            }

                            // getInt with no default returns 0 for a missing key, and 0 falls
                            // through to the unsupported-type error at the end.
                            int qzoneReqType = params.getInt("req_type");
                            // Sharing photos to QZone: drop entries that fail the path check
                            if (qzoneReqType == 3) {
                                ArrayList<String> imageUrls = params.getStringArrayList("imageUrl");
                                if (imageUrls != null && imageUrls.size() > 0) {
                                    // Removing at index and then stepping back keeps the loop from
                                    // skipping the element that slides into that slot. For
                                    // example, [a, missing, b] becomes [a, b], and b is still
                                    // checked.
                                    for (int index = 0; index < imageUrls.size(); index++) {
                                        if (!Util.fileExists(imageUrls.get(index))) {
                                            imageUrls.remove(index);
                                            index--;
                                        }
                                    }
                                    // The filtered list is stored and published even if it ends up
                                    // empty; with this caller, a failed poster write leaves it
                                    // empty.
                                    params.putStringArrayList("imageUrl", imageUrls);
                                }
                                // doPublishToQzone is not given mCallback, so this path reports
                                // nothing to the listener from here.
                                property1.doPublishToQzone(activity, params);
                                SLog.i("openSDK_LOG.QzonePublish", "publishToQzone() --end");
                                return;
                            }

                            // Sharing video to QZone through the video param
                            if (qzoneReqType == 4) {
                                String bundleVideoPath = params.getString("videoPath");
                                UiError error;
                                if (!Util.fileExists(bundleVideoPath)) {
                                    SLog.e("openSDK_LOG.QzonePublish", "publishToQzone() video url invalid");
                                    error = new UiError(-5, "请选择有效的视频文件", null);
                                } else {
                                    // Preparation is asynchronous. The prepared and error
                                    // listeners are built with property1 and mCallback, and on a
                                    // successful start this method returns without calling
                                    // mCallback itself.
                                    MediaPlayer mediaPlayer = new MediaPlayer();
                                    mediaPlayer.setOnPreparedListener(new com.tencent.connect.share.d_2(property1, bundleVideoPath, params, activity, mCallback));
                                    mediaPlayer.setOnErrorListener(new com.tencent.connect.share.e_2(property1, mCallback));
                                    try {
                                        mediaPlayer.setDataSource(bundleVideoPath);
                                        mediaPlayer.prepareAsync();
                                        return;
                                    } catch (Exception exception) {
                                        SLog.e("openSDK_LOG.QzonePublish", "publishToQzone() exception(s) occurred when preparing mediaplayer");
                                        error = new UiError(-5, "请选择有效的视频文件", null);
                                    }
                                }
                                mCallback.onError(error);
                                return;
                            }

                            // Return error if neither image nor video share type was passed
                            mCallback.onError(new UiError(-5, "请选择支持的分享类型", null));
                            SLog.e("openSDK_LOG.QzonePublish", "publishToQzone() error--end请选择支持的分享类型");
                            d.a().a(1, "SHARE_CHECK_SDK", "1000", property1.mToken.getAppId(), String.valueOf(4), Long.valueOf(SystemClock.elapsedRealtime()), 0, 1, "publishToQzone() 请选择支持的分享类型");
                            return;
                        } else {
                            throw null;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    Toast.makeText(this.activity, "分享失败，未安装SD卡！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            default:
                // Any other id, such as a view that is not a share button, is ignored with no
                // callback and no toast.
                return;
        }
    }

    /**
     * Draws the poster off-screen by inflating the layout, setting the QR code and invitation
     * code, measuring, laying out and drawing into a bitmap. It then saves a PNG copy and stores a
     * WeChat image request in the request field, leaving the scene unset for share to fill in.
     */
    public final void prepareImageRequest(String invitationCode, String url) {
        LayoutInflater from = LayoutInflater.from(this.activity);
        View inflate = from.inflate(com.welnorex.julang.R.layout.zy_share_picm, null);
        TextView tvCode = (TextView) inflate.findViewById(com.welnorex.julang.R.id.tv_invitation_code);
        // As Android color ints, -16777216 is opaque black (0xFF000000) and -1 is opaque white
        // (0xFFFFFFFF); the QR code is 100 by 100 pixels before layout.
        Bitmap createQRCodeBitmap = BitmapUtil.createQRCodeBitmap(url, 100, 100, "UTF-8", "H", "1", -16777216, -1);
        ((ImageView) inflate.findViewById(com.welnorex.julang.R.id.ivQrCode)).setImageBitmap(createQRCodeBitmap);
        tvCode.setText(invitationCode);
        inflate.setDrawingCacheEnabled(true);
        // makeMeasureSpec(0, 0) is UNSPECIFIED with size 0, so the view takes its natural size. If
        // that measured width or height were 0, Bitmap.createBitmap would throw
        // IllegalArgumentException.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        Bitmap createBitmap = Bitmap.createBitmap(inflate.getMeasuredWidth(), inflate.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Color 0 is fully transparent, so areas the layout does not paint stay transparent in the
        // ARGB_8888 bitmap.
        canvas.drawColor(0);
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, new Paint());
        // layout has to run before draw so the child views get positions; measure alone only sets
        // sizes.
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        inflate.draw(canvas);
        FileOutputStream fileOutputStream = null;
        // Each call adds another UUID-named PNG in this directory, and no earlier file is removed
        // here. A failed write is only printed, and the WeChat request is still built.
        File file = new File("/sdcard/lumen/");
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            fileOutputStream = new FileOutputStream(file.getPath() + "/" + UUID.randomUUID().toString() + ".png");
            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        WXImageObject wXImageObject = new WXImageObject(createBitmap);
        WXMediaMessage wXMediaMessage = new WXMediaMessage();
        wXMediaMessage.mediaObject = wXImageObject;
        // The thumbnail is 1x1 ARGB_8888. thumbData holds it encoded as a PNG.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, 1, 1, true);
        // Recycling has to stay after createScaledBitmap, which reads this bitmap's pixels.
        createBitmap.recycle();
        ByteArrayOutputStream thumbStream = new ByteArrayOutputStream();
        createScaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, thumbStream);
        wXMediaMessage.thumbData = thumbStream.toByteArray();
        // A fresh Req replaces the previous one on every call; the transaction and message are set
        // here, and share sets the scene.
        request = new SendMessageToWX.Req();
        SendMessageToWX.Req req = this.request;
        if (req != null) {
            req.transaction = "img";
            if (req != null) {
                req.message = wXMediaMessage;
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * Renders the same poster as prepareImageRequest and writes it to share.png in the public
     * "image" directory, replacing the previous file. Returns that path even when writing failed,
     * in which case the file is removed.
     */
    public final String saveSharePoster(String invitationCode, String url) {
        LayoutInflater from = LayoutInflater.from(this.activity);
        View inflate = from.inflate(com.welnorex.julang.R.layout.zy_share_picm, null);
        TextView tvCode = (TextView) inflate.findViewById(com.welnorex.julang.R.id.tv_invitation_code);
        // The invitation code and QR code are the same as in prepareImageRequest, so both paths
        // produce identical posters for the same inputs.
        tvCode.setText(invitationCode);
        Bitmap createQRCodeBitmap = BitmapUtil.createQRCodeBitmap(url, 100, 100, "UTF-8", "H", "1", -16777216, -1);
        ((ImageView) inflate.findViewById(com.welnorex.julang.R.id.ivQrCode)).setImageBitmap(createQRCodeBitmap);
        inflate.setDrawingCacheEnabled(true);
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        Bitmap createBitmap = Bitmap.createBitmap(inflate.getMeasuredWidth(), inflate.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(0);
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, new Paint());
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        inflate.draw(canvas);
        // A public external directory named "image"; mkdirs creates it, with any missing parents,
        // on first use.
        File publicDirectory = Environment.getExternalStoragePublicDirectory("image");
        String path = publicDirectory.getPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        FileOutputStream fileOutputStream = null;
        try {
            // The fixed file name means each call overwrites the previous poster, and two shares
            // running at once write to the same file.
            fileOutputStream = new FileOutputStream(file.getPath() + "/share.png");
            // compress reports failure by returning false rather than throwing, so it is turned
            // into an IOException to reach the delete in the catch.
            if (!createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                throw new IOException("compress failed");
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial file makes a failed write show up as a missing file to later
            // existence checks rather than as a broken image.
            new File(file.getPath() + "/share.png").delete();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // The QQ path checks that this file exists with Util.fileExists, and the QZone path drops
        // missing files from its list, so callers handle a failed write themselves.
        return file.getPath() + "/share.png";
    }
}
