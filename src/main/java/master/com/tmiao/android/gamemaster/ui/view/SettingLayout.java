/*
 * A settings panel whose rows and buttons all send their clicks to one onClick, which picks an
 * action by view id. onFinishInflate must run first. It finds the rows, shows the MIUI row only on
 * a MIUI ROM, fills in the version label and registers this layout as the click listener of every
 * control. The actions flip the parent card, hide the plugin window or switch its page, clear
 * cached app records, or shut down the floating windows and the listening service.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.database.StatisticsReporter;
import master.com.tmiao.android.gamemaster.database.ToastUtils;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.service.WhoAreYouService;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import master.com.tmiao.android.gamemaster.widget.CardFlip;

import com.app.res.ids.R;
import com.app.res.ids.ViewIds;

import wei.mark.standout.StandOutWindow;

public class SettingLayout extends LinearLayout implements View.OnClickListener {
	public SettingLayout(Context context) {
		super(context);
	}

	public SettingLayout(Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// The parent is cast to CardFlip, so any other kind of parent makes this click fail.
		if (id == ViewIds.imb_menu_back) {
			((CardFlip) getParent()).flip();
		}

		if (id == ViewIds.imb_menu_close) {
			// Window 1001 is hidden only while it is showing, and in that case the context is cast
			// to PluginsWindow.
			if (PluginsWindow.isShowing(1001, PluginsWindow.class)) {
				((PluginsWindow) getContext()).hide(1001);
			}
		}

		// 小米设备
		if (id == ViewIds.rel_setting_enable_miui_floating) {
			AppUtils.openAppSettings(getContext());
		}

		if (id == ViewIds.rel_setting_enable_floating) {
			Context context = getContext();
			// showPluginPage runs only when the context is a PluginsWindow. Otherwise the click does
			// nothing.
			if (context instanceof PluginsWindow) {
				((PluginsWindow) context).showPluginPage("master_view_setting_enable_floating");
			}
		}

		if (id == ViewIds.rel_setting_clean_cache) {
			// Deletes every cached AppInfoDbEntity row, then starts the background task and shows
			// the rebuild-cache hint.
			DatabaseHolder.getDatabase().deleteAll(AppInfoDbEntity.class);
			AppUtils.startBackgroundTask();

			ToastUtils.showToast(getContext(),getContext().getString(R.string.master_hint_rebuild_cache));
		}

		if (id == ViewIds.rel_setting_user_agreement) {
			Context context = getContext();
			if (context instanceof PluginsWindow) {
				((PluginsWindow) context).showPluginPage("master_view_pageitem_user_agreement");
			}
		}

		if (id == ViewIds.txv_setting_exit) {
			// The exit is reported first. The listening service is then sent its stop action, and
			// only after that are both window classes passed to StandOutWindow.closeAll.
			StatisticsReporter.report(40002);

			Intent intent = new Intent(getContext(), WhoAreYouService.class);
			intent.setAction("ACTION_STOP_LISTEN");
			getContext().startService(intent);

			StandOutWindow.closeAll(getContext(), LaunchWindow.class);
			StandOutWindow.closeAll(getContext(), PluginsWindow.class);

		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		RelativeLayout miui = (RelativeLayout) findViewById(ViewIds.rel_setting_enable_miui_floating);
		TextView version = (TextView) findViewById(ViewIds.txv_setting_current_version);

		// The MIUI settings row stays hidden unless AppUtils reports a MIUI ROM, so its click
		// branch can only be reached there.
		miui.setVisibility(AppUtils.isMiuiRom() ? View.VISIBLE : View.GONE);
		version.setText(getResources().getString(R.string.master_label_setting_current_version,
												"1.0.3"));

		// Each control below gets this layout as its listener, so all clicks pass through onClick.
		miui.setOnClickListener(this);

		findViewById(ViewIds.imb_menu_back).setOnClickListener(this);
		findViewById(ViewIds.imb_menu_close).setOnClickListener(this);
		findViewById(ViewIds.rel_setting_enable_floating).setOnClickListener(this);
		findViewById(ViewIds.rel_setting_clean_cache).setOnClickListener(this);
		findViewById(ViewIds.rel_setting_user_agreement).setOnClickListener(this);
		findViewById(ViewIds.txv_setting_exit).setOnClickListener(this);
		
		// 指定包名时隐藏"关于我们"和"用户协议"
		if ("com.example.android.gamemaster".equals(getContext().getPackageName())) {
			findViewById(ViewIds.lin_setting_about_block).setVisibility(View.GONE);
			findViewById(ViewIds.lin_setting_agreement_block).setVisibility(View.GONE);
		}
	}
}
