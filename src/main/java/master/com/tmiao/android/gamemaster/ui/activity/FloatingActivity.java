/*
 * Shows the launcher icon in a small window centred on screen, fading in on create and out on
 * finish; taps on the icon go to FloatingClickListener.
 */
package master.com.tmiao.android.gamemaster.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.res.ids.AnimResIds;
import com.app.res.ids.DrawableResIds;

public class FloatingActivity extends Activity {

	@Override
	public void finish() {
		super.finish();
		// The transition is overridden after super.finish so the fade-out applies to this close.
		overridePendingTransition(AnimResIds.master_alpha_toshow, AnimResIds.master_alpha_tohide);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		View v = getWindow().getDecorView();
		// Once attached, the decor view carries window layout params; setting them to 300 by 200
		// raw pixels and centring turns the activity into a small floating box.
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
		lp.gravity = Gravity.CENTER;
		lp.width = 300;
		lp.height = 200;
		getWindowManager().updateViewLayout(v, lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes ahead of building
		// the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(AnimResIds.master_alpha_toshow, AnimResIds.master_alpha_tohide);

		ImageView img = new ImageView(this);
		img.setImageResource(DrawableResIds.master_ic_launcher);
		img.setOnClickListener(new FloatingClickListener(this));
		setContentView(img);
	}
}
