/*
 * Loads images by URL. It looks in BitmapCache first and downloads through HttpUtils on a miss.
 * showImage records the URL each ImageView should currently show, shows a cache hit at once, and
 * otherwise starts an ImageLoadTask that checks that record before showing its result. Every
 * showImage call also restarts the cache's delayed clear.
 */
package com.norvania.dpaysdk.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norvania.dpaysdk.utils.HttpUtils;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图像加载类。
 */
public class ImageLoader {
	/**
	 * Weak keys let an entry vanish once its ImageView is collected. The map is synchronized
	 * because showImage writes it and ImageLoadTask.onResult reads it.
	 */
	static Map viewUrls=Collections.synchronizedMap(new WeakHashMap());

	/**
	 * 加载图片。先从bitmap缓存中查找是否已有该图像。如果在缓存中，则直接返回缓存中的图像。如果没有，
	 * 则从网络下载并放入缓存后返回。如果网络中下载不到图片，则结果Bitmap为null。
	 * @param url 图片地址
	 * @return 返回bitmap对象
	 */
	public static Bitmap loadBitmap(String url){
		Bitmap bitmap=BitmapCache.getInstance().get(url);
		if(bitmap==null){
            try {
                // A malformed URL or a failed download is printed and leaves bitmap null. Only
                // non-null bitmaps are cached, so a failure is retried on the next call.
                bitmap= HttpUtils.downloadBitmap(new URL(url));
                if(bitmap!=null){
                    BitmapCache.getInstance().put(url,bitmap);
                }
            }
            catch (IOException e) { e.printStackTrace(); }
            catch (Exception e) { e.printStackTrace(); }
        }
		return bitmap;
	}

	/**
	 * 显示图片。如果图片位于缓存之中，则直接显示，否则启动异步线程请求图片，并在获取成功后显示到UI组件之中。
	 * @param url 图片地址
	 * @param imageView ImageView组件
	 */
	public static void showImage(String url,ImageView imageView){
		//重新安排缓存的延迟清除
		BitmapCache.getInstance().scheduleClear();
		
		//记录组件当前要显示的url，异步请求完成后据此判断是否显示
		viewUrls.put(imageView,url);
		Bitmap bitmap=BitmapCache.getInstance().get(url);
		//如果图片已在缓存之中，直接显示缓存中的图片。否则采用异步线程获取。
        if(bitmap!=null){
            // This path touches the view directly, so showImage is expected to run on the thread
            // that owns the view.
            imageView.setImageBitmap(bitmap);
        }else{
        	new ImageLoadTask(url,imageView).start();//发出异步请求
        }
	}

}
