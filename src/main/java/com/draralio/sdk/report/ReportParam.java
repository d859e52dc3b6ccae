package com.draralio.sdk.report;

import android.content.Context;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.MD5Util;

import java.util.UUID;

/**
 * The fields every report shares, the id of this load of the SDK, and the report signature m.
 */
public final class ReportParam {

    private static final ReportParam INSTANCE = new ReportParam();

    private String mLoadId = "";

    private ReportParam() {
    }

    public static ReportParam instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        FSUdid.getInstance().init(context);
    }

    public void newLoadId() {
        mLoadId = UUID.randomUUID().toString();
    }

    /**
     * The signature of a report sent at ts (seconds), made with the host's access key and token.
     */
    public String getM(long ts) {
        return MD5Util.getMD5(FSDevice.Client.getAccessKey() + ts + FSDevice.Client.getAccessToken());
    }

    public ReportEntity getBaseEntity(String event, long ts) {
        ReportEntity entity = new ReportEntity();
        entity.event = event;
        entity.ts = ts;
        entity.udid = FSUdid.getInstance().get();
        entity.access_key = FSDevice.Client.getAccessKey();
        entity.sdk_version = YLInit.getInstance().getSdkVersion();
        entity.prid = YLInit.getInstance().getPrid();
        entity.load_id = mLoadId;
        return entity;
    }
}
