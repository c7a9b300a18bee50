/*
 * The front face of a flipping card, showing a grid of plugins loaded from the local database. On
 * attach, it looks up the stored record for the top activity's package. It uploads that record
 * when the package has changed or no record is held, then binds a new adapter to the grid. For
 * cloud-data packages the SAVE entry is dropped; otherwise the list is reloaded when the stored
 * count differs. Header buttons flip the card to the settings panel, hide the window or open the
 * recommend page. Grid clicks branch on plugin id. The lazily built inflater, settings panel and
 * tool box popup are dropped on detach.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.app.res.ids.R;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.request.RequestCrypto;
import com.renrelix.android.fw2.utils.DisplayUtils;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.PreferenceStore;

import java.util.LinkedList;
import java.util.List;

import master.com.tmiao.android.gamemaster.constants.ApiUrls;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.database.EventDispatcher;
import master.com.tmiao.android.gamemaster.database.MessageDispatcher;
import master.com.tmiao.android.gamemaster.database.RequestParams;
import master.com.tmiao.android.gamemaster.database.StatisticsReporter;
import master.com.tmiao.android.gamemaster.database.ToastUtils;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import master.com.tmiao.android.gamemaster.widget.CardFlip;

/**
 * 卡片正面
 * 
 */
public class PluginsListLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private LayoutInflater													inflater;
	/**
	 * Built on the first getSettingView call and cleared on detach.
	 */
	private ViewGroup														settingView;
	/**
	 * Built on the first getToolBoxWindow call and cleared on detach.
	 */
	private PopupWindow														toolBoxWindow;
	/**
	 * Stored record for the current top package; it is null when no row matches.
	 */
	AppInfoDbEntity appInfo = null;
	/**
	 * Package seen on the previous attach; it is compared to decide whether to query and upload
	 * again.
	 */
	private String lastPackageName = "";
	/**
	 * 显示插件的列表
	 */
	List<PluginInfoDbEntity>												pluginList	= new LinkedList<PluginInfoDbEntity>();

	public PluginsListLayout(Context context) {
		super(context);
		loadPlugins();
	}

	public PluginsListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadPlugins();
	}

	/**
	 * Formats the package name into a quoted where clause and returns the first matching row, or
	 * null when there is none.
	 */
	private AppInfoDbEntity queryAppInfo(String packageName) {
		String condition = String.format("packageName='%s'", packageName);
		List<AppInfoDbEntity> list = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class, condition);
		if (NullChecks.notEmpty(list)) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * 加载插件列表
	 */
	private void loadPlugins() {
		// Replaces the whole list with every stored plugin row.
		pluginList = DatabaseHolder.getDatabase().findAll(PluginInfoDbEntity.class);
	}

	/**
	 * 更新图标大小
	 * 
	 * @param isSmall 是否为小图标
	 */
	private void updateLogoSize(boolean isSmall) {
		try {
			PluginInfoDbEntity info;
			// The row is found by the fixed id CHANGE_LOGO_SIZE; with no row, get(0) throws, the
			// catch below swallows it, and nothing is stored.
			String condition = String.format("pluginId='%s'", "CHANGE_LOGO_SIZE");
			List<PluginInfoDbEntity> list = DatabaseHolder.getDatabase().findAllByWhere(PluginInfoDbEntity.class, condition);
			info = list.get(0);
			info.setIconResName(isSmall ? "master_plugin_icon_2small" : "master_plugin_icon_2big");
			info.setName(isSmall ? "缩小图标" : "放大图标");
			DatabaseHolder.getDatabase().update(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * logo是否为小图标
	 */
	private boolean isSmallLogo() {
		// Any failure, including a missing row, is treated as a small logo.
		try {
			PluginInfoDbEntity entity;
			String condition = String.format("pluginId='%s'", "CHANGE_LOGO_SIZE");
			List<PluginInfoDbEntity> list = DatabaseHolder.getDatabase().findAllByWhere(PluginInfoDbEntity.class, condition);
			entity = list.get(0);
			// For example, a stored icon name of master_plugin_icon_2small gives true, and any
			// other name gives false.
			return "master_plugin_icon_2small".equals(entity.getIconResName());
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * 刷新adapter
	 */
	private void refreshPluginAdapter() {
		// Writes the current time in milliseconds into the record before redrawing; appInfo must
		// not be null, and the only caller checks this.
		appInfo.setStrategyClickTime(String.valueOf(System.currentTimeMillis()));
		GridView list = (GridView) findViewById(R.id.grv_card_plugin_list);
		if (!NullChecks.isNull(list)) {
			ListAdapter adapter = list.getAdapter();
			// Only a PluginsAdapter is notified; any other adapter is left alone.
			if (!NullChecks.isNull(adapter) && adapter instanceof PluginsAdapter) {
				((PluginsAdapter) adapter).notifyDataSetChanged();
			}
		}
	}

	/**
	 * 上传数据; WhatIsItService sends the same upload for each app it asks about.
	 */
	public static void uploadAppInfo(AppInfoDbEntity appInfo, PluginsListLayout layout) {
		// A null record sends no request.
		if (!NullChecks.isNull(appInfo)) {
			// The record's text is wrapped in square brackets, so "x" is sent as "[x]".
			String body = String.format("[%s]", appInfo.toString());
			// Request code 1004, encrypted under the parameter name qt and not cached; the
			// response goes to a handler holding the layout.
			RequestBuilder builder = new RequestBuilder().setRequestCode(1004)
					.setUrl(ApiUrls.getQueryUrl()).setBody(body).setParamName("qt").setEncryptKey("")
					.setTag("").setShouldCache(false).setEncrypted(true, "qt");
			builder.setParams(RequestParams.buildDeviceParams());
			RequestCrypto.execute(builder.build(), new AppInfoResponseHandler(layout));
		}
	}

	/**
	 * 获取当前父控件的卡片
	 */
	private CardFlip getCard() {
		// Assumes the direct parent is the CardFlip holding both faces.
		return (CardFlip) getParent();
	}

	/**
	 * 获取工具箱的弹出菜单
	 */
	public PopupWindow getToolBoxWindow(int width, int height) {
		// Created once and reused until detach clears it.
		if (NullChecks.isNull(toolBoxWindow)) {
			View contentView = getInflater().inflate(R.layout.master_item_plugin_list_tool_box, this, false);
			// The popup is 20px narrower than the given width; a grid 720px wide gives 700px.
			PopupWindow win = new PopupWindow(contentView, width - 20, height);
			win.setTouchable(true);
			// Outside touches reach the popup; with a background set, Android dismisses it on such
			// a touch.
			win.setOutsideTouchable(true);
			win.setBackgroundDrawable(getResources().getDrawable(R.drawable.master_bg_tool_box));
			win.setContentView(contentView);
			win.setOnDismissListener(new PopupDismissListener(this));
			toolBoxWindow = win;
		}
		return toolBoxWindow;
	}

	/**
	 * 构建LayoutInflater
	 */
	public LayoutInflater getInflater() {
		if (NullChecks.isNull(inflater)) {
			inflater = LayoutInflater.from(getContext());
		}
		return inflater;
	}

	/**
	 * 获取设置面板
	 */
	public ViewGroup getSettingView() {
		if (NullChecks.isNull(settingView)) {
			// Inflated with no parent because the card later sets it as its back view.
			settingView = (ViewGroup) getInflater().inflate(R.layout.master_view_setting, null);
		}
		return settingView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		String packageName = AppUtils.getTopActivity().getPackageName();
		// A package with no stored row leaves appInfo null, so it is queried and uploaded again on
		// every attach.
		if (!packageName.equals(lastPackageName) || NullChecks.isNull(appInfo)) {
			lastPackageName = packageName;
			appInfo = queryAppInfo(packageName);
			uploadAppInfo(appInfo, this);
		}
		// A new adapter is bound on each attach, so notify calls below reach the one the grid now
		// uses.
		PluginsAdapter adapter = new PluginsAdapter(this, this);
		GridView list = (GridView) findViewById(R.id.grv_card_plugin_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// For cloud-data packages the first SAVE entry is removed and the method returns, skipping
		// the count check. The loop breaks right after the removal, so iteration does not continue
		// over the changed list.
		if (AppUtils.isCloudData(packageName) && NullChecks.notNull(pluginList)) {
			// 是否云中控
			for (PluginInfoDbEntity p : pluginList) {
				if ("SAVE".equals(p.getPluginId())) {
					pluginList.remove(p);
					adapter.notifyDataSetChanged();
					break;
				}
			}
			return;
		}
		// Only sizes are compared. For example, if SAVE was removed earlier, 6 in memory against 7
		// stored reloads the full list for a package that is not cloud data.
		List<PluginInfoDbEntity> storedPlugins = DatabaseHolder.getDatabase().findAll(PluginInfoDbEntity.class);
		if (storedPlugins.size() != pluginList.size()) {
			pluginList = storedPlugins;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// Separate ifs; each id matches at most one branch.
		int id = v.getId();
		if (id == R.id.imb_menu_setting) {
			StatisticsReporter.report(40009);
			getCard().setBackView(getSettingView());
			getCard().flip();
		}
		if (id == R.id.imb_menu_close) {
			// Window 1001 is hidden only while it is showing.
			if (PluginsWindow.isShowing(1001, PluginsWindow.class)) {
				((PluginsWindow) getContext()).hide(1001);
			}
		}
		if (id == R.id.imb_menu_recommend) {
			StatisticsReporter.report(40010);
			((PluginsWindow) getContext()).showPluginPage("master_view_pageitem_recommend");
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The popup is dismissed before its reference is dropped, so it does not stay on screen
		// after detach.
		if (NullChecks.notNull(toolBoxWindow) && toolBoxWindow.isShowing()) {
			toolBoxWindow.dismiss();
		}
		// Cleared so the next attach rebuilds these against the current context.
		settingView = null;
		toolBoxWindow = null;
		inflater = null;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViewById(R.id.imb_menu_setting).setOnClickListener(this);
		ImageButton recommendButton = (ImageButton) findViewById(R.id.imb_menu_recommend);
		recommendButton.setOnClickListener(this);
		// The recommend button shows only when the stored value is "1"; a missing key defaults to
		// "0", which hides it.
		PreferenceStore ps = PreferenceStore.getInstance();
		String key = "IS_SHOW_FLOATING_WINDOW_MARKTET";
		String value = "0";
		if ("1".equals(ps.getString(key, value))) {
			recommendButton.setVisibility(View.VISIBLE);
		} else {
			recommendButton.setVisibility(View.GONE);
		}
		findViewById(R.id.imb_menu_close).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The grid position is used directly as the index into pluginList.
		PluginInfoDbEntity plugin = pluginList.get(position);
		if ("TOOL_BOX".equals(plugin.getPluginId())) {
			StatisticsReporter.report(40100);
			// The popup takes the grid's width minus 20px and the item's height plus 8dp, and is
			// drawn twice the item's height above the drop-down spot.
			getToolBoxWindow(adapter.getWidth(), view.getHeight() + DisplayUtils.dpToPx(8)).showAsDropDown(view, 0,
					-view.getHeight() * 2);
			// The cover view fades in over 200ms as the popup opens.
			AlphaAnimation anim = new AlphaAnimation(0, 1);
			anim.setDuration(200);
			findViewById(R.id.cover_tool_box).setAnimation(anim);
			findViewById(R.id.cover_tool_box).setVisibility(View.VISIBLE);
		} else if ("CLEAN_MEMORY".equals(plugin.getPluginId())) {
			StatisticsReporter.report(40007);
			// The toast and the delayed clean both use 3000ms, so cleaning starts as the hint
			// ends.
			ToastUtils.showToastFor(getContext(), getContext().getString(R.string.master_hint_clearing_memory), 3000);
			postDelayed(new MemoryCleanRunnable(this), 3000);
		} else if ("SCREEN_SHOT".equals(plugin.getPluginId())) {
			StatisticsReporter.report(40005);
			// Without an su binary, only a no-root hint is shown.
			if (AppUtils.hasSuBinary()) {
				EventDispatcher.notifyEvent();
				((PluginsWindow) getContext()).sendData(1001, LaunchWindow.class, 1000,
						110001, null);
			} else {
				ToastUtils.showToast(getContext(), getContext().getString(R.string.master_hint_no_root));
			}
		} else if ("INJECT_EVENT".equals(plugin.getPluginId())) {
			StatisticsReporter.report(40004);
			if (AppUtils.hasSuBinary()) {
				MessageDispatcher.dispatch(plugin.getPluginId());
			} else {
				ToastUtils.showToast(getContext(), getContext().getString(R.string.master_hint_no_root));
			}
		} else if ("STRATEGY".equals(plugin.getPluginId())) {
			// A day count of 0, or no stored record, skips both the click-time update and the refresh.
			if (NullChecks.isNotNull(appInfo) && appInfo.getStrategyDayCount() != 0) {
				refreshPluginAdapter();
			}
			// Dispatched whether or not the record was stamped.
			MessageDispatcher.dispatch(plugin.getPluginId());
		} else if ("CHANGE_LOGO_SIZE".equals(plugin.getPluginId())) {
			StatisticsReporter.report(40011);
			// The current state is read before toggling. For example, a stored small icon sends
			// the full logo size with master_ic_window_logo, then stores the big icon and its
			// label, so the next click sends the small size.
			boolean smallLogo = isSmallLogo();
			Bundle data = new Bundle();
			data.putInt("LOGO_WIDTH",
					(int) getResources().getDimension(smallLogo ? R.dimen.master_logo_size_small : R.dimen.master_logo_size));
			data.putInt("LOGO_HEIGHT",
					(int) getResources().getDimension(smallLogo ? R.dimen.master_logo_size_small : R.dimen.master_logo_size));
			data.putString("LOGO_RES", smallLogo ? "master_ic_window_logo_small" : "master_ic_window_logo");
			((PluginsWindow) getContext()).sendData(1001, LaunchWindow.class, 1000, 8004, data);
			updateLogoSize(!smallLogo);
			// Mirrors the stored change in the in-memory entry so the grid redraws without a
			// reload.
			plugin.setIconResName(smallLogo ? "master_plugin_icon_2big" : "master_plugin_icon_2small");
			plugin.setName(smallLogo ? "放大图标" : "缩小图标");
			((PluginsAdapter) adapter.getAdapter()).notifyDataSetChanged();
		} else {
			// Three ids get their own statistics code; every id reaching this branch is
			// dispatched.
			if ("USER_CENTRE".equals(plugin.getPluginId())) {
				StatisticsReporter.report(40003);
			}
			if ("GALLERY".equals(plugin.getPluginId())) {
				StatisticsReporter.report(40006);
			}
			if ("SAVE".equals(plugin.getPluginId())) {
				StatisticsReporter.report(40008);
			}
			MessageDispatcher.dispatch(plugin.getPluginId());
		}
	}
}
