package com.norvania.dpaysdk;

import android.view.View;
import android.widget.ViewSwitcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * Robolectric's ViewAnimator shadow keeps the shown child in a field of its own, and
 * ViewSwitcher.getNextView reads the platform's, so every second TextSwitcher.setText wrote into the
 * shown view and left the page title blank. This shadow takes the next view from the shown one, as
 * the platform does (named in robolectric.properties, so every test shares it).
 */
@Implements(ViewSwitcher.class)
public class TitleSwitcher extends ShadowViewAnimator {

	@Implementation
	protected View getNextView() {
		return realViewGroup.getChildAt(getDisplayedChild() == 0 ? 1 : 0);
	}
}
