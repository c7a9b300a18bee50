package master.com.tmiao.android.gamemaster.database;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.request.RequestCallback;

import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;

/**
 * 统计上报回调.
 */
class StatisticsCallback implements RequestCallback {

	/**
	 * Both callbacks return true, and a failure triggers no other handling.
	 */
	@Override
	public boolean onSuccess(int requestId, String method, Object... args) {
		DatabaseHolder.getDatabase().deleteAll(StatisticsInfoDbEntity.class);
		return true;
	}

	@Override
	public boolean onError(int requestId, String method, VolleyError e, Object... args) {
		return true;
	}

}
