/*
 * Caches bitmaps by URL in two tiers: a strong-reference access-ordered map that keeps at most 15
 * entries, and a static soft-reference map that receives whatever the strong tier evicts. get
 * checks the strong tier under its lock, then the soft tier, and drops soft entries whose bitmap
 * was already collected; put writes only to the strong tier. scheduleClear posts a Handler task
 * that empties both tiers 30 seconds after the most recent call.
 */
package com.norvania.dpaysdk.utils.image;

import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapCache {
	private static BitmapCache instance; //唯一实例
	private static final int SOFT_CACHE_CAPACITY = 7;//软引用缓存初始容量
	static final ConcurrentHashMap softCache = new ConcurrentHashMap(SOFT_CACHE_CAPACITY); //软引用缓存
	private final HashMap lruCache=new LruBitmapMap(this);// 内存缓存
	/**
	 * new Handler() binds to the Looper of the thread that first calls getInstance, so that thread
	 * needs one, and the clear task runs on it.
	 */
	private final Handler handler=new Handler(); //用于延迟执行清除任务
	private final Runnable clearTask=new CacheClearTask(this);//缓存清除任务
	private static final int CACHE_DURATION_IN_SECOND=30;//缓存存活时间
	
	private BitmapCache(){
	}
	
	/**
	 * 获取唯一的bitmap内存缓存。
	 * @return 唯一实例
	 */
	public static synchronized BitmapCache getInstance(){
		if(instance==null){
			instance=new BitmapCache();
		}
		return instance;
	}
	
	/**
	 * 根据url号从图片缓存中获取图片。先从lru强引用缓存中查找，不存在再从软引用缓存中查询。
     * 当强引用缓存中的图片被使用后，自动移动到列表的最后，这样列表中数据项就按近期使用次数由低到高排列。当缓存容量较大时，
     * 只删除列表头部的数据项（即最久未使用的缓存数据），并将其放入软引用缓存中。当垃圾回收器开始释放内存时，
     * 软引用缓存的条目有可能首先被释放。
	 * @param url 图片url号
	 * @return Bitmap图片对象
	 */
	public final Bitmap get(String url){
		Bitmap bitmap;
		synchronized (lruCache) {
			// A hit is removed and put back so it sits at the most recently used end; the size is
			// unchanged, so this never triggers an eviction.
			bitmap=(Bitmap)lruCache.get(url);
			if(bitmap!=null){
				//如果在lru强引用缓存中找到图像，则图像被使用后移动到lru列表尾部
				lruCache.remove(url);
				lruCache.put(url,bitmap);
				return bitmap;
			}			
		}
		SoftReference bitmapReference=(SoftReference) softCache.get(url);
		if(bitmapReference!=null){
			 bitmap=(Bitmap) bitmapReference.get();
			if(bitmap!=null){
				return bitmap;
			}
			softCache.remove(url);//如果引用为null，说明引用对象已经被回收，则从软引用缓存中剔除
		}
		return null;
	}

	/**
	 * 将一个url/bitmap加入lru缓存。当bitmap为null时，不作操作。
	 * @param url bitmap的url号
	 * @param bitmap 待缓存的bitmap
	 */
	public final void put(String url,Bitmap bitmap){
		if(bitmap!=null){
			synchronized (lruCache) {//一般情况下只有一个后台线程拥有写权限，其他后台进程/前台进程暂停其运行
				lruCache.put(url,bitmap);
			}
		}
	}
	
	/**
	 * 在缓存存活时间之后清除缓存，重复调用时重新计时。
	 */
	public final void scheduleClear(){
		handler.removeCallbacks(clearTask);
		// Removing the pending task first restarts the timer: each call pushes the clear back to
		// 30 * 1000 = 30000 ms from now.
		handler.postDelayed(clearTask,CACHE_DURATION_IN_SECOND*1000);
	}
	
	/**
	 * 清除缓存。
	 */
	public final void clear(){
		synchronized (lruCache) {
			lruCache.clear();
		}
		 softCache.clear();
	}

}
