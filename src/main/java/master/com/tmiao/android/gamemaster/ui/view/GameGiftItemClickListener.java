/*
 * Opens the detail page for a tapped gift. The entity and the owner's raidersUrl go into an
 * intent, and a new GameGiftDetailView replaces the current page. Nothing happens without a
 * container.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import com.renrelix.android.fw2.utils.NullChecks;

class GameGiftItemClickListener implements AdapterView.OnItemClickListener {

	final GameGiftListView owner;

	private final List entities;

	GameGiftItemClickListener(GameGiftListView owner, List giftEntities) {
		this.owner = owner;
		this.entities = giftEntities;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any exception here is printed and dropped. With one header, position 3 maps to entity 2.
		// Tapping the header at position 0 maps to -1, so get throws and the tap is ignored.
		try {
			if (NullChecks.isNotNull(owner.pageContainer)) {
				Intent intent = new Intent();
				ListView listView = (ListView) owner.listView.getRefreshableView();
				int headerCount = listView.getHeaderViewsCount();
				// ListView加入了header，位置需要减去header的数量
				intent.putExtra("GIFT_DETAIL_ENTITY",
						(Parcelable) entities.get(position - headerCount));
				intent.putExtra("GIFT_RAIADER_URL", owner.raidersUrl);
				GameGiftDetailView giftDetailView = new GameGiftDetailView(
						owner.getContext(), intent);
				owner.pageContainer.setCurrentViewGroup(giftDetailView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
