/*
 * Handles taps on the floating activity's icon by showing a short toast, using that activity as
 * the Toast context.
 */
package master.com.tmiao.android.gamemaster.ui.activity;

import android.view.View;
import android.widget.Toast;

class FloatingClickListener implements View.OnClickListener {

	final FloatingActivity activity;

	FloatingClickListener(FloatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "hello floating", Toast.LENGTH_SHORT).show();
	}
}
