package com.norvania.dpaysdk;

import android.util.SparseArray;

import com.norvania.dpaysdk.entity.DPayGoodsDetails;

import java.util.ArrayList;

/**
 * 购物车信息
 *
 */
public class ShoppingCart {

	/**
	 * 单件商品的最大数量
	 */
	public static final int MAX_GOODS_NUMBER = 999999;

	/**
	 * Created lazily by getInstance(); every caller shares this one cart.
	 */
	private static ShoppingCart instance = null;

	/**
	 * Maps a user id to an ArrayList of DPayGoodsDetails for that user.
	 */
	private SparseArray goodsMap;

	private ShoppingCart() {
		goodsMap = new SparseArray();
	}

	/**
	 * 获取单例
	 */
	public static synchronized ShoppingCart getInstance() {
		if (instance == null) {
			instance = new ShoppingCart();
		}
		return instance;
	}

	/**
	 * Returns null when the user has no list or index is at or past its end.
	 */
	public final DPayGoodsDetails removeGoodsAt(int userId, int index) {
		DPayGoodsDetails removedGoods = null;
		ArrayList<DPayGoodsDetails> goods = (ArrayList<DPayGoodsDetails>) goodsMap
				.get(userId);
		if (goods != null && goods.size() > index) {
			removedGoods = goods.remove(index);
		}
		return removedGoods;
	}

	/**
	 * Drops the whole list for the user; returns null if there was none.
	 */
	public final ArrayList removeAllGoods(int userId) {
		ArrayList<DPayGoodsDetails> removedGoods = (ArrayList<DPayGoodsDetails>) goodsMap
				.get(userId);
		goodsMap.remove(userId);
		return removedGoods;
	}

	/**
	 * A goodsId already in the list is merged into that entry rather than added twice.
	 */
	public final void addGoods(int userId, DPayGoodsDetails goods) {
		ArrayList<DPayGoodsDetails> currGoods = (ArrayList<DPayGoodsDetails>) goodsMap
				.get(userId);
		if (currGoods == null) {
			// A new list is kept only by the put() at the end, so that call must stay.
			currGoods = new ArrayList<DPayGoodsDetails>();
		}

		// if we've already had this same kind of goods in our list, we
		// increase the item count (goods with count mode 2 keep theirs)
		//
		for (DPayGoodsDetails details : currGoods) {
			if (details.goodsId == goods.goodsId) {
				if (goods.goodsCount != 2) {
					// goodsType is summed here and capped at MAX_GOODS_NUMBER: 999990 + 20 gives 999999.
					details.goodsType += goods.goodsType;
					details.goodsType = details.goodsType <= MAX_GOODS_NUMBER ? details.goodsType
							: MAX_GOODS_NUMBER;
				}
				// Clearing goods marks it merged so the add below is skipped.
				goods = null;
				break;
			}
		}

		// or else, we add it
		//
		if (goods != null) {
			// Stores a new instance built from the argument, not the argument itself.
			currGoods.add(new DPayGoodsDetails(goods));
		}

		goodsMap.put(userId, currGoods);
	}

	public final void addAllGoods(int userId, ArrayList goods) {
		if (goods != null && goods.size() > 0) {
			// Holds the caller's list lock while iterating it; a null or empty list is ignored.
			synchronized (goods) {
				for (DPayGoodsDetails details : (ArrayList<DPayGoodsDetails>) goods) {
					addGoods(userId, details);
				}
			}
		}
	}

	public final DPayGoodsDetails removeGoodsById(int userId, int goodsId) {
		ArrayList<DPayGoodsDetails> goods = (ArrayList<DPayGoodsDetails>) goodsMap
				.get(userId);
		if (goods != null) {
			// Scans from the end, so only the last entry with this goodsId is removed.
			for (int i = goods.size() - 1; i >= 0; i--) {
				if (goods.get(i).goodsId == goodsId) {
					return goods.remove(i);
				}
			}
		}
		return null;
	}

	public final ArrayList getGoods(int userId) {
		ArrayList goodsArray = (ArrayList) goodsMap.get(userId);
		if (goodsArray == null) {
			// This empty list is not stored in the map, so adding to it does not change the cart.
			goodsArray = new ArrayList<DPayGoodsDetails>();
		}
		return goodsArray;
	}

	public final boolean containsGoods(int userId, DPayGoodsDetails goods) {
		ArrayList<DPayGoodsDetails> currGoods = (ArrayList<DPayGoodsDetails>) goodsMap
				.get(userId);
		if (currGoods != null) {
			for (int i = 0, size = currGoods.size(); i < size; i++) {
				DPayGoodsDetails details = currGoods.get(i);
				if (details.goodsId == goods.goodsId) {
					return true;
				}
			}
		}
		return false;
	}
}
