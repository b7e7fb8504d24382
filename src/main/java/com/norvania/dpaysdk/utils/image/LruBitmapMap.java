/*
 * Strong tier of BitmapCache: an access-ordered LinkedHashMap that pushes its eldest entry into
 * the shared soft cache once it grows past 15.
 */
package com.norvania.dpaysdk.utils.image;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruBitmapMap extends LinkedHashMap {
	final BitmapCache owner;

	LruBitmapMap(BitmapCache cache) {
		// The true flag selects access order, so get also moves an entry to the tail.
		super(7, 0.75F, true);
		owner=cache;
	}	
	
	@Override
	protected final boolean removeEldestEntry(Map.Entry entry) {
		boolean bool;
		// Checked after each insert: the 16th entry makes the eldest move to the soft cache and
		// drop out, leaving 15.
		if (size() > 15) {
			//如果元素多于最大值，则将被剔除的最老元素放入软引用缓存中，再将该元素进行剔除
			BitmapCache.softCache.put((String)entry.getKey(), new SoftReference((Bitmap)entry.getValue()));
			bool = true;
		}else{
			bool = false;
		}
		return bool;
	}
}
