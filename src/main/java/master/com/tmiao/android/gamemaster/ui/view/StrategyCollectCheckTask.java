/*
 * Checks in the background whether the shown strategy is stored for the current user. On the UI
 * thread it then writes the answer into the detail view's collected flag, refreshes the icon and,
 * if asked, shows a collected or cancelled hint.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.AsyncTask;

import com.app.res.ids.R;
import com.renrelix.android.fw2.utils.NullChecks;

import java.util.List;

import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.manager.UserSession;

class StrategyCollectCheckTask extends AsyncTask<Void, Void, Boolean> {

	final GameStrategyDetailView detailView;
	/**
	 * When true, the collected or cancelled overlay is shown once the check finishes.
	 */
	boolean showHint;

	public StrategyCollectCheckTask(GameStrategyDetailView view, boolean showHint) {
		super();
		detailView = view;
		this.showHint = showHint;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// With no strategy loaded, the check reports not collected and skips the query.
		if (NullChecks.isNull(detailView.strategyEntity)) {
			return false;
		}
		// The user id is placed inside a SQL string literal with its quotes doubled.
		String selection = String.format("strategyId=%d AND userId='%s'",
				detailView.strategyEntity.getStrategyId(),
				String.valueOf(UserSession.getInstance().getUserId()).replace("'", "''"));
		List<GameStrategryItemRespEntity> strategyList = DatabaseHolder
				.getDatabase().findAllByWhere(
						GameStrategryItemRespEntity.class, selection);
		return NullChecks.isNotEmpty(strategyList) ? true : false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// The flag is overwritten with what the database holds, so the icon follows the stored
		// state even after a toggle.
		detailView.collected = result;
		detailView.updateCollectIcon();
		if (showHint) {
			if (detailView.collected) {
				OverlayViews
						.showOperateResult(
								detailView,
								detailView
										.getResources()
										.getString(
												R.string.master_hint_collect_success));
			} else {
				OverlayViews
						.showOperateResult(
								detailView,
								detailView
										.getResources()
										.getString(
												R.string.master_hint_cancel_collect));
			}
		}
	}

}
