/*
 * Holds a user section and a device section as mutable holders with plain getters and setters and
 * no validation, so any field may be null or zero until it is set. UserInfo and DeviceInfo are
 * inner, non-static classes, so each instance needs an enclosing YDBean, for example bean.new
 * UserInfo().
 */
package com.welnorex.ydSdk;

public class YDBean {
    public UserInfo userInfo;
    public DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The screen sizes are plain ints that default to 0, so an unset width or height reads as 0
     * rather than null.
     */
    public class DeviceInfo {

        public String device;
        public int screenWidth;
        public int screenHeight;

        /**
         * Stored as free text, so the value is kept exactly as given, with no numeric parsing.
         */
        public String androidVersion;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public String getDevice() {
            return device;
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

    }

    /**
     * Every field here is a String, including the network and device identifiers, and each setter
     * stores its value as given without format checks.
     */
    public class UserInfo {

        public String region;
        public String appVersion;
        public String imei;
        public String mac;
        public String ip;
        public String cityCode;
        /**
         * The leading underscore is needed because a Java identifier cannot start with a digit;
         * the getter and setter keep the same spelling.
         */
        public String _3rd_ad_version;

        public String getAppVersion() {
            return appVersion;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getImei() {
            return imei;
        }

        public String getIp() {
            return ip;
        }

        public String getMac() {
            return mac;
        }

        public String getRegion() {
            return region;
        }

        public String get_3rd_ad_version() {
            return _3rd_ad_version;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void set_3rd_ad_version(String _3rd_ad_version) {
            this._3rd_ad_version = _3rd_ad_version;
        }
    }


}
