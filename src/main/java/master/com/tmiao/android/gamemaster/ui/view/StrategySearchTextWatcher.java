package master.com.tmiao.android.gamemaster.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.database.OverlayViews;

class StrategySearchTextWatcher implements TextWatcher {
	
	final GameStrategyListView listView;

	StrategySearchTextWatcher(GameStrategyListView view) {
		listView = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * The search button is enabled only while there is input. Clearing the input during a search
	 * (1202) returns to mode 1200 and shows the common list again, without the empty overlay of a
	 * search that found nothing. Page indices keep their values.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean empty = NullChecks.isEmpty(listView.searchInput.getText());
		listView.searchButton.setEnabled(!empty);
		if (empty && listView.requestType == 1202) {
			listView.requestType = 1200;
			listView.commonListView.setVisibility(View.VISIBLE);
			listView.searchResultLayout.setVisibility(View.GONE);
			OverlayViews.hideEmpty(listView.listContainer);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
