package com.draralio.sdk.report;

/**
 * One report as sent: the base fields of every report and the event's body.
 */
public class ReportEntity {
    public String event;
    public long ts;
    public String udid;
    public String access_key;
    public String sdk_version;
    public String prid;
    public String load_id;
    public String os = "android";
    public ReportBody body;

    public void setBody(ReportBody body) {
        this.body = body;
    }
}
