/*
 * Holds one clientSource string, which is null until setClientSource is called.
 */
package com.brinevo.orangevideo.bean.params;

public class UpgradeParams {
    private String clientSource;

    public String getClientSource() {
        return clientSource;
    }

    public void setClientSource(String clientSource) {
        this.clientSource = clientSource;
    }
}
