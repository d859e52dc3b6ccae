/*
 * Holds the state of one ad slot across request, rendering and reporting: request and slot ids,
 * the AdSource, creative Material entries, layout numbers, report URL lists, status flags and
 * cached view or third-party objects. Every field is public and also has a plain getter and setter
 * with no checks or copies, so both routes touch the same storage. onClick and onExpose forward a
 * View to listener callbacks set by the caller. The nested AdReportEntity and Material types carry
 * per-report and per-creative data, and ReportSDk maps a report type string to its constant.
 */
package com.draralio.sdk.ui.ad.entity;

import android.text.TextUtils;
import android.view.View;

import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.uibase.util.JumpType;

import java.util.List;

/**
 * 广告实体
 */

public class AdEntity {
    /**
     * Stored as given and returned by getReqId; toString leaves it out, so logged output of this
     * entity does not show it.
     */
    public String                reqId;      //请求id
    public AdSource              adSource;   //广告信息
    public String                adSlotId;   //广告位id
    /**
     * Null until set; the list reference is stored directly, so later changes to the caller's list
     * show up here.
     */
    public List<Material>        materials;  //广告文案、图片信息
    /**
     * Both listeners start null; onClick and onExpose check for null and do nothing when unset.
     */
    public OnClickListener       onClickListener;
    public OnExposeListener      onExposeListener;
    public int                   viewstyle;  // 广告位的样式
    /**
     * idx, position and index are three separate ints, each with its own accessors and each 0
     * until set; toString prints all three, which helps tell them apart when logging.
     */
    public int                   idx;        // 广告位的顺序
    public float                 height;     // 广告位的高度
    /**
     * Accessors for this field are getWith and setWith, with the same spelling.
     */
    public float                 with;       // 广告位的宽度
    /**
     * Both report lists start null and are stored by reference, so code reading them needs to
     * handle null before iterating.
     */
    public List<AdReportEntity>  showReports;// 广告曝光上报；
    public List<AdReportEntity>  clickReport;// 广告点击上报；
    public boolean               isThirdReport;   //是否第三方上报
    public int                   position;        //广告位置
    public int                   index;        //广告的条数
    public int                   duration;     //广告停留时间
    /**
     * The three status flags start false and change only through their setters or direct
     * assignment; nothing in this class sets them on its own.
     */
    public boolean               isRequesting; //是否在请求广告
    public boolean               isSuccess;    //是否成功
    public boolean               isReported;
    /**
     * Held for the entity's lifetime once set, since nothing in this class clears it.
     */
    public AbsAdView adView;     //广告view的缓存
    /**
     * Typed as Object, so any reader must cast it to whatever type the code that stored it used.
     */
    public Object load;       //第三方源的广告缓存
    public String adPos;  //三方广告位的id


    /**
     * ExtraData.parse can build this from a JSON string; it carries its own reported flag,
     * separate from isReported here.
     */
    public ExtraData extraData;   //上报链接

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public String getAdSlotId() {
        return adSlotId;
    }


    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setAdSource(AdSource adSource) {
        this.adSource = adSource;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnExposeListener getOnExposeListener() {
        return onExposeListener;
    }

    public void setOnExposeListener(OnExposeListener onExposeListener) {
        this.onExposeListener = onExposeListener;
    }

    public AbsAdView getAdView() {
        return adView;
    }

    public void setAdView(AbsAdView adView) {
        this.adView = adView;
    }

    public Object getLoad() {
        return load;
    }

    public void setLoad(Object load) {
        this.load = load;
    }

    public List<AdReportEntity> getShowReports() {
        return showReports;
    }

    public void setShowReports(List<AdReportEntity> showReports) {
        this.showReports = showReports;
    }

    public List<AdReportEntity> getClickReport() {
        return clickReport;
    }

    public void setClickReport(List<AdReportEntity> clickReport) {
        this.clickReport = clickReport;
    }

    public boolean isThirdReport() {
        return isThirdReport;
    }

    public void setThirdReport(boolean thirdReport) {
        isThirdReport = thirdReport;
    }

    public String getAdPos() {
        return adPos;
    }

    public void setAdPos(String adPos) {
        this.adPos = adPos;
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getViewstyle() {
        return viewstyle;
    }

    public void setViewstyle(int viewstyle) {
        this.viewstyle = viewstyle;
    }

    public boolean isReported() {
        return isReported;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public int getIdx() {
        return idx;
    }

    /**
     * Forwards the clicked view to the listener unchanged; with no listener set the click is
     * silently dropped rather than throwing.
     */
    public void onClick(View view) {
        if (onClickListener != null)
            onClickListener.onClick(view);

    }

    /**
     * Same null-guarded forwarding as onClick, for exposure events.
     */
    public void onExpose(View view) {
        if (onExposeListener != null)
            onExposeListener.onExpose(view);
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWith() {
        return with;
    }

    public void setWith(float with) {
        this.with = with;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    /**
     * 广告点击
     */
    public interface OnClickListener {

        void onClick(View view);
    }

    /**
     * 广告曝光
     */
    public interface OnExposeListener {
        void onExpose(View view);
    }

    /**
     * Prints only slot id, source, materials and the three position ints; materials print through
     * Material.toString, which shows just each title, so a list of one item titled Hi appears as
     * [Material{title='Hi'}].
     */
    @Override
    public String toString() {
        return "AdEntity{" +
                "adSlotId='" + adSlotId + '\'' +
                ", adSource=" + adSource +
                ", materials=" + materials +
                ", idx=" + idx +
                ", position=" + position +
                ", index=" + index +
                '}';
    }

    /**
     * One report entry: a delay, a ReportSDk type and a target url, all public and null or 0 until
     * set.
     */
    public static class AdReportEntity {
        public int delay;     //上报延迟时间
        /**
         * ReportSDk.getSdk returns null for unknown names, so this may be null when filled from
         * it.
         */
        public ReportSDk sdk; //上报类型
        public String url;    //链接地址

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public ReportSDk getSdk() {
            return sdk;
        }

        public void setSdk(ReportSDk sdk) {
            this.sdk = sdk;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One creative: text, image, video and jump data, all strings except jumpType; any field may
     * be null when absent.
     */
    public static class Material {
        public String title;        //标题；
        public String subTitle;     //副标题
        public String icon;         //头像图标
        public String img;          //图片；
        public String video;        //视频链接
        public JumpType jumpType;   //跳转类型
        public String jumpParam;    //跳转链接；
        public String deeplink;     //deeplink链接；
        public String downloadUrl;  //下载地址
        public String author;       //作者；
        public String creativeId;   //创意id
        public String land;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public JumpType getJumpType() {
            return jumpType;
        }

        public void setJumpType(JumpType jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        public void setJumpParam(String jumpParam) {
            this.jumpParam = jumpParam;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCreativeId() {
            return creativeId;
        }

        public void setCreativeId(String creativeId) {
            this.creativeId = creativeId;
        }

        public String getLand() {
            return land;
        }

        public void setLand(String land) {
            this.land = land;
        }

        /**
         * Only the title is included, so two materials with the same title print identically.
         */
        @Override
        public String toString() {
            return "Material{" +
                    "title='" + title + '\'' +

                    '}';
        }
    }

    /**
     * Only one constant, http, so getSdk can match nothing else.
     */
    public enum ReportSDk {

        http;

        /**
         * Returns null for a null or empty string, otherwise scans the constants for an exact,
         * case-sensitive name match: "http" gives http, while "HTTP" or "ftp" fall through to
         * null.
         */
        public static ReportSDk getSdk(String sdk) {
            if (TextUtils.isEmpty(sdk))
                return null;
            for (ReportSDk mSdk : ReportSDk.values()) {
                if (TextUtils.equals(mSdk.name(), sdk))
                    return mSdk;
            }
            // Returning null here instead of using valueOf avoids the IllegalArgumentException
            // valueOf throws for unknown names, so callers must check for null.
            return null;
        }
    }
}
