package com.draralio.sdk.report;

import java.io.Serializable;

/**
 * Base of the event bodies of a report; every body may name the product id (prid) it came from.
 */
public class ReportBody implements Serializable {
    public String prid;

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }
}
