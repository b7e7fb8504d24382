package com.norvania.dpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

	@Test
	public void removeByIdTakesTheLastEntryAndListsAreKeptPerKey() {
		ShoppingCart cart = ShoppingCart.getInstance();
		cart.removeAllGoods(201);
		cart.removeAllGoods(202);
		cart.addGoods(201, goods(5, 1, 0));
		cart.addGoods(201, goods(6, 1, 0));
		cart.getGoods(201).add(goods(5, 7, 0));
		cart.addGoods(202, goods(5, 3, 0));

		assertEquals(7, cart.removeGoodsById(201, 5).goodsType);
		assertEquals(2, cart.getGoods(201).size());
		assertEquals(5, ((DPayGoodsDetails) cart.getGoods(201).get(0)).goodsId);
		assertEquals(1, cart.getGoods(202).size());
		assertTrue(cart.getGoods(203).isEmpty());
		assertNull(cart.removeGoodsById(203, 5));
	}
}
