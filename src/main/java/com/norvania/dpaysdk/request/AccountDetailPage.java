/*
 * Task that requests account details, always built with an AccountDetailCallback through its
 * public no-argument constructor.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.page.PageTaskCallback;

public class AccountDetailPage extends PageTask {
    public AccountDetailPage() {
        this(new AccountDetailCallback());
    }

    private AccountDetailPage(PageTaskCallback callback) {
        super(callback);
    }

}
