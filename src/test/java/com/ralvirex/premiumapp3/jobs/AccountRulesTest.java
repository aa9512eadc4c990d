package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE.LoginStatus;
import com.ralvirex.premiumapp3.feed.Login;
import com.ralvirex.premiumapp3.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the log-in and registration forms rest on: the e-mail check, the password hash sent
 * in place of the password, and how a log-in answer is read (an update wanted, a failure, no
 * answer).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void emailCheckAndPasswordHash() {
        // Plus-tagged local parts and multi-part domains pass; a domain with no dot, a space,
        // empty and null all fail without throwing.
        assertTrue(Utility.isValidEmail("rita.moss+cabs@example.co.uk"));
        assertFalse(Utility.isValidEmail("rita@example"));
        assertFalse(Utility.isValidEmail("rita example.com"));
        assertFalse(Utility.isValidEmail(""));
        assertFalse(Utility.isValidEmail(null));
        // lower-case hex, two digits a byte (the first byte here is 0x0c)
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Utility.getMD5String("a"));
    }

    @Test
    public void logInAnswerIsReadAsSuccessUpdateFailureOrTimeOut() {
        // status wraps each body in LoginResult, the member the Login feed is read from.
        assertEquals(LoginStatus.LOGIN_SUCCESSFUL, status("{\"Info\":{\"Status\":\"SUCCESS\",\"Messages\":[]},\"Content\":{\"Token\":\"t1\"}}"));
        // Err099 is read as a wanted update, not a failure; any other error code, such as Err002,
        // is a failure.
        assertEquals(LoginStatus.LOGIN_VERSION_OUT_OF_DATE, status("{\"Info\":{\"Status\":\"ERROR\",\"Messages\":[{\"Code\":\"Err099\",\"Url\":\"market://details?id=x\"}]}}"));
        assertEquals(LoginStatus.LOGIN_FAILED, status("{\"Info\":{\"Status\":\"ERROR\",\"Messages\":[{\"Code\":\"Err002\"}]}}"));
        // A null Login, meaning no answer came, reads as a time-out.
        assertEquals(LoginStatus.LOGIN_TIME_OUT, new EVENT_LOGIN_RESPONSE(null).getLoginStatus());
    }

    /**
     * Builds the Login as Gson would from a server reply, then lets the event classify it.
     */
    private static LoginStatus status(String loginResult) {
        Login login = new Gson().fromJson("{\"LoginResult\":" + loginResult + "}", Login.class);
        return new EVENT_LOGIN_RESPONSE(login).getLoginStatus();
    }
}
