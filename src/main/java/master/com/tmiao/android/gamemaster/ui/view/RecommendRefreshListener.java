package master.com.tmiao.android.gamemaster.ui.view;

import master.com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import master.com.tmiao.android.gamemaster.manager.RequestManager;

class RecommendRefreshListener implements OnRefreshListener2 {

    final RecommendListView view;

    RecommendRefreshListener(RecommendListView listView) {
        this.view = listView;
    }

    /*
     * Reloads the recommended list from the first page.
     * @see PullToRefreshBase.OnRefreshListener2#onPullDownToRefresh()
     */
    @Override
    public void onPullDownToRefresh() {
        this.view.pageIndex = 1;
        // request type of the recommended list
        this.view.requestType = 1008;
        RequestManager.sendRequest(this.view);
    }

    /*
     * Loads the next page of the recommended list.
     * @see PullToRefreshBase.OnRefreshListener2#onPullUpToRefresh()
     */
    @Override
    public void onPullUpToRefresh() {
        // Advanced before sending, so the request carries the next page number.
        this.view.pageIndex++;
        // Both actions set requestType before sending, whatever value the field held before.
        this.view.requestType = 1008;
        RequestManager.sendRequest(this.view);

    }

}
