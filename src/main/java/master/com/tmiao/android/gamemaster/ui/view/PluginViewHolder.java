package master.com.tmiao.android.gamemaster.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

import master.com.readystatesoftware.viewbadger.BadgeView;

/**
 * Icon, name and badge views of one plugin row, kept in the row's tag by PluginsAdapter.
 */
class PluginViewHolder {

    final PluginsAdapter adapter;

    PluginViewHolder(PluginsAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    TextView nameView;
    BadgeView badgeView;
}
