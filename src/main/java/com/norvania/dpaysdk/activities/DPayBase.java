/*
 * Base activity that creates at most one TipHelper and one ProgressDialogHelper for each activity,
 * on first request, and reuses them after that. TipHelper shows toasts: errors stay long and
 * successes short, and messages that are resource names are resolved first.
 */
package com.norvania.dpaysdk.activities;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.ui.progress.ProgressDialogHelper;

/**
 * Base of the SDK's activities: the tips and the loading dialog its pages use.
 */
public abstract class DPayBase extends Activity {

	private TipHelper tipHelper;
	private ProgressDialogHelper progressDialog;

	public final TipHelper getTipHelper() {
		// Created only on first use, so an activity that never shows a tip never builds one.
		if (tipHelper == null)
			tipHelper = new TipHelper(this);
		return tipHelper;
	}

	public final ProgressDialogHelper getProgressDialog() {
		if (progressDialog == null)
			progressDialog = new ProgressDialogHelper(this);
		return progressDialog;
	}

	/**
	 * Shows a message: a "dpay_" string name shows the string it names, any other text as it is.
	 */
	public static class TipHelper {
		private final Context context;

		TipHelper(Context context) {
			this.context = context;
		}

		public final void showError(String message) {
			show(message, Toast.LENGTH_LONG);
		}

		public final void showSuccess(String message) {
			show(message, Toast.LENGTH_SHORT);
		}

		private void show(String message, int duration) {
			// The message must not be null, since startsWith is called on it. Text without the
			// prefix is shown exactly as given.
			if (message.startsWith("dpay_"))
				message = ResourceUtils.getString(message);
			Toast.makeText(context, message, duration).show();
		}
	}
}
