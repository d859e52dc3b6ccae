/*
 * Holds the state of one file download, which DownloadService fills in from a start intent and
 * then updates while it streams the body. Two instances are equal when their requestUrl strings
 * match, whatever the other fields hold. That is how the service's shared list finds an active
 * download by URL alone. The download loop writes the size and progress fields from a background
 * thread, and nothing here synchronizes them.
 */
package com.draralio.sdk.ui.download;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Download implements Serializable {

    /**
     * DownloadService stores this in progress, not in finished, when a download fails, so progress
     * reads -1 instead of a percentage.
     */
    public static final int ERROR = -1;
    /**
     * The value DownloadService stores in finished on success; the default 0 means the file is not
     * yet complete.
     */
    public static final int FINISHED = 1;

    public static final String EXTRA_AD = "ad";
    public static final String EXTRA_APK = "apk";

    /**
     * DownloadService sets this to requestUrl.hashCode(), so two different URLs can share an id.
     */
    public int notifyId;

    public String requestUrl;

    /**
     * Ranges from 0 to 100, or holds ERROR after a failure; it stays 0 while the server gives no
     * content length.
     */
    public int progress;

    /**
     * Whole megabytes downloaded so far, rounded; for example 5,242,880 bytes gives 5.
     */
    public int currentFileSize;

    /**
     * Whole megabytes, truncated by an int cast; a 1.5 MB body gives 1.
     */
    public int totalFileSize;

    public String absolutePath;

    /**
     * The final path with ".tmp" appended. The body is written here first and renamed to
     * absolutePath only once the download completes.
     */
    public String tmpPath;

    public int finished;

    public String showName;

    public String extra;

    public List<String> reportBegin;

    public List<String> reportFinish;

    /**
     * Compares only requestUrl, and two null URLs count as equal. The exact-class check makes a
     * subclass instance never equal a plain Download.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null && Download.class == obj.getClass()){
            Download download = (Download) obj;
            return Objects.equals(requestUrl, download.requestUrl);
        }
        return false;
    }

    /**
     * Hashes the same single field that equals compares, so hash-based collections agree with
     * equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(requestUrl);
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public String getExtra() {
        return extra;
    }

    public int getFinished() {
        return finished;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public int getProgress() {
        return progress;
    }

    public List<String> getReportBegin() {
        return reportBegin;
    }

    public List<String> getReportFinish() {
        return reportFinish;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getShowName() {
        return showName;
    }

    public String getTmpPath() {
        return tmpPath;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReportBegin(List<String> reportBegin) {
        this.reportBegin = reportBegin;
    }

    public void setReportFinish(List<String> reportFinish) {
        this.reportFinish = reportFinish;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setTmpPath(String tmpPath) {
        this.tmpPath = tmpPath;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    /**
     * Leaves out both report URL lists.
     */
    @Override
    public String toString() {
        return "Download{" +
                "notifyId=" + notifyId +
                ", requestUrl='" + requestUrl + '\'' +
                ", progress=" + progress +
                ", currentFileSize=" + currentFileSize +
                ", totalFileSize=" + totalFileSize +
                ", absolutePath='" + absolutePath + '\'' +
                ", tmpPath='" + tmpPath + '\'' +
                ", finished=" + finished +
                ", showName='" + showName + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
