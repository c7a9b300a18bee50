/*
 * Flips the collected state of the shown strategy in the background. If it is collected, the
 * user's stored row is deleted; otherwise the entity is stamped with the user id and saved. The
 * flag is then inverted, and a check task with the hint is started so the flag and icon follow the
 * database.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.AsyncTask;

import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.manager.UserSession;

class StrategyCollectToggleTask extends AsyncTask<Void, Void, Void> {

	final GameStrategyDetailView detailView;

	public StrategyCollectToggleTask(GameStrategyDetailView view) {
		super();
		detailView = view;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (detailView.collected) {
			String selection = String.format("strategyId=%d AND userId='%s'",
					detailView.strategyEntity.getStrategyId(),
					String.valueOf(UserSession.getInstance().getUserId()).replace("'", "''"));
			DatabaseHolder.getDatabase().deleteByWhere(
					GameStrategryItemRespEntity.class, selection);
		} else {
			detailView.strategyEntity.setUserId(UserSession.getInstance()
					.getUserId());
			DatabaseHolder.getDatabase().save(detailView.strategyEntity);
		}
		// The flag is inverted here on the background thread; the check started below sets it
		// again from the database.
		detailView.collected = !detailView.collected;
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		new StrategyCollectCheckTask(detailView, true)
				.execute();
	}

}
