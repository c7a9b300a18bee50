/*
 * Shows a game's strategy list and its keyword search results as two pull-to-refresh lists inside
 * one container. Attaching before any list exists starts a background loader for the top
 * activity's package and shows progress. requestType picks both the query that buildParams sends
 * (1200 for the list, 1202 for a search) and which list and page counter fillList fills.
 * startSearch and retry pass this view to RequestManager as the callback, and onResult parses the
 * JSON into a list entity. Detaching stops the callbacks and saves StrategyIdCache.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import master.com.handmark.pulltorefresh.library.PullToRefreshListView;
import master.com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.utils.NetworkUtils;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;
import master.com.tmiao.android.gamemaster.manager.RequestCallback;
import master.com.tmiao.android.gamemaster.manager.RequestManager;
import master.com.tmiao.android.gamemaster.constants.QueryCodes;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.database.StrategyIdCache;
import master.com.tmiao.android.gamemaster.task.DbSaveTask;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryListRespEntity;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

/**
 * 游戏攻略列表视图。
 * <ul>
 * <li>显示全部攻略列表。</li>
 * <li>显示查询结果列表。</li>
 * </ul>
 */
public class GameStrategyListView extends BaseContainChildView implements RequestCallback {

	/**
	 * 游戏攻略列表。
	 */
	PullToRefreshListView commonListView;

	/**
	 * 查询结果列表;
	 */
	private PullToRefreshListView searchResultListView;

	/**
	 * 列表容器。
	 */
	FrameLayout listContainer;

	/**
	 * 搜索框。
	 */
	EditText searchInput;

	/**
	 * 搜索按钮。
	 */
	Button searchButton;

	/**
	 * 查询结果显示。<br>
	 * 在显示查询结果后，才设置显示。
	 */
	LinearLayout searchResultLayout;

	/**
	 * 查询结果文本显示。
	 */
	TextView resultTextView;

	/**
	 * 当前显示游戏攻略列表的页码。
	 */
	int commonPageIndex = 1;

	/**
	 * 当前显示搜索攻略列表页码。
	 */
	int searchPageIndex = 1;

	/**
	 * 当前游戏。
	 */
	AppInfoDbEntity appInfo;

	/**
	 * 当前请求详细类型。<br>
	 * 当前请求详细类型：1200，获取游戏攻略列表；<br>
	 * 当前请求详细类型：1202，根据关键字查询游戏攻略。
	 */
	int requestType = 1200;

	/**
	 * 主线程消息处理器。
	 */
	Handler handler = new StrategyListHandler(this, Looper.getMainLooper());

	/**
	 * 容器视图，用于跳转到相关视图。
	 */
	PageItemContainerView pageContainer;

	/**
	 * 刷新监听器。{@link #commonListView}和{@link #searchResultListView}拉动加载后的监听器。
	 */
	private OnRefreshListener2 refreshListener = new StrategyListRefreshListener(this);

	/**
	 * 搜索框文本更改监听器。
	 */
	private TextWatcher searchTextWatcher = new StrategySearchTextWatcher(this);

	/**
	 * 搜索按钮点击监听器。
	 */
	private OnClickListener searchClickListener = new StrategySearchClickListener(this);

	/**
	 * constructor.
	 */
	public GameStrategyListView(Context context, AttributeSet attrs) {
		// Uses defStyle 0, so layout inflation and code share one construction path.
		this(context, attrs, 0);
	}

	/**
	 * constructor.
	 */
	public GameStrategyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 加载游戏攻略数据到列表。
	 * 
	 * @param entitylist 响应消息列表。
	 */
	@SuppressWarnings("unchecked")
	private void fillList(List<GameStrategryItemRespEntity> entitylist) {
		// Both overlays are hidden first, so every parsed answer, even an empty one, ends the
		// loading state.
		OverlayViews.hideProgress(this);
		OverlayViews.hideOperate(this);
		// Only requestType 1202 routes the answer to the search list and its page counter; any
		// other value fills the common list.
		boolean isSearch = (requestType == 1202);
		PullToRefreshListView listView = null;
		// 根据是否搜索，设置不同的列表视图和页码标记。
		int pageIndex = 1;
		if (isSearch) {
			listView = searchResultListView;
			pageIndex = searchPageIndex;
		} else {
			listView = commonListView;
			pageIndex = commonPageIndex;
		}
		int size = 0;
		// The empty overlay is cleared before the checks below, so a non-empty answer removes one
		// left from an earlier empty page.
		OverlayViews.hideEmpty(listContainer);
		// 搜索时显示查询结果布局。
		if (isSearch && !searchResultLayout.isShown()) {
			// The first search answer swaps the views: the result layout appears and the common
			// list is hidden. Nothing in this method swaps them back.
			searchResultLayout.setVisibility(View.VISIBLE);
			commonListView.setVisibility(View.GONE);
		}
		// Page 1 replaces the adapter's contents instead of appending, so a fresh list or a new
		// search starts empty, with no next page until a full page comes.
		if (pageIndex == 1) { // 第一页
			listView.getRefreshAdapter().getList().clear();
			listView.setLoadMoreEnabled(false);
			listView.setFooterHidden(true);
			// A null or empty first page shows the empty overlay over the list container.
			if (NullChecks.isEmpty(entitylist)) {
				if (NullChecks.isEmpty(listView.getRefreshAdapter().getList())) {
					// The empty overlay is shown and the adapter refreshed so the rows cleared
					// above disappear. The return leaves load-more off.
					OverlayViews.showEmpty(listContainer);
					listView.getRefreshAdapter().notifyDataSetChanged();
				}
				return;
			}
			// Prepending into the just-emptied adapter list makes this page the list's whole
			// content.
			listView.prependData(entitylist);
			size = entitylist.size();
			// Fewer than 20 items, the page size sent as "ps", means there is no next page, so the
			// flags set above stay in place.
			if (size < 20) {
				return;
			}
		} else { // 非第一页
			// Data is appended before the size check, so a short last page still shows. For
			// example, a later page of 7 items appends all 7, then turns load-more off and hides
			// the footer.
			listView.appendData(entitylist);
			if (NullChecks.isEmpty(entitylist) || entitylist.size() < 20) {
				listView.setLoadMoreEnabled(false);
				listView.setFooterHidden(true);
				return;
			}
		}

		// Reached only when a page holds at least 20 items. For example, a full first page of 20
		// shows the footer and enables load-more, so a pull can fetch the next page.
		listView.setFooterHidden(false);
		listView.setLoadMoreEnabled(true);
	}

	/**
	 * 配置列表视图。
	 * 
	 * @param listView 列表视图。
	 * @param dayCount 攻略天数。
	 */
	@SuppressWarnings("deprecation")
	private void setupListView(PullToRefreshListView listView, int dayCount) {
		// A null list view is skipped, so neither list depends on the other being found in the
		// layout.
		if (NullChecks.isNull(listView)) {
			return;
		}
		listView.setLoadMoreEnabled(false);
		listView.setFooterHidden(true);
		ListView list = (ListView) listView.getRefreshableView();
		int dividerHeight = 1;
		// default divider height 1dp.
		float scale = getResources().getDisplayMetrics().density;
		dividerHeight = (int) (dividerHeight * scale);
		list.setDividerHeight(dividerHeight);
		// Each list gets its own adapter: the common list receives the game's dayCount and the
		// search list 0. Both lists share one refresh listener, and each item click listener is
		// bound to its own list.
		listView.setRefreshAdapter(new StrategyListAdapter(this, getContext(), dayCount));
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(new StrategyItemClickListener(this, listView));
		listView.setLoadMoreEnabled(false);
		listView.setFooterHidden(true);
	}

	/**
	 * 异步加载本地游戏信息。
	 */
	private void loadAppInfoAsync() {
		// The package of the top activity names the game to look up. The lookup runs on a new
		// thread so the UI thread is not blocked.
		String packageName = AppUtils.getTopActivity().getPackageName();
		new Thread(new LocalAppInfoLoader(this, packageName)).start();
	}

	/**
	 * 初始化视图。
	 */
	final void initViews() {
		// The layout is inflated without a parent and added at child index 0, so children added
		// later draw over it.
		View contentView = LayoutInflater.from(getContext()).inflate(LayoutIds.master_view_game_strategy_list, null);
		addView(contentView, 0);

		commonListView = (PullToRefreshListView) contentView.findViewById(ViewIds.lsv_common);
		searchResultListView = (PullToRefreshListView) contentView.findViewById(ViewIds.lsv_search_result);
		searchResultLayout = (LinearLayout) contentView.findViewById(ViewIds.lin_strategy_search_result);
		searchButton = (Button) contentView.findViewById(ViewIds.btn_strategy_search);
		resultTextView = (TextView) contentView.findViewById(ViewIds.txv_game_strategy_result_show);
		searchInput = (EditText) contentView.findViewById(ViewIds.edt_strategy_search_input);
		listContainer = (FrameLayout) contentView.findViewById(ViewIds.frl_strategy_list_contianer);

		// dayCount stays 0 when no app info is present.
		int dayCount = 0;
		if (NullChecks.isNotNull(appInfo)) {
			dayCount = appInfo.getStrategyDayCount();
		}

		// For a game, the current time in milliseconds is stored as the strategy click time, and
		// the entity is saved through DbSaveTask.
		if (AppUtils.isGame(appInfo)) {
			// 记录点击时间。
			appInfo.setStrategyClickTime(String.valueOf(System.currentTimeMillis()));
			DbSaveTask<AppInfoDbEntity> task = new DbSaveTask<AppInfoDbEntity>(getContext());
			task.execute(appInfo);
		}

		setupListView(commonListView, dayCount);
		setupListView(searchResultListView, 0);
		searchInput.addTextChangedListener(searchTextWatcher);
		searchButton.setOnClickListener(searchClickListener);
		searchInput.requestFocus();
	}

	/**
	 * 开始搜索游戏攻略。
	 */
	final void startSearch() {
		// The searching overlay appears only for the first page while the result layout is still
		// hidden. Later pages rely on the list footer instead.
		if (1 == searchPageIndex && !searchResultLayout.isShown()) {
			OverlayViews.showOperateResult(this, "搜索中…");
		}
		RequestManager.sendRequest(this);
	}

	@Override
	public HashMap<String, String> buildParams(RequestBuilder request) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Both queries send the page index and a page size of 20, the same count fillList uses to
		// decide whether a next page exists. The list query passes the game id as "id", the search
		// as "pid". Any other requestType sends an empty map.
		switch (requestType) {
		case 1200: // 获取游戏攻略列表。
			params.put("qt", QueryCodes.QT_STRATEGY_LIST);
			params.put("pi", String.valueOf(commonPageIndex));
			params.put("ps", String.valueOf(20));
			params.put("id", appInfo.getPid());
			break;
		case 1202: // 搜索攻略
			params.put("qt", QueryCodes.QT_STRATEGY_SEARCH);
			// The keyword is read from the search box when the request is built, not when the
			// search is started.
			params.put("searchkey", searchInput.getText().toString());
			params.put("pi", String.valueOf(searchPageIndex));
			params.put("ps", String.valueOf(20));
			params.put("pid", appInfo.getPid());
			break;
		default:
			break;
		}
		return params;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestCode, String result, Object... args) {
		// requestCode is not read; only a parsed entity reaches fillList. An answer that does not
		// parse ends the loading and shows the error overlay, whose tap retries.
		GameStrategryListRespEntity listEntity = (GameStrategryListRespEntity) StringConverter.fromJson(result,
				new StrategyListTypeToken(this).getType());
		if (NullChecks.isNull(listEntity)) {
			OverlayViews.hideProgress(this);
			OverlayViews.hideOperate(this);
			OverlayViews.showError(this);
			return;
		}
		// A parsed entity whose data is null or empty is handled by fillList's empty-page branch.
		fillList(listEntity.getData());
	}

	@Override
	public void setContainer(PageItemContainerView container) {
		this.pageContainer = container;
	}

	@Override
	public void retry() {
		// Progress is shown first, then replaced by the empty overlay when there is no app info,
		// or by the error overlay when there is no network. Otherwise the request is resent with
		// the current requestType and page indexes.
		super.retry();
		OverlayViews.showProgress(this);
		if (NullChecks.isNull(appInfo)) { // 游戏信息为空时显示空视图。
			OverlayViews.showEmpty(this);
		} else if (!NetworkUtils.isNetworkAvailable(getContext())) { // 本地网络不可用。
			OverlayViews.showError(this);
		} else {
			RequestManager.sendRequest(this);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// commonListView is set only in initViews, so a later re-attach does not start another
		// loader.
		if (!NullChecks.isNotNull(commonListView)) {
			loadAppInfoAsync();
			OverlayViews.showProgress(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The listener is removed before the view leaves the window, so answers that arrive late
		// are no longer delivered here; the strategy ids are then saved.
		RequestManager.removeListener(this);
		StrategyIdCache.saveStrategyIds();
		super.onDetachedFromWindow();
	}
}
