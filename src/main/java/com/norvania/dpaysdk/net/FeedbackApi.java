/*
 * Balance, goods and feedback calls: each builds a request packet and sends it through
 * PacketTransport.send, which opens a session first if needed. It then wraps the reply in a typed
 * response. Calls that need the user read DPayManager.getUserId at call time. All block on network
 * I/O, so they must run off the main thread.
 */
package com.norvania.dpaysdk.net;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.net.response.AccountInfoResponse;
import com.norvania.dpaysdk.net.response.EmptyResponse;
import com.norvania.dpaysdk.net.response.GoodsCategoriesResponse;
import com.norvania.dpaysdk.net.response.GoodsListResponse;
import com.norvania.dpaysdk.net.response.GoodsRecordListResponse;
import com.norvania.dpaysdk.net.response.PurchaseResponse;
import com.norvania.dpaysdk.net.response.SpecialGoodsListResponse;
import com.norvania.dpaysdk.net.response.UrlResponse;
import com.norvania.dpaysdk.request2.FeedbackPacket;
import com.norvania.dpaysdk.request2.GoodsIdsPacket;
import com.norvania.dpaysdk.request2.OrderSubmitPacket;
import com.norvania.dpaysdk.request2.PageListPacket;
import com.norvania.dpaysdk.request2.PaymentPacket;
import com.norvania.dpaysdk.request2.ProductListPacket;
import com.norvania.dpaysdk.request2.RecordListPacket;
import com.norvania.dpaysdk.request2.UinRequest;

import java.util.ArrayList;

/**
 * 账户余额与商品相关接口, 在工作线程中调用
 */
public class FeedbackApi {

	public static AccountInfoResponse getAccountDetail() {
		// Same request and response as buildBalanceRequest.
		return buildBalanceRequest();
	}

	/**
	 * 当前用户的账户余额与消费、充值总额
	 */
	public static AccountInfoResponse buildBalanceRequest() {
		return new AccountInfoResponse(PacketTransport.send(new UinRequest(DPayManager.getUserId())));
	}

	/**
	 * 提交订单并用余额付款
	 * @param goodsList DPayGoods, goodsType为购买数量
	 */
	public static PurchaseResponse purchase(ArrayList goodsList) {
		OrderSubmitPacket packet = new OrderSubmitPacket(goodsList);
		// The order id is taken from the packet and handed to PurchaseResponse together with the
		// reply.
		return new PurchaseResponse(PacketTransport.send(packet), packet.getOrderId());
	}

	public static GoodsListResponse fetchGoodsDetails(ArrayList goodsIds) {
		return new GoodsListResponse(PacketTransport.send(new GoodsIdsPacket(goodsIds)));
	}

	public static SpecialGoodsListResponse fetchGoodsList(String type, int categoryId, int page) {
		// The type string, category and page number go straight into ProductListPacket.
		return new SpecialGoodsListResponse(PacketTransport.send(new ProductListPacket(type,
				categoryId, page)));
	}

	/**
	 * 全部商品分类
	 */
	public static GoodsCategoriesResponse getCategories() {
		// Uses PageListPacket with its default action; AccountApi.getMessageList changes that
		// action to fetch messages instead.
		return new GoodsCategoriesResponse(PacketTransport.send(new PageListPacket()));
	}

	public static GoodsRecordListResponse getPurchasedGoodsList(String goodsId, int type, int page,
			int count) {
		return new GoodsRecordListResponse(PacketTransport.send(new RecordListPacket(goodsId, type,
				page, count)));
	}

	/**
	 * 充值: 支付页面的地址
	 */
	public static UrlResponse getRechargeUrl(int mode, int amount) {
		// Mode and amount are sent as given; the reply is a UrlResponse, the same type as the
		// policy URL call.
		return new UrlResponse(PacketTransport.send(new PaymentPacket(mode, amount)));
	}

	/**
	 * 当前用户的意见反馈
	 */
	public static EmptyResponse feedback(String content, String contact) {
		// The content and contact are sent together with the current user id.
		return new EmptyResponse(PacketTransport.send(new FeedbackPacket(DPayManager.getUserId(),
				content, contact)));
	}
}
