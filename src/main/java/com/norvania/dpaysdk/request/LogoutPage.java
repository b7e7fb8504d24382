/*
 * Task that logs out the current user and reports to the given listener through a LogoutCallback.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.listener.DPayLogoutListener;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.page.PageTaskCallback;

public class LogoutPage extends PageTask {
    public LogoutPage(DPayLogoutListener listener) {
        this(new LogoutCallback(listener));
    }

    private LogoutPage(PageTaskCallback callback) {
        super(callback);
    }
}
