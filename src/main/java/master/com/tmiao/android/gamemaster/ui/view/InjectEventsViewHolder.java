/*
 * Holds the three child views of one inject-events row so InjectEventsAdapter can rebind a reused
 * row without looking them up again.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.widget.TextView;

class InjectEventsViewHolder {
    final InjectEventsAdapter owner;

    InjectEventsViewHolder(InjectEventsAdapter owner) {
        this.owner = owner;
    }

    TextView fileName;
    TextView fileDate;
    TextView deleteButton;
}
