/*
 * Base for form pages: shakeAndShowError shakes the given field, moves focus to it, and passes the
 * error name to reportError, which it inherits from PageFragment.
 */
package com.norvania.dpaysdk.activities.account;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragment;

/**
 * Base of the form pages: a field that fails validation shakes and its error is shown.
 */
public abstract class ShakeFormPage extends PageFragment {

	private Animation shakeAnim;

	public ShakeFormPage(PageActivity activity) {
		super(activity);
	}

	protected final void shakeAndShowError(EditText input, String errorName) {
		if (shakeAnim == null) {
			// Built once and reused for every field. It moves the field 10 px to the right and
			// back, and CycleInterpolator(7) repeats that seven times within 700 ms, about 100 ms
			// per swing.
			shakeAnim = new TranslateAnimation(0, 10, 0, 0);
			shakeAnim.setInterpolator(new CycleInterpolator(7));
			shakeAnim.setDuration(700);
		}
		input.startAnimation(shakeAnim);
		input.requestFocus();
		reportError(errorName);
	}
}
