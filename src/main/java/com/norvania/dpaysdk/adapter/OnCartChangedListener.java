/*
 * Callback that CartAdapter's row listeners fire after changing a quantity or removing goods.
 */
package com.norvania.dpaysdk.adapter;

public interface OnCartChangedListener {

	public void onCartChanged();
}
