/*
 * Caches the icon and label views of one toolbox row so the adapter can reuse them.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

class ToolboxItemHolder {

	final ToolboxItemAdapter adapter;

	ImageView icon;

	TextView label;

	ToolboxItemHolder(ToolboxItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
