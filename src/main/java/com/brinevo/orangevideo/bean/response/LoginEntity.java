/*
 * Pairs a LoginBean with the boolean vCode, which stays false until setvCode is called.
 */
package com.brinevo.orangevideo.bean.response;

public class LoginEntity {
    private LoginBean loginBean;
    private boolean vCode;

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public boolean isvCode() {
        return vCode;
    }

    public void setvCode(boolean vCode) {
        this.vCode = vCode;
    }
}
