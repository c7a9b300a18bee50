/*
 * Any click opens a HelperStrategyView in the owner's page container. The owner's raiderUrl is
 * passed in the "GIFT_RAIADER_URL" extra of a new intent.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Intent;
import android.view.View;

class GameGiftHelperClickListener implements View.OnClickListener {

	final GameGiftDetailView owner;

	GameGiftHelperClickListener(GameGiftDetailView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("GIFT_RAIADER_URL", owner.raiderUrl);
		HelperStrategyView strategyView = new HelperStrategyView(
				owner.getContext(), intent);
		owner.pageContainer.setCurrentViewGroup(strategyView);
	}
}
