/*
 * WebViewClient for RegisterPage's policy view. When loading finishes it hides the first child of
 * the WebView's parent and shows all the others. It also stops tapped links from navigating inside
 * the view.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Shows the help page's content once loading finishes.
 */
final class PolicyWebViewClient extends WebViewClient {
	final RegisterPage owner;

	PolicyWebViewClient(RegisterPage page) {
		super();
		owner = page;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Hides the first child (the loading view) and shows the others
		LinearLayout parent = (LinearLayout) view.getParent();
		// This assumes the WebView's parent is a LinearLayout.
		parent.getChildAt(0).setVisibility(View.GONE);
		int childCount = parent.getChildCount();
		// Starting at index 1 leaves the first child hidden. If the page finishes loading again,
		// the same views are set the same way.
		for (int i = 1; i < childCount; i++) {
			parent.getChildAt(i).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView that the host handled the URL, so tapped links are not
		// loaded in it.
		return true;
	}
}
