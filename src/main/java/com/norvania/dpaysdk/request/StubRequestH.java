/*
 * PageTask subclass whose protected constructor passes a null callback to PageTask.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.page.PageTask;

public class StubRequestH extends PageTask {
    protected StubRequestH() {
        super(null);
    }
}
