/*
 * Captures the strategy list response type as a Gson TypeToken, so JSON can be parsed into that
 * class.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryListRespEntity;

class StrategyListTypeToken extends
		TypeToken<GameStrategryListRespEntity> {
	
	final GameStrategyListView listView;

	StrategyListTypeToken(GameStrategyListView view) {
		super();
		listView = view;
	}

}
