/*
 * Forwards string messages to the single static MessageListener. Setting a listener replaces the
 * previous one, and reset empties the slot.
 */
package master.com.tmiao.android.gamemaster.database;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.callback.MessageListener;

public class MessageDispatcher {

	private static MessageListener listener;
	
	public static void reset() {
		listener = null;
	}
	
	public static void dispatch(String msg) {
		// A message sent while no listener is set is dropped, not queued.
		if (NullChecks.isNotNull(listener)) {
			listener.onMessage(msg);
		}
	}
	
	public static void setListener(MessageListener listener) {
		MessageDispatcher.listener = listener;
	}
	
}
