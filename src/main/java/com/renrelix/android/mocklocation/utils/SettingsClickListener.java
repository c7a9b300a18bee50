/*
 * Dialog button listener that opens the system developer settings and then dismisses the dialog it
 * belongs to.
 */
package com.renrelix.android.mocklocation.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 打开开发者设置
 */
class SettingsClickListener implements DialogInterface.OnClickListener{
	private final Activity activity;
	
	SettingsClickListener(Activity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LocationUtils.openDeveloperSettings(activity);
		dialog.dismiss();
	}
}
