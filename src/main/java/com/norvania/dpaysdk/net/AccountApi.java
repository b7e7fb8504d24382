package com.norvania.dpaysdk.net;

import com.norvania.dpaysdk.net.response.AppDetailResponse;
import com.norvania.dpaysdk.net.response.CloseResponse;
import com.norvania.dpaysdk.net.response.ExitResponse;
import com.norvania.dpaysdk.net.response.MessageListResponse;
import com.norvania.dpaysdk.net.response.RefundResponse;
import com.norvania.dpaysdk.net.response.ResetResponse;
import com.norvania.dpaysdk.net.response.UrlResponse;
import com.norvania.dpaysdk.net.response.UserAccountResponse;
import com.norvania.dpaysdk.net.response.UserBalanceResponse;
import com.norvania.dpaysdk.net.response.UserNameResponse;
import com.norvania.dpaysdk.request2.BindEmailRequest;
import com.norvania.dpaysdk.request2.ChangePasswordRequest;
import com.norvania.dpaysdk.request2.Command19Packet;
import com.norvania.dpaysdk.request2.Command23Packet;
import com.norvania.dpaysdk.request2.Command27Packet;
import com.norvania.dpaysdk.request2.Command28Packet;
import com.norvania.dpaysdk.request2.LoginRequest;
import com.norvania.dpaysdk.request2.PageListPacket;
import com.norvania.dpaysdk.request2.RegisterPacket;
import com.norvania.dpaysdk.request2.RegisterRequest;

/**
 * 账户相关接口, 在工作线程中调用
 */
public class AccountApi {

	/** 消息列表的接口编号, 与无消息的结果码25001对应 */
	private static final short ACTION_MESSAGE_LIST = 25;

	public static UserAccountResponse login(String userName, String password) {
		return new UserAccountResponse(PacketTransport.send(new LoginRequest(userName, password)));
	}

	public static UserBalanceResponse register(String userName, String password) {
		return new UserBalanceResponse(PacketTransport.send(new RegisterRequest(userName, password)));
	}

	public static CloseResponse bindMail(String userName, String password, String mail) {
		return new CloseResponse(PacketTransport.send(new RegisterPacket(userName, password, mail)));
	}

	public static ExitResponse modifyPassword(String userName, String oldPassword, String newPassword) {
		return new ExitResponse(PacketTransport.send(new ChangePasswordRequest(userName, oldPassword,
				newPassword)));
	}

	/**
	 * 找回密码: 账号或邮箱, 另一个为null
	 */
	public static ResetResponse buildResetRequest(String userName, String mail) {
		return new ResetResponse(PacketTransport.send(new BindEmailRequest(userName, mail)));
	}

	/**
	 * 服务器建议的注册用户名
	 */
	public static UserNameResponse fetchUserName() {
		return new UserNameResponse(PacketTransport.send(new Command19Packet()));
	}

	public static UrlResponse getPolicyUrl() {
		return new UrlResponse(PacketTransport.send(new Command27Packet()));
	}

	public static AppDetailResponse getAppDetail() {
		return new AppDetailResponse(PacketTransport.send(new Command23Packet()));
	}

	/**
	 * 第一页消息, 最新的在前
	 */
	public static MessageListResponse getMessageList() {
		PageListPacket packet = new PageListPacket();
		packet.action = ACTION_MESSAGE_LIST;
		return new MessageListResponse(PacketTransport.send(packet));
	}

	/**
	 * @param sessionId the session to end; every packet carries it as "sessionid"
	 */
	public static RefundResponse logout(String sessionId) {
		return new RefundResponse(PacketTransport.send(new Command28Packet()));
	}
}
