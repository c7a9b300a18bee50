/*
 * Turns gift response entities into list rows. Each new row's layout is inflated once, and its
 * four text views are cached in a GameGiftViewHolder kept as the view's tag. Each call then fills
 * the name, end time, remaining percentage and a status tag. The tag can be written up to three
 * times, each write replacing the last: remaining or ended from the percentage, then timed out if
 * the end time has passed, then not started if the start lies ahead.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.res.ids.ColorResIds;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.R;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.handmark.pulltorefresh.library.RefreshAdapter;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftRespEntity;

class GameGiftListAdapter extends RefreshAdapter<GameGiftRespEntity> {

	/**
	 * Supplies the Resources for every string and color set on a row.
	 */
	final GameGiftListView listView;

	public GameGiftListAdapter(GameGiftListView view, Context context) {
		super(context);
		listView = view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameGiftViewHolder viewHolder;
		// A holder is made only for a freshly inflated row; a recycled row brings back the holder
		// stored as its tag below.
		if (NullChecks.isNull(convertView)) {
			viewHolder = new GameGiftViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(
					LayoutIds.master_item_game_gift, null);
			viewHolder.endTimeView = (TextView) convertView
					.findViewById(ViewIds.txv_game_gift_end_time);
			viewHolder.packNameView = (TextView) convertView
					.findViewById(ViewIds.txv_game_gift_name);
			viewHolder.remainView = (TextView) convertView
					.findViewById(ViewIds.txv_game_gift_remain);
			viewHolder.tagView = (TextView) convertView
					.findViewById(ViewIds.txv_game_gift_tag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GameGiftViewHolder) convertView.getTag();
		}
		try {
			GameGiftRespEntity entity = getItem(position);
			viewHolder.packNameView.setText(entity.getPackName());
			String endTimeInSeconds = entity.getEndTime();
			String formatedEndTime = AppUtils.formatDate(endTimeInSeconds);
			viewHolder.endTimeView.setText(listView.getResources().getString(
					R.string.master_model_end_time, formatedEndTime));
			// Negative counts are clamped to 0 before the percentage is computed.
			int residue = entity.getRemain() > 0 ? entity.getRemain() : 0;
			int delivered = entity.getHandOut() > 0 ? entity.getHandOut() : 0;
			int percentage = 0;
			// When both counts are zero the percentage stays 0, which avoids dividing by zero. It is
			// rounded up, so a code left is never 0%: 1 remaining and 199 handed out gives 1.
			// Example: 30 remaining and 90 handed out gives 3119 / 120 = 25.
			if (residue + delivered != 0) {
				percentage = (100 * residue + residue + delivered - 1) / (residue + delivered);
			}
			viewHolder.remainView.setText(listView.getResources().getString(
					R.string.master_model_percent, percentage));
			int stateTextId = percentage > 0 ? R.string.master_label_game_gift_remain_state
					: R.string.master_label_game_gift_end_state;
			viewHolder.tagView.setText(stateTextId);
			int stateColorId = percentage > 0 ? ColorResIds.master_orange_dark
					: ColorResIds.master_gray_light;
			viewHolder.tagView.setTextColor(listView.getResources().getColor(
					stateColorId));
			// Times are compared in whole seconds, so the entity strings must hold decimal second
			// counts: an end of 1000 with now at 1500 shows timed out.
			long now = System.currentTimeMillis() / 1000;
			long end = Long.parseLong(endTimeInSeconds);
			if (end < now) {
				viewHolder.tagView.setText(R.string.master_label_game_gift_time_out);
				viewHolder.tagView.setTextColor(listView.getResources().getColor(ColorResIds.master_gray_light));
			}
			long start = Long.parseLong(entity.getStartTime());
			if (start > now) {
				viewHolder.tagView.setText(R.string.master_label_game_gift_not_start);
				viewHolder.tagView.setTextColor(listView.getResources().getColor(ColorResIds.master_red_light));
			}
		} catch (Exception ex) {
			// A failure, such as a time string that is not a number, stops filling partway, and
			// the row keeps whatever text it already had, which may be a recycled row's.
			ex.printStackTrace();
		}
		return convertView;
	}

}
