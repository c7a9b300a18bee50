/*
 * Maps a tapped row to a toggle by position alone: 0 wifi, 1 mobile data, 2 brightness, 3 sound.
 * Any other position does nothing, so the order of the items must match this switch.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.app.res.ids.ViewIds;

class ToolboxItemClickListener implements AdapterView.OnItemClickListener {

	final ToolboxPluginItemLayout layout;

	ToolboxItemClickListener(ToolboxPluginItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			layout.toggleWifi(position);
			break;
		case 1:
			layout.toggleMobileData(position);
			break;
		case 2:
			// Brightness also gets the tapped row's icon view, found by id in that row.
			ImageView iconImv = (ImageView) view
					.findViewById(ViewIds.imv_switchs_icon);
			layout.toggleBrightness(position, iconImv);
			break;
		case 3:
			layout.toggleSound(position);
			break;
		}
	}

}
