/*
 * Pull-to-refresh handler for the gift list. Both directions update the view's pageIndex and then
 * send the view's request through RequestManager, so the index must change before the request goes
 * out.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import master.com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import master.com.tmiao.android.gamemaster.manager.RequestManager;

/**
 * 用于处理刷新列表
 *
 */
class GiftListRefreshListener implements OnRefreshListener2 {

    final MyGiftListView view;

    GiftListRefreshListener(MyGiftListView view) {
        this.view = view;
    }

    /*
     * Reloads the list from the first page.
     * @see PullToRefreshBase.OnRefreshListener2#onPullDownToRefresh()
     */
    @Override
    public void onPullDownToRefresh() {
        this.view.pageIndex = 1;
        RequestManager.sendRequest(view);
    }

    /*
     * Loads the next page.
     * @see PullToRefreshBase.OnRefreshListener2#onPullUpToRefresh()
     */
    @Override
    public void onPullUpToRefresh() {
        // The index is raised before sending, so the request asks for the page after the last one
        // loaded.
        this.view.pageIndex++;
        RequestManager.sendRequest(view);

    }

}
