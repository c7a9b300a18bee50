package master.com.tmiao.android.gamemaster.database;

import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.PreferenceStore;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the strategies the user has read, kept in the preferences as a comma-separated list.
 */
public class StrategyIdCache {

	private static final String KEY = "READ_STRATEGY_IDS";
	private static final Set<Integer> ids = new HashSet<Integer>();

	public static synchronized void loadStrategyIds() {
		ids.clear();
		for (String id : PreferenceStore.getInstance().getString(KEY).split(",")) {
			if (NullChecks.isNotEmpty(id)) {
				ids.add(Integer.valueOf(id));
			}
		}
	}

	public static synchronized void saveStrategyIds() {
		StringBuilder text = new StringBuilder();
		for (Integer id : ids) {
			text.append(id).append(',');
		}
		PreferenceStore.getInstance().putString(KEY, text.toString());
	}

	public static synchronized boolean hasStrategyId(int id) {
		return ids.contains(id);
	}

	public static synchronized void addStrategyId(int id) {
		ids.add(id);
	}
}
