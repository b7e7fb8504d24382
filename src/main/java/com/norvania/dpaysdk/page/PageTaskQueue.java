/*
 * Abstract queue of PageTasks; create always returns a new PageTaskQueueImpl.
 */
package com.norvania.dpaysdk.page;

public abstract class PageTaskQueue {
        public static PageTaskQueue create() {
        return new PageTaskQueueImpl();
    }

    public abstract void clear();

    public abstract void add(PageTask task);

}
