// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: the members the video SDK
// calls. It answers as a device that supports the ids would, with one fixed test device's ids.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdk {

    public int InitSdk(Context context, IIdentifierListener listener) {
        listener.OnSupport(true, new IdSupplier("oaid-test-device", "vaid-test-device", "aaid-test-device"));
        return 0;
    }
}
