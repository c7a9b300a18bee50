package com.renrelix.android.mocklocation.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开应用市场安装微信
 */
class InstallWeixinClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	InstallWeixinClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm")));
		dialog.dismiss();
	}
}
