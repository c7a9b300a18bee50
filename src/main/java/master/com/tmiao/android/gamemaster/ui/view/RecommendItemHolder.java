/*
 * Holds the title, subtitle, rounded icon and action button views of one recommendation row, plus
 * the adapter that made it.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.widget.Button;
import android.widget.TextView;

import master.com.tmiao.android.gamemaster.widget.RoundAngleImageView;

class RecommendItemHolder {

	final RecommendListAdapter adapter;

	TextView titleView;

	TextView subtitleView;

	RoundAngleImageView icon;

	Button actionButton;

	RecommendItemHolder(RecommendListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
