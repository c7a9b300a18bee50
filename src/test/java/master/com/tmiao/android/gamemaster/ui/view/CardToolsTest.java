/*
 * Exercises the floating card opened by a FloatingRun: the settings back side, its sub-pages and
 * the tool plugins on the card's grid, against the stub ApiServer and StatisticsApi. setUp starts
 * the server, sets the build manufacturer and opens card window 1001. tearDown stops the run
 * before the server. Helpers reach the card's front layout, flip it to settings, tap a grid cell
 * by plugin id and read the game's row. Statistics uploads are checked by searching
 * StatisticsApi's recorded events for a qt value.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.res.ids.DimenResIds;
import com.app.res.ids.DrawableResIds;
import com.app.res.ids.ViewIds;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;
import master.com.tmiao.android.gamemaster.service.WhoAreYouService;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;
import stub.server.StatisticsApi;

/** The card's back (settings), its pages, and the tools on the plugin grid, from the start. */
@RunWith(RobolectricTestRunner.class)
public class CardToolsTest {
    private ApiServer server;
    private FloatingRun run;
    private PluginsWindow card;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        run = new FloatingRun();
        // Set before openCard, so anything the card reads from Build while it is being created
        // already sees this value.
        ShadowBuild.setManufacturer("Xiaomi");
        card = run.openCard();
    }

    @After
    public void tearDown() {
        run.stop();
        server.stop();
    }

    private PluginsListLayout front() {
        // Window 1001 is the card. Its front layout holds the menu buttons, the plugin grid and
        // the tool box cover.
        return (PluginsListLayout) card.getWindow(1001).findViewById(ViewIds.lin_card_plugin_list_front);
    }

    private View settings() {
        // The menu tap flips the card: the front is hidden and the view returned is the back, the
        // settings side.
        front().findViewById(ViewIds.imb_menu_setting).performClick();
        return front().getSettingView();
    }

    private GridView grid() {
        return (GridView) front().findViewById(ViewIds.grv_card_plugin_list);
    }

    private int tapPlugin(String pluginId) {
        // Searches by plugin id because grid order is whatever the adapter holds. The returned
        // position lets a test re-read that cell's entity.
        for (int i = 0; i < grid().getAdapter().getCount(); i++) {
            if (pluginId.equals(((PluginInfoDbEntity) grid().getAdapter().getItem(i)).getPluginId())) {
                // scrolled to the cell, as on a small screen
                grid().setSelection(i);
                // Idling after setSelection lets the grid lay out the selected cell so getChildAt
                // can reach it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Child views are numbered from the first visible position, so the adapter
                // position is shifted by it, e.g. position 9 with first visible 6 is child 3.
                grid().performItemClick(grid().getChildAt(i - grid().getFirstVisiblePosition()), i, i);
                return i;
            }
        }
        // The missing plugin id becomes the failure message.
        throw new AssertionError(pluginId);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AppInfoDbEntity game() {
        List<AppInfoDbEntity> rows = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class, "packageName='" + FloatingRun.GAME + "'");
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void theSettingsFlipBackCloseOpenTheAppsSettingsAndExit() {
        View back = settings();
        assertEquals(View.GONE, front().getVisibility());
        assertEquals("当前版本：1.0.3", text(back, ViewIds.txv_setting_current_version));
        back.findViewById(ViewIds.imb_menu_back).performClick();
        assertEquals(View.VISIBLE, front().getVisibility());
        assertEquals(View.GONE, back.getVisibility());

        // settings() flips the card again and returns the same back view held in back, so the
        // later clicks on back act on it.
        settings().findViewById(ViewIds.rel_setting_enable_miui_floating).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The row opens the system app-details screen for the card's own package.
        assertEquals("package:" + card.getPackageName(), details.getDataString());
        back.findViewById(ViewIds.imb_menu_close).performClick();
        assertFalse(PluginsWindow.isShowing(1001, PluginsWindow.class));

        back.findViewById(ViewIds.txv_setting_exit).performClick();
        // Exit's effects run inside services, so they are run first. Then the watch must have
        // stopped itself and both windows 1000 and 1001 must be gone from the cache.
        run.runServices();
        assertTrue(shadowOf(run.service(WhoAreYouService.class)).isStoppedBySelf());
        assertFalse(LaunchWindow.isCached(1000, LaunchWindow.class));
        assertFalse(PluginsWindow.isCached(1001, PluginsWindow.class));
        // The exit is also reported as statistic 40002, which arrives asynchronously.
        Await.until(() -> uploaded("40002"));
    }

    @Test
    public void anUncheckedGameInTheFloatingListGetsNoLogo() {
        settings().findViewById(ViewIds.rel_setting_enable_floating).performClick();
        // The floating-settings page is reached as the game list's grandparent, the container that
        // carries the page title.
        PageItemContainerView page = (PageItemContainerView) card.getWindow(1001).findViewById(ViewIds.setting_game_list).getParent().getParent();
        assertEquals("悬浮窗设置", page.getContainerViewTitle().getText().toString());
        ListView list = (ListView) page.findViewById(ViewIds.lsv_setting_game_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Game", text(row, ViewIds.txv_setting_enable_floating_name));
        CheckBox check = (CheckBox) row.findViewById(ViewIds.chb_setting_enable_floating_check);
        assertTrue(check.isChecked());
        // Unchecking writes isIgnored 1 to the game's row. After that, bringing the game to the
        // top after another app no longer shows the logo window 1000.
        check.performClick();
        assertEquals(1, game().getIsIgnored());

        run.onTop("com.example.mail");
        run.onTop(FloatingRun.GAME);
        assertFalse(LaunchWindow.isShowing(1000, LaunchWindow.class));
    }

    @Test
    public void cleaningTheCacheRebuildsTheCatalogue() {
        settings().findViewById(ViewIds.rel_setting_clean_cache).performClick();
        assertEquals("缓存已清除，正在重建", ShadowToast.getTextOfLatestToast());
        // Services are run inside the wait because each pass of the rebuild can start the next
        // one. The loop ends once the game's row is back, marked as a game, with the server's pid.
        Await.until(() -> {
            run.runServices();
            return game() != null && game().getIsGame() == 1;
        });
        assertEquals("61", game().getPid());
    }

    @Test
    public void theAgreementPageShowsTheShippedPage() throws Exception {
        settings().findViewById(ViewIds.rel_setting_user_agreement).performClick();
        UserAgreementView page = (UserAgreementView) card.getWindow(1001).findViewById(ViewIds.user_user_agreement);
        // The page loads the bundled asset, and the shadow WebView only records the URL. Its
        // progress overlay therefore stays until onPageFinished is called by hand below.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) page.getChildAt(0);
        assertEquals("file:///android_asset/html/agreement.html", shadowOf(web).getLastLoadedUrl());
        // Reading the asset confirms the file is really packaged and contains the agreement
        // heading.
        assertTrue(new String(card.getAssets().open("html/agreement.html").readAllBytes(), "UTF-8").contains("用户协议"));
        View progress = page.findViewById(ViewIds.master_view_globle_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void theToolBoxTogglesWifiBrightnessAndSoundUnderAFadingCover() {
        GridView toggles = toolBox();
        // Opening the tool box also shows a cover over the card's front until the popup is
        // dismissed.
        assertEquals(View.VISIBLE, front().findViewById(ViewIds.cover_tool_box).getVisibility());
        WifiManager wifi = (WifiManager) card.getSystemService(Context.WIFI_SERVICE);
        // Cell 0 turns Wi-Fi off from its default on state.
        toggles.performItemClick(toggles.getChildAt(0), 0, 0);
        assertFalse(wifi.isWifiEnabled());
        assertEquals("WiFi已关闭", ShadowToast.getTextOfLatestToast());
        // Android 5 took setMobileDataEnabled away: the toggle stays and tells nothing
        toggles.performItemClick(toggles.getChildAt(1), 1, 1);
        assertEquals("WiFi已关闭", ShadowToast.getTextOfLatestToast());
        toggles.performItemClick(toggles.getChildAt(2), 2, 2);
        // Cell 2 steps brightness, and the first step from the default gives the 25% toast.
        assertEquals("亮度：25%", ShadowToast.getTextOfLatestToast());
        AudioManager audio = (AudioManager) card.getSystemService(Context.AUDIO_SERVICE);
        toggles.performItemClick(toggles.getChildAt(3), 3, 3);
        // Cell 3 turns sound on: the ringer goes to normal and music volume is set to half the
        // maximum by integer division, e.g. 15 / 2 = 7.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("声音已打开", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Dismissing the popup hides the cover again, and the tool taps end up as statistics 40100
        // and 40104.
        assertEquals(View.GONE, front().findViewById(ViewIds.cover_tool_box).getVisibility());
        Await.until(() -> uploaded("40100") && uploaded("40104"));
    }

    private GridView toolBox() {
        tapPlugin("TOOL_BOX");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Idling lets the popup's grid lay out its cells before getChildAt is used on it.
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) popup.getContentView().findViewById(ViewIds.grv_plugin_list_tool_box_content);
    }

    @Test
    public void brightnessGoesFromAutoTo25To50To100AndBackToAuto() {
        GridView toggles = toolBox();
        ImageView icon = (ImageView) toggles.getChildAt(2).findViewById(ViewIds.imv_switchs_icon);
        // Each step is {SCREEN_BRIGHTNESS, SCREEN_BRIGHTNESS_MODE, icon level}. Three manual steps
        // (mode 0) write 30, 128 and 240 with levels 1 to 3. The fourth tap switches to automatic
        // (mode 1) with level 0 and leaves the value at 25.
        int[][] steps = {{30, 0, 1}, {128, 0, 2}, {240, 0, 3}, {25, 1, 0}};
        for (int[] step : steps) {
            toggles.performItemClick(toggles.getChildAt(2), 2, 2);
            // The tap's settings write and icon change are checked only after posted main-thread
            // work has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(step[0], Settings.System.getInt(card.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
            assertEquals(step[1], Settings.System.getInt(card.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
            assertEquals(step[2], icon.getDrawable().getLevel());
        }
        assertEquals("亮度：自动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cleaningMemoryKillsTheBackgroundAndShowsTheMegabytesFreed() {
        ActivityManager am = (ActivityManager) card.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(process("com.example.mail", IMPORTANCE_CACHED),
                process("com.example.music", IMPORTANCE_SERVICE)));
        tapPlugin("CLEAN_MEMORY");
        assertEquals("正在清理内存…", ShadowToast.getTextOfLatestToast());
        // The clean runs delayed after its first toast. Three seconds of looper time let it finish
        // and toast the freed amount, which is 0 MB under the shadow ActivityManager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
        assertEquals("已为您释放0MB内存", ShadowToast.getTextOfLatestToast());
    }

    private static RunningAppProcessInfo process(String name, int importance) {
        // The pid is the name's length, so the two processes differ: 16 for the mail package and
        // 17 for the music one.
        RunningAppProcessInfo info = new RunningAppProcessInfo(name, name.length(), new String[] {name});
        info.importance = importance;
        return info;
    }

    @Test
    public void theLogoSizePluginResizesTheLogoAndFlipsItsRow() {
        int position = tapPlugin("CHANGE_LOGO_SIZE");
        // The resize takes effect in LaunchWindow's service, so services are run before the logo
        // window 1000 is read.
        run.runServices();
        View logo = run.service(LaunchWindow.class).getWindow(1000).findViewById(ViewIds.imv_window_launch_enter);
        assertEquals(card.getResources().getDimensionPixelSize(DimenResIds.master_logo_size_small), logo.getLayoutParams().width);
        assertEquals(DrawableResIds.master_ic_window_logo_small, shadowOf(logo.getBackground()).getCreatedFromResId());
        // After the first tap, the cell's entity carries the enlarge label and its stored icon
        // name switches, so the cell now offers the opposite action.
        PluginInfoDbEntity row = (PluginInfoDbEntity) grid().getAdapter().getItem(position);
        assertEquals("放大图标", row.getName());
        assertEquals("master_plugin_icon_2big", DatabaseHolder.getDatabase().findAllByWhere(PluginInfoDbEntity.class, "pluginId='CHANGE_LOGO_SIZE'").get(0).getIconResName());
        // the strategy badge stays
        View icon = grid().getAdapter().getView(0, null, grid()).findViewById(ViewIds.imv_plugin_list_icon);
        // The badge is the view after the icon in the same parent.
        assertEquals(View.VISIBLE, ((ViewGroup) icon.getParent()).getChildAt(1).getVisibility());

        tapPlugin("CHANGE_LOGO_SIZE");
        run.runServices();
        assertEquals(card.getResources().getDimensionPixelSize(DimenResIds.master_logo_size), logo.getLayoutParams().height);
        assertEquals(DrawableResIds.master_ic_window_logo, shadowOf(logo.getBackground()).getCreatedFromResId());
        // row is the entity read before the second tap, and its name changed back, so the
        // adapter's entity is updated in place.
        assertEquals("缩小图标", row.getName());
    }

    @Test
    public void storedStatisticsAreDeletedOnlyAfterASuccessfulUpload() throws Exception {
        // Starts from an empty statistics table once the startup uploads have cleared it.
        Await.until(() -> rows() == 0);
        server.stop();
        settings();
        // With the server down, opening settings stores one event. About a second of idling and
        // sleeping (50 × 20 ms) gives the failed upload time to run, and the row must still be
        // there afterwards.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, rows());

        server = ApiServer.start();
        tapPlugin("CLEAN_MEMORY");
        // Once the server is back, the next event's upload sends both 40009 and 40007, and only
        // then is the table emptied.
        Await.until(() -> rows() == 0);
        assertTrue(uploaded("40009") && uploaded("40007"));
    }

    private static int rows() {
        return DatabaseHolder.getDatabase().findAll(StatisticsInfoDbEntity.class).size();
    }

    private static boolean uploaded(String qt) {
        // Searches the serialized events for the exact "qt": pair while holding the list's own
        // lock.
        synchronized (StatisticsApi.events) {
            return StatisticsApi.events.toString().contains("\"qt\":" + qt);
        }
    }
}
