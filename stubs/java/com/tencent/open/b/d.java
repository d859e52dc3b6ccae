/*
 * Stand-in for the QQ Open SDK's report manager (package com.tencent.open.b; the SDK ships it under
 * the obfuscated name com.tencent.open.b.d), which no package registry serves. The SDK sends each
 * report to Tencent's server; no run may reach another host, so this one writes it to the log.
 */
package com.tencent.open.b;

import com.tencent.open.log.SLog;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    /**
     * One check result: result 0 passed, 1 failed; step, uin, app id and share type name it.
     */
    public void a(int result, String step, String uin, String appId, String type, Long startTime, int count, int success, String detail) {
        SLog.i("openSDK_LOG.report", step + " result=" + result + " uin=" + uin + " appid=" + appId + " type=" + type
                + " at=" + startTime + " count=" + count + " success=" + success + " " + detail);
    }
}
