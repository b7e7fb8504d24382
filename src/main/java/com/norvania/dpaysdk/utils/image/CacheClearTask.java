/*
 * Runnable posted by BitmapCache.scheduleClear that empties the owning cache when it runs.
 */
package com.norvania.dpaysdk.utils.image;

final class CacheClearTask implements Runnable {
	final BitmapCache owner;

	CacheClearTask(BitmapCache cache) {
		owner = cache;
	}

	@Override
	public final void run() {
		owner.clear();
	}

}
