package com.brinevo.orangevideo.bean;

/**
 * The home and video page data of VideoApi. No caller reads a member of it yet.
 */
public class HomeEntity {
}
