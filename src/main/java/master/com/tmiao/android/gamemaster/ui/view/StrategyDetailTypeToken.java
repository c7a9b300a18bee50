/*
 * Captures the strategy detail response type as a Gson TypeToken, so JSON can be parsed into that
 * class.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryDetailRespEntity;

class StrategyDetailTypeToken extends TypeToken<GameStrategryDetailRespEntity> {

	final GameStrategyDetailView detailView;

	StrategyDetailTypeToken(GameStrategyDetailView view) {
		super();
		detailView = view;
	}

}
