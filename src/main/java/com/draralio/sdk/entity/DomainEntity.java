package com.draralio.sdk.entity;

/**
 * The init answer's domains: the service domains, the report and ad domains and further config
 * hosts to ask next time.
 */
public class DomainEntity {
    public ServiceDomain service_domain;
    public String report_domain;
    public String ad_domain;
    public String[] init_domain;

    public ServiceDomain getService_domain() {
        return service_domain;
    }

    public String getReport_domain() {
        return report_domain;
    }

    public String getAd_domain() {
        return ad_domain;
    }

    public String[] getInit_domain() {
        return init_domain;
    }

    public static class ServiceDomain {
        public String common;
        public String core;
        public String comment;
        public String stati;

        public String getCommon() {
            return common;
        }

        public String getCore() {
            return core;
        }

        public String getComment() {
            return comment;
        }

        public String getStati() {
            return stati;
        }
    }
}
