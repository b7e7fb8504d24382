/*
 * List-backed PageTaskQueue whose add and clear both lock the list; clear calls cancelAll on each
 * non-null task before emptying the list.
 */
package com.norvania.dpaysdk.page;

import java.util.ArrayList;
import java.util.Iterator;

final class PageTaskQueueImpl extends PageTaskQueue
{
    ArrayList tasks = new ArrayList();

    @Override
    public final void add(PageTask task){
        synchronized (this.tasks) {
            this.tasks.add(task);
        }
    }

    @Override
    public final void clear(){
        synchronized (this.tasks){
            Iterator iter=this.tasks.iterator();
            // The loop ends only through the return once the iterator is exhausted, so the list is
            // emptied after every task has been cancelled.
            while(true){
                if(!iter.hasNext()){
                    this.tasks.clear();
                    return;
                }
                PageTask task = (PageTask)iter.next();
                if(task==null)
                    continue;
                task.cancelAll();
            }
        }
    }
}
