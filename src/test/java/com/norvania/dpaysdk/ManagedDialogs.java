package com.norvania.dpaysdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

/**
 * Robolectric's Activity shadow builds a managed dialog through onCreateDialog(int) and drops the
 * Bundle; the platform calls onCreateDialog(int, Bundle), which the pages' dialogs go through.
 * This shadow does as the platform (named in robolectric.properties, so every test shares it).
 */
@Implements(Activity.class)
public class ManagedDialogs extends ShadowActivity {

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		Map<Integer, Dialog> dialogs = ReflectionHelpers.getField(this, "dialogForId");
		ReflectionHelpers.setField(ShadowActivity.class, this, "lastShownDialogId", id);
		Dialog dialog = dialogs.get(id);
		if (dialog == null) {
			dialog = ReflectionHelpers.callInstanceMethod(Activity.class, realActivity, "onCreateDialog",
					ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
			if (dialog == null) {
				return false;
			}
			dialogs.put(id, dialog);
		}
		ReflectionHelpers.callInstanceMethod(Activity.class, realActivity, "onPrepareDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Dialog.class, dialog),
				ClassParameter.from(Bundle.class, args));
		dialog.show();
		return true;
	}
}
