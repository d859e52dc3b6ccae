package com.welnorex.zss.model;

import java.util.List;

/**
 * Reply of GET api/invite/: the user's own invitation code, invited friends, share link and the
 * ticker lines of the invite screen.
 */
public class GetMyInvitationModel {

    /**
     * Six characters; the code other users enter in the invitation-code dialog.
     */
    public String invite_code;
    /**
     * Null when absent; the invite screen calls size() on it without a null check.
     */
    public List<GoodFriend> good_friend;
    /**
     * Link shared by the invite screen.
     */
    public String guide_url;
    /**
     * Plain text lines for the invite screen ticker.
     */
    public List<String> tips;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public List<GoodFriend> getGood_friend() {
        return good_friend;
    }

    public void setGood_friend(List<GoodFriend> good_friend) {
        this.good_friend = good_friend;
    }

    public String getGuide_url() {
        return guide_url;
    }

    public void setGuide_url(String guide_url) {
        this.guide_url = guide_url;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    /**
     * One invited friend. Static, so it can be created without an outer instance.
     */
    public static class GoodFriend {

        /**
         * Either value may be null; the list adapter then leaves that view untouched.
         */
        public String nickname;
        /**
         * Avatar image URL.
         */
        public String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
