/*
 * Describes a media item, with its title, intro image, duration, share and H5 links, creation
 * time, provider and video id, as public fields with getters and setters. It is Serializable so
 * the whole object can be written with Java serialization.
 */
package com.draralio.sdk.entity;

import java.io.Serializable;

public class MediaDetail extends BaseEntity implements Serializable {
    public String title;
    public String image; //介绍图片
    public String duration;
    public String share_url;
    public String h5_url;
    public long create_time;
    /**
     * Java serialization of this object also writes provider, so a non-null provider must be of a
     * Serializable class or writing throws NotSerializableException.
     */
    public Provider provider;

    public String video_id;

    public long getCreate_time() {
        return create_time;
    }

    public String getDuration() {
        return duration;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getImage() {
        return image;
    }

    public Provider getProvider() {
        return provider;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    @Override
    public String toString() {
        return "MediaDetail{" +
                "title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", duration='" + duration + '\'' +
                ", create_time='" + create_time + '\'' +
                ", provider=" + provider +
                '}';
    }
}
