/*
 * Loads one URL's bitmap through ImageLoader.loadBitmap in produceResult. onResult caches any
 * non-null result. It shows the bitmap only if onError was not called, the ImageView has not been
 * collected through its weak reference, and ImageLoader.viewUrls still maps that view to this URL.
 */
package com.norvania.dpaysdk.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norvania.dpaysdk.utils.task.BaseTaskQueue;

import java.lang.ref.WeakReference;

final class ImageLoadTask extends BaseTaskQueue {

	private String url; //  图片下载地址
	private WeakReference viewRef; // 图片显示组件弱引用
	private boolean cancelled;
	
	public ImageLoadTask(String url, ImageView view) {
		super();
		this.url = url;
		viewRef=new WeakReference(view);
	}

	/**
	 * 异常处理
	 */
	@Override
	public final void onError(String key) {
		//设置cancelled标志后，onResult只缓存图片而不再刷新显示。
		cancelled=true;
		super.onError(key);
	}

	/**
	 * 任务完成回调函数。在该函数中，如果获取图片成功则进行图片显示刷新。
	 */
	@Override
	public final void onResult(String key, Object result) {
		if(result !=null){
        	Bitmap bitmap=(Bitmap) result;
        	BitmapCache.getInstance().put(url, bitmap);//将图片加入缓存
            if(!cancelled){//未被取消时才刷新显示
	            ImageView imageView=(ImageView)viewRef.get();
	            if(imageView !=null){
	                // Example: a view asks for A, then for B; if A's download finishes last,
	                // viewUrls holds B for the view, so A is cached but not shown.
	                boolean stillCurrent=url.equals(ImageLoader.viewUrls.get(viewRef.get()));//检测组件当前要显示的是否仍是该url，避免先前的请求后到时覆盖显示
	                if(stillCurrent){
	                	imageView.setImageBitmap(bitmap);//刷新显示
	                }
	            }
            }
        }
		// The base class handling runs whether or not a bitmap arrived.
		super.onResult(key,result);
	}

	/**
	 * 在新的线程中获取图片。
	 */
	@Override
	public final Object produceResult() {
		return ImageLoader.loadBitmap(url);
	}

}
