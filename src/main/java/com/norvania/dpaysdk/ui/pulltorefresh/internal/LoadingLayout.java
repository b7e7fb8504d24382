/*
 * Header view for a pull-to-refresh list: it inflates a layout holding an image, a title and a
 * subtitle, and switches the title between the pull, release and refreshing labels, each parsed as
 * HTML. While the user pulls, setPullProgress turns the image in proportion to the pull.
 * showRefreshing replaces that with an endless spin, and resetLayout undoes both and restores the
 * pull label. The image draws through one shared Matrix, so the manual rotation and the reset both
 * rewrite the same matrix object.
 */
package com.norvania.dpaysdk.ui.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.dpaysdk.resource.ResourceUtils;

public class LoadingLayout extends FrameLayout {

	private final Animation rotateAnimation;
	private final Matrix matrix;

	private final ImageView imageView;
	private final TextView titleView;
	private final TextView subtitleView;

	private String pullLabel;
	private String releaseLabel;
	private String refreshingLabel;
	
	/**
	 * Pivot for setPullProgress: half the intrinsic size of the default drawable, taken once in
	 * the constructor.
	 */
	private float imageCenterX;
	private float imageCenterY;

	public LoadingLayout(Context context) {
		super(context);
		ViewGroup headerView = (ViewGroup)LayoutInflater.from(context).inflate(ResourceUtils.getLayout("dpay_pull_to_refresh_header"), this);
		titleView = (TextView) headerView.findViewById(ResourceUtils.getId("dpay_pull_to_refresh_text"));
		subtitleView = (TextView) headerView.findViewById(ResourceUtils.getId("dpay_pull_to_refresh_sub_text"));
		imageView = (ImageView) headerView.findViewById(ResourceUtils.getId("dpay_pull_to_refresh_image"));
		// The MATRIX scale type makes the ImageView apply setImageMatrix; other scale types would
		// ignore the rotation.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		matrix = new Matrix();
		imageView.setImageMatrix(matrix);
		Interpolator interpolator = new LinearInterpolator();
		// One full turn every 600 ms about the view's own centre, repeated until resetLayout
		// clears it.
		rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(interpolator);
		rotateAnimation.setDuration(600);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		pullLabel = ResourceUtils.getString("dpay_pull_to_refresh_from_bottom_pull_label");
		refreshingLabel = ResourceUtils.getString("dpay_pull_to_refresh_from_bottom_refreshing_label");
		releaseLabel = ResourceUtils.getString("dpay_pull_to_refresh_from_bottom_release_label");
		Drawable drawable = ResourceUtils.getDrawable("dpay_default_ptr_drawable");
		imageView.setImageDrawable(drawable);
		imageCenterX = drawable.getIntrinsicWidth() / 2f;
		imageCenterY = drawable.getIntrinsicHeight() / 2f;
		resetLayout();
	}

	public final void resetLayout() {
		titleView.setText(Html.fromHtml(pullLabel));
		imageView.setVisibility(View.VISIBLE);
		// clearAnimation stops the refreshing spin before the matrix is reset to no rotation.
		imageView.clearAnimation();
		matrix.reset();
		imageView.setImageMatrix(matrix);
		// The subtitle is shown only when it has text; showRefreshing hides it, and this brings it
		// back.
		if (TextUtils.isEmpty(subtitleView.getText())) {
			subtitleView.setVisibility(View.GONE);
		} else {
			subtitleView.setVisibility(View.VISIBLE);
		}
	}

	public final void setPullProgress(float scale) {
		// Rotation grows linearly with the pull: a scale of 0.5 gives 45 degrees and 1.0 gives a
		// quarter turn about the drawable centre.
		matrix.setRotate(90 * scale, imageCenterX, imageCenterY);
		imageView.setImageMatrix(matrix);
	}

	public final void showReleaseLabel() {
		titleView.setText(Html.fromHtml(releaseLabel));
	}

	public final void showRefreshing() {
		titleView.setText(Html.fromHtml(refreshingLabel));
		imageView.startAnimation(rotateAnimation);
		subtitleView.setVisibility(View.GONE);
	}

	public final void showPullLabel() {
		titleView.setText(Html.fromHtml(pullLabel));
	}
}
