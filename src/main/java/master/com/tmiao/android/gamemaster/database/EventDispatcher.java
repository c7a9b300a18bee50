/*
 * Holds one optional FinishListener in a static slot. Each setListener call replaces the previous
 * listener, and notifyEvent does nothing while the slot is empty.
 */
package master.com.tmiao.android.gamemaster.database;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.callback.FinishListener;

/**
 * 事件调度.
 */
public class EventDispatcher {

	private static FinishListener listener;
	
	public static void reset() {
		listener = null;
	}
	
	public static void setListener(FinishListener listener) {
		EventDispatcher.listener = listener;
	}
	
	public static void notifyEvent() {
		if (NullChecks.isNotNull(listener)) {
			listener.onFinish();
		}
	}
	
}
