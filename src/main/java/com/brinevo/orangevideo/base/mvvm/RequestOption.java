package com.brinevo.orangevideo.base.mvvm;

/**
 * Paging flags a model hands to its DataCallback with each result.
 */
public class RequestOption {
    /** The result is the first page, so the list is cleared before it is added. */
    public boolean isFirstTime;
    /** Nothing more is to come. */
    public boolean hasFinished;
    /** The result shows as fresh content (SHOW_CONTENT) rather than the last page. */
    public boolean needRefresh;
}
