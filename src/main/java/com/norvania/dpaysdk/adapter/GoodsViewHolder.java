/*
 * Public view references for one goods-list row, cached in the row's tag.
 */
package com.norvania.dpaysdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品列表展示的容器
 *
 */
public final class GoodsViewHolder {

	public ImageView image;

	public TextView name;

	public TextView price;
}
