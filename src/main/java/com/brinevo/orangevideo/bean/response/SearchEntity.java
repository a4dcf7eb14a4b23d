/*
 * Holds one list of hotspot strings, which is null until setHotspots is called.
 */
package com.brinevo.orangevideo.bean.response;

import java.util.List;

public class SearchEntity {
    private List<String> hotspots;

    public List<String> getHotspots() {
        return hotspots;
    }

    public void setHotspots(List<String> hotspots) {
        this.hotspots = hotspots;
    }
}
