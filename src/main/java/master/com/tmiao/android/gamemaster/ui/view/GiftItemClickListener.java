/*
 * Opens the detail page for a tapped gift in the user's gift list. The tapped position is mapped
 * to the adapter's data, and a detail view is built from an Intent carrying the gift and its
 * raiders URL. That view is then made the page container's current view; nothing happens when no
 * container is set.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrelix.android.fw2.utils.NullChecks;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftRespEntity;

/** 
 * 游戏礼包项点击事件监听器
 *
 */
class GiftItemClickListener implements AdapterView.OnItemClickListener {

    final MyGiftListView view;

    GiftItemClickListener(MyGiftListView view) {
        this.view = view;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
            long id) {
        try {
            if (NullChecks.isNotNull(view.pageContainer)) {
                Intent data = new Intent();
                // The position also counts the list's header rows, so the header count is
                // subtracted to get the data index. For example, with one header, a tap at
                // position 3 reads item 2.
                GameGiftRespEntity giftEntity = (GameGiftRespEntity) view.listView.getRefreshAdapter()
                        .getList().get(position-((ListView)view.listView.getRefreshableView()).getHeaderViewsCount());
                data.putExtra("GIFT_DETAIL_ENTITY", giftEntity);
                data.putExtra("GIFT_RAIADER_URL", giftEntity.getRaidersURL());
                GameGiftDetailView giftDetailView = new GameGiftDetailView(view.getContext(), data);
                view.pageContainer.setCurrentViewGroup(giftDetailView);
            }
        } catch (Exception e) {
            // Any failure while building the page is printed, and the click is ignored.
            e.printStackTrace();
        }
    }
}
