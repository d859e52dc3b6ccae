/*
 * Holds one ad event's report data (plan id, delivery platform, ad type, request id, position and
 * a buffering flag) on top of ReportBody's fields. The fields are public, and the getters and
 * setters read and write them directly.
 */
package com.draralio.sdk.report;

public class AdReportBody extends ReportBody {

    // 广告方案id
    public String ad_id;
    // 广告投放平台
    public String ad_source;
    // 广告类型
    public String ad_type;
    // 广告请求id
    public String req_id;
    // 广告位置
    public int pos;
    // 是否是缓冲后播放广告
    public int buffer;

    public String getAd_id() {
        return ad_id;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    /**
     * buffer and pos are ints, so when never set they read as 0.
     */
    public int getBuffer() {
        return buffer;
    }

    public int getPos() {
        return pos;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    @Override
    public String toString() {
        // Strings are single-quoted and ints printed bare, so a null string shows as null inside
        // the quotes.
        return "AdReportBody{" +
                "ad_id='" + ad_id + '\'' +
                ", ad_source='" + ad_source + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", req_id='" + req_id + '\'' +
                ", pos=" + pos +
                ", buffer=" + buffer +
                '}';
    }
}
