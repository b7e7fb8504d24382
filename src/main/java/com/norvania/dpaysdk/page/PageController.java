/*
 * Abstract page-management contract that a PageActivity drives: the activity forwards its
 * lifecycle, configuration and memory events, while pages and the activity use popPage, getTop and
 * showPage to navigate. The static create factory always returns a PageStack bound to the given
 * activity, which subclasses reach through the protected field.
 */
package com.norvania.dpaysdk.page;

import android.content.res.Configuration;
import android.os.Bundle;

public abstract class PageController {
    protected PageActivity activity;

    /** page 控制器 */
    public PageController(PageActivity activity) {
        this.activity = activity;
    }

    public static final PageController create(PageActivity activity) {
        return new PageStack(activity);

    }

    public abstract void reset();

    public abstract void onConfigChanged(Configuration newConfig);


    public abstract void showPage(PageFragment page);

    public abstract boolean handleCommand(String command, Bundle args);

    public abstract PageFragment popPage();

    public abstract PageFragment getTop();

    /** 由activity的onCreate调用 */
    public abstract void init();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onLowMemory();
}
