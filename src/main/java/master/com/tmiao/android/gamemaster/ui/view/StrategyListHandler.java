/*
 * Handles the message that LocalAppInfoLoader posts, on the given looper. Without an app record it
 * shows the empty overlay. Otherwise it builds the list views on first use and sends the list
 * request. The error overlay is added when no network is available, after the request has already
 * been sent.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrelix.android.fw2.utils.NetworkUtils;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.manager.RequestManager;

class StrategyListHandler extends Handler {

	final GameStrategyListView listView;

	StrategyListHandler(GameStrategyListView view, Looper looper) {
		super(looper);
		listView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// A missing app record shows the empty overlay and sends nothing.
		if (NullChecks.isNull(listView.appInfo)) {
			OverlayViews.showEmpty(listView);
			return;
		}
		// initViews runs only while commonListView is still null, so the views are built once.
		if (NullChecks.isNull(listView.commonListView)) {
			listView.initViews();
		}
		RequestManager.sendRequest(listView);
		if (!NetworkUtils.isNetworkAvailable(listView.getContext())) {
			OverlayViews.showError(listView);
		}
	}

}
