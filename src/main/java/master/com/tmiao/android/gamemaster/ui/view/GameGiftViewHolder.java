/*
 * Holds the four text views of one gift row, so a recycled row is refilled without new lookups.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.widget.TextView;

class GameGiftViewHolder {
	
	final GameGiftListAdapter adapter;
	TextView packNameView;
	TextView endTimeView;
	TextView remainView;
	TextView tagView;

	GameGiftViewHolder(GameGiftListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
