/*
 * Keeps one entry's name and icon URL; the name can be set and read, while the icon can only be
 * read, so it keeps whatever value the object was filled with.
 */
package com.brinevo.orangevideo.bean.response;

/**
 * A tab or filter entry of VideoApi's type lists: its display name and icon URL, as
 * item_sorting_show shows them.
 */
public class TabBean {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }
}
