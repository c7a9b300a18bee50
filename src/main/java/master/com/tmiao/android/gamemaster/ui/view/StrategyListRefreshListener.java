/*
 * Maps pull gestures to paging for the list's current mode. Mode 1200 pages the common list
 * through RequestManager, and mode 1202 pages search results through startSearch. Pulling down
 * resets the page to 1, pulling up advances it by one, and any other mode does nothing.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import master.com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import master.com.tmiao.android.gamemaster.manager.RequestManager;

class StrategyListRefreshListener implements OnRefreshListener2 {

	final GameStrategyListView listView;

	StrategyListRefreshListener(GameStrategyListView view) {
		listView = view;
	}

	@Override
	public void onPullDownToRefresh() {
		switch (listView.requestType) {
		case 1200:
			listView.commonPageIndex = 1;
			RequestManager.sendRequest(listView);
			break;
		case 1202:
			listView.searchPageIndex = 1;
			listView.startSearch();
			break;
		}
	}

	@Override
	public void onPullUpToRefresh() {
		switch (listView.requestType) {
		case 1200:
			listView.commonPageIndex++;
			RequestManager.sendRequest(listView);
			break;
		case 1202:
			listView.searchPageIndex++;
			listView.startSearch();
			break;
		}
	}

}
