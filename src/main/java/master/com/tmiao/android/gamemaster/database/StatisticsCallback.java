/*
 * Handles the response to a statistics upload. A success deletes the uploaded rows from the local
 * database. An error leaves them stored, so the next report call includes them again.
 */
package master.com.tmiao.android.gamemaster.database;

import java.util.List;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.request.RequestCallback;

import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;

/**
 * 统计上报回调.
 */
class StatisticsCallback implements RequestCallback {

	/** The entries this upload carries: a success deletes these, not those stored since. */
	private final List<StatisticsInfoDbEntity> entities;

	StatisticsCallback(List<StatisticsInfoDbEntity> entities) {
		this.entities = entities;
	}

	@Override
	public boolean onSuccess(int requestId, String method, Object... args) {
		for (StatisticsInfoDbEntity entity : entities) {
			// Each entity is deleted by its own call; rows saved after the upload began are not
			// touched.
			DatabaseHolder.getDatabase().delete(entity);
		}
		return true;
	}

	@Override
	public boolean onError(int requestId, String method, VolleyError e, Object... args) {
		return true;
	}

}
