/*
 * Holds third-party report URL lists for download, playback and buffering events, plus reported
 * flags. parse turns a JSON string into an instance with Gson, matching JSON keys to these field
 * names; Download and Play group URL lists by event, and each Buffer entry pairs its URL list with
 * a time and its own reported flag.
 */
package com.draralio.sdk.ui.ad.entity.mt;

import com.google.gson.Gson;

import java.util.List;

/**
 * 第三方平台的上报链接
 */

public class ExtraData {
    /**
     * False unless the JSON sets it or setReported is called; it is separate from each Buffer's
     * flag.
     */
    public boolean reported;
    public Download down; //下载
    public Play play;     //播放
    public List<Buffer> buffer; //缓冲

    /**
     * A new Gson is made per call; null input gives null, malformed JSON throws
     * JsonSyntaxException, and keys missing from the JSON leave fields at their defaults of null,
     * false or 0.
     */
    public static ExtraData parse(String data){
        Gson gson = new Gson();
        return gson.fromJson(data,ExtraData.class);
    }


    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public Download getDown() {
        return down;
    }

    public void setDown(Download down) {
        this.down = down;
    }

    public Play getPlay() {
        return play;
    }

    public void setPlay(Play play) {
        this.play = play;
    }

    public List<Buffer> getBuffer() {
        return buffer;
    }

    public void setBuffer(List<Buffer> buffer) {
        this.buffer = buffer;
    }

    public static class Download{
        /**
         * Each list may be null if its key is missing, so readers check before iterating.
         */
        public List<String> begin;
        public List<String> finish;

        public List<String> getBegin() {
            return begin;
        }

        public void setBegin(List<String> begin) {
            this.begin = begin;
        }

        public List<String> getFinish() {
            return finish;
        }

        public void setFinish(List<String> finish) {
            this.finish = finish;
        }
    }

    /**
     * Held in a list, so several entries can exist, each with its own time and a reported flag
     * independent of the others.
     */
    public static class Buffer{
        public List<String> url;
        public int time;
        public boolean reported;

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public boolean isReported() {
            return reported;
        }

        public void setReported(boolean reported) {
            this.reported = reported;
        }
    }

    /**
     * Five independent URL lists, one per playback event; any may be null.
     */
    public static class Play {
        public List<String> begin;
        public List<String> finish;
        public List<String> pause;
        public List<String> resume;
        public List<String> skip;

        public List<String> getBegin() {
            return begin;
        }

        public void setBegin(List<String> begin) {
            this.begin = begin;
        }

        public List<String> getFinish() {
            return finish;
        }

        public void setFinish(List<String> finish) {
            this.finish = finish;
        }

        public List<String> getPause() {
            return pause;
        }

        public void setPause(List<String> pause) {
            this.pause = pause;
        }

        public List<String> getResume() {
            return resume;
        }

        public void setResume(List<String> resume) {
            this.resume = resume;
        }

        public List<String> getSkip() {
            return skip;
        }

        public void setSkip(List<String> skip) {
            this.skip = skip;
        }
    }
}
