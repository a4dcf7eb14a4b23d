/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.brinevo.orangevideo.bean.response;

public class HotBean {
}
