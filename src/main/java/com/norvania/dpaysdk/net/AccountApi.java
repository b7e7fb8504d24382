/*
 * Account calls for the SDK: each method builds one request packet and hands it to
 * PacketTransport.send, which first opens a session if none exists. It then wraps the reply in a
 * typed response. The calls block on network I/O, so they must run off the Android main thread.
 */
package com.norvania.dpaysdk.net;

import com.norvania.dpaysdk.net.response.AppDetailResponse;
import com.norvania.dpaysdk.net.response.BindMailResponse;
import com.norvania.dpaysdk.net.response.ModifyPasswordResponse;
import com.norvania.dpaysdk.net.response.MessageListResponse;
import com.norvania.dpaysdk.net.response.LogoutResponse;
import com.norvania.dpaysdk.net.response.ResetResponse;
import com.norvania.dpaysdk.net.response.UrlResponse;
import com.norvania.dpaysdk.net.response.LoginResponse;
import com.norvania.dpaysdk.net.response.RegisterResponse;
import com.norvania.dpaysdk.net.response.UserNameResponse;
import com.norvania.dpaysdk.request2.ResetPasswordRequest;
import com.norvania.dpaysdk.request2.ChangePasswordRequest;
import com.norvania.dpaysdk.request2.UserNameRequest;
import com.norvania.dpaysdk.request2.AppDetailRequest;
import com.norvania.dpaysdk.request2.PolicyUrlRequest;
import com.norvania.dpaysdk.request2.LogoutRequest;
import com.norvania.dpaysdk.request2.LoginRequest;
import com.norvania.dpaysdk.request2.PageListPacket;
import com.norvania.dpaysdk.request2.BindMailRequest;
import com.norvania.dpaysdk.request2.RegisterRequest;

/**
 * 账户相关接口, 在工作线程中调用
 */
public class AccountApi {

	/** 消息列表的接口编号, 与无消息的结果码25001对应 */
	private static final short ACTION_MESSAGE_LIST = 25;

	/**
	 * The LoginResponse fields stay at their defaults unless the reply's result code is SUCCESS,
	 * so callers check getResultCode first.
	 */
	public static LoginResponse login(String userName, String password) {
		return new LoginResponse(PacketTransport.send(new LoginRequest(userName, password)));
	}

	public static RegisterResponse register(String userName, String password) {
		return new RegisterResponse(PacketTransport.send(new RegisterRequest(userName, password)));
	}

	public static BindMailResponse bindMail(String userName, String password, String mail) {
		return new BindMailResponse(PacketTransport.send(new BindMailRequest(userName, password, mail)));
	}

	/**
	 * The old and new passwords go in one ChangePasswordRequest; the reply carries only the result
	 * code.
	 */
	public static ModifyPasswordResponse modifyPassword(String userName, String oldPassword, String newPassword) {
		return new ModifyPasswordResponse(PacketTransport.send(new ChangePasswordRequest(userName, oldPassword,
				newPassword)));
	}

	/**
	 * 找回密码: 账号或邮箱, 另一个为null
	 */
	public static ResetResponse resetPassword(String userName, String mail) {
		// Whichever argument is null is left out of the request JSON, since ResetPasswordRequest
		// puts it with a null value.
		return new ResetResponse(PacketTransport.send(new ResetPasswordRequest(userName, mail)));
	}

	/**
	 * 服务器建议的注册用户名
	 */
	public static UserNameResponse fetchUserName() {
		return new UserNameResponse(PacketTransport.send(new UserNameRequest()));
	}

	public static UrlResponse getPolicyUrl() {
		return new UrlResponse(PacketTransport.send(new PolicyUrlRequest()));
	}

	public static AppDetailResponse getAppDetail() {
		return new AppDetailResponse(PacketTransport.send(new AppDetailRequest()));
	}

	/**
	 * 第一页消息, 最新的在前
	 */
	public static MessageListResponse getMessageList() {
		PageListPacket packet = new PageListPacket();
		// Without this the packet keeps its default action, which is what getCategories in
		// FeedbackApi sends; the same packet type serves both calls.
		packet.action = ACTION_MESSAGE_LIST;
		return new MessageListResponse(PacketTransport.send(packet));
	}

	/**
	 * @param sessionId the session to end; every packet carries it as "sessionid"
	 */
	public static LogoutResponse logout(String sessionId) {
		// LogoutRequest carries no fields of its own, so the request holds only what BasePacket
		// adds.
		return new LogoutResponse(PacketTransport.send(new LogoutRequest()));
	}
}
