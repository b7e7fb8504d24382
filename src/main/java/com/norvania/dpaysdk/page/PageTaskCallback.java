/*
 * Four hooks a PageTask calls: onStart, fetchResult, onComplete, and onFinish after an error.
 */
package com.norvania.dpaysdk.page;

public interface PageTaskCallback {
        public abstract Object fetchResult();

        public abstract void onComplete(String name, Object result);

        public abstract void onStart();

        public abstract void onFinish();
}
