/*
 * Describes one play source: an icon, a name, a redirect type and link, and a video URL, each with
 * a plain getter and setter and no checks.
 */
package com.brinevo.orangevideo.bean.response;

public class PlaySourceBean {
    private String icon;
    private String sourceName;
    /**
     * redirectType is an int and defaults to 0 when never set; the String fields default to null.
     */
    private int redirectType;
    private String redirectLink;
    private String videoUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
