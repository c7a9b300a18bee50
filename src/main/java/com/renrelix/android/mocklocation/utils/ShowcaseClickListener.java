/*
 * Drives the help tour one step per click on the showcase button. Using the shared
 * LocationUtils.helpStep, step 1 highlights the center button, step 2 the bottom menu, and any
 * later step resets to 1, hides the tour and calls setTutorialShown(false). For example, showHelp
 * sets 1, the first click moves it to 2, the second to 3, and the third ends the tour.
 */
package com.renrelix.android.mocklocation.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import com.github.drabedor.showcaseview.ShowcaseView;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.mockwxlocation1.R;

/**
 * 帮助提示信息回调函数
 */
class ShowcaseClickListener implements View.OnClickListener{
	private Activity activity;
	
	public ShowcaseClickListener(Activity activity) {
		this.activity = activity;
	}
	
	private void showStep(ShowcaseView sv, int index) {
		switch(index) {
		case 0x01:
			sv.setShowcaseView(activity.findViewById(R.id.imb_center));
			sv.setText(R.string.label_help_title_center, R.string.label_help_detail_center);
			// Advanced before show(), so the next click lands on the following case.
			++LocationUtils.helpStep;
			sv.show();
			break;
		case 0x02:
			sv.setShowcaseView(activity.findViewById(R.id.menu_mock));
			sv.setText(R.string.label_help_title_bottom, R.string.label_help_detail_bottom);
			++LocationUtils.helpStep;
			sv.show();
			break;
		default:
			LocationUtils.helpStep = 0x01;
			sv.hide();
			DialogHelper.setTutorialShown(false);
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		// Only a click whose view sits directly inside a ShowcaseView advances the tour; others
		// are ignored.
		ViewParent parent = view.getParent();
		if (parent instanceof ShowcaseView){
			showStep((ShowcaseView) parent, LocationUtils.helpStep);
		}
	}
}
