package com.norvania.dpaysdk.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that asks for more when pulled up at its last row.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		return new GridView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		GridView grid = getRefreshableView();
		int count = grid.getCount();
		if (count == 0)
			return true;
		if (grid.getLastVisiblePosition() < count - 1)
			return false;
		View last = grid.getChildAt(grid.getChildCount() - 1);
		return last != null && last.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
	}
}
