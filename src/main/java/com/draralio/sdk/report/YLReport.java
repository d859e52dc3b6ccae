/*
 * Sends analytics events to the report endpoint. Callers build a typed report body, and report()
 * wraps it in a base entity from ReportParam stamped with the event name and a seconds timestamp.
 * It then posts the entity through ReportRequest to a URL built from the same timestamp. init must
 * run first so ReportParam has its context and a load id, and one shared instance is reached
 * through instance(). The helper methods turn media, play and user-interaction data into the
 * matching body and EVENT, dropping null input with a warning.
 */
package com.draralio.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.player.entity.PlayData;

public class YLReport {

    public static final String TAG = "YLReport";

    /**
     * Ends with '?', so getReportUrl appends its query parameters straight after it.
     */
    public static final String BASE_PATH = "/log?";

    /**
     * Created on the first instance() call and returned on every later one.
     */
    public static YLReport instance;
    /**
     * One request sender shared by every report from this instance.
     */
    public ReportRequest mRequest = new ReportRequest();


    public static YLReport instance(){
        if (instance == null){
            instance = new YLReport();
        }
        return instance;
    }

    public void init(Context context){
        // ReportParam gets the context first, then a new load id is started; each init call starts
        // another one.
        ReportParam.instance().init(context);
        ReportParam.instance().newLoadId();
    }

    /**
     * 获取上报的url
     * @param report_time 本地生成的当前时间戳 s
     */
    private String getReportUrl(long report_time){
        // ReportParam derives m from the same report_time that goes into ts, so both query values
        // come from one timestamp.
        String m = ReportParam.instance().getM(report_time);
        String url = Urls.getReportUrl(BASE_PATH);
        return url + "ts=" + report_time +
                "&access_key=" + FSDevice.Client.getAccessKey() +
                "&udid=" + FSUdid.getInstance().get() +
                "&m=" + m +
                "&mth=2";
    }

    /**
     * 数据上报
     * @param event 上报事件
     * @param body 上报数据
     */
    public void report(EVENT event, ReportBody body){
        if (event == null || body == null) return;

        // Seconds, truncated: 12,345 ms becomes 12. This one value feeds the entity as well as the
        // URL's ts and m.
        long report_time = System.currentTimeMillis() / 1000;
        ReportEntity baseEntity = ReportParam.instance().getBaseEntity(event.getEventName(), report_time); // 构建基础数据实体
        baseEntity.setBody(body);
        // Any Throwable from building the URL or sending is logged with the event name and
        // swallowed, so callers never see a failure and the event is not sent again.
        try {
            mRequest.sendReport(getReportUrl(report_time), baseEntity);
        }catch (Throwable e){
            FSLogcat.e(TAG, "report cause error:" + event.eventName + " : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 投放广告用户行为事件上报
     * @param taskid 请求ID
     * @param cpid 内容提供商ID
     * @param videoid 视频ID
     * @param ad_slot 广告位
     */
    public void reportAction(String taskid, String cpid, String videoid, String ad_slot, String action){

    }

    /**
     * 播放页--用户交互事件，例如手势滑动、点击等
     * @param swipe_num 主要用于详情滑动使用，切换index
     */
    public void reportUserEvent(UserPage page, UserEvent event, String taskId, String cpId, String videoId, int swipe_num){
        UserReportBody body = new UserReportBody();
        body.setTaskid(taskId);
        // Milliseconds, unlike the seconds value report() puts in the URL.
        body.setTs(System.currentTimeMillis());
        body.setEvent(event.getEventName());
        body.setPage(page.getPageName());
        body.setCpid(cpId);
        body.setVideoid(videoId);
        body.setSwipe_num(swipe_num);

        report(EVENT.USER_EVENT, body);
    }

    /**
     * 视频点击播放
     */
    public void reportVideoClick(MediaInfo info, String taskId){
        if (info == null) {
            FSLogcat.w(TAG, "report video click , media info is null ");
            return;
        }
        VideoClickReportBody body = new VideoClickReportBody();
        body.setVideoid(info.getVideo_id());
        body.setLogid(info.getLog_id());
        body.setReferpage(info.getReferpage());
        body.setTaskid(taskId);
        // prid is set only when non-empty; otherwise the body keeps its default.
        if (!TextUtils.isEmpty(info.getPrid())) {
            body.setPrid(info.getPrid());
        }

        report(EVENT.VIDEO_PLAY, body);
    }

    /**
     * 视频点击播放
     *
     */
    public void reportVideoClick(PlayData info, String taskId){
        // Builds the same VIDEO_PLAY body as the MediaInfo overload, reading PlayData's accessors
        // instead.
        if (info == null) {
            FSLogcat.w(TAG, "report video click , media info is null ");
            return;
        }
        VideoClickReportBody body = new VideoClickReportBody();
        body.setVideoid(info.getVideoId());
        body.setLogid(info.getLogId());
        body.setReferpage(info.getReferPage());
        body.setTaskid(taskId);
        if (!TextUtils.isEmpty(info.getPrid())) {
            body.setPrid(info.getPrid());
        }

        report(EVENT.VIDEO_PLAY, body);
    }

    /**
     * 视频展示
     */
    public void reportVideoShow(MediaInfo info){
        if (info == null) {
            FSLogcat.w(TAG, "report video show , media info is null ");
            return;
        }
        // The MediaInfo's reported flag limits show events to one per object. It is set before
        // sending, so a failed send is not repeated for that object either.
        if (info.isReported()) {
            FSLogcat.w(TAG, "report video show , media info has reported ");
            return;
        }

        info.setReported(true);
        VideoShowReportBody body = new VideoShowReportBody();
        body.setLogid(info.getLog_id());
        body.setVideoid(info.getVideo_id());
        body.setReferpage(info.getReferpage());
        if (!TextUtils.isEmpty(info.getPrid())) {
            body.setPrid(info.getPrid());
        }

        report(EVENT.VIDEO_SHOW, body);
    }

    /**
     * report() passes only a constant's eventName to getBaseEntity, so the string, not the
     * constant, identifies the event in the report.
     */
    public enum EVENT{
        // action
        ACTION("event/action"),
        // video report
        VIDEO_SHOW("videoshow"),    // 视频封面展示
        VIDEO_PLAY("videoplay"),    // 视频点击播放
        VIDEO_BUFFER("videobuffer"),// 视频播放缓冲
        VIDEO_STUCK("videostuck"),  // 视频播放过程卡顿
        VIDEO_VIDEODRAG("videodrag"),// 视频进度拖动
        VIDEO_PLAY_TM("videoplaytm"),// 普通视频播放时长
        VIDEO_PAUSE("videopause"),  // 暂停、播放
        // ad
        AD_REPORT("adreport"),      // 投放广告请求
        AD_SHOW("adshow"),          // 广告展示
        AD_CLICK("adclick"),        // 广告点击
        // feedback
        VIDEO_LIKE("videofeedback"),// 视频点赞
        // user event
        USER_EVENT("userevent"),    // 用户事件
        // location
        LOCATION("geolocation"),    // 定位
        // app info
        APP_INFO("appinfo"),
        // crash
        CRASH("crash");

        /**
         * Public and non-final, so it can be read directly, as report() does in its error log.
         */
        public String eventName;

        EVENT(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName(){
            return this.eventName;
        }
    }

}
