/*
 * Base for pages hosted in a PageItemContainerView: a FrameLayout whose hooks for child views,
 * container, child clicks, retry, and page show and hide do nothing by default, for subclasses to
 * override. All three constructors paint the background white.
 */
package master.com.tmiao.android.gamemaster.ui.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import master.com.tmiao.android.gamemaster.database.Retryable;
import master.com.tmiao.android.gamemaster.ui.view.PageItemContainerView;

public class BaseContainChildView extends FrameLayout implements Retryable {

	public BaseContainChildView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setBackgroundColor(getResources().getColor(android.R.color.white));
	}

	public BaseContainChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(getResources().getColor(android.R.color.white));
	}

	public BaseContainChildView(Context context) {
		super(context);
		this.setBackgroundColor(getResources().getColor(android.R.color.white));
	}

	/**
	 * Returns null by default, so callers must allow for no child list.
	 */
	public List<View> getChildViews() {
		return null;
	}

	public void setContainer(PageItemContainerView containner) {
	}

	/**
	 * Returning false tells the caller this view did not handle the click.
	 */
	public boolean handleChildClick(View convertView) {
		return false;
	}

	@Override
	public void retry() {
	}

	public void onPageShow() {
	}

	public void onPageHide() {
	}

}
