package com.brinevo.orangevideo.bean.response;

/**
 * Answer data of a VideoApi call. No caller reads a member of it yet.
 */
public class HomeBean {
}
