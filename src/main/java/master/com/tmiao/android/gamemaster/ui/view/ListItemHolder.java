/*
 * Holds the icon, title and check box views of one list row, together with a reference to a
 * FloatingAppListAdapter.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {

    final FloatingAppListAdapter adapter;

    ListItemHolder(FloatingAppListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    TextView titleView;
    CheckBox checkBox;
}
