// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: the members the video SDK
// calls. It answers as a device that supports the ids would, with one fixed test device's ids.
package com.bun.miitmdid.supplier;

public class IdSupplier {
    private final String mOaid;
    private final String mVaid;
    private final String mAaid;

    public IdSupplier(String oaid, String vaid, String aaid) {
        mOaid = oaid;
        mVaid = vaid;
        mAaid = aaid;
    }

    public String getOAID() {
        return mOaid;
    }

    public String getVAID() {
        return mVaid;
    }

    public String getAAID() {
        return mAaid;
    }

    public void shutDown() {
    }
}
