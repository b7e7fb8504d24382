/*
 * Shows a list of goods with name, price and image, backed by an ArrayList the caller supplies
 * rather than by the cart. Rows are recycled through a GoodsViewHolder kept in the view's tag.
 * Each bind first resets the image to a default and then asks ImageLoader for the goods' picture.
 */
package com.norvania.dpaysdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.utils.image.ImageLoader;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {

	protected ArrayList goods = null;

	private LayoutInflater inflater;

	public GoodsListAdapter(Context context, ArrayList goods) {
		// A null list becomes an empty one so getCount returns 0 instead of throwing; a non-null
		// list is kept as the same object, not copied.
		if (goods == null) {
			this.goods = new ArrayList();
		} else {
			this.goods = goods;
		}
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final DPayGoodsDetails getGoodsAt(int index) {
		// No bounds check: an index outside the list throws IndexOutOfBoundsException.
		return (DPayGoodsDetails) goods.get(index);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return getGoodsAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					ResourceUtils.getLayout("dpay_goods_list_item"), parent, false);
			holder = new GoodsViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(ResourceUtils.getId("dpay_goods_image"));
			holder.name = (TextView) convertView
					.findViewById(ResourceUtils.getId("dpay_goods_name"));
			holder.price = (TextView) convertView
					.findViewById(ResourceUtils.getId("dpay_discount_price"));
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// The reset keeps a recycled row from showing the previous goods' image while loading, or
		// when this goods has no detailUrl.
		holder.image.setImageDrawable(ResourceUtils
				.getDrawable("dpay_default_image"));
		DPayGoodsDetails current = getGoodsAt(position);
		holder.name.setText(current.goodsName);
		// Two decimals and then the configured unit: 9.5 with unit 元 gives 9.50元.
		holder.price.setText(String.format("%1$.2f%2$s", current.getEffectivePrice(),
				DPayManager.getConfig().getCurrencyUnit()));

		if (!TextUtils.isEmpty(current.detailUrl)) {
			ImageLoader.showImage(current.detailUrl, holder.image);
		}

		return convertView;
	}

}
