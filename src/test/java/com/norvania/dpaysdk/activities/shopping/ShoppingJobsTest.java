/*
 * Drives the shopping mall activity end to end under Robolectric against a local PaymentServer. It
 * covers category listing, paging the goods grid, detail quantities, cart totals and checkout,
 * both logged out and logged in. Each test opens the mall with openMall and moves between pages by
 * clicking views looked up by resource name. find searches the page on top of the activity's page
 * controller first. Server answers arrive off the main thread, so steps wait with StandIn.await or
 * settle before asserting. Each test gets a fresh server, and the @After step empties both carts
 * and the session, so no state carries from one test to the next.
 */
package com.norvania.dpaysdk.activities.shopping;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.DPayResultCode;
import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.StandIn;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.activities.DPayRechargeCenterPages;
import com.norvania.dpaysdk.activities.DPayShoppingMallPages;
import com.norvania.dpaysdk.activities.DPayUserCenterPages;
import com.norvania.dpaysdk.entity.DPayGoods;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.listener.DPayLoginListener;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.request.LoginPage;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.stubserver.PaymentServer;
import com.norvania.dpaysdk.ui.pulltorefresh.PullToRefreshGridView;
import com.norvania.dpaysdk.utils.image.BitmapCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

	/**
	 * Action every user-center launch in these tests carries while nobody is logged in, whether it
	 * comes from the balance label, buy now or cart checkout.
	 */
	private static final String PAYMENT = "com.norvania.dpaysdk.LoginActivity.action_payment";

	private PaymentServer server;
	private ActivityController<DPayShoppingMallPages> controller;
	private DPayShoppingMallPages activity;

	@Before
	public void startStandIn() throws Exception {
		server = StandIn.start();
	}

	@After
	public void stopStandIn() {
		// Carts are keyed by user id: this clears the logged-in user's goods while the session
		// still holds that id, and id 0 clears the goods the logged-out tests add.
		ShoppingCart.getInstance().removeAllGoods(DPayManager.getUserId());
		ShoppingCart.getInstance().removeAllGoods(0);
		DPayManager.clearSession();
		server.stop();
	}

	private void openMall() throws InterruptedException {
		// setup() drives the activity through create, start and resume, so its first server
		// requests are already sent when this returns.
		controller = Robolectric.buildActivity(DPayShoppingMallPages.class).setup();
		activity = controller.get();
		// The category strip is filled from the server's answer, so seven children mean the mall
		// page has finished loading.
		StandIn.await(() -> ((LinearLayout) find("dpay_ll_goods_category")).getChildCount() == 7);
	}

	private PageFragment top() {
		return activity.pageController.getTop();
	}

	/** a view of the page on top; the title bar's views are the activity's */
	private <T extends View> T find(String id) {
		// The page keeps its root view in a private field named "view", read here by reflection; a
		// null from both lookups makes the cast return null, and a following click then throws
		// NullPointerException.
		View view = ReflectionHelpers.getField(top(), "view");
		View found = view.findViewById(ResourceUtils.getId(id));
		return (T) (found != null ? found : activity.findViewById(ResourceUtils.getId(id)));
	}

	private void click(String id) {
		// performClick returns false when the view has no click listener, so this fails with the
		// id as message instead of silently doing nothing.
		assertTrue(id, find(id).performClick());
	}

	private String text(String id) {
		return ((TextView) find(id)).getText().toString();
	}

	private <T extends PageFragment> T awaitPage(Class<T> type) throws InterruptedException {
		// Page switches can finish after a network answer, so this polls the controller's top page
		// until it is of the wanted class, then casts it.
		StandIn.await(() -> type.isInstance(top()));
		return (T) top();
	}

	/** waits until every task of the page has answered */
	private static void settle(PageFragment page) throws InterruptedException {
		// Reads the page's task queue by reflection; the list object is read once and polled live
		// below.
		List tasks = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "taskQueue"), "tasks");
		// A page is settled when no task has a running request left.
		StandIn.await(() -> tasks.stream().allMatch(t -> ((Collection) ReflectionHelpers.getField(t,
				"runningTasks")).isEmpty()));
		// Idling the main looper afterwards runs the callbacks those answers posted, so their UI
		// changes are visible to the next assertion.
		shadowOf(getMainLooper()).idle();
	}

	private static AlertDialog alert() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Walks from the most recently shown dialog backwards and returns the newest AlertDialog
		// still showing, or null if none is.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
				return (AlertDialog) dialogs.get(i);
			}
		}
		return null;
	}

	/** the confirm label sits on the negative button of these dialogs */
	private static void confirm() {
		// With no alert showing, alert() returns null and this throws NullPointerException; the
		// idle lets the click's handlers finish before the caller asserts.
		alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private Intent nextStarted(Class<?> type, String action) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so successive calls
		// check successive launches.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The recharge center is launched with no action, so callers pass null for it.
		assertEquals(action, intent.getAction());
		return intent;
	}

	private void login(String name, float balance) throws Exception {
		AccountApi.register(name, "secret1");
		server.raiseBalance(name, balance);
		// A one-element array lets the anonymous listener hand its result back to this method.
		DPayResultCode[] code = new DPayResultCode[1];
		new LoginPage(name, "secret1", new DPayLoginListener() {
			@Override
			public void onResult(DPayResultCode result) {
				code[0] = result;
			}
		}).start();
		StandIn.await(() -> code[0] != null);
		assertSame(DPayResultCode.SUCCESS, code[0]);
	}

	/**
	 * number lands in goodsType and mode in goodsCount; the cart and detail pages treat goodsType
	 * as the quantity. A discount of -1 makes the totals use the full price, so two Small Potions
	 * at 2 add 4.00.
	 */
	private static DPayGoodsDetails goods(int id, String name, float price, float discount, int number, int mode) {
		DPayGoodsDetails goods = new DPayGoodsDetails();
		goods.goodsId = id;
		goods.goodsName = name;
		goods.price = price;
		goods.discountPrice = discount;
		goods.goodsType = number;
		goods.goodsCount = mode;
		return goods;
	}

	private GoodsListPage openList(int category) throws InterruptedException {
		((LinearLayout) find("dpay_ll_goods_category")).getChildAt(category * 2).performClick();
		GoodsListPage list = awaitPage(GoodsListPage.class);
		// Waits for the first page of goods so callers can click rows at once.
		StandIn.await(() -> list.adapter.getCount() > 0);
		return list;
	}

	private void layout() {
		// Gives the looper 100 ms of simulated time so pending layout and posted runnables run and
		// list children exist.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** scrolls the grid to its end and pulls it up past the footer */
	private void pullUp(PullToRefreshGridView pull) {
		GridView grid = pull.getRefreshableView();
		// Selecting the last item scrolls the grid to its end, which the pull-up gesture needs in
		// order to count as a pull past the footer.
		grid.setSelection(grid.getCount() - 1);
		layout();
		// Touches 5 px above the bottom and drags 200 px upward before lifting, far enough to
		// trigger loading of the next page.
		float y = pull.getHeight() - 5;
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y - 200, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y - 200, 0));
	}

	@Test
	public void mallListsCategoriesGivesTheTypesAndShowsTheNewestMessageOnce() throws Exception {
		openMall();
		LinearLayout categories = find("dpay_ll_goods_category");
		assertEquals(ResourceUtils.getString("dpay_all_goods"), ((TextView) categories.getChildAt(0)).getText());
		assertEquals("Passes", ((TextView) categories.getChildAt(6)).getText());
		// The server's newest message opens by itself as a dialog once the mall has loaded.
		StandIn.await(() -> alert() != null);
		AlertDialog message = alert();
		assertEquals("Potion week", ((TextView) message.findViewById(ResourceUtils.getId("dpay_msg_title"))).getText());
		message.findViewById(ResourceUtils.getId("dpay_btn_ok")).performClick();
		assertFalse(message.isShowing());

		((CheckBox) find("dpay_consumption_category")).setChecked(true);
		((CheckBox) find("dpay_subscribe_category")).setChecked(true);
		// With both the consumption and subscribe boxes checked, the list asks for types "1,3";
		// with both cleared, the next list asks for "0".
		GoodsListPage list = openList(1);
		assertEquals("1,3", list.consumptionType);
		assertEquals(1, list.categoryId);
		assertEquals(7, list.adapter.getCount());

		// Back returns to the mall page, so the check boxes below are found on it again.
		activity.onBackPressed();
		((CheckBox) find("dpay_consumption_category")).setChecked(false);
		((CheckBox) find("dpay_subscribe_category")).setChecked(false);
		list = openList(0);
		assertEquals("0", list.consumptionType);
		assertEquals(0, list.categoryId);
		assertEquals(20, list.adapter.getCount());

		// reopened, the mall keeps the message it has shown hidden, and shows one it has not
		openMall();
		// settle waits for the message request to answer, so a missing alert means the message was
		// held back, not that it is still loading.
		settle(top());
		assertNull(alert());
		// Resetting the remembered message code to 0 makes the newest message, code 2, unseen
		// again.
		UserSession.getInstance().setLastMessageCode(0);
		openMall();
		StandIn.await(() -> alert() != null);
		assertEquals(2, UserSession.getInstance().getLastMessageCode());
	}

	@Test
	public void goodsListPagesUpInColumnsByOrientationWithImagesAndOffersLogin() throws Exception {
		openMall();
		GoodsListPage list = openList(0);
		PullToRefreshGridView pull = find("dpay_gridview");
		GridView grid = pull.getRefreshableView();
		// Portrait shows one column; after the landscape change below it becomes two.
		assertEquals(1, grid.getNumColumns());
		layout();
		ImageView image = grid.getChildAt(0).findViewById(ResourceUtils.getId("dpay_goods_image"));
		String url = list.adapter.getGoodsAt(0).detailUrl;
		assertEquals(DPayManager.getServerUrl() + "image/1.png", url);
		// The image counts as loaded only once it shows the very bitmap BitmapCache holds under
		// the goods' url.
		StandIn.await(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap() == BitmapCache.getInstance().get(url));

		// The first pull adds one more item, 20 to 21; the second finds nothing more, shows the
		// "not more" toast and leaves the count at 21.
		pullUp(pull);
		StandIn.await(() -> list.adapter.getCount() == 21);
		pullUp(pull);
		StandIn.await(() -> ResourceUtils.getString("dpay_goods_list_not_more").equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(21, list.adapter.getCount());

		// setQualifiers only changes the resources; configurationChange hands the new
		// configuration to the activity, and after layout the grid uses two columns.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.getResources().getConfiguration().orientation);
		layout();
		assertEquals(2, grid.getNumColumns());

		// Logged out, the title bar shows the welcome string, and tapping the balance leads to the
		// user center.
		assertEquals(ResourceUtils.getString("dpay_tv_welcome"), text("dpay_hello"));
		click("dpay_tv_balance");
		nextStarted(DPayUserCenterPages.class, PAYMENT);
	}

	@Test
	public void goodsDetailShowsFreshPricesSetsTheQuantityAddsToCartAndAsksForLogin() throws Exception {
		openMall();
		GoodsListPage list = openList(0);
		// Position 1 is the second row, the Large Potion.
		list.pullToRefresh.getRefreshableView().performItemClick(null, 1, 1);
		GoodsDetailPage detail = awaitPage(GoodsDetailPage.class);
		StandIn.await(() -> text("dpay_goods_description").contains("Restores 200 health."));
		assertEquals("Large Potion", text("dpay_subtitle"));
		TextView cost = find("dpay_cost_price");
		assertTrue(cost.getText().toString().contains("6.00"));
		// The cost price is struck through because this goods has a discount price of 4.50.
		assertTrue((cost.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertTrue(text("dpay_discount_price").contains("4.50"));

		// Narrowing at quantity 1 keeps it at 1.
		click("dpay_narrow");
		assertEquals("1", text("dpay_goods_number"));
		click("dpay_enlarge");
		// Enlarging writes the new quantity, 2, back into the detail page's goods object.
		assertEquals(2, detail.goods.goodsType);
		((TextView) find("dpay_goods_number")).setText("0");
		// Typing 0 is corrected to 1.
		assertEquals("1", text("dpay_goods_number"));
		((TextView) find("dpay_goods_number")).setText("999999");
		// At 999999, enlarge shows the max-number toast and leaves the quantity unchanged.
		click("dpay_enlarge");
		assertEquals(ResourceUtils.getString("dpay_max_number"), ShadowToast.getTextOfLatestToast());
		assertEquals(999999, detail.goods.goodsType);
		((TextView) find("dpay_goods_number")).setText("3");
		// Adds quantity 3 to the cart of user 0, and the title bar badge counts one goods.
		click("dpay_add_to_cart");
		assertEquals("1", text("dpay_list_num"));
		assertEquals(3, ((DPayGoodsDetails) ShoppingCart.getInstance().getGoods(0).get(0)).goodsType);

		activity.onBackPressed();
		list.pullToRefresh.getRefreshableView().performItemClick(null, 3, 3);
		awaitPage(GoodsDetailPage.class);
		StandIn.await(() -> text("dpay_goods_description").contains("A sturdy blade."));
		click("dpay_add_to_cart");
		// Adding the same goods twice shows the already-exists toast; the badge counts distinct
		// goods, so it reads 2, not 3.
		click("dpay_add_to_cart");
		assertEquals(ResourceUtils.getString("dpay_has_exist_good"), ShadowToast.getTextOfLatestToast());
		assertEquals("2", text("dpay_list_num"));

		// Logged out, buy now first asks for confirmation, and confirming leads to the login in
		// the user center.
		click("dpay_buy_now");
		confirm();
		nextStarted(DPayUserCenterPages.class, PAYMENT);
	}

	@Test
	public void cartRowsChangeTheTotalAndCheckoutAsksForLogin() throws Exception {
		// Total 8.50 is 4.50 × 1 for the discounted Large Potion plus 2 × 2 for the Small Potion
		// at full price.
		ShoppingCart.getInstance().addGoods(0, goods(2, "Large Potion", 6, 4.5f, 1, 1));
		ShoppingCart.getInstance().addGoods(0, goods(1, "Small Potion", 2, -1, 2, 1));
		openMall();
		assertEquals("2", text("dpay_list_num"));
		click("dpay_btn_submit");
		ShoppingCartPage cart = awaitPage(ShoppingCartPage.class);
		ListView rows = find("dpay_listview");
		layout();
		assertEquals(2, rows.getChildCount());
		assertTrue(text("dpay_total_payment").contains("8.50"));

		// Enlarging row 0 makes two discounted potions: 9.00 + 4.00 = 13.00.
		rows.getChildAt(0).findViewById(ResourceUtils.getId("dpay_enlarge")).performClick();
		assertTrue(text("dpay_total_payment").contains("13.00"));
		// Narrowing row 1 from 2 to 1: 9.00 + 2.00 = 11.00.
		rows.getChildAt(1).findViewById(ResourceUtils.getId("dpay_narrow")).performClick();
		assertTrue(text("dpay_total_payment").contains("11.00"));
		// Trash asks for confirmation; once the row is removed, only 9.00 remains.
		rows.getChildAt(1).findViewById(ResourceUtils.getId("dpay_btn_trash")).performClick();
		confirm();
		layout();
		assertEquals(1, rows.getChildCount());
		assertTrue(text("dpay_total_payment").contains("9.00"));

		click("dpay_btn_payment_now");
		nextStarted(DPayUserCenterPages.class, PAYMENT);
		// The payment button is enabled again after it hands off to the user center.
		assertTrue(find("dpay_btn_payment_now").isEnabled());
	}

	@Test
	public void cartCheckoutAsksForTheShortfallOrBuysShowsWhatWasBoughtAndEmptiesTheCart() throws Exception {
		login("fay", 20);
		// Cart total is 4.50 × 2 + 19.90 = 28.90 against a balance of 20, a shortfall of 8.90.
		ShoppingCart.getInstance().addGoods(DPayManager.getUserId(), goods(2, "Large Potion", 6, 4.5f, 2, 1));
		ShoppingCart.getInstance().addGoods(DPayManager.getUserId(), goods(5, "Oak Shield", 25, 19.9f, 1, 2));
		openMall();
		openList(0);
		click("dpay_btn_submit");
		awaitPage(ShoppingCartPage.class);
		click("dpay_btn_payment_now");
		// The 8.90 shortfall is sent to the recharge center as a whole 9.
		assertEquals(9, nextStarted(DPayRechargeCenterPages.class, null).getIntExtra("extra_recharge_amount", 0));

		activity.onBackPressed();
		// Dropping the shield and adding one Small Potion gives 9.00 + 2.00 = 11.00, which the
		// balance of 20 covers, leaving 9.00.
		ShoppingCart.getInstance().removeGoodsById(DPayManager.getUserId(), 5);
		ShoppingCart.getInstance().addGoods(DPayManager.getUserId(), goods(1, "Small Potion", 2, -1, 1, 1));
		click("dpay_btn_submit");
		awaitPage(ShoppingCartPage.class);
		click("dpay_btn_payment_now");
		awaitPage(PurchaseSuccessPage.class);
		assertEquals(3, ((LinearLayout) find("dpay_ll_purchase")).getChildCount());
		assertTrue(text("dpay_total_payment").contains("11.00"));
		assertTrue(text("dpay_tv_balance").contains("9.00"));
		assertEquals("fay", text("dpay_tv_username"));
		assertTrue(ShoppingCart.getInstance().getGoods(DPayManager.getUserId()).isEmpty());
		// The badge is hidden once the cart is empty.
		assertEquals(View.GONE, find("dpay_list_num").getVisibility());

		click("dpay_btn_back_shopping_mall");
		awaitPage(ShoppingMallPage.class);
		GoodsListPage list = openList(3);
		StandIn.await(() -> list.adapter.getCount() == 6 && list.categoryId == 3);
		assertTrue(list.adapter.getGoodsAt(0).goodsName.endsWith("Pass"));
	}

	/** each checkout that hits goods bought before offers those goods, not the ones of an earlier dialog */
	@Test
	public void cartGoodsBoughtBeforeAreOfferedForRemoval() throws Exception {
		login("gus", 60);
		// These goods are bought before the mall opens, so checkout later finds them already
		// owned.
		ArrayList<DPayGoods> order = new ArrayList<DPayGoods>();
		order.add(new DPayGoods(goods(4, "Iron Sword", 30, -1, 1, 2)));
		order.add(new DPayGoods(goods(5, "Oak Shield", 25, 19.9f, 1, 2)));
		FeedbackApi.purchase(order);
		ShoppingCart.getInstance().addGoods(DPayManager.getUserId(), goods(1, "Small Potion", 2, -1, 1, 1));
		// This list is read again after each confirm, so the test relies on getGoods returning the
		// list the cart itself edits.
		List<DPayGoodsDetails> cart = ShoppingCart.getInstance().getGoods(DPayManager.getUserId());
		openMall();
		for (int id = 4; id <= 5; id++) {
			// Each pass puts one already-bought goods next to the Small Potion and checks out.
			ShoppingCart.getInstance().addGoods(DPayManager.getUserId(), goods(id, "", 20, -1, 1, 2));
			click("dpay_btn_submit");
			awaitPage(ShoppingCartPage.class);
			// Remembers the newest alert before checkout, so the wait below needs a dialog that
			// this checkout opened.
			AlertDialog before = alert();
			click("dpay_btn_payment_now");
			StandIn.await(() -> alert() != before);
			assertEquals(ResourceUtils.getString("dpay_purchased_goods_removed_tip"), shadowOf(alert()).getMessage());
			confirm();
			// Confirming removes only the already-bought goods, leaving the Small Potion at 2.00.
			assertEquals(1, cart.size());
			assertEquals(1, cart.get(0).goodsId);
			assertTrue(text("dpay_total_payment").contains("2.00"));
			activity.onBackPressed();
		}
	}

	@Test
	public void purchaseConfirmShowsTheOrderAndPaysOrAsksForRecharge() throws Exception {
		login("hal", 10);
		openMall();
		GoodsListPage list = openList(0);
		list.pullToRefresh.getRefreshableView().performItemClick(null, 1, 1);
		GoodsDetailPage detail = awaitPage(GoodsDetailPage.class);
		StandIn.await(() -> text("dpay_goods_description").contains("Restores 200 health."));
		((TextView) find("dpay_goods_number")).setText("3");
		click("dpay_buy_now");
		PurchaseConfirmPage confirm = awaitPage(PurchaseConfirmPage.class);
		assertEquals("hal", text("dpay_tv_username"));
		// The logged-in balance of 10 is shown on the confirm page.
		assertTrue(text("dpay_tv_balance").contains("10.00"));
		assertEquals("Large Potion", text("dpay_goods_name"));
		assertTrue(text("dpay_tv_unit_price").contains("4.50"));
		assertTrue(text("dpay_tv_goods_number").contains("3"));
		// 3 × 4.50 = 13.50.
		assertTrue(text("dpay_total_payment").contains("13.50"));

		click("dpay_btn_payment_now");
		// 13.50 − 10.00 = 3.50 short, which is sent to the recharge center as a whole 4.
		assertEquals(4, nextStarted(DPayRechargeCenterPages.class, null).getIntExtra("extra_recharge_amount", 0));
		// The pay button is enabled again after it hands off to recharge.
		assertTrue(confirm.payButton.isEnabled());

		activity.onBackPressed();
		((TextView) find("dpay_goods_number")).setText("2");
		// 2 × 4.50 = 9.00 fits in the balance of 10, so this payment goes through and leaves 1.00.
		click("dpay_buy_now");
		awaitPage(PurchaseConfirmPage.class);
		assertTrue(text("dpay_total_payment").contains("9.00"));
		click("dpay_btn_payment_now");
		awaitPage(PurchaseSuccessPage.class);
		assertEquals(1, ((LinearLayout) find("dpay_ll_purchase")).getChildCount());
		assertTrue(text("dpay_total_payment").contains("9.00"));
		assertTrue(text("dpay_tv_balance").contains("1.00"));
		// The session's balance is updated after a separate answer, so it is polled rather than
		// read at once.
		StandIn.await(() -> UserSession.getInstance().getUser().officialBalance == 1f);

		// the detail page, reused for goods sold once, fetches them and hides the quantity
		click("dpay_btn_back_shopping_mall");
		awaitPage(ShoppingMallPage.class);
		openList(0).pullToRefresh.getRefreshableView().performItemClick(null, 3, 3);
		// assertSame shows that the mall hands back the same detail page instance instead of
		// building a new one.
		assertSame(detail, awaitPage(GoodsDetailPage.class));
		StandIn.await(() -> text("dpay_goods_description").contains("A sturdy blade."));
		assertEquals(View.GONE, find("dpay_enlarge").getVisibility());
		// the discount of the goods shown before is gone
		assertEquals(0, ((TextView) find("dpay_cost_price")).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
		assertEquals(View.GONE, find("dpay_discount_price").getVisibility());
	}
}
