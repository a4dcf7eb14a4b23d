/*
 * Holds a key string, three TabBean lists for channel, area and year, and an untyped types value,
 * each behind a plain getter and setter.
 */
package com.brinevo.orangevideo.bean.response;

import java.util.List;

public class FoundBean {
    private String key;
    /**
     * types is declared Object, so callers must check and cast whatever value was set; it is null
     * by default like the lists.
     */
    private Object types;
    private List<TabBean> channelTypes;
    private List<TabBean> areaTypes;
    private List<TabBean> yearTypes;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<TabBean> getChannelTypes() {
        return channelTypes;
    }

    public void setChannelTypes(List<TabBean> channelTypes) {
        this.channelTypes = channelTypes;
    }

    public List<TabBean> getAreaTypes() {
        return areaTypes;
    }

    public void setAreaTypes(List<TabBean> areaTypes) {
        this.areaTypes = areaTypes;
    }

    public List<TabBean> getYearTypes() {
        return yearTypes;
    }

    public void setYearTypes(List<TabBean> yearTypes) {
        this.yearTypes = yearTypes;
    }

    public Object getTypes() {
        return types;
    }

    public void setTypes(Object types) {
        this.types = types;
    }
}
