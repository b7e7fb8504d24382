package com.norvania.dpaysdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.DPayResultCode;
import com.norvania.dpaysdk.StandIn;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.entity.DPayGoods;
import com.norvania.dpaysdk.entity.DPayGoodsRecordItem;
import com.norvania.dpaysdk.listener.DPayGetPurchasedGoodsListListener;
import com.norvania.dpaysdk.listener.DPayLoginListener;
import com.norvania.dpaysdk.listener.DPayLogoutListener;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.stubserver.PaymentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeadlessCallsTest {

	private PaymentServer server;
	/**
	 * Names of the SDK lifecycle events reported during a test, such as "login" and "exit".
	 */
	private final List<String> sdkEvents = new ArrayList<String>();
	/**
	 * Slot 0 holds the latest result code; slot 1 holds the logout marker or the purchased-goods
	 * records.
	 */
	private final Object[] result = new Object[2];

	private final DPayLoginListener loginListener = new DPayLoginListener() {
		@Override
		public void onResult(DPayResultCode code) {
			result[0] = code;
		}
	};

	@Before
	public void startSdkAtStandIn() throws Exception {
		// Recording is set up before the server and SDK start, so the list can take every event
		// the tests look for.
		StandIn.recordSdkEvents(sdkEvents);
		server = StandIn.start();
	}

	@After
	public void stopStandIn() {
		DPayManager.clearSession();
		server.stop();
	}

	private DPayResultCode login(String user, String password) throws InterruptedException {
		// Clearing slot 0 first makes the wait below need this call's answer, not an earlier one.
		result[0] = null;
		new LoginPage(user, password, loginListener).start();
		StandIn.await(() -> result[0] != null);
		return (DPayResultCode) result[0];
	}

	private void registerAndLogin(String user) throws InterruptedException {
		assertSame(ResultCode.SUCCESS, AccountApi.register(user, "secret1").getResultCode());
		assertSame(DPayResultCode.SUCCESS, login(user, "secret1"));
	}

	@Test
	public void loginKeepsTheUserAndTellsTheSdkListeners() throws Exception {
		// The uin the server assigns at registration must match the id of the user that login
		// stores.
		int uin = AccountApi.register("alice", "secret1").getUin();

		assertSame(DPayResultCode.SUCCESS, login("alice", "secret1"));
		assertEquals("alice", DPayManager.getUserName());
		assertEquals(uin, UserSession.getInstance().getUser().id);
		assertTrue(DPayManager.isLoggedIn());
		assertTrue(sdkEvents.contains("login"));
	}

	@Test
	public void logoutAnswersAndForgetsTheUser() throws Exception {
		registerAndLogin("bob");

		new LogoutPage(new DPayLogoutListener() {
			@Override
			public void onLogout() {
				result[1] = "logout";
			}
		}).start();
		StandIn.await(() -> result[1] != null);
		assertTrue(sdkEvents.contains("exit"));
		assertEquals(0, DPayManager.getUserId());
		assertNull(DPayManager.getSessionId());
	}

	@Test
	public void accountDetailRefreshesBalanceAndTotals() throws Exception {
		registerAndLogin("carol");
		server.raiseBalance("carol", 25.5f);

		new AccountDetailPage().start();
		// raiseBalance changes only the server's account; the new balance shows up in DPayManager
		// after AccountDetailPage's request answers.
		StandIn.await(() -> DPayManager.getBalance() == 25.5f);
		assertEquals(25.5f, UserSession.getInstance().getUser().rechargeTotal, 0);
		assertEquals(25.5f, UserSession.getInstance().getUser().officialBalance, 0);
	}

	@Test
	public void purchasedGoodsAnswersTheRecordsOfTheGoods() throws Exception {
		registerAndLogin("dave");
		server.raiseBalance("dave", 20);
		ArrayList<DPayGoods> order = new ArrayList<DPayGoods>();
		// Each pair is {goodsId, quantity}: two of goods 1 and one of goods 3.
		for (int[] line : new int[][] { { 1, 2 }, { 3, 1 } }) {
			DPayGoods goods = new DPayGoods();
			goods.goodsId = line[0];
			goods.goodsType = line[1];
			order.add(goods);
		}
		assertSame(ResultCode.SUCCESS, FeedbackApi.purchase(order).getResultCode());
		// registerAndLogin left SUCCESS in slot 0, so it is cleared, or the wait below would pass
		// at once.
		result[0] = null;

		new PurchasedGoodsPage("3", new DPayGetPurchasedGoodsListListener() {
			@Override
			public void onResult(DPayResultCode code, ArrayList records) {
				result[0] = code;
				result[1] = records;
			}
		}).start();
		StandIn.await(() -> result[0] != null);
		assertSame(DPayResultCode.SUCCESS, result[0]);
		ArrayList records = (ArrayList) result[1];
		assertEquals(1, records.size());
		// Asking only for "3" returns the single record for goods 3, with its quantity of 1.
		assertEquals(3, ((DPayGoodsRecordItem) records.get(0)).goods.goodsId);
		assertEquals(1, ((DPayGoodsRecordItem) records.get(0)).goods.goodsType);
	}

	@Test
	public void emptyUserNameIsRefusedWithoutARequest() throws Exception {
		// The server is stopped first: a request would answer with the network error, so getting
		// the empty-name code shows the check happens before any request.
		server.stop();

		// DPayResultCode and ResultCode are separate types, so the refusals are compared by their
		// numeric code.
		assertEquals(ResultCode.LOGIN_USER_NAME_NULL.code, login("", "secret1").code);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		AccountApi.register("erin", "secret1");

		assertEquals(ResultCode.PASSWORD_ERROR.code, login("erin", "secret2").code);
		// A refused login leaves no user id behind.
		assertEquals(0, DPayManager.getUserId());
	}

	@Test
	public void stoppedServerGivesNetError() throws Exception {
		server.stop();

		assertEquals(ResultCode.NET_ERROR.code, login("alice", "secret1").code);
	}
}
