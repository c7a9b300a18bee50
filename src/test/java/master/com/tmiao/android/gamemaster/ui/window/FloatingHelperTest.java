/*
 * Robolectric tests cover the floating overlay: the logo window over a game, the plugin card with
 * its agreement dialog, the plugin grid, the menu's flip to settings, the page container's back
 * stack, and the overlay views a page can show. Each test starts a stub server and a FloatingRun,
 * and the helpers build on each other: install a game, start with it on top, tap the logo, run
 * services to show the card, then accept the agreement if needed. The logo lives in window 1000 of
 * LaunchWindow and the card in window 1001 of PluginsWindow. Animations finish by idling the main
 * looper, and by drawing frames where they advance on draw.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.res.ids.DimenResIds;
import com.app.res.ids.DrawableResIds;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.PreferenceStore;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.database.AgreementDialog;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.database.EventDispatcher;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.activity.FloatingActivity;
import master.com.tmiao.android.gamemaster.ui.view.PageItemContainerView;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;
import master.com.tmiao.android.gamemaster.widget.CardFlip;
import master.com.tmiao.android.gamemaster.widget.UnScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FloatingHelperTest {
    private ApiServer server;
    private FloatingRun run;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        run = new FloatingRun();
    }

    @After
    public void tearDown() {
        run.stop();
        server.stop();
    }

    /**
     * Putting the game on top after start is what lets the launch window decide to show its logo.
     */
    private LaunchWindow startWithGameOnTop() {
        run.start();
        run.onTop(FloatingRun.GAME);
        return run.service(LaunchWindow.class);
    }

    private PluginsWindow openCard() {
        // Argument 0 installs a game that is not ignored; the ignored-game test uses 1 and gets no
        // logo.
        FloatingRun.installGame(0);
        FloatingRun.tap(startWithGameOnTop().getWindow(1000));
        // The tap alone does not show the card; services must run first.
        run.runServices();
        return run.service(PluginsWindow.class);
    }

    private PluginsWindow openAgreedCard() {
        PluginsWindow card = openCard();
        // The first opening shows the agreement dialog; accepting it leaves a bare card for the
        // test.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.txv_save_operate_sure).performClick();
        return card;
    }

    private static View find(PluginsWindow card, int id) {
        return card.getWindow(1001).findViewById(id);
    }

    private static int page(PluginsWindow card) {
        // Pager item 0 is the plugin grid, and item 1 is the open plugin's page.
        return ((UnScrollViewPager) find(card, ViewIds.vip_window_floating_container)).getCurrentItem();
    }

    private static void animate() {
        // Two seconds of looper time lets animations and delayed hides finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Frames as Android draws them. */
    private static void frames(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms each give one second of drawn animation.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(canvas);
        }
    }

    private static void outsideTouch(View window) {
        // An ACTION_OUTSIDE event at 0,0 is what a window receives when a touch lands outside it.
        window.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
    }

    @Test
    public void theLogoShowsOverAGameAndATapOpensTheCard() {
        FloatingRun.installGame(0);
        LaunchWindow launch = startWithGameOnTop();
        assertTrue(LaunchWindow.isShowing(1000, LaunchWindow.class));
        // The first time the logo shows, a help popup comes with it; tapping it closes it and
        // records that it was shown.
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        help.getContentView().performClick();
        assertFalse(help.isShowing());
        assertTrue(PreferenceStore.getInstance().getBoolean("IS_LAUNCH_HELP_SHOWED"));
        // the plugin list came from the encrypted asset
        List<PluginInfoDbEntity> plugins = DatabaseHolder.getDatabase().findAll(PluginInfoDbEntity.class);
        // The plugin table is filled on start; the test checks eleven rows, with the strategy card
        // first.
        assertEquals(11, plugins.size());
        assertEquals("master_view_pageitem_strategy", plugins.get(0).getCardResName());

        FloatingRun.tap(launch.getWindow(1000));
        run.runServices();
        assertTrue(PluginsWindow.isShowing(1001, PluginsWindow.class));
        // Opening the card sends a request the server records under 40000; the test waits for it
        // and checks its qt parameter.
        Await.until(() -> server.received.containsKey("40000"));
        assertTrue(server.received.get("40000").get(0).param("qt").contains("40001"));

        run.onTop("com.example.mail");
        // Another app on top hides the logo.
        assertFalse(LaunchWindow.isShowing(1000, LaunchWindow.class));
    }

    @Test
    public void theLogoStaysAwayFromAnIgnoredGameAndWhenTheConfigTurnsItOff() {
        AppInfoDbEntity ignored = FloatingRun.installGame(1);
        startWithGameOnTop();
        assertFalse(LaunchWindow.isShowing(1000, LaunchWindow.class));

        // The game is no longer ignored, but the preference turned off still keeps the logo
        // hidden.
        ignored.setIsIgnored(0);
        DatabaseHolder.getDatabase().update(ignored);
        PreferenceStore.getInstance().put("IS_SHOW_FLOATING_WINDOW", false);
        // Switching the top app away and back makes the launch window check again.
        run.onTop("com.example.mail");
        run.onTop(FloatingRun.GAME);
        assertFalse(LaunchWindow.isShowing(1000, LaunchWindow.class));
    }

    @Test
    public void aTouchOutsideHidesTheCardAndTheLogoBringsTheSameCardBack() {
        PluginsWindow card = openAgreedCard();
        View window = card.getWindow(1001);
        outsideTouch(window);
        assertFalse(PluginsWindow.isShowing(1001, PluginsWindow.class));
        // An outside touch hides the card but keeps it cached.
        assertTrue(PluginsWindow.isCached(1001, PluginsWindow.class));

        FloatingRun.tap(run.service(LaunchWindow.class).getWindow(1000));
        run.runServices();
        assertTrue(PluginsWindow.isShowing(1001, PluginsWindow.class));
        // The logo tap shows the same cached window instance, not a new one.
        assertSame(window, card.getWindow(1001));
        // A dispatched event also hides the card.
        EventDispatcher.notifyEvent();
        assertFalse(PluginsWindow.isShowing(1001, PluginsWindow.class));
    }

    @Test
    public void floatingActivityShowsItsImage() {
        FloatingActivity activity = Robolectric.buildActivity(FloatingActivity.class).setup().get();
        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The image must come from the launcher drawable resource.
        assertEquals(DrawableResIds.master_ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        assertEquals("hello floating", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCardAsksForTheAgreementOnceAndShowsAPluginPageByName() {
        PluginsWindow card = openCard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows before any agreement is stored.
        assertFalse(AgreementDialog.isAgreed());
        dialog.findViewById(ViewIds.txv_save_operate_sure).performClick();
        assertTrue(AgreementDialog.isAgreed());
        assertFalse(dialog.isShowing());

        // A known card name switches the pager to the plugin page and returns true.
        assertTrue(card.showPluginPage("master_view_pageitem_gift"));
        assertEquals(1, page(card));
        // the pager scrolls to the page over the frames, and the card takes the pages' height
        frames(card.getWindow(1001));
        // After the frames, the card window's height equals the master_window_height dimension.
        assertEquals(card.getResources().getDimensionPixelSize(DimenResIds.master_window_height),
                card.getWindow(1001).getLayoutParams().height);
        assertNotNull(card.pluginAdapter.getDetailView().findViewById(ViewIds.game_gift_list));
        // An unknown card name returns false and shows an error toast.
        assertFalse(card.showPluginPage("master_view_pageitem_none"));
        assertEquals("内部错误，页面加载失败", ShadowToast.getTextOfLatestToast());

        // back on the page's first view returns to the grid, and no dialog comes again
        card.pluginAdapter.getDetailView().findViewById(ViewIds.imb_menu_back).performClick();
        assertEquals(0, page(card));
        // The latest dialog is still the first one, so closing the page did not ask again.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingTheAgreementHidesTheCardAndItsLinkOpensTheAgreementPage() {
        PluginsWindow card = openCard();
        // Cancelling hides the card and stores no agreement, so the next opening asks again.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.txv_save_operate_cancel).performClick();
        assertFalse(PluginsWindow.isShowing(1001, PluginsWindow.class));
        assertFalse(AgreementDialog.isAgreed());

        FloatingRun.tap(run.service(LaunchWindow.class).getWindow(1000));
        run.runServices();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // The agreement link closes the dialog and opens the agreement page on pager item 1.
        again.findViewById(ViewIds.txv_user_agreement).performClick();
        assertFalse(again.isShowing());
        assertEquals(1, page(card));
        assertNotNull(card.pluginAdapter.getDetailView().findViewById(ViewIds.user_user_agreement));

        card.pluginAdapter.getDetailView().findViewById(ViewIds.imb_menu_back).performClick();
        assertEquals(0, page(card));
        // Going back from the agreement page brings the dialog back, since it is still not agreed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theGridShowsCountsAndBadgesAndATapOpensThePluginsPage() {
        PluginsWindow card = openAgreedCard();
        GridView grid = (GridView) find(card, ViewIds.grv_card_plugin_list);
        assertEquals(11, grid.getAdapter().getCount());
        // A label holds the plugin name and its item count on two lines, and the badge shows a
        // separate count.
        assertEquals("攻略\n23个", label(grid, 0));
        assertEquals("3", badge(grid, 0).getText().toString());
        assertEquals(View.VISIBLE, badge(grid, 0).getVisibility());
        assertEquals("礼包\n5个", label(grid, 1));
        assertEquals("2", badge(grid, 1).getText().toString());
        assertEquals(View.GONE, badge(grid, 2).getVisibility());
        // a row recycled for a plugin without badge: its one badge hidden, in the row's one frame
        View row = grid.getAdapter().getView(0, null, grid);
        grid.getAdapter().getView(2, row, grid);
        ViewGroup frame = (ViewGroup) row.findViewById(ViewIds.imv_plugin_list_icon).getParent();
        // The icon's parent must be a direct child of the row, so there is exactly one frame.
        assertSame(row, frame.getParent());
        assertEquals(View.GONE, frame.getChildAt(1).getVisibility());
        // each label shows whole: it ends above the next row
        for (int i = 0; i + grid.getNumColumns() < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            int labelBottom = cell.getTop() + cell.findViewById(ViewIds.txv_plugin_list_name).getBottom();
            // The label's bottom, in grid coordinates, must not pass the top of the cell below.
            assertTrue(labelBottom <= grid.getChildAt(i + grid.getNumColumns()).getTop());
        }

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The page opens after the pager scrolls, so the test waits for item 1.
        Await.until(() -> page(card) == 1);
        assertNotNull(card.pluginAdapter.getDetailView().findViewById(ViewIds.game_strategy_list));
        // strategies opened today: their badge goes
        assertEquals(View.GONE, badge(grid, 0).getVisibility());
    }

    private static String label(GridView grid, int position) {
        // A fresh getView on each call reads the adapter's current state instead of a cached
        // child.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(ViewIds.txv_plugin_list_name)).getText().toString();
    }

    private static TextView badge(GridView grid, int position) {
        View icon = grid.getAdapter().getView(position, null, grid).findViewById(ViewIds.imv_plugin_list_icon);
        // The badge is the icon parent's second child.
        return (TextView) ((ViewGroup) icon.getParent()).getChildAt(1);
    }

    @Test
    public void aGameWhoseSavesTheServerKeepsHasNoSavePlugin() {
        AppInfoDbEntity game = FloatingRun.installGame(0);
        // Setting the cloud-save flag to "1" drops the save plugin, leaving ten of eleven.
        game.setIsclouddata("1");
        DatabaseHolder.getDatabase().update(game);
        FloatingRun.tap(startWithGameOnTop().getWindow(1000));
        run.runServices();
        GridView grid = (GridView) find(run.service(PluginsWindow.class), ViewIds.grv_card_plugin_list);
        assertEquals(10, grid.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            assertFalse(label(grid, i).startsWith("存档"));
        }
    }

    @Test
    public void theMenuFlipsToSettingsOpensRecommendAsConfiguredAndCloses() {
        PluginsWindow card = openAgreedCard();
        View front = find(card, ViewIds.lin_card_plugin_list_front);
        // The front face's parent is the CardFlip; the setting button hides the front and shows
        // child 1, and flip turns it back.
        CardFlip flip = (CardFlip) front.getParent();
        front.findViewById(ViewIds.imb_menu_setting).performClick();
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, flip.getChildAt(1).getVisibility());
        flip.flip();
        assertEquals(View.VISIBLE, front.getVisibility());

        front.findViewById(ViewIds.imb_menu_recommend).performClick();
        // The recommend button opens the recommend page in the detail view.
        assertNotNull(card.pluginAdapter.getDetailView().findViewById(ViewIds.game_recommend));
        front.findViewById(ViewIds.imb_menu_close).performClick();
        assertFalse(PluginsWindow.isShowing(1001, PluginsWindow.class));

        // With this preference at "0", layouts inflated afterwards hide the recommend button; the
        // open card is not checked.
        PreferenceStore.getInstance().put("IS_SHOW_FLOATING_WINDOW_MARKTET", "0");
        View other = LayoutInflater.from(card).inflate(LayoutIds.master_page_plugin_list, null);
        assertEquals(View.GONE, other.findViewById(ViewIds.imb_menu_recommend).getVisibility());
    }

    /** A page with one menu item that it handles itself. */
    static class Page extends BaseContainChildView {
        /**
         * handleChildClick counts clicks and retry counts retries, so the tests can see which of
         * them the container called.
         */
        int clicks;
        int retries;
        final View item = new View(RuntimeEnvironment.getApplication());

        Page(android.content.Context context) {
            super(context);
        }

        @Override
        public List<View> getChildViews() {
            return Collections.singletonList(item);
        }

        @Override
        public boolean handleChildClick(View view) {
            // Because of the short-circuit, clicks only goes up for the page's own item, and the
            // result is then always true.
            return view == item && ++clicks > 0;
        }

        @Override
        public void retry() {
            retries++;
        }
    }

    @Test
    public void thePageContainerStacksPagesWithTheirMenusAndGoesBack() {
        PluginsWindow card = openAgreedCard();
        card.showPluginPage("master_view_pageitem_strategy");
        PageItemContainerView container = (PageItemContainerView) card.pluginAdapter.getDetailView();
        ViewGroup menu = (ViewGroup) container.findViewById(ViewIds.lin_menu_container);
        Page first = new Page(card);
        Page second = new Page(card);
        container.setCurrentViewGroup(first);
        // The second push arrives while the first still slides in.
        container.setCurrentViewGroup(second);
        animate();
        // the second push came while the first slid in
        assertEquals(2, container.getBackStackView().size());
        assertSame(first, container.getBackStackView().get(1));
        // The top page's child views are placed in the container's menu, and clicks on them reach
        // the page.
        assertSame(first.item, menu.getChildAt(0));
        first.item.performClick();
        assertEquals(1, first.clicks);

        // The true flag replaces the top page instead of pushing, so the stack stays at two and
        // first is detached.
        container.setCurrentViewGroup(second, true);
        animate();
        assertEquals(2, container.getBackStackView().size());
        assertSame(second, container.getBackStackView().get(1));
        assertNull(first.getParent());

        // Back pops the top page, detaches it and empties the menu.
        container.findViewById(ViewIds.imb_menu_back).performClick();
        animate();
        assertEquals(1, container.getBackStackView().size());
        assertNull(second.getParent());
        assertEquals(0, menu.getChildCount());
        // Back on the page's first view returns the pager to the grid.
        container.findViewById(ViewIds.imb_menu_back).performClick();
        assertEquals(0, page(card));
        container.findViewById(ViewIds.imb_menu_close).performClick();
        assertFalse(PluginsWindow.isShowing(1001, PluginsWindow.class));
    }

    @Test
    public void overlaysCoverAPageAndTheErrorRetries() {
        Page page = new Page(RuntimeEnvironment.getApplication());
        Robolectric.setupActivity(Activity.class).setContentView(page);
        OverlayViews.showProgress(page);
        // A second showProgress reuses the overlay, so the page still has one child.
        OverlayViews.showProgress(page);
        assertEquals(1, page.getChildCount());
        OverlayViews.hideProgress(page);
        // hideProgress hides the overlay instead of removing it.
        assertEquals(View.GONE, page.getChildAt(0).getVisibility());

        OverlayViews.showEmpty(page);
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.master_view_globle_empty).getVisibility());
        OverlayViews.hideEmpty(page);
        OverlayViews.showError(page);
        View error = page.findViewById(ViewIds.master_view_globle_error);
        // A click on the error overlay calls retry once and hides the overlay.
        error.performClick();
        assertEquals(1, page.retries);
        assertEquals(View.GONE, error.getVisibility());

        // The operate overlay shows the given text in its loading hint.
        OverlayViews.showOperate(page, "备份中");
        assertEquals("备份中", ((TextView) page.findViewById(ViewIds.master_view_globle_operate)
                .findViewById(ViewIds.txv_loading_hint)).getText().toString());
        OverlayViews.hideOperate(page);
        OverlayViews.showOperateResult(page, "已备份");
        View result = page.findViewById(ViewIds.master_view_globle_operate_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        animate();
        // The result overlay hides by itself once the looper runs.
        assertEquals(View.GONE, result.getVisibility());
    }
}
