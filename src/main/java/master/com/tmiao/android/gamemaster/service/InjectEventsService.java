package master.com.tmiao.android.gamemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Records or replays the player's touches (ACTION_START, ACTION_STOP from the floating logo); its
 * sessions come with the input-events plugin.
 */
public class InjectEventsService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
