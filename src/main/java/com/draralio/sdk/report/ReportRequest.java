package com.draralio.sdk.report;

import com.draralio.sdk.common.net.Request;
import com.google.gson.Gson;

/**
 * Posts one report as JSON to the report server; the answer is not read.
 */
public class ReportRequest extends Request {

    private static final Gson GSON = new Gson();

    public void sendReport(String url, ReportEntity entity) {
        post(url, GSON.toJson(entity), null);
    }
}
