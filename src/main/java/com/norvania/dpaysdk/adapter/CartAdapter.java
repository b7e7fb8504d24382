/*
 * Lists the current user's cart goods for a ListView, reading ShoppingCart each time instead of
 * keeping its own copy. Each row gets fresh decrease, increase and delete listeners bound to that
 * row's goods object and holder. Those listeners change the cart's objects in place or remove
 * entries, then call the registered OnCartChangedListener so the host can refresh totals. Row
 * views are recycled through a CartViewHolder stored in the view's tag.
 */
package com.norvania.dpaysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;

/**
 * 购物车列表Adapter
 *
 */
public class CartAdapter extends BaseAdapter {

	Context context;

	/**
	 * Shared singleton; the row listeners reach it through this field to remove goods.
	 */
	ShoppingCart cart;

	protected LayoutInflater inflater;

	/**
	 * May stay null; every caller checks it before calling onCartChanged.
	 */
	OnCartChangedListener listener;

	public CartAdapter(Context context) {
		this.context = context;

		cart = ShoppingCart.getInstance();
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final DPayGoodsDetails getGoodsAt(int index) {
		// Reads the cart on every call for the current DPayManager user id, so cart changes show
		// without copying.
		return index >= 0 && index < getCount() ? (DPayGoodsDetails) cart
				.getGoods(DPayManager.getUserId()).get(index) : null;
	}

	public final void setOnCartChangedListener(OnCartChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return cart.getGoods(DPayManager.getUserId()).size();
	}

	@Override
	public Object getItem(int position) {
		return getGoodsAt(position);
	}

	@Override
	public long getItemId(int position) {
		DPayGoodsDetails goods = getGoodsAt(position);
		// 0 stands for an out-of-range position, where getGoodsAt returns null.
		return goods != null ? goods.goodsId : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder holder;
		// A fresh row is inflated and its views looked up once; a recycled row takes them back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					ResourceUtils.getLayout("dpay_shopping_cart_item"), parent,
					false);
			holder = new CartViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(ResourceUtils.getId("dpay_goods_name"));
			holder.infoText = (TextView) convertView
					.findViewById(ResourceUtils.getId("dpay_tv_purchase_info"));
			holder.numberInput = (EditText) convertView
					.findViewById(ResourceUtils.getId("dpay_goods_number"));
			holder.deleteButton = (ImageButton) convertView
					.findViewById(ResourceUtils.getId("dpay_btn_trash"));
			holder.narrowButton = (ImageButton) convertView
					.findViewById(ResourceUtils.getId("dpay_narrow"));
			holder.enlargeButton = (ImageButton) convertView
					.findViewById(ResourceUtils.getId("dpay_enlarge"));
			holder.defaultNumText = (TextView) convertView
					.findViewById(ResourceUtils.getId("dpay_default_num"));
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}

		DPayGoodsDetails details = getGoodsAt(position);
		holder.nameText.setText(details.goodsName);
		// The price shows with two decimals: an effective price of 12.5 reads 单价：12.50.
		holder.infoText.setText(String.format("单价：%1$.2f", details.getEffectivePrice()));
		// goodsType is shown as the quantity; the listeners below edit it on the cart's own
		// object, so no copy needs writing back.
		holder.numberInput.setText(String.valueOf(details.goodsType));

		// goods with count mode 2 show a fixed number instead of the editor
		if(details.goodsCount == 2){
			holder.narrowButton.setVisibility(View.GONE);
			holder.enlargeButton.setVisibility(View.GONE);
			holder.numberInput.setVisibility(View.GONE);
			holder.defaultNumText.setVisibility(View.VISIBLE);
		}else{
			holder.narrowButton.setVisibility(View.VISIBLE);
			holder.enlargeButton.setVisibility(View.VISIBLE);
			holder.numberInput.setVisibility(View.VISIBLE);
			holder.defaultNumText.setVisibility(View.GONE);
		}
		
		// Listeners are replaced on every bind, since a recycled row may now show different goods
		// at a different position.
		holder.narrowButton.setOnClickListener(new DecreaseClickListener(this,
				details, holder));
		holder.enlargeButton.setOnClickListener(new IncreaseClickListener(this,
				details, holder));
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this,
				position, details));
		return convertView;
	}
}
