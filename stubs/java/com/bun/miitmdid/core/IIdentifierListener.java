// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: the members the video SDK
// calls. It answers as a device that supports the ids would, with one fixed test device's ids.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
