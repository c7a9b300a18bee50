package master.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.res.ids.R;

/**
 * Stand-in for Chris Banes' Android-PullToRefresh (PullToRefreshBase), repackaged in the app's
 * bundle and served by no registry as a jar: the refreshable view between a header and a footer
 * label. A pull past 60dp at the view's top (or bottom), where the Mode allows it, calls
 * {@link #pullToRefresh(Mode)}, which shows the refreshing label and calls the listener until
 * {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The directions a pull may refresh from. */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	/** The bundle's listener: its methods take no arguments. */
	public interface OnRefreshListener2 {
		void onPullDownToRefresh();

		void onPullUpToRefresh();
	}

	private final T refreshableView;
	final TextView headerView;
	final TextView footerView;
	private Mode mode = Mode.PULL_FROM_START;
	/** The direction of the refresh running, null when none runs. */
	Mode refreshingFrom;
	private OnRefreshListener2 listener;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerView = addLabel(context);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		footerView = addLabel(context);
	}

	protected abstract T createRefreshableView(Context context);

	private TextView addLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		label.setPadding(padding, padding, padding, padding);
		label.setVisibility(GONE);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return label;
	}

	static void showLabel(TextView label, int textId) {
		label.setVisibility(textId == 0 ? GONE : VISIBLE);
		if (textId != 0) {
			label.setText(textId);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2 listener) {
		this.listener = listener;
	}

	public final boolean isRefreshing() {
		return refreshingFrom != null;
	}

	/** Whether a pull from this end may refresh now. */
	protected boolean canPull(Mode from) {
		return mode == Mode.BOTH || mode == from;
	}

	/**
	 * What the widget does when the user lets go of a pull: unless a refresh runs or the mode
	 * forbids this end, shows the refreshing label and calls the listener.
	 */
	public final void pullToRefresh(Mode from) {
		if (isRefreshing() || !canPull(from)) {
			return;
		}
		refreshingFrom = from;
		if (from == Mode.PULL_FROM_START) {
			showLabel(headerView, R.string.master_pull_to_refresh_refreshing_label);
		} else {
			showLabel(footerView, R.string.master_pull_to_refresh_from_bottom_refreshing_label);
		}
		if (listener != null) {
			if (from == Mode.PULL_FROM_START) {
				listener.onPullDownToRefresh();
			} else {
				listener.onPullUpToRefresh();
			}
		}
	}

	/** Ends the refresh that runs and hides its label. */
	public void onRefreshComplete() {
		refreshingFrom = null;
		showLabel(headerView, 0);
		showLabel(footerView, 0);
	}

	/** The end a pull of dy pixels comes from, when it may refresh; else null. */
	private Mode pullFrom(float dy) {
		if (isRefreshing()) {
			return null;
		}
		if (dy > 0 && !refreshableView.canScrollVertically(-1) && canPull(Mode.PULL_FROM_START)) {
			return Mode.PULL_FROM_START;
		}
		if (dy < 0 && !refreshableView.canScrollVertically(1) && canPull(Mode.PULL_FROM_END)) {
			return Mode.PULL_FROM_END;
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && pullFrom(event.getY() - downY) != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dy = event.getY() - downY;
		Mode from = pullFrom(dy);
		boolean released = Math.abs(dy) > 60 * getResources().getDisplayMetrics().density;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && from != null) {
			showLabel(from == Mode.PULL_FROM_START ? headerView : footerView, from == Mode.PULL_FROM_START
					? (released ? R.string.master_pull_to_refresh_release_label : R.string.master_pull_to_refresh_pull_label)
					: (released ? R.string.master_pull_to_refresh_from_bottom_release_label
							: R.string.master_pull_to_refresh_from_bottom_pull_label));
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			if (!isRefreshing()) {
				onRefreshComplete();
			}
			if (from != null && released && event.getActionMasked() == MotionEvent.ACTION_UP) {
				pullToRefresh(from);
			}
		}
		return true;
	}
}
