/*
 * Looks up the stored app record for one package name and keeps the first match in the list view's
 * appInfo. Then, whether or not a record was found, it posts an empty message to the list view's
 * handler with an 800 ms delay.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import java.util.List;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

class LocalAppInfoLoader implements Runnable {
	
	final GameStrategyListView listView;

	private final String packageName;

	LocalAppInfoLoader(GameStrategyListView view, String packageName) {
		listView = view;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		// Single quotes are doubled so the name stays inside the SQL string literal.
		String selecton = String.format("packageName='%s'", String.valueOf(packageName).replace("'", "''"));
		List<AppInfoDbEntity> appInfoDbList = DatabaseHolder.getDatabase()
				.findAllByWhere(AppInfoDbEntity.class, selecton);
		if (NullChecks.isNotEmpty(appInfoDbList)) {
			listView.appInfo = appInfoDbList.get(0);
		}
		listView.handler.sendMessageDelayed(listView.handler.obtainMessage(), 800);
	}

}
