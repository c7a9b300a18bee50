/*
 * A child page that shows a pull-to-refresh list on first attach, with pulling, load-more and the
 * footer turned off; its adapter, item click listener and load task each receive this view, and
 * the container set through setContainer is kept in a field.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.app.res.ids.R;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import master.com.handmark.pulltorefresh.library.PullToRefreshListView;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

/**
 * 我的攻略列表页面
 * 
 */
public class MyStrategyListView extends BaseContainChildView {
	/**
	 * The page manager that hosts this page; it is set by the container when it builds the menu
	 * for this page.
	 */
	PageItemContainerView	container;
	PullToRefreshListView	listView;

	public MyStrategyListView(Context context) {
		super(context);
	}

	@Override
	public void setContainer(PageItemContainerView container) {
		this.container = container;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The null check makes the setup run once; a later reattach keeps the same list and
		// divider of 1dp in pixels (2px at density 2.0), and does not start another load.
		if (!NullChecks.notNull(listView)) {
			listView = (PullToRefreshListView) LayoutInflater.from(
					getContext()).inflate(R.layout.master_view_common_list,
					null).findViewById(R.id.lsv_common);
			addView(listView, 0);
			listView.setMode(Mode.DISABLED);
			listView.setLoadMoreEnabled(false);
			listView.setFooterHidden(true);
			((ListView) listView.getRefreshableView())
					.setDividerHeight((int) (1 * getResources()
							.getDisplayMetrics().density));
			listView.setRefreshAdapter(new MyStrategyListAdapter(this, getContext()));
			listView.setOnItemClickListener(new MyStrategyItemClickListener(this));
			new StrategyLoadTask(this).execute();
		}
	}
}
