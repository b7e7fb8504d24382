/*
 * Wraps a progress layout inflated from a named resource and exposes its root, so a caller can add
 * it to a view hierarchy and toggle its visibility.
 */
package com.norvania.dpaysdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.norvania.dpaysdk.resource.ResourceUtils;

public class LoadingView {

    private ProgressBar progressBar;
    private View rootView;

    public LoadingView(Context context) {
        // Inflated with no parent, so the root has no layout params until a caller adds it to a
        // parent.
        rootView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("dpay_progress_loading"), null);
        progressBar = (ProgressBar) rootView.findViewById(ResourceUtils.getId("dpay_loading_progress"));
    }

    public final View getRootView() {
        return rootView;
    }

    public final void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

}
