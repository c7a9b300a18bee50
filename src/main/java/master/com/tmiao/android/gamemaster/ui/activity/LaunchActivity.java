/*
 * Starts WhoAreYouService with the ACTION_START_LISTEN action and closes itself at once, using the
 * transparency animation on entry and exit so no screen is visibly shown.
 */
package master.com.tmiao.android.gamemaster.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.res.ids.AnimResIds;

import master.com.tmiao.android.gamemaster.service.WhoAreYouService;

public class LaunchActivity extends Activity {

	private void startListenService() {
		Intent serviceIntent = new Intent(this, WhoAreYouService.class);
		serviceIntent.setAction("ACTION_START_LISTEN");
		startService(serviceIntent);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(AnimResIds.master_alpha_transparency, AnimResIds.master_alpha_transparency);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(AnimResIds.master_alpha_transparency, AnimResIds.master_alpha_transparency);

		startListenService();

		// finish is called inside onCreate, so the activity never becomes interactive; starting
		// the service is its only effect.
		finish();
	}
}
