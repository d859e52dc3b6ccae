/*
 * Holds one DNS lookup result, a host name with its list of IP address strings and a ttl, exposed
 * both as public fields and through getters and setters; toString prints all three.
 */
package com.draralio.sdk.entity;

import java.util.List;

public class HttpDnsEntity extends BaseEntity {
    public String host;
    public List<String> ips;
    public int ttl;

    public String getHost() {
        return host;
    }

    public List<String> getIps() {
        return ips;
    }

    public int getTtl() {
        return ttl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return "HttpDnsEntity{" +
                "host='" + host + '\'' +
                ", ips=" + ips +
                ", ttl=" + ttl +
                '}';
    }
}
