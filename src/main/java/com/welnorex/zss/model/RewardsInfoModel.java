/*
 * Holds sixteen int reward values in public fields, each with a getter and setter that read and
 * write the field directly, with no checking or conversion. The names fall into three groups by
 * prefix: extra (seven fields), normal (six) and node (three). A fresh instance has every value at
 * 0 until it is set. The fields are public, so callers can skip the accessors, but both routes use
 * the same storage, so a value written one way reads back the other way.
 */
package com.welnorex.zss.model;

public class RewardsInfoModel {

    /**
     * Four extra-prefixed values. The other three extra-prefixed fields, for home, are declared
     * further down after the node group.
     */
    public int extraWatchVideoRewards;
    public int extraWatchVideoNewsRewards;
    public int extraReadNewsRewards;
    public int extraSignInRewards;
    /**
     * Six normal-prefixed values. The three home ones match the names of the later extra home
     * fields, and the three watch and read ones match the first three extra fields.
     */
    public int normalHomeFixedRedpaper;
    public int normalHomeOnenBoxRewards;
    public int normalHomeRightRewards;
    public int normalWatchVideoRewards;
    public int normalWatchVideoNewsRewards;
    public int normalReadNewsRewards;
    /**
     * Three node-prefixed values for video, video news and news. This group has no home or sign-in
     * field.
     */
    public int nodeVideoRewards;
    public int nodeVideoNewsRewards;
    public int nodeNewsRewards;
    /**
     * Extra home fields that pair by name with the normal home fields above.
     */
    public int extraHomeFixedRedpaper;
    public int extraHomeOnenBoxRewards;
    public int extraHomeRightRewards;

    /**
     * The accessor pairs follow field declaration order and do no range check, so a negative or
     * very large int is stored exactly as given.
     */
    public int getExtraWatchVideoRewards() {
        return extraWatchVideoRewards;
    }

    public void setExtraWatchVideoRewards(int extraWatchVideoRewards) {
        this.extraWatchVideoRewards = extraWatchVideoRewards;
    }

    public int getExtraWatchVideoNewsRewards() {
        return extraWatchVideoNewsRewards;
    }

    public void setExtraWatchVideoNewsRewards(int extraWatchVideoNewsRewards) {
        this.extraWatchVideoNewsRewards = extraWatchVideoNewsRewards;
    }

    public int getExtraReadNewsRewards() {
        return extraReadNewsRewards;
    }

    public void setExtraReadNewsRewards(int extraReadNewsRewards) {
        this.extraReadNewsRewards = extraReadNewsRewards;
    }

    /**
     * Sign-in has only this extra variant, with no normal or node field to match it.
     */
    public int getExtraSignInRewards() {
        return extraSignInRewards;
    }

    public void setExtraSignInRewards(int extraSignInRewards) {
        this.extraSignInRewards = extraSignInRewards;
    }

    public int getNormalHomeFixedRedpaper() {
        return normalHomeFixedRedpaper;
    }

    public void setNormalHomeFixedRedpaper(int normalHomeFixedRedpaper) {
        this.normalHomeFixedRedpaper = normalHomeFixedRedpaper;
    }

    public int getNormalHomeOnenBoxRewards() {
        return normalHomeOnenBoxRewards;
    }

    public void setNormalHomeOnenBoxRewards(int normalHomeOnenBoxRewards) {
        this.normalHomeOnenBoxRewards = normalHomeOnenBoxRewards;
    }

    public int getNormalHomeRightRewards() {
        return normalHomeRightRewards;
    }

    public void setNormalHomeRightRewards(int normalHomeRightRewards) {
        this.normalHomeRightRewards = normalHomeRightRewards;
    }

    public int getNormalWatchVideoRewards() {
        return normalWatchVideoRewards;
    }

    public void setNormalWatchVideoRewards(int normalWatchVideoRewards) {
        this.normalWatchVideoRewards = normalWatchVideoRewards;
    }

    public int getNormalWatchVideoNewsRewards() {
        return normalWatchVideoNewsRewards;
    }

    public void setNormalWatchVideoNewsRewards(int normalWatchVideoNewsRewards) {
        this.normalWatchVideoNewsRewards = normalWatchVideoNewsRewards;
    }

    public int getNormalReadNewsRewards() {
        return normalReadNewsRewards;
    }

    public void setNormalReadNewsRewards(int normalReadNewsRewards) {
        this.normalReadNewsRewards = normalReadNewsRewards;
    }

    public int getNodeVideoRewards() {
        return nodeVideoRewards;
    }

    public void setNodeVideoRewards(int nodeVideoRewards) {
        this.nodeVideoRewards = nodeVideoRewards;
    }

    public int getNodeVideoNewsRewards() {
        return nodeVideoNewsRewards;
    }

    public void setNodeVideoNewsRewards(int nodeVideoNewsRewards) {
        this.nodeVideoNewsRewards = nodeVideoNewsRewards;
    }

    public int getNodeNewsRewards() {
        return nodeNewsRewards;
    }

    public void setNodeNewsRewards(int nodeNewsRewards) {
        this.nodeNewsRewards = nodeNewsRewards;
    }

    public int getExtraHomeFixedRedpaper() {
        return extraHomeFixedRedpaper;
    }

    public void setExtraHomeFixedRedpaper(int extraHomeFixedRedpaper) {
        this.extraHomeFixedRedpaper = extraHomeFixedRedpaper;
    }

    public int getExtraHomeOnenBoxRewards() {
        return extraHomeOnenBoxRewards;
    }

    public void setExtraHomeOnenBoxRewards(int extraHomeOnenBoxRewards) {
        this.extraHomeOnenBoxRewards = extraHomeOnenBoxRewards;
    }

    public int getExtraHomeRightRewards() {
        return extraHomeRightRewards;
    }

    public void setExtraHomeRightRewards(int extraHomeRightRewards) {
        this.extraHomeRightRewards = extraHomeRightRewards;
    }
}
