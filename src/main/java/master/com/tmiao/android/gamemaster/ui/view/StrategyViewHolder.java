/*
 * Holds a strategy row's icon, title and publish-time views so StrategyListAdapter can rebind a
 * reused row without looking them up again.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

class StrategyViewHolder {
    final StrategyListAdapter owner;

    StrategyViewHolder(StrategyListAdapter owner) {
        this.owner = owner;
    }

    ImageView icon;
    TextView title;
    TextView publishTime;
}
