package com.draralio.sdk.ui.ad.entity.mt;

import java.util.List;

/**
 * The MT ad server's answer to one ad request (Gson reads the field names as keys): ctype 4 is a
 * usable ad; mtls are its materials (p0 title, p1/p5 sub-title, p6 image, p9 landing page, p11
 * download, p16 video, p19 deeplink); tview, monitor_url and click_m_url are the tracking URLs.
 */
public class MTAdEntity {

    private int ctype;
    private Object pid;
    private List<Metarial> mtls;
    private String tview;
    private List<String> monitor_url;
    private List<String> click_m_url;
    private String ext_data;

    public int getCtype() {
        return ctype;
    }

    public Object getPid() {
        return pid;
    }

    public List<Metarial> getMtls() {
        return mtls;
    }

    public String getTview() {
        return tview;
    }

    public List<String> getMonitor_url() {
        return monitor_url;
    }

    public List<String> getClick_m_url() {
        return click_m_url;
    }

    public String getExt_data() {
        return ext_data;
    }

    public static class Metarial {
        private String p0;
        private String p1;
        private String p5;
        private String p6;
        private String p9;
        private String p11;
        private String p16;
        private String p19;

        public String getP0() {
            return p0;
        }

        public String getP1() {
            return p1;
        }

        public String getP5() {
            return p5;
        }

        public String getP6() {
            return p6;
        }

        public String getP9() {
            return p9;
        }

        public String getP11() {
            return p11;
        }

        public String getP16() {
            return p16;
        }

        public String getP19() {
            return p19;
        }
    }
}
