/*
 * Wraps a Login result, passes profile, URL and success queries through to it, and derives a
 * four-way status from it. The constructor does not post itself to the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.Login;
import com.ralvirex.premiumapp3.feeddata.UserProfile;

/**
 * Login Event
 * Simple event, first data container, is the login response
 */
public class EVENT_LOGIN_RESPONSE {
    private final Login mLogin;


    public EVENT_LOGIN_RESPONSE(Login login) {
        super();
        mLogin = login;
    }

    public UserProfile getUserProfile() {
        return mLogin.getUserProfile();
    }

    public String getUrl() {
        return mLogin.getUrl();
    }

    public boolean isSuccess() {
        return mLogin.isSuccess();
    }
    public LoginStatus getLoginStatus(){
        // A null Login is read as a timeout, while the pass-through getters would throw on it.
        if(mLogin == null){
            return LoginStatus.LOGIN_TIME_OUT;
        }
        // Success is checked first, so it wins when the out-of-date flag is also set.
        if (mLogin.isLoginSuccessful()) {
            return LoginStatus.LOGIN_SUCCESSFUL;
        } else if (mLogin.isVersionOutOfDate()) {
            return LoginStatus.LOGIN_VERSION_OUT_OF_DATE;
        }
        return LoginStatus.LOGIN_FAILED;
    }

    public enum LoginStatus{
        LOGIN_SUCCESSFUL,
        LOGIN_FAILED,
        LOGIN_VERSION_OUT_OF_DATE,
        LOGIN_TIME_OUT;
    }
}
