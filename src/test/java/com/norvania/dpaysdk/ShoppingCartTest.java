package com.norvania.dpaysdk;

import static org.junit.Assert.assertEquals;

import com.norvania.dpaysdk.entity.DPayGoodsDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

	private static DPayGoodsDetails goods(int id, int number, int countMode) {
		DPayGoodsDetails goods = new DPayGoodsDetails();
		goods.goodsId = id;
		goods.goodsType = number;
		goods.goodsCount = countMode;
		return goods;
	}

	@Test
	public void sameGoodsMergeUpToTheCapAndCountModeTwoIsNotSummed() {
		ShoppingCart cart = ShoppingCart.getInstance();
		cart.removeAllGoods(101);
		cart.addGoods(101, goods(1, 999990, 0));
		cart.addGoods(101, goods(1, 20, 0));
		cart.addGoods(101, goods(2, 1, 2));
		cart.addGoods(101, goods(2, 1, 2));

		ArrayList<DPayGoodsDetails> list = cart.getGoods(101);
		assertEquals(2, list.size());
		assertEquals(999999, list.get(0).goodsType);
		assertEquals(1, list.get(1).goodsType);
	}
}
