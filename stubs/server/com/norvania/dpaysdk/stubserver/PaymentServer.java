// Stand-in for the payment server (a sign-in and billing service that can't be had) that net/ talks to.
// It runs on the JDK's HTTP server at a loopback port the run chooses, reads the frames
// net/PacketTransport sends and answers each action from the request and its own state: accounts,
// sessions and purchases in memory, the app detail, policy, categories, goods and messages from
// payment-server.json beside it. An account starts at balance 0 and only raiseBalance (a test's own
// call) adds to it; a recharge gets a payment page that stays unpaid. GET /image/<pid>.png serves a
// plain placeholder image of each goods.
package com.norvania.dpaysdk.stubserver;

import com.norvania.dpaysdk.net.ResultCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class PaymentServer {

	private static final int HEADER = 32;
	private static final int FEEDBACK_MIN = 5, FEEDBACK_MAX = 500;
	private static final Pattern MAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	private static final Pattern IMAGE = Pattern.compile("/image/(\\d+)\\.png");

	private final SecureRandom random = new SecureRandom();
	private final JSONObject app;
	private final String appKey, publicKey, policy;
	private final List<JSONObject> categories, goods, messages;
	private final SecretKeySpec key;
	private final IvParameterSpec iv;
	private final Map<String, User> users = new HashMap<String, User>();
	/** session id to its user, null until a login or register */
	private final Map<String, User> sessions = new HashMap<String, User>();
	/** recharge order id to {uin, mode, amount}; none is ever paid */
	private final Map<String, int[]> recharges = new HashMap<String, int[]>();
	private int nextUin = 10001;
	private HttpServer http;
	private String base;

	private static final class User {
		final int uin;
		final String name;
		String password, email;
		long balance, consumed, recharged; // cents
		/** goods id to {number bought, time of the last purchase}, in order of first purchase */
		final Map<Integer, long[]> bought = new LinkedHashMap<Integer, long[]>();

		User(int uin, String name, String password) {
			this.uin = uin;
			this.name = name;
			this.password = password;
		}
	}

	private static final class Fault extends Exception {
		final ResultCode code;
		final JSONObject body;

		Fault(ResultCode code, JSONObject body) {
			this.code = code;
			this.body = body;
		}
	}

	public PaymentServer() throws IOException, JSONException, GeneralSecurityException {
		InputStream in = PaymentServer.class.getResourceAsStream("payment-server.json");
		JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		in.close();
		app = data.getJSONObject("app");
		appKey = app.getString("app_key");
		policy = data.getString("policy");
		categories = list(data.getJSONArray("categories"));
		goods = list(data.getJSONArray("goods"));
		messages = list(data.getJSONArray("messages"));
		messages.sort((a, b) -> b.optInt("mes_id") - a.optInt("mes_id"));
		key = new SecretKeySpec(Arrays.copyOf(digest("SHA-256", appKey), 24), "DESede");
		iv = new IvParameterSpec(Arrays.copyOf(digest("MD5", appKey), 8));
		KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
		rsa.initialize(1024);
		publicKey = ((RSAPublicKey) rsa.generateKeyPair().getPublic()).getModulus().toString(16);
	}

	/**
	 * @return the base URL, which is also the address packets are posted to
	 */
	public String start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::serve);
		http.start();
		InetSocketAddress address = http.getAddress();
		base = "http://" + address.getHostString() + ":" + address.getPort() + "/";
		return base;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	/**
	 * A test's own top-up: the account's balance and its recharge total grow by the amount.
	 */
	public synchronized void raiseBalance(String userName, float amount) {
		User user = users.get(userName);
		if (user == null) {
			throw new IllegalArgumentException("no account " + userName);
		}
		user.balance += Math.round(amount * 100);
		user.recharged += Math.round(amount * 100);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Matcher image = IMAGE.matcher(path);
		byte[] out;
		String type = "text/html; charset=utf-8";
		int status = 200;
		if ("POST".equals(exchange.getRequestMethod())) {
			out = packet(exchange.getRequestBody().readAllBytes());
			type = "application/octet-stream";
		} else if (image.matches() && goods(Integer.parseInt(image.group(1))) != null) {
			out = image(Integer.parseInt(image.group(1)));
			type = "image/png";
		} else if (path.equals("/policy")) {
			out = html(app.optString("app_name"), "<p>" + policy + "</p>");
		} else if (path.startsWith("/pay/") && recharges.containsKey(path.substring(5))) {
			int[] order = recharges.get(path.substring(5));
			out = html("Recharge " + path.substring(5), "<p>Account " + order[0] + ", mode " + order[1] + ", "
					+ order[2] + " " + app.optString("currency_name") + ".</p><p>Status: unpaid."
					+ " This stand-in takes no payment.</p>");
		} else {
			status = 404;
			out = html("Not found", "<p>No such page.</p>");
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private synchronized byte[] packet(byte[] in) {
		short action = 0;
		try {
			ByteBuffer head = ByteBuffer.wrap(in);
			if (in.length < HEADER || head.getInt() != in.length) {
				throw new Fault(ResultCode.PROTOCOL_HEADER_ERROR, null);
			}
			byte mode = head.get();
			action = head.getShort();
			head.getShort();
			if (head.getShort() != 3) {
				throw new Fault(ResultCode.INVALIDATE_PROTOCOL_VERSION_CODE, null);
			}
			if (mode != (action == 1 ? 0 : 2)) {
				throw new Fault(ResultCode.INVALIDATE_ENCRYPTION_MODE, null);
			}
			byte[] body;
			try {
				body = Base64.getDecoder().decode(Arrays.copyOfRange(in, HEADER, in.length));
				body = mode == 2 ? decrypt(body) : body;
			} catch (IllegalArgumentException e) {
				throw new Fault(ResultCode.DATA_DECRYPTION_FAILURE, null);
			}
			return frame(action, ResultCode.SUCCESS, answer(action, parseJson(body)));
		} catch (Fault fault) {
			return frame(action, fault.code, fault.body);
		} catch (JSONException | NumberFormatException e) {
			return frame(action, ResultCode.PARAMETER_INTERFACE_ERROR, null);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return frame(action, ResultCode.INTERNAL_SERVER_ERROR, null);
		}
	}

	private JSONObject answer(short action, JSONObject request) throws Fault, JSONException {
		if (action == 1) {
			return handshake(request);
		}
		if (request.optInt("appid") != app.getInt("app_id")) {
			throw new Fault(ResultCode.APP_INVALIDATE, null);
		}
		String session = request.optString("sessionid", null);
		if (session == null || !sessions.containsKey(session)) {
			throw new Fault(ResultCode.INVALIDATE_LOGIN, null);
		}
		User me = sessions.get(session);
		String name = request.optString("uname"), password = request.optString("upwd"), mail = request.optString("email");
		switch (action) {
		case 2: // register
			if (name.isEmpty()) {
				throw new Fault(ResultCode.USER_NAME_NULL, null);
			}
			if (password.isEmpty()) {
				throw new Fault(ResultCode.PASSWORD_NULL, null);
			}
			if (users.containsKey(name)) {
				throw new Fault(ResultCode.USER_ALREADY_EXIST, null);
			}
			me = new User(nextUin++, name, password);
			users.put(name, me);
			sessions.put(session, me);
			return figures(me);
		case 3: // login
			if (name.isEmpty()) {
				throw new Fault(ResultCode.LOGIN_USER_NAME_NULL, null);
			}
			if (password.isEmpty()) {
				throw new Fault(ResultCode.PASSWORD_NULL, null);
			}
			me = account(name);
			if (!me.password.equals(password)) {
				throw new Fault(ResultCode.PASSWORD_ERROR, null);
			}
			sessions.put(session, me);
			return figures(me);
		case 5: // change password
			me = own(me, name);
			if (!me.password.equals(request.optString("oldpwd"))) {
				throw new Fault(ResultCode.OLD_PASSWORD_ERROR, null);
			}
			if (request.optString("newpwd").isEmpty()) {
				throw new Fault(ResultCode.PASSWORD_NULL, null);
			}
			me.password = request.optString("newpwd");
			return null;
		case 8: // categories
			return page(categories, request);
		case 9: // goods page
			return page(goodsPage(request), request);
		case 12:
			return purchase(own(me, null), request);
		case 13: // goods by id
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (String id : request.getString("pid").split(",")) {
				JSONObject g = goods(Integer.parseInt(id.trim()));
				if (g != null) {
					found.add(new JSONObject(g.toString()).put("pcname", categoryName(g))
							.put("pimage", imageUrl(g)));
				}
			}
			if (found.isEmpty()) {
				throw new Fault(ResultCode.GOODS_NOT_EXIST, new JSONObject().put("error_pid", request.getString("pid")));
			}
			return page(found, new JSONObject());
		case 14:
			return page(records(own(me, null), request), request);
		case 15: // feedback
			int length = request.optString("content").trim().length();
			if (length < FEEDBACK_MIN || length > FEEDBACK_MAX) {
				throw new Fault(ResultCode.FEED_BACK_DATA_SCHEME_ERROR, null);
			}
			return null;
		case 16: // account figures
			me = own(me, null);
			if (request.optInt("uin") != me.uin) {
				throw new Fault(ResultCode.INVALIDATE_USER_ID, null);
			}
			return figures(me);
		case 17: // reset password; the stand-in sends no mail
			if (!name.isEmpty()) {
				if (account(name).email == null) {
					throw new Fault(ResultCode.USER_NOT_BIND_EMAIL, null);
				}
			} else if (!MAIL.matcher(mail).matches()) {
				throw new Fault(ResultCode.EMAIL_NOT_CORRECT, null);
			} else if (mailOwner(mail) == null) {
				throw new Fault(ResultCode.EMAIL_NOT_BINDED, null);
			}
			return null;
		case 19: // a free user name
			int n = users.size() + 1;
			while (users.containsKey("player" + n)) {
				n++;
			}
			return new JSONObject().put("uname", "player" + n);
		case 20: // bind mail
			me = own(me, name);
			if (!me.password.equals(password)) {
				throw new Fault(ResultCode.PASSWORD_ERROR, null);
			}
			if (!MAIL.matcher(mail).matches()) {
				throw new Fault(ResultCode.EMAIL_SCHEME_ERROR, null);
			}
			if (mailOwner(mail) != null && mailOwner(mail) != me) {
				throw new Fault(ResultCode.EMAIL_ALREADY_BINDED, null);
			}
			me.email = mail;
			return null;
		case 23: // app detail, without the key
			JSONObject detail = new JSONObject(app.toString());
			detail.remove("app_key");
			return detail;
		case 25: // messages, newest first
			if (messages.isEmpty()) {
				throw new Fault(ResultCode.MSG_NULL, null);
			}
			return page(messages, request);
		case 27:
			return new JSONObject().put("url", base + "policy");
		case 28: // logout ends the session
			own(me, null);
			sessions.remove(session);
			return null;
		case 30: // recharge: a payment page that stays unpaid
			me = own(me, null);
			if (request.optInt("amount") <= 0) {
				throw new Fault(ResultCode.INVALIDATE_AMOUNT_RECHARGE_URL, null);
			}
			String order = new BigInteger(64, random).toString(16);
			recharges.put(order, new int[] { me.uin, request.optInt("mode"), request.optInt("amount") });
			return new JSONObject().put("url", base + "pay/" + order);
		default:
			throw new Fault(ResultCode.INVALIDATE_ACTION_ERROR, null);
		}
	}

	/**
	 * Opens a session for the app whose key encrypted the data and made the sign; a client
	 * holding another public key is told this server's.
	 */
	private JSONObject handshake(JSONObject request) throws Fault, JSONException {
		JSONObject data;
		try {
			data = parseJson(decrypt(Base64.getDecoder().decode(request.getString("data"))));
		} catch (IllegalArgumentException e) {
			throw new Fault(ResultCode.DATA_DECRYPTION_FAILURE, null);
		}
		if (data.optInt("appid") != app.getInt("app_id") || !appKey.equals(data.optString("app_key"))) {
			throw new Fault(ResultCode.APP_INVALIDATE, null);
		}
		String sign = data.optInt("appid") + appKey + request.optString("interference");
		if (!String.format("%032x", new BigInteger(1, digest("MD5", sign))).equals(request.optString("sign"))) {
			throw new Fault(ResultCode.ILLEGAL_REQUEST, null);
		}
		if (!publicKey.equals(request.optString("publickey"))) {
			throw new Fault(ResultCode.INVALIDATE_PUBLIC_KEY, new JSONObject().put("publickey", publicKey));
		}
		String session = new BigInteger(128, random).toString(16);
		sessions.put(session, null);
		return new JSONObject().put("sessionid", session);
	}

	/**
	 * Pays an order from the balance at the catalogue's prices; goods of count mode 2 are sold
	 * once per account.
	 */
	private JSONObject purchase(User me, JSONObject request) throws Fault, JSONException {
		JSONArray plist = request.optJSONArray("plist");
		if (plist == null || plist.length() == 0) {
			throw new Fault(ResultCode.PARAMETER_INTERFACE_ERROR, null);
		}
		long cents = 0;
		StringBuilder owned = new StringBuilder();
		for (int i = 0; i < plist.length(); i++) {
			JSONObject item = plist.getJSONObject(i);
			JSONObject g = goods(item.optInt("pid"));
			if (g == null) {
				throw new Fault(ResultCode.GOODS_NOT_EXIST, new JSONObject().put("error_pid", item.optString("pid")));
			}
			if (item.optInt("num") <= 0) {
				throw new Fault(ResultCode.PARAMETER_INTERFACE_ERROR, null);
			}
			if (g.getInt("ptype") == 2 && (me.bought.containsKey(g.getInt("pid")) || item.optInt("num") > 1)) {
				owned.append(owned.length() > 0 ? "," : "").append(g.getInt("pid"));
			}
			cents += price(g) * item.optInt("num");
		}
		if (owned.length() > 0) {
			throw new Fault(ResultCode.GOODS_PURCHASED, new JSONObject().put("error_pid", owned.toString()));
		}
		if (cents > me.balance) {
			throw new Fault(ResultCode.BALANCE_NOT_ENOUGH, null);
		}
		me.balance -= cents;
		me.consumed += cents;
		for (int i = 0; i < plist.length(); i++) {
			long[] record = me.bought.computeIfAbsent(plist.getJSONObject(i).optInt("pid"), pid -> new long[2]);
			record[0] += plist.getJSONObject(i).optInt("num");
			record[1] = System.currentTimeMillis();
		}
		return figures(me).put("amount", cents / 100.0).put("status", 1).put("extra", request.optString("extra"))
				.put("pinfo", plist);
	}

	/** ptype "1,3" or "0" (every count mode), pcid 0 for every category */
	private List<JSONObject> goodsPage(JSONObject request) throws JSONException {
		List<String> types = Arrays.asList(request.optString("ptype", "0").split(","));
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (JSONObject g : goods) {
			if ((types.contains("0") || types.contains(g.getString("ptype")))
					&& (request.optInt("pcid") == 0 || request.optInt("pcid") == g.getInt("pcid"))) {
				page.add(new JSONObject().put("pid", g.getInt("pid")).put("pname", g.getString("pname"))
						.put("image", imageUrl(g)).put("prices", g.getDouble("price"))
						.put("special", g.getDouble("ppromotionprice")));
			}
		}
		return page;
	}

	/** one record per goods bought; pid (optional) and type (count mode, 0 all) filter them */
	private List<JSONObject> records(User me, JSONObject request) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		String pid = request.optString("pid");
		for (Map.Entry<Integer, long[]> entry : me.bought.entrySet()) {
			JSONObject g = goods(entry.getKey());
			if ((pid.isEmpty() || pid.equals(entry.getKey().toString()))
					&& (request.optInt("type") == 0 || request.optInt("type") == g.getInt("ptype"))) {
				long days = g.getLong("plocalhost");
				boolean available = g.getInt("ptype") != 3 || days == 0
						|| System.currentTimeMillis() < entry.getValue()[1] + days * 86400000L;
				list.add(new JSONObject().put("pid", g.getInt("pid")).put("pname", g.getString("pname"))
						.put("ptype", g.getInt("ptype")).put("image", imageUrl(g)).put("prices", g.getDouble("price"))
						.put("special", g.getDouble("ppromotionprice")).put("punit", g.getString("puint"))
						.put("num", entry.getValue()[0]).put("plocalhost", days).put("pdesc", g.getString("pdesc"))
						.put("isavailable", available ? 1 : 0).put("pcid", g.getInt("pcid"))
						.put("pcname", categoryName(g)));
			}
		}
		return list;
	}

	/** the account's figures; the office ones in the official currency, by the app's proportion */
	private JSONObject figures(User me) throws JSONException {
		double proportion = app.getDouble("currency_proportion") * 100;
		return new JSONObject().put("uin", me.uin).put("email", me.email)
				.put("present_total", me.balance / 100.0).put("consume_total", me.consumed / 100.0)
				.put("recharge_total", me.recharged / 100.0).put("office_present", me.balance / proportion)
				.put("office_consume", me.consumed / proportion).put("office_recharge", me.recharged / proportion);
	}

	/** limit 0 gives every item */
	private static JSONObject page(List<JSONObject> items, JSONObject request) throws JSONException {
		int limit = request.optInt("limit"), from = limit == 0 ? 0 : (Math.max(1, request.optInt("page", 1)) - 1) * limit;
		JSONArray list = new JSONArray();
		for (int i = from; i < items.size() && (limit == 0 || i < from + limit); i++) {
			list.put(items.get(i));
		}
		return new JSONObject().put("total", items.size()).put("list", list);
	}

	private User account(String name) throws Fault {
		if (!users.containsKey(name)) {
			throw new Fault(ResultCode.USER_NOT_EXIST, null);
		}
		return users.get(name);
	}

	/** the session's user, who must be the one named when a name is given */
	private User own(User me, String name) throws Fault {
		if (name != null && !name.isEmpty()) {
			account(name);
		}
		if (me == null || (name != null && !me.name.equals(name))) {
			throw new Fault(ResultCode.INVALIDATE_LOGIN, null);
		}
		return me;
	}

	private User mailOwner(String mail) {
		for (User user : users.values()) {
			if (mail.equalsIgnoreCase(user.email)) {
				return user;
			}
		}
		return null;
	}

	private JSONObject goods(int pid) {
		for (JSONObject g : goods) {
			if (g.optInt("pid") == pid) {
				return g;
			}
		}
		return null;
	}

	private String categoryName(JSONObject g) {
		for (JSONObject category : categories) {
			if (category.optInt("pcid") == g.optInt("pcid")) {
				return category.optString("pcname");
			}
		}
		return "";
	}

	private String imageUrl(JSONObject g) {
		return base + "image/" + g.optInt("pid") + ".png";
	}

	private static long price(JSONObject g) throws JSONException {
		double special = g.getDouble("ppromotionprice");
		return Math.round((special != -1 ? special : g.getDouble("price")) * 100);
	}

	/** a 64 by 64 PNG of one colour drawn from the goods id */
	private static byte[] image(int pid) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB(pid * 0.137f % 1, 0.45f, 0.9f);
		for (int i = 0; i < 64 * 64; i++) {
			image.setRGB(i % 64, i / 64, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static byte[] html(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	/** response: short random, int length, byte entype (2: 3DES), int result, short action, 19 reserved, Base64 body */
	private byte[] frame(short action, ResultCode code, JSONObject body) {
		byte[] text = body == null ? new byte[0]
				: Base64.getEncoder().encode(crypt(Cipher.ENCRYPT_MODE, body.toString().getBytes(StandardCharsets.UTF_8)));
		ByteBuffer out = ByteBuffer.allocate(HEADER + text.length);
		out.putShort((short) random.nextInt()).putInt(HEADER + text.length).put((byte) (body == null ? 0 : 2))
				.putInt(code.code).putShort(action).position(HEADER);
		return out.put(text).array();
	}

	private byte[] decrypt(byte[] data) {
		return crypt(Cipher.DECRYPT_MODE, data);
	}

	private byte[] crypt(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
			cipher.init(mode, key, iv);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static JSONObject parseJson(byte[] bytes) throws JSONException {
		return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
	}

	private static byte[] digest(String algorithm, String text) {
		try {
			return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}
}
