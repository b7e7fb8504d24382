/*
 * Task callback for the mall page that fetches the message list from AccountApi and shows the
 * first message in a dialog when its code differs from the last code stored in UserSession.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.os.Bundle;

import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.entity.DPayMessage;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.MessageListResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.utils.LogUtils;

import java.util.ArrayList;

final class MessageLoadCallback extends PageFragmentCallback {

	final ShoppingMallPage owner;

	MessageLoadCallback(ShoppingMallPage owner, PageFragment pageFragment) {
		super(pageFragment);
		this.owner = owner;
	}
	@Override
	public final Object fetchResult() {
		return AccountApi.getMessageList();
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		MessageListResponse response = (MessageListResponse) result;
		// This runs whether or not an error was already reported. An empty list shows nothing, and a
		// failure is only logged.
		if (response.getResultCode() == ResultCode.SUCCESS) {
			ArrayList<DPayMessage> messages = response.getMessages();
			if (messages.size() > 0) {
				DPayMessage message = messages.get(0);
				// Only the first message is checked. Its code is saved before the dialog opens, so
				// later loads that return the same first message show nothing.
				if (message.code != UserSession.getInstance()
						.getLastMessageCode()) {
					UserSession.getInstance().setLastMessageCode(
							message.code);
					// The dialog gets the message as its title and the detail as its content.
					Bundle data = new Bundle();
					data.putString("message_title",
							message.message);
					data.putString("message_content",
							message.detail);
					ShoppingMallPage.showMessageDialog(owner, data);
				}
			}
		} else {
			// Only the result code's message text is logged; the user sees nothing.
			LogUtils.logError(response.getResultCode().message);
		}

	}
}
