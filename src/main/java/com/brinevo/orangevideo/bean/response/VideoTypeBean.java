/*
 * Holds five TabBean lists named film, comic, tv, hotspot and variety, each with a plain getter
 * and setter and null until set. It matches TypesBean field for field, with comic added.
 */
package com.brinevo.orangevideo.bean.response;

import java.util.List;

public class VideoTypeBean {
    private List<TabBean> film;
    /**
     * comic is the one list TypesBean lacks; getComic returns null until setComic is called.
     */
    private List<TabBean> comic;
    private List<TabBean> tv;
    private List<TabBean> hotspot;
    private List<TabBean> variety;

    public List<TabBean> getTv() {
        return tv;
    }

    public void setTv(List<TabBean> tv) {
        this.tv = tv;
    }

    public List<TabBean> getVariety() {
        return variety;
    }

    public void setVariety(List<TabBean> variety) {
        this.variety = variety;
    }

    public List<TabBean> getHotspot() {
        return hotspot;
    }

    public void setHotspot(List<TabBean> hotspot) {
        this.hotspot = hotspot;
    }

    public List<TabBean> getFilm() {
        return film;
    }

    public void setFilm(List<TabBean> film) {
        this.film = film;
    }

    public List<TabBean> getComic() {
        return comic;
    }

    public void setComic(List<TabBean> comic) {
        this.comic = comic;
    }
}
