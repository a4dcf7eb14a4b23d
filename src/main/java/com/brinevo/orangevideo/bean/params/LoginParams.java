package com.brinevo.orangevideo.bean.params;

/**
 * Request body of a VideoApi call. No caller sets a member of it yet.
 */
public class LoginParams {
}
