/*
 * Shared task built on an AppDetailCallback and kept behind a weak reference, so one instance is
 * reused while something still holds it. onResult notifies pending listeners first, then passes
 * the result on.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.page.PageTaskCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SharedRequest extends PageTask {
    private static WeakReference instance;
    private ArrayList pendingListeners = new ArrayList();

    private SharedRequest(PageTaskCallback callback) {
        super(callback);
    }

    public static SharedRequest getInstance() {
        SharedRequest request = null;
        if(instance != null) {
            request = (SharedRequest)instance.get();
        }

        // A fresh instance is made when none exists yet or the previous one was garbage collected.
        if(request == null) {
            request = new SharedRequest(new AppDetailCallback());
            instance = new WeakReference(request);
        }

        return request;
    }

    @Override
    public final void onResult(String key, Object result) {
        if(result != null && !this.cancelled && this.pendingListeners.size() > 0) {
            // Walks from the last index down, so removing entry i never shifts entries still to
            // visit; each listener fires once and is then dropped.
            for(int i = this.pendingListeners.size() - 1; i >= 0; --i) {
                ((PendingListener)this.pendingListeners.get(i)).onDataReady();
                this.pendingListeners.remove(i);
            }
        }

        super.onResult(key, result);
    }
}
