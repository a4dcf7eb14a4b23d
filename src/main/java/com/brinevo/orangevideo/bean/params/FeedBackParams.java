/*
 * Write-only body: content is set here and read out only by serialisation.
 */
package com.brinevo.orangevideo.bean.params;

/**
 * Body of app/feedBack/release: the feedback text.
 */
public class FeedBackParams {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
