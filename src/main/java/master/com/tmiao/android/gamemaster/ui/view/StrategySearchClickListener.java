/*
 * Starts a new search when the search button is clicked: it switches the list to mode 1202 from
 * page 1, shows the result label with the typed keywords, then calls startSearch. Clicks on any
 * other view are ignored.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import com.app.res.ids.R;
import com.app.res.ids.ViewIds;

class StrategySearchClickListener implements View.OnClickListener {
	
	final GameStrategyListView listView;

	StrategySearchClickListener(GameStrategyListView view) {
		listView = view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.btn_strategy_search) {
			listView.searchPageIndex = 1;
			listView.requestType = 1202;
			String keywords = listView.searchInput.getText().toString();
			listView.resultTextView.setText(listView.getResources().getString(
					R.string.master_label_strategy_search_result, keywords));
			listView.startSearch();
		}
	}

}
