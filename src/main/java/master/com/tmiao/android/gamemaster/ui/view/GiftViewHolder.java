/*
 * Caches the text views of one gift row so that GiftListAdapter can rebind a recycled row without
 * looking them up again.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.widget.TextView;

/**
 * Adapter中每一项的视图夹
 * 
 *
 */
class GiftViewHolder {

    final GiftListAdapter adapter;

    GiftViewHolder(GiftListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;
    TextView endTimeView;
    TextView packCodeView;
    TextView copyView;
}
