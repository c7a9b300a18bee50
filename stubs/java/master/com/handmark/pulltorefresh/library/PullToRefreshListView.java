package master.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.res.ids.R;

import java.util.List;

/**
 * Stand-in for the bundle's PullToRefreshListView (Chris Banes' list with the bundle's paging
 * additions): a ListView over a {@link RefreshAdapter}. Besides the Mode's pulls, a pull up (or a
 * tap on the footer) loads more while load-more is enabled; new data ends the refresh.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	private RefreshAdapter adapter;
	private boolean loadMoreEnabled;
	private boolean footerHidden = true;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pullToRefresh(Mode.PULL_FROM_END);
			}
		});
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	public final void setRefreshAdapter(RefreshAdapter adapter) {
		this.adapter = adapter;
		getRefreshableView().setAdapter(adapter);
	}

	public final RefreshAdapter getRefreshAdapter() {
		return adapter;
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/** Puts the rows before the adapter's rows and ends the refresh. */
	@SuppressWarnings("unchecked")
	public final void prependData(List data) {
		adapter.getList().addAll(0, data);
		adapter.notifyDataSetChanged();
		onRefreshComplete();
	}

	/** Puts the rows after the adapter's rows and ends the refresh. */
	@SuppressWarnings("unchecked")
	public final void appendData(List data) {
		adapter.getList().addAll(data);
		adapter.notifyDataSetChanged();
		onRefreshComplete();
	}

	/** Whether a pull up or a tap on the footer may load more. */
	public final void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	/** Hides the load-more footer (no more rows) or shows it. */
	public final void setFooterHidden(boolean hidden) {
		footerHidden = hidden;
		if (refreshingFrom != Mode.PULL_FROM_END) {
			showLabel(footerView, hidden ? 0 : R.string.master_bottom_more_release);
		}
	}

	/** Ends a load-more that runs. */
	public final void onLoadMoreComplete() {
		if (refreshingFrom == Mode.PULL_FROM_END) {
			onRefreshComplete();
		}
	}

	@Override
	protected boolean canPull(Mode from) {
		return super.canPull(from) || (from == Mode.PULL_FROM_END && loadMoreEnabled);
	}

	@Override
	public void onRefreshComplete() {
		super.onRefreshComplete();
		setFooterHidden(footerHidden);
	}
}
