/*
 * Holds the fields for one video item: names, descriptions, images, type codes and their ...Ch
 * strings, play sources, counters and watch progress. Each field has a plain getter and setter
 * with no checks. It implements Serializable and adds two View-taking methods with empty bodies.
 * Every field starts at the Java default of 0, false or null, except downloadCount, which starts
 * at 1.
 */
package com.brinevo.orangevideo.bean.response;

import android.view.View;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing a field changes it.
 */
public class VideoBean implements Serializable {
    /**
     * Starts at 1, unlike download, which starts at 0; the two are separate values with separate
     * accessors.
     */
    private int downloadCount = 1;
    private long id;
    private String desc;
    private String image;
    private int order;
    private String redirectLink;
    private int redirectType;
    private String coverImg;
    private String episode;
    private String type;
    private String videoDesc;
    private String videoName;
    /**
     * videoSeconds and watchSeconds are separate ints; this class enforces no bound between them.
     */
    private int videoSeconds;
    private String videoTag;
    private String videoUrl;
    /**
     * createTime is kept as a String and is not parsed here.
     */
    private String createTime;
    private String director;
    /**
     * check is false until setCheck(true) is called; this class never reads it itself.
     */
    private boolean check;
    private String childType;
    /**
     * like and favourite are ints while likes is a long; getLike and getLikes return different
     * fields.
     */
    private int like;
    private int favourite;
    private int watchSeconds;
    /**
     * areaType, childType, yearType and type are stored independently of areaTypeCh, childTypeCh,
     * yearTypeCh and typeCh; setting one does not update its partner.
     */
    private String areaType;
    private String yearType;
    /**
     * episodes is typed Object, so callers must check and cast whatever was set; episode is a
     * separate String.
     */
    private Object episodes;
    /**
     * source holds one PlaySourceBean and sourceList a list of them; the two are independent and
     * either can be null.
     */
    private PlaySourceBean source;
    private List<PlaySourceBean> sourceList;
    private int download;
    private String actor;
    private String areaTypeCh;
    private String childTypeCh;
    private String yearTypeCh;
    private String typeCh;
    /**
     * score is kept as a String, so any numeric use needs parsing by the caller.
     */
    private String score;
    private String videoType;
    private long likes;

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTypeCh() {
        return typeCh;
    }

    public void setTypeCh(String typeCh) {
        this.typeCh = typeCh;
    }

    public String getChildTypeCh() {
        return childTypeCh;
    }

    public void setChildTypeCh(String childTypeCh) {
        this.childTypeCh = childTypeCh;
    }

    public String getYearTypeCh() {
        return yearTypeCh;
    }

    public void setYearTypeCh(String yearTypeCh) {
        this.yearTypeCh = yearTypeCh;
    }

    public String getAreaTypeCh() {
        return areaTypeCh;
    }

    public void setAreaTypeCh(String areaTypeCh) {
        this.areaTypeCh = areaTypeCh;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public PlaySourceBean getSource() {
        return source;
    }

    public void setSource(PlaySourceBean source) {
        this.source = source;
    }

    public List<PlaySourceBean> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<PlaySourceBean> sourceList) {
        this.sourceList = sourceList;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getYearType() {
        return yearType;
    }

    public void setYearType(String yearType) {
        this.yearType = yearType;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public int getWatchSeconds() {
        return watchSeconds;
    }

    public void setWatchSeconds(int watchSeconds) {
        this.watchSeconds = watchSeconds;
    }

    public int getFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Object getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Object episodes) {
        this.episodes = episodes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLikes() {
        return likes;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoSeconds() {
        return videoSeconds;
    }

    public void setVideoSeconds(int videoSeconds) {
        this.videoSeconds = videoSeconds;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Takes the clicked View and has an empty body, so calling it does nothing in this class.
     */
    public void onItemClick(View view) {

    }

    /**
     * Like onItemClick, it has an empty body and starts no playback here.
     */
    public void playVideo(View view) {

    }
}
