/*
 * Supplies the title TextSwitcher with its child views, inflating a fresh dpay_subtitle_text_item
 * layout with no parent each time the switcher asks.
 */
package com.norvania.dpaysdk.page;

import android.view.View;
import android.widget.ViewSwitcher;

import com.norvania.dpaysdk.resource.ResourceUtils;

final class SubtitleViewFactory implements ViewSwitcher.ViewFactory {
    final PageActivity activity;

    SubtitleViewFactory(PageActivity page) {
        activity = page;
    }

    @Override
    public final View makeView() {
        return activity.getLayoutInflater().inflate(ResourceUtils.getLayout("dpay_subtitle_text_item"), null);
    }
}
