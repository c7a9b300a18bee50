/*
 * A grid of quick toggles for Wi-Fi, mobile data, screen brightness and ring sound, which both
 * reads and changes the device settings. onFinishInflate finds the grid and attaches the click
 * listener. Each attach then rebuilds the adapter from the current system state, so the grid must
 * exist before onAttachedToWindow runs. Each package-private toggle method reports a statistics
 * event, changes its setting and updates the matching item through toggleAdapter by position.
 * Brightness cycles through the levels of a level-list drawable instead of switching between an on
 * and an off image.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import master.com.tmiao.android.gamemaster.database.StatisticsReporter;
import master.com.tmiao.android.gamemaster.database.ToastUtils;
import master.com.tmiao.android.gamemaster.widget.PerfromClickGridView;

import com.app.res.ids.DrawableResIds;
import com.app.res.ids.R;
import com.app.res.ids.ViewIds;

public class ToolboxPluginItemLayout extends LinearLayout {

	public ToolboxPluginItemLayout(Context context) {
		super(context);
	}

	public ToolboxPluginItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rebuilt on every attach. The toggle methods use it, so they must not run before the first
	 * attach.
	 */
	private ToolboxItemAdapter toggleAdapter;

	/**
	 * Loaded in onFinishInflate from the brightness level-list resource.
	 */
	LevelListDrawable brightnessDrawable;

	/**
	 * 构建快捷开关项
	 */
	private List<ToolboxItemData> createToggles() {
		// Items are added in the order Wi-Fi, mobile data, brightness, sound, and this order fixes
		// each item's position in the grid.
		List<ToolboxItemData> toggles = new ArrayList<ToolboxItemData>();

		ToolboxItemData wifi = new ToolboxItemData(this);
		wifi.setOnImageRes(DrawableResIds.master_toggler_icon_wifi_on);
		wifi.setOffImageRes(DrawableResIds.master_toggler_icon_wifi_off);
		wifi.setEnabled(isWifiOn());
		wifi.setLabel(getResources().getString(R.string.master_label_switchs_wifi));

		ToolboxItemData net = new ToolboxItemData(this);
		net.setOnImageRes(DrawableResIds.master_toggler_icon_data_on);
		net.setOffImageRes(DrawableResIds.master_toggler_icon_data_off);
		net.setEnabled(isMobileDataOn());
		net.setLabel(getResources().getString(R.string.master_label_switchs_data));

		ToolboxItemData brightness = new ToolboxItemData(this);
		// Brightness has no on/off images. It starts at level 0, and its enabled flag marks
		// automatic mode.
		brightness.setLevel(0);
		brightness.setEnabled(isAutoBrightness());
		brightness.setLabel(getResources().getString(R.string.master_label_switchs_brightness));

		ToolboxItemData sound = new ToolboxItemData(this);
		sound.setOnImageRes(DrawableResIds.master_toggler_icon_sound_on);
		sound.setOffImageRes(DrawableResIds.master_toggler_icon_sound_off);
		sound.setEnabled(isSoundOn());
		sound.setLabel(getResources().getString(R.string.master_label_switchs_sound));

		toggles.add(wifi);
		toggles.add(net);
		toggles.add(brightness);
		toggles.add(sound);

		return toggles;
	}

	/**
	 * 是否Sound on
	 */
	private boolean isSoundOn() {
		AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		int currVolume = am.getStreamVolume(AudioManager.STREAM_RING);
		// Only the ring stream is checked, and any non-zero ring volume counts as on.
		return currVolume == 0 ? false : true;
	}

	/**
	 * 是否wifi on
	 */
	private boolean isWifiOn() {
		WifiManager wifiMgr = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
		return wifiMgr.isWifiEnabled();
	}

	/**
	 * 是否启用自动调节亮度
	 */
	private boolean isAutoBrightness() {
		// Defaults to true, so a missing mode setting is treated as automatic.
		boolean automicBrightness = true;
		try {
			automicBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	/**
	 * 是否mobile data on
	 */
	private boolean isMobileDataOn() {
		ConnectivityManager connMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		Class gConnectionManagerClass = connMgr.getClass();

		Boolean isOn = false;
		try {
			// The mobile data state is read through a method looked up by name at runtime. Any
			// failure in the lookup or the call is logged and reported as off.
			Method getMobileDataEnable = gConnectionManagerClass.getMethod("getMobileDataEnabled");
			isOn = (Boolean) getMobileDataEnable.invoke(connMgr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOn;
	}

	/**
	 * 设置屏幕亮度
	 */
	private void setScreenBrightness(float brightness) {
		// The brightness is applied through the window attributes of a system-alert dialog that is
		// shown and dismissed at once, and is then stored in the system setting.
		AlertDialog al = new AlertDialog.Builder(getContext()).create();
		Window mWindow = al.getWindow();
		mWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		WindowManager.LayoutParams mWindowAttributeLayoutParams = mWindow.getAttributes();
		// The window attribute takes a fraction. For example, 128 gives 128 / 255 ≈ 0.50.
		mWindowAttributeLayoutParams.screenBrightness = brightness / 255.0f;
		mWindow.setAttributes(mWindowAttributeLayoutParams);

		al.show();
		al.dismiss();

		// The float is truncated when stored, so 128.0 becomes 128.
		Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) brightness);
	}

	/**
	 * 亮度转换，返回设置值
	 */
	private int brightnessLevelToValue(int brightness) {
		// Maps a level to a 0–255 value and shows its hint: 1 → 30, 2 → 128, 3 → 240. Level 0 and
		// any other value keep 25 and show the automatic hint.
		int screenBrightness = 25;
		switch (brightness) {
		case 0:
			ToastUtils.showToast(getContext(), getResources().getString(R.string.master_hint_brightness_auto));
			break;
		case 1:
			screenBrightness = 30;
			ToastUtils.showToast(getContext(), getResources().getString(R.string.master_hint_brightness_manul, "25%"));
			break;
		case 2:
			screenBrightness = 128;
			ToastUtils.showToast(getContext(), getResources().getString(R.string.master_hint_brightness_manul, "50%"));
			break;
		case 3:
			screenBrightness = 240;
			ToastUtils.showToast(getContext(), getResources().getString(R.string.master_hint_brightness_manul, "100%"));
			break;
		default:
			ToastUtils.showToast(getContext(), getResources().getString(R.string.master_hint_brightness_auto));
			break;
		}
		return screenBrightness;
	}

	/**
	 * 开关Wifi
	 */
	final void toggleWifi(int position) {
		// 开始统计操作
		StatisticsReporter.report(40101);

		WifiManager wifiMgr = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
		// The item is set to the opposite of the state read here, and the matching hint is shown.
		if (wifiMgr.isWifiEnabled()) {
			wifiMgr.setWifiEnabled(false);
			toggleAdapter.setItemEnabled(position, false);
			ToastUtils.showToast(getContext(), getContext().getString(R.string.master_hint_wifi_off));

		} else {
			wifiMgr.setWifiEnabled(true);
			toggleAdapter.setItemEnabled(position, true);
			ToastUtils.showToast(getContext(), getContext().getString(R.string.master_hint_wifi_on));
		}
	}

	/**
	 * 开关移动数据
	 */
	final boolean toggleMobileData(int position) {
		// 开始统计操作
		StatisticsReporter.report(40102);

		ConnectivityManager connMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		Class gConnectionManagerClass = connMgr.getClass();
		// Read before the change so that the new state is its inverse. This earlier state is also
		// what the method returns.
		boolean wasEnable = isMobileDataOn();

		try {
			Method setMobileDataEnabled = gConnectionManagerClass.getMethod("setMobileDataEnabled", new Class[] { Boolean.TYPE });
			setMobileDataEnabled.invoke(connMgr, !wasEnable);

			// The item and the hint change only when the reflective call did not throw.
			toggleAdapter.setItemEnabled(position, !wasEnable);
			if (wasEnable) {
				ToastUtils.showToast(getContext(), getContext().getString(R.string.master_hint_mobile_data_off));
			} else {
				ToastUtils.showToast(getContext(), getContext().getString(R.string.master_hint_mobile_data_on));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wasEnable;
	}

	/**
	 * 开关亮度
	 */
	final void toggleBrightness(int position, ImageView view) {
		// 开始统计操作
		StatisticsReporter.report(40103);

		// Cycles the icon's level 0 → 1 → 2 → 3 → 0. For example, level 3 becomes 4, which wraps
		// to 0 and switches to automatic mode.
		int level = (((LevelListDrawable) view.getDrawable()).getLevel() + 1);
		if (level > 3) level = 0;

		if (level == 0) {
			// 屏幕亮度为自动
			setScreenBrightness(brightnessLevelToValue(level));
			// Brightness 25 is still written first.
			Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			// Level 0 marks the item enabled, which here means automatic brightness.
			toggleAdapter.updateItem(position, 0, true);
		} else {
			// 根据level设置屏幕亮度
			setScreenBrightness(brightnessLevelToValue(level));
			Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			// Manual levels mark the item disabled and pass the new level on to the item.
			toggleAdapter.updateItem(position, level, false);
		}
	}

	/**
	 * 开关声音
	 */
	final void toggleSound(int position) {
		// 开始统计操作
		StatisticsReporter.report(40104);

		AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		int currVolume = am.getStreamVolume(AudioManager.STREAM_RING);
		// A silent ring stream counts as sound off, so this branch turns sound on.
		if (currVolume == 0) {
			am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			// Music volume is set to half its maximum using integer division. For example, a
			// maximum of 15 gives 7.
			am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, AudioManager.FLAG_PLAY_SOUND);

			toggleAdapter.setItemEnabled(position, true);
			ToastUtils.showToast(getContext(), getContext().getString(R.string.master_hint_sound_on));
		} else {
			// Turning sound off silences the ringer and sets the music volume to 0.
			am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);

			toggleAdapter.setItemEnabled(position, false);
			ToastUtils.showToast(getContext(), getContext().getString(R.string.master_hint_sound_off));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Recreated on each attach so the items show the current system settings.
		toggleAdapter = new ToolboxItemAdapter(this, createToggles());
		gridView.setAdapter(toggleAdapter);
	}

	private PerfromClickGridView gridView;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		brightnessDrawable = (LevelListDrawable) getResources().getDrawable(DrawableResIds.master_level_brightness);

		gridView = (PerfromClickGridView) findViewById(ViewIds.grv_plugin_list_tool_box_content);
		// Set here because onFinishInflate runs before any attach, and onAttachedToWindow uses
		// gridView.
		gridView.setOnItemClickListener(new ToolboxItemClickListener(this));
	}
}
