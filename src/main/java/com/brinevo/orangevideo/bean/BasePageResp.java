package com.brinevo.orangevideo.bean;

/**
 * One page of a paged answer (VideoApi wraps it in BaseResp). No caller reads a member of it yet.
 */
public class BasePageResp<T> {
}
