/*
 * Task that logs in with a username and password, wrapping them and the caller's listener in a
 * LoginCallback.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.listener.DPayLoginListener;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.page.PageTaskCallback;

public class LoginPage extends PageTask {
    private LoginPage(PageTaskCallback callback) {
        super(callback);
    }

    public LoginPage(String username, String password, DPayLoginListener listener) {
        this(new LoginCallback(username, password, listener));
    }
}
