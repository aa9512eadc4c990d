// Stand-in for com.crashlytics.android.answers.LoginEvent (Answers analytics, not available here).
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {

    public LoginEvent() {
        super("login");
    }

    public LoginEvent putMethod(String loginMethod) {
        return put("method", loginMethod);
    }

    public LoginEvent putSuccess(boolean loginSucceeded) {
        return put("success", loginSucceeded);
    }
}
