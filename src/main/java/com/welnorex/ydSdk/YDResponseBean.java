/*
 * Holds a response with status fields (code, reason, satus), identifiers (fromid, yd_userid),
 * cookies and a list of Result items. Each Result describes one item with its links, images and
 * counts, plus nested lists of Wemedia_Info entries and Tag entries. Every class is a mutable
 * holder whose getters return the stored references, lists included, so changes made through a
 * returned list affect the bean. The nested classes are inner classes, so a Result needs a
 * response instance and a Wemedia_Info needs a Result instance.
 */
package com.welnorex.ydSdk;

import java.util.List;

public class YDResponseBean {

    /**
     * An int that defaults to 0 when never set, which cannot be told apart from a response that
     * carries 0.
     */
    public int code;
    public String reason;
    public String fromid;
    public List<Result> result;
    /**
     * Kept as one String; nothing here splits it into separate cookies.
     */
    public String cookies;
    /**
     * getSatus and setSatus read and write this field, and all three share this spelling, so
     * rename them together.
     */
    public String satus;
    public String yd_userid;

    public int getCode() {
        return code;
    }

    public String getCookies() {
        return cookies;
    }

    public String getFromid() {
        return fromid;
    }

    public String getReason() {
        return reason;
    }

    public List<Result> getResult() {
        return result;
    }

    public String getSatus() {
        return satus;
    }

    public String getYd_userid() {
        return yd_userid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public void setSatus(String satus) {
        this.satus = satus;
    }

    public void setYd_userid(String yd_userid) {
        this.yd_userid = yd_userid;
    }

    /**
     * One entry of the result list. Most fields are Strings stored as given, while up and
     * comment_count are ints that read 0 when unset.
     */
    public class Result {

        public String source;
        public String category;
        public String image;
        public String share_url;
        public String docid;
        public String url;
        public String title;
        public String date;
        /**
         * mdiea_pic and its accessors share this spelling, so rename them together.
         */
        public String mdiea_pic;
        public String media_name;
        public String itemid;
        public int up;
        public int comment_count;
        public String comment_url;
        public String pageid;
        public String ctype;
        /**
         * The list is independent of the single image String above; either one may be null while
         * the other is set.
         */
        public List<String> image_urls;
        /**
         * Declared as a list despite the singular name; each entry is a Wemedia_Info with its own
         * name, image and summary.
         */
        public List<Wemedia_Info> wemedia_Info;
        public List<Tag> tags;
        /**
         * Plain strings, unlike tags, whose entries are Tag objects.
         */
        public List<String> dislick_reasons;


        public String getCategory() {
            return category;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getComment_url() {
            return comment_url;
        }

        public String getCtype() {
            return ctype;
        }

        public String getDate() {
            return date;
        }

        public List<String> getDislick_reasons() {
            return dislick_reasons;
        }

        public String getDocid() {
            return docid;
        }

        public String getImage() {
            return image;
        }

        public List<String> getImage_urls() {
            return image_urls;
        }

        /**
         * impid is declared near the end of the class, below the setters; this getter and setImpid
         * still reach it because field order does not affect member access.
         */
        public String getImpid() {
            return impid;
        }

        public String getItemid() {
            return itemid;
        }

        public String getMdiea_pic() {
            return mdiea_pic;
        }

        public String getMedia_name() {
            return media_name;
        }

        public String getPageid() {
            return pageid;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSource() {
            return source;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public int getUp() {
            return up;
        }

        public String getUrl() {
            return url;
        }

        public List<Wemedia_Info> getWemedia_Info() {
            return wemedia_Info;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setComment_url(String comment_url) {
            this.comment_url = comment_url;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDislick_reasons(List<String> dislick_reasons) {
            this.dislick_reasons = dislick_reasons;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImage_urls(List<String> image_urls) {
            this.image_urls = image_urls;
        }

        public void setImpid(String impid) {
            this.impid = impid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public void setMdiea_pic(String mdiea_pic) {
            this.mdiea_pic = mdiea_pic;
        }

        public void setMedia_name(String media_name) {
            this.media_name = media_name;
        }

        public void setPageid(String pageid) {
            this.pageid = pageid;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUp(int up) {
            this.up = up;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWemedia_Info(List<Wemedia_Info> wemedia_Info) {
            this.wemedia_Info = wemedia_Info;
        }

        /**
         * Declared after its accessors, which Java allows for fields used inside methods.
         */
        public String impid;


        /**
         * An inner class of Result, so creating one needs a Result instance, for example
         * result.new Wemedia_Info().
         */
        public class Wemedia_Info {

            public String summary;
            public String image;
            /**
             * An int, so an unset value reads as 0.
             */
            public int plus_v;
            /**
             * This camel-case fromId is a separate field from fromid on the enclosing response;
             * setting one does not set the other.
             */
            public String fromId;
            public String name;

            public String getFromId() {
                return fromId;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public int getPlus_v() {
                return plus_v;
            }

            public String getSummary() {
                return summary;
            }

            public void setFromId(String fromId) {
                this.fromId = fromId;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlus_v(int plus_v) {
                this.plus_v = plus_v;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }

        /**
         * Has no fields or methods, so each Tag entry holds no data.
         */
        public class Tag {
        }
    }
}
