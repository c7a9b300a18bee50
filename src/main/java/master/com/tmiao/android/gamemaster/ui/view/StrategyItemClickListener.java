/*
 * Opens the detail page for a tapped strategy item, records its id in StrategyIdCache as read, and
 * refreshes the list so StrategyListAdapter draws that title in gray.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import master.com.handmark.pulltorefresh.library.PullToRefreshListView;
import master.com.tmiao.android.gamemaster.database.StrategyIdCache;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {
    final GameStrategyListView owner;
    private final PullToRefreshListView listView;

    StrategyItemClickListener(GameStrategyListView owner,
                              PullToRefreshListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            // The click position includes header views, so the header count is subtracted to get
            // the adapter list index; with one header, position 3 selects list item 2. A tap
            // outside the list range throws and is caught below.
            GameStrategryItemRespEntity entity = (GameStrategryItemRespEntity) listView.getRefreshAdapter().getList().get(position - listView.getRefreshableView().getHeaderViewsCount());
            Intent data = new Intent();
            data.putExtra("STRATEGY_ENTITY", entity);
            GameStrategyDetailView detailView = new GameStrategyDetailView(owner.getContext(), data);
            // The detail view takes the place of the current page in the owner's container.
            owner.pageContainer.setCurrentViewGroup(detailView);
            StrategyIdCache.addStrategyId(entity.getStrategyId());
            listView.getRefreshAdapter().notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
