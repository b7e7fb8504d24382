/*
 * Wraps one untitled Dialog showing a LoadingView, built once in the constructor.
 */
package com.norvania.dpaysdk.ui.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.norvania.dpaysdk.ui.LoadingView;

/**
 * The loading dialog that a page shows while its tasks run.
 */
public class ProgressDialogHelper {

	private final Dialog dialog;

	public ProgressDialogHelper(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(new LoadingView(context).getRootView());
	}

	public final void show() {
		// The isShowing checks make repeated show or dismiss calls do nothing, so callers need not
		// track the state.
		if (!dialog.isShowing())
			dialog.show();
	}

	public final void dismiss() {
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
