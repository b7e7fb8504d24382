/*
 * Resolves resource names to ids with Resources.getIdentifier in the package of
 * DPayManager.getContext, so DPayManager must have a context before any call. A name that does not
 * exist resolves to 0. getId, getLayout and getAnim then return 0, while getString and getDrawable
 * throw Resources.NotFoundException.
 */
package com.norvania.dpaysdk.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.norvania.dpaysdk.DPayManager;

/**
 * 按名称查找资源: the SDK's resources live in the host app's package, so they are looked up by
 * name at runtime.
 */
public class ResourceUtils {

	private static int getIdentifier(String name, String type) {
		Context context = DPayManager.getContext();
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getId(String name) {
		return getIdentifier(name, "id");
	}

	public static int getLayout(String name) {
		return getIdentifier(name, "layout");
	}

	public static int getAnim(String name) {
		return getIdentifier(name, "anim");
	}

	public static String getString(String name) {
		return DPayManager.getContext().getString(getIdentifier(name, "string"));
	}

	public static Drawable getDrawable(String name) {
		return DPayManager.getContext().getResources().getDrawable(getIdentifier(name, "drawable"));
	}
}
