/*
 * Shows a pull-to-refresh list of recommended apps and fetches a download link for a chosen entry.
 * The view is its own RequestCallback, and requestType decides both which parameters buildParams
 * sends and how onResult reads the reply. Any code that sends a request must therefore set
 * requestType, and pageIndex for list pages, before calling RequestManager.sendRequest. List
 * replies go to showList, which replaces the rows for page 1 and appends them for later pages.
 * Download replies open the returned link in an external viewer. The list is built and the first
 * page requested once, on the first attach.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.com.handmark.pulltorefresh.library.PullToRefreshListView;
import master.com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import master.com.tmiao.android.gamemaster.manager.RequestCallback;
import master.com.tmiao.android.gamemaster.manager.RequestManager;
import master.com.tmiao.android.gamemaster.constants.QueryCodes;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.database.ToastUtils;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameRecommendListRespEntity;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;
import com.renrelix.android.fw2.utils.security.HashUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏推荐列表
 */
public class RecommendListView extends BaseContainChildView  implements RequestCallback{
	private PullToRefreshListView listView;

	/**
	 * Page number sent as "pi". A value of 1 makes showList replace the rows and any higher value
	 * makes it append them. Pull-down resets it to 1 and pull-up increments it.
	 */
	int pageIndex = 1;

	/**
	 * Request kind shared by buildParams and onResult. It starts as the list request, stays at
	 * 20001 after startDownload, and goes back to the list request only when a refresh listener
	 * sets it.
	 */
	int requestType = 1008;

	public RecommendListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 打开网址链接
	 */
	public static void openUrl(Context context, String url) {
		// If either argument is empty, the call does nothing.
		if(NullChecks.isEmpty(context) || NullChecks.isEmpty(url)) return;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// The context passed in need not be an Activity, and starting an activity from any other
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * 显示列表
	 */
	private void showList(List<AppInfoRespEntity> dataList) {
		OverlayViews.hideProgress(this);
		if (pageIndex == 1) {
			if (NullChecks.isEmpty(dataList)) {
				// An empty first page keeps any rows already shown. The empty overlay appears only
				// when the adapter holds no rows.
				if (NullChecks.isEmpty(listView.getRefreshAdapter().getList())) {
					OverlayViews.showEmpty(this);
				}
				return;
			}

			// Clearing before prependData makes a refresh replace the old rows instead of stacking
			// the new page on top of them.
			listView.getRefreshAdapter().getList().clear();
			listView.prependData(dataList);

			// A first page with fewer than 20 rows sets the same load-more flags as initListView and
			// stops there.
			if (dataList.size() < 20) {
				listView.setLoadMoreEnabled(false);
				listView.setFooterHidden(true);
				return;
			}
		} else {
			listView.appendData(dataList);

			// A later page turns load-more off when it is empty or short. For example, page 2 with
			// 12 rows ends paging, while 30 rows leaves it on.
			if (NullChecks.isEmpty(dataList) || dataList.size() < 20) {
				listView.setLoadMoreEnabled(false);
				listView.setFooterHidden(true);
				return;
			}
		}

		// Reached only with at least 20 rows, so another page may follow.
		listView.setFooterHidden(false);
		listView.setLoadMoreEnabled(true);
	}
	
	/**
	 * Link taken from the chosen entry. buildParams uses it as the URL of the download request.
	 */
	private String downloadUrl;
	/**
	 * 下载
	 */
	void startDownload(AppInfoRespEntity entity){
		if(NullChecks.isNull(entity)) return;

		downloadUrl = entity.getDownurl();
		this.requestType = 20001;
		RequestManager.sendRequest(this);
	}

	@Override
	public HashMap<String, String> buildParams(RequestBuilder request) {
		HashMap<String, String> params = new HashMap<String, String>();
		switch (requestType) {
		case 1008: {
			params.put("qt", QueryCodes.CODE_1008);
			params.put("pi", String.valueOf(pageIndex));
			params.put("ps", String.valueOf(30));
			params.put("rid", "2100046");

			break;
		}
		case 20001: {
			// The request must already carry a "ts" parameter. The signature is the lowercase hash
			// of that value with a fixed suffix.
			Map<?, ?> map = request.getParams().toMap();
			String ts = (String) map.get("ts");
			params.put("sign", HashUtils.hash(ts.concat("SIGN_SALT_PLACEHOLDER")).toLowerCase());

			// The download request is sent to the entry's own link instead of the default address.
			request.setUrl(downloadUrl);

			break;
		}

		default:
			break;
		}
		return params;
	}

	@Override
	public void onResult(int code, String resp, Object... array) {
		switch (requestType) {
		case 1008: {
			// If the response does not parse, nothing is shown as a list. The progress ends and the
			// view falls back to the empty overlay, or calls onRefreshComplete() and
			// onLoadMoreComplete() when rows are already loaded.
			GameRecommendListRespEntity entity = (GameRecommendListRespEntity) StringConverter.fromJson(resp, new RecommendListTypeToken(this).getType());
			if (NullChecks.isNull(entity)) {
				OverlayViews.hideProgress(this);
				if (listView.getRefreshAdapter().getCount() == 0) {
					OverlayViews.showEmpty(this);
				} else {
					listView.onRefreshComplete();
					listView.onLoadMoreComplete();
				}
				return;
			}

			showList(entity.getData());

			break;
		}
		case 20001: {
			String url = "";
			try {
				JSONObject object = new JSONObject(resp);
				// The link sits in a JSON string under "data", so that text is parsed a second
				// time to read "downurl". On any failure url stays empty and the check below shows
				// the error toast.
				url = new JSONObject(object.optString("data")).optString("downurl");
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.showToast(getContext(), "链接地址获取错误");
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast(getContext(), "下载出错，请确保您的SD卡是否存在？");
			}

			if (NullChecks.isNotEmpty(url)) {
				openUrl(getContext(), url);
			} else {
				ToastUtils.showToast(getContext(), "链接地址获取错误");
			}

			break;
		}
		default:
			break;
		}
	}

	/**
	 * 刷新列表的监听类
	 */
	private class RecommendRefreshListener implements OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh() {
			pageIndex = 1;
			// Both listeners reset requestType because startDownload leaves it set to the download
			// kind.
			requestType = 1008;
			RequestManager.sendRequest(RecommendListView.this);
		}

		@Override
		public void onPullUpToRefresh() {
			pageIndex++;
			requestType = 1008;
			RequestManager.sendRequest(RecommendListView.this);
		}
	}

	private OnRefreshListener2 refreshListener = new RecommendRefreshListener();

	@Override
	public void retry() {
		super.retry();
		OverlayViews.showProgress(this);
		// Resends whatever request kind and page are current at the time.
		RequestManager.sendRequest(this);
	}

	private void initListView() {
		View container = LayoutInflater.from(getContext()).inflate(LayoutIds.master_view_common_list, null);
		this.addView(container, 0);

		listView = (PullToRefreshListView) container.findViewById(ViewIds.lsv_common);
		// A divider of one density-independent pixel. For example, density 2.0 gives 2 px, and 1.5
		// is truncated to 1 px.
		listView.getRefreshableView().setDividerHeight((int) (1 * getResources().getDisplayMetrics().density));
		// Load-more stays off until showList receives a full page.
		listView.setLoadMoreEnabled(false);
		listView.setFooterHidden(true);
		listView.setRefreshAdapter(new RecommendListAdapter(this, getContext()));
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A non-null list means the view was attached before, so reattaching neither rebuilds the
		// list nor requests data again.
		if (NullChecks.isNotNull(listView)) return;

		initListView();

		OverlayViews.showProgress(this);
		RequestManager.sendRequest(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes this view from RequestManager's listeners so it does not stay registered after
		// it leaves the window.
		RequestManager.removeListener(this);
		super.onDetachedFromWindow();
	}
}
