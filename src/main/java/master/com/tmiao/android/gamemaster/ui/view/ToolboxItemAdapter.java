/*
 * Binds a list of toolbox toggle items to rows made of an icon and a label, reusing rows through a
 * holder stored in each view's tag. Callers change an item's state through updateItem or
 * setItemEnabled, and both then notify the list to redraw. Items with level -1 show their on or
 * off image; all others share the layout's brightness drawable.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

import java.util.ArrayList;
import java.util.List;

class ToolboxItemAdapter extends BaseAdapter {

	private List<ToolboxItemData> items = new ArrayList<>();

	private LayoutInflater inflater;

	final ToolboxPluginItemLayout layout;

	public ToolboxItemAdapter(ToolboxPluginItemLayout layout,
			@SuppressWarnings("rawtypes") List items) {
		super();
		this.layout = layout;
		// The given list replaces the initial empty list and may be null; getCount then reports 0
		// and getItem null.
		this.items = items;
		inflater = LayoutInflater.from(layout.getContext());
	}

	public void updateItem(int position, int level, boolean enabled) {
		// On a null or empty list only the redraw happens. Otherwise position must be a valid
		// index, or get throws.
		if (NullChecks.isNotEmpty(items)) {
			ToolboxItemData item = items.get(position);
			item.setEnabled(enabled);
			item.setLevel(level);
		}
		this.notifyDataSetChanged();
	}

	public void setItemEnabled(int position, boolean enabled) {
		if (NullChecks.isNotEmpty(items)) {
			ToolboxItemData item = items.get(position);
			item.setEnabled(enabled);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (NullChecks.isNotEmpty(items)) {
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (NullChecks.isNotEmpty(items)) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ToolboxItemHolder itemHolder;
		if (convertView == null) {
			itemHolder = new ToolboxItemHolder(this);
			convertView = inflater.inflate(LayoutIds.master_item_togglers,
					parent, false);
			itemHolder.icon = (ImageView) convertView
					.findViewById(ViewIds.imv_switchs_icon);
			itemHolder.label = (TextView) convertView
					.findViewById(ViewIds.txv_switchs_name);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ToolboxItemHolder) convertView.getTag();
		}

		ToolboxItemData item = items.get(position);
		// The brightness drawable is one object shared by the layout, so every row showing it
		// displays the same level. An enabled item sets level 0; a disabled one sets its own
		// level, for example 120.
		if (item.level == -1) {
			int imageRes = item.enabled ? item.onImageRes : item.offImageRes;
			itemHolder.icon.setImageResource(imageRes);
		} else {
			if (item.enabled) {
				layout.brightnessDrawable.setLevel(0);
			} else {
				layout.brightnessDrawable.setLevel(item.level);
			}
			itemHolder.icon.setImageDrawable(layout.brightnessDrawable);
		}
		itemHolder.label.setText(item.label);

		return convertView;
	}
}
