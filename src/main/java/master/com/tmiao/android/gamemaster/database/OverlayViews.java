package master.com.tmiao.android.gamemaster.database;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;

/**
 * 页面覆盖层: the views laid over a page while it loads (progress), when it has nothing to show
 * (empty), when loading failed (error: a tap takes it away and has a Retryable page load again),
 * while an operation runs (operate) and after it (operate result, gone after a moment). Each is
 * added to the page once and shown again from then on.
 */
public class OverlayViews {

	private static final int RESULT_MILLIS = 1500;

	public static void showProgress(ViewGroup page) {
		show(page, LayoutIds.master_view_globle_progress, ViewIds.master_view_globle_progress);
	}

	public static void hideProgress(ViewGroup page) {
		hide(page, ViewIds.master_view_globle_progress);
	}

	public static void showEmpty(ViewGroup page) {
		show(page, LayoutIds.master_view_globle_empty, ViewIds.master_view_globle_empty);
	}

	public static void hideEmpty(ViewGroup page) {
		hide(page, ViewIds.master_view_globle_empty);
	}

	public static void showError(final ViewGroup page) {
		final View error = show(page, LayoutIds.master_view_globle_error, ViewIds.master_view_globle_error);
		error.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				error.setVisibility(View.GONE);
				if (page instanceof Retryable) {
					((Retryable) page).retry();
				}
			}
		});
	}

	public static void showOperate(ViewGroup page, String text) {
		View operate = show(page, LayoutIds.master_view_globle_operate, ViewIds.master_view_globle_operate);
		((TextView) operate.findViewById(ViewIds.txv_loading_hint)).setText(text);
	}

	public static void hideOperate(ViewGroup page) {
		hide(page, ViewIds.master_view_globle_operate);
	}

	public static void showOperateResult(ViewGroup page, String text) {
		final View result = show(page, LayoutIds.master_view_globle_operate_result, ViewIds.master_view_globle_operate_result);
		((TextView) result.findViewById(ViewIds.txv_globel_operate_result_hint)).setText(text);
		result.postDelayed(new Runnable() {
			@Override
			public void run() {
				result.setVisibility(View.GONE);
			}
		}, RESULT_MILLIS);
	}

	/**
	 * The page's own overlay (a child of the page, not of a page inside it), added when missing.
	 */
	private static View show(ViewGroup page, int layoutId, int viewId) {
		View overlay = find(page, viewId);
		if (overlay == null) {
			overlay = LayoutInflater.from(page.getContext()).inflate(layoutId, page, false);
			page.addView(overlay);
		}
		overlay.setVisibility(View.VISIBLE);
		overlay.bringToFront();
		return overlay;
	}

	private static void hide(ViewGroup page, int viewId) {
		View overlay = find(page, viewId);
		if (overlay != null) {
			overlay.setVisibility(View.GONE);
		}
	}

	private static View find(ViewGroup page, int viewId) {
		for (int i = 0; i < page.getChildCount(); i++) {
			if (page.getChildAt(i).getId() == viewId) {
				return page.getChildAt(i);
			}
		}
		return null;
	}
}
