/*
 * Queues usage events in the local database and uploads the whole queue on each new event. A row
 * is removed only after the server accepts it, in StatisticsCallback, so events from failed
 * uploads are sent again next time.
 */
package master.com.tmiao.android.gamemaster.database;

import java.util.List;

import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.request.RequestCrypto;

import master.com.tmiao.android.gamemaster.constants.ApiUrls;
import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;

/**
 * 统计上报工具类.
 */
public class StatisticsReporter {

	public static void report(int type) {
		StatisticsInfoDbEntity entity = new StatisticsInfoDbEntity.Builder()
				.setQt(type).setTime(System.currentTimeMillis())
				.getStatisticsInfoDbEntity();
		// The new event is saved before the read below, so the list holds it together with every
		// earlier unsent row.
		DatabaseHolder.getDatabase().save(entity);
		List<StatisticsInfoDbEntity> entities = DatabaseHolder.getDatabase().findAll(StatisticsInfoDbEntity.class);

		if (NullChecks.isNotEmpty(entities) && entities.size() >= 1) {

			upload(entities);
		}
	}

	private static void upload(List<StatisticsInfoDbEntity> entities) {
		// All queued rows go into one request body. The request is flagged as encrypted under the
		// parameter name "qt" and carries device parameters from RequestParams.
		String params = StringConverter.convert(entities);
		String url = ApiUrls.getDetailUrl();

		RequestBuilder requestParams = new RequestBuilder().setRequestCode(40000).setUrl(url).setBody(params)
		.setParamName("qt").setEncryptKey("").setTag("").setShouldCache(false).setEncrypted(true, "qt");
		requestParams.setParams(RequestParams.buildDeviceParams());
		// The same list is passed to the callback, so a success deletes exactly the rows that were
		// sent.
		RequestCrypto.execute(requestParams.build(), new StatisticsCallback(entities));
	}

}
