/*
 * Tests the STRATEGY plugin and the strategy views it pushes onto the container's back stack. The
 * list asks API "1200" (game id, pi, ps) in pages of 20, the detail asks "1201" by strategy id,
 * and search asks "1202" with searchkey. Read marks are saved to PreferenceStore when the list
 * closes. Collected strategies are stored in the database per logged-in user and listed in the
 * user centre. Helpers advance the main looper's clock so page transitions finish, and top() reads
 * the page now shown.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.app.res.ids.ColorResIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.PreferenceStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import master.com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import master.com.handmark.pulltorefresh.library.PullToRefreshListView;
import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.database.StrategyIdCache;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StrategyTest {
    /**
     * Each test gets a new server and run; tearDown stops them.
     */
    private ApiServer server;
    private FloatingRun run;
    private PageItemContainerView container;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        run = new FloatingRun();
        // Every test starts logged out, so collecting first asks for a login.
        UserSession.getInstance().logout();
        // Reloads StrategyIdCache from what is stored, so it matches the state at the start of
        // this test.
        StrategyIdCache.loadStrategyIds();
    }

    @After
    public void tearDown() {
        run.stop();
        server.stop();
    }

    /** From the start: the card over the game, the STRATEGY plugin tapped, its first page loaded. */
    private GameStrategyListView openList(int rows) {
        run.openCard();
        container = run.openPlugin("STRATEGY");
        GameStrategyListView page = (GameStrategyListView) container.findViewById(ViewIds.game_strategy_list);
        Await.until(() -> page.appInfo != null);
        animate();
        Await.until(() -> page.commonListView != null && count(page.commonListView) == rows);
        return page;
    }

    /** A session as the login stores it. */
    private static String session(String user) {
        // The user id given here is what collected strategies are saved under; collected() filters
        // on "u7".
        return "{\"UserID\":\"" + user + "\",\"NickName\":\"n\",\"ProfileImageUrl\":\"http://api.example/avatar.png\"}";
    }

    private static void animate() {
        // Moves the main looper's clock on 2 seconds so page animations and timed posts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int count(PullToRefreshListView list) {
        return list.getRefreshAdapter().getCount();
    }

    private static TextView title(PullToRefreshListView list, int position) {
        ListView rows = list.getRefreshableView();
        // A null convertView makes the adapter build a new row, so each call shows the current
        // binding for that position.
        return (TextView) list.getRefreshAdapter().getView(position, null, rows).findViewById(ViewIds.txv_game_strategry_title);
    }

    private GameStrategyDetailView openDetail(PullToRefreshListView list, int position) {
        // The click passes null as the view and the position as both position and id; animate then
        // lets the detail page slide in.
        list.getRefreshableView().performItemClick(null, position, position);
        animate();
        GameStrategyDetailView detail = (GameStrategyDetailView) top();
        // The wait ends only when the detail title has text, which means the "1201" answer has
        // been bound.
        Await.until(() -> detail.findViewById(ViewIds.txv_strategy_detail_title) != null
                && ((TextView) detail.findViewById(ViewIds.txv_strategy_detail_title)).length() > 0);
        return detail;
    }

    private View top() {
        List<?> stack = container.getBackStackView();
        // The last entry of the back stack is the page on top, so this fails if the stack is
        // empty.
        return (View) stack.get(stack.size() - 1);
    }

    /**
     * A missing overlay counts as not shown.
     */
    private static boolean overlay(View page, int id) {
        View view = page.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper, its clock going on, until the page shows the overlay. */
    private static void awaitOverlay(View page, int id) {
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return overlay(page, id);
        });
    }

    @Test
    public void aListTheAppCannotReadEndsTheLoadingWithTheErrorView() throws Exception {
        // the server again, with a strategy whose id is no number
        server.stop();
        // The server is restarted on a copy of its data folder in which strategies.json holds a
        // single entry with id "6101a".
        File data = Files.createTempDirectory("stub").toFile();
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        Files.write(new File(data, "strategies.json").toPath(),
                "{\"61\": [{\"id\": \"6101a\", \"title\": \"坦克\", \"subtitle\": \"坦克\"}]}".getBytes(StandardCharsets.UTF_8));
        // The property is cleared in finally, so it affects only this one server start and can't
        // reach other tests.
        System.setProperty("stub.data", data.getPath());
        try {
            server = ApiServer.start();
        } finally {
            System.clearProperty("stub.data");
        }
        run.openCard();
        container = run.openPlugin("STRATEGY");
        GameStrategyListView page = (GameStrategyListView) container.findViewById(ViewIds.game_strategy_list);
        // The page shows the error overlay after "1200" was requested, and the progress is gone.
        awaitOverlay(page, ViewIds.master_view_globle_error);
        assertTrue(server.received.containsKey("1200"));
        assertFalse(overlay(page, ViewIds.master_view_globle_progress));
    }

    @Test
    public void aCardOpenedOnceTheGamesRecordIsGoneShowsNoStrategiesAndNoGifts() {
        // The game is installed and brought to the front, and its AppInfo records are deleted
        // before the card is opened.
        FloatingRun.installGame(0);
        run.start();
        run.onTop(FloatingRun.GAME);
        DatabaseHolder.getDatabase().deleteAll(AppInfoDbEntity.class);
        FloatingRun.tap(run.service(LaunchWindow.class).getWindow(1000));
        run.runServices();
        // Opening the card here brings up a dialog; its confirm button has to be pressed before
        // plugins can be opened.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.txv_save_operate_sure).performClick();

        container = run.openPlugin("STRATEGY");
        // With no record of the game, both STRATEGY and GIFT show the empty view without asking
        // the server ("1200", "1003").
        awaitOverlay(container.findViewById(ViewIds.game_strategy_list), ViewIds.master_view_globle_empty);
        container.findViewById(ViewIds.imb_menu_back).performClick();
        container = run.openPlugin("GIFT");
        awaitOverlay(container.findViewById(ViewIds.game_gift_list), ViewIds.master_view_globle_empty);
        assertFalse(server.received.containsKey("1200"));
        assertFalse(server.received.containsKey("1003"));
    }

    @Test
    public void theListShowsTheGamesStrategiesInPagesOf20WithNewTags() {
        GameStrategyListView page = openList(20);
        ApiServer.Call call = server.received.get("1200").get(0);
        // Game id 61, page 1, page size 20.
        assertEquals("61", call.param("id"));
        assertEquals("1", call.param("pi"));
        assertEquals("20", call.param("ps"));
        // strategyDayCount 3: the first three rows carry the new tag
        assertEquals("icon坦克大战装备强化 第3篇", title(page.commonListView, 2).getText().toString());
        assertEquals("坦克大战关卡通关 第4篇", title(page.commonListView, 3).getText().toString());
        assertEquals("2014-12-31", ((TextView) page.commonListView.getRefreshAdapter().getView(0, null, null)
                .findViewById(ViewIds.txv_game_strategry_publish_time)).getText().toString());
        // opening the page stored the click time
        Await.until(() -> DatabaseHolder.getDatabase().findAll(AppInfoDbEntity.class).get(0).getStrategyClickTime() != null);

        page.commonListView.pullToRefresh(Mode.PULL_FROM_END);
        // 20 rows plus 3 gives 23, so the second page holds 3 strategies.
        Await.until(() -> count(page.commonListView) == 23);
        assertEquals("2", server.received.get("1200").get(1).param("pi"));
        // a short page is the last: no more pulls up
        page.commonListView.pullToRefresh(Mode.PULL_FROM_END);
        // That page was shorter than 20, so it was the last, and a further pull from the end does
        // not refresh.
        assertFalse(page.commonListView.isRefreshing());

        page.commonListView.pullToRefresh(Mode.PULL_FROM_START);
        // Pulling from the start reloads page 1, bringing the list back from 23 to 20 rows.
        Await.until(() -> count(page.commonListView) == 20);
        assertEquals("1", server.received.get("1200").get(2).param("pi"));
    }

    @Test
    public void aSearchShowsItsResultsAndClearingTheInputReturnsToTheList() {
        GameStrategyListView page = openList(20);
        // The search button stays disabled while the input is empty.
        assertFalse(page.searchButton.isEnabled());
        page.searchInput.setText("BOSS");
        page.searchButton.performClick();
        // The search results go in their own list (lsv_search_result), and the common list is
        // hidden.
        Await.until(() -> count((PullToRefreshListView) page.findViewById(ViewIds.lsv_search_result)) == 6);
        ApiServer.Call call = server.received.get("1202").get(0);
        assertEquals("BOSS", call.param("searchkey"));
        assertEquals("“BOSS”的搜索结果", page.resultTextView.getText().toString());
        assertEquals(View.GONE, page.commonListView.getVisibility());
        assertEquals(View.VISIBLE, page.searchResultLayout.getVisibility());

        // Emptying the input alone ends the search: no button press is needed to show the common
        // list again.
        page.searchInput.setText("");
        assertFalse(page.searchButton.isEnabled());
        assertEquals(View.VISIBLE, page.commonListView.getVisibility());
        assertEquals(View.GONE, page.searchResultLayout.getVisibility());

        // a key that nothing matches: the empty view over the lists
        page.searchInput.setText("没有");
        page.searchButton.performClick();
        Await.until(() -> server.received.get("1202").size() == 2);
        // The empty overlay belongs to the frame that holds both lists, so it covers them both.
        Await.until(() -> overlay(page.findViewById(ViewIds.frl_strategy_list_contianer), ViewIds.master_view_globle_empty));
        // the box cleared: the common list shows, not the search's empty view
        page.searchInput.setText("");
        assertFalse(overlay(page.findViewById(ViewIds.frl_strategy_list_contianer), ViewIds.master_view_globle_empty));
    }

    @Test
    public void aRowOpensTheDetailAndIsGreyedAsRead() {
        GameStrategyListView page = openList(20);
        // Unread titles are master_black_dark; once opened they become master_gray_medium.
        int black = page.getResources().getColor(ColorResIds.master_black_dark);
        assertEquals(black, title(page.commonListView, 4).getCurrentTextColor());
        // Row 4 is strategy 6105: rows are in id order starting at 6101, as row 1 gives 6102 in
        // the collect test.
        GameStrategyDetailView detail = openDetail(page.commonListView, 4);
        assertEquals("6105", server.received.get("1201").get(0).param("id"));
        assertEquals("坦克大战新手入门 第5篇", ((TextView) detail.findViewById(ViewIds.txv_strategy_detail_title)).getText().toString());
        assertEquals("坦克大战之新手入门", ((TextView) detail.findViewById(ViewIds.txv_strategy_detail_sub_title)).getText().toString());
        assertEquals("2014-12-27", ((TextView) detail.findViewById(ViewIds.txv_strategy_detail_info)).getText().toString());
        String html = shadowOf((WebView) detail.findViewById(ViewIds.web_strategy_detail_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.endsWith("><p>坦克大战新手入门第5篇正文</p></body></html>"));
        assertEquals(page.getResources().getColor(ColorResIds.master_gray_medium), title(page.commonListView, 4).getCurrentTextColor());
        // Only the opened row is greyed; row 5 keeps the unread color.
        assertEquals(black, title(page.commonListView, 5).getCurrentTextColor());

        // the marks are saved when the list closes
        container.findViewById(ViewIds.imb_menu_close).performClick();
        // Closing the list writes the read ids as a comma-ended list, here one id: "6105,".
        assertEquals("6105,", PreferenceStore.getInstance().getString("READ_STRATEGY_IDS"));
    }

    private View collectIcon() {
        // The collect icon is in the container's menu bar, not in the detail view.
        return container.findViewById(ViewIds.master_menu_collect_strategy);
    }

    private static String hint(View detail) {
        TextView hint = (TextView) detail.findViewById(ViewIds.txv_globel_operate_result_hint);
        // null until the detail has a result hint view.
        return hint == null ? null : hint.getText().toString();
    }

    private List<GameStrategryItemRespEntity> collected() {
        // Only strategies saved under user "u7".
        return DatabaseHolder.getDatabase().findAllByWhere(GameStrategryItemRespEntity.class, "userId='u7'");
    }

    @Test
    public void theDetailsIconCollectsForTheUserOrAsksToLogIn() {
        GameStrategyListView page = openList(20);
        GameStrategyDetailView detail = openDetail(page.commonListView, 1);
        // Logged out: the click shows a toast, pushes UserLoginView and saves nothing.
        collectIcon().performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        animate();
        assertTrue(top() instanceof UserLoginView);
        assertTrue(collected().isEmpty());

        // The login page is popped, then the session is set directly, as a login would store it.
        container.popBackStack();
        animate();
        UserSession.getInstance().updateFromJson(session("u7"));
        collectIcon().performClick();
        Await.until(() -> "收藏成功".equals(hint(detail)));
        // Row 1 of the list is strategy 6102.
        assertEquals(6102, collected().get(0).getStrategyId());
        assertTrue(overlay(detail, ViewIds.master_view_globle_operate_result));
        assertEquals(com.app.res.ids.DrawableResIds.master_ic_strategy_collected,
                shadowOf(((android.widget.ImageView) collectIcon()).getDrawable()).getCreatedFromResId());

        // A second click on the same icon removes the saved row and sets the icon back.
        collectIcon().performClick();
        Await.until(() -> "已取消收藏".equals(hint(detail)));
        assertTrue(collected().isEmpty());
        assertEquals(com.app.res.ids.DrawableResIds.master_ic_strategy_to_collect,
                shadowOf(((android.widget.ImageView) collectIcon()).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myCollectionInTheUserCentreListsTheUsersStrategiesAndARowOpensTheDetail() {
        UserSession.getInstance().updateFromJson(session("u7"));
        // Strategy 6107 is saved for both u7 and u8; only u7 is logged in, so the list must show
        // one row.
        for (String user : new String[]{"u7", "u8"}) {
            GameStrategryItemRespEntity mine = new com.google.gson.Gson().fromJson(
                    "{\"id\":6107,\"title\":\"收藏的攻略\",\"time\":\"1419508800\"}", GameStrategryItemRespEntity.class);
            mine.setUserId(user);
            DatabaseHolder.getDatabase().save(mine);
        }
        run.openCard();
        container = run.openPlugin("USER_CENTRE");
        container.findViewById(ViewIds.txv_user_info_collect).performClick();
        animate();
        MyStrategyListView mineView = (MyStrategyListView) top();
        Await.until(() -> count(mineView.listView) == 1);
        assertEquals("收藏的攻略", title(mineView.listView, 0).getText().toString());
        GameStrategyDetailView detail = openDetail(mineView.listView, 0);
        assertEquals("6107", server.received.get("1201").get(0).param("id"));
        // The detail marks itself as collected because 6107 is saved for the logged-in user.
        Await.until(() -> detail.collected);

        // a user who collected nothing: the empty view
        UserSession.getInstance().updateFromJson(session("u9"));
        // A new MyStrategyListView is set as the current view, so it loads for u9 instead of
        // reusing the u7 list.
        MyStrategyListView empty = new MyStrategyListView(container.getContext());
        container.setCurrentViewGroup(empty);
        animate();
        Await.until(() -> overlay(empty, ViewIds.master_view_globle_empty));
    }

    @Test
    public void withoutNetworkTheListShowsTheErrorAndATapRetries() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back after the offline part.
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        run.openCard();
        container = run.openPlugin("STRATEGY");
        GameStrategyListView page = (GameStrategyListView) container.findViewById(ViewIds.game_strategy_list);
        Await.until(() -> page.appInfo != null);
        animate();
        // With no active network the page shows the error view.
        assertTrue(overlay(page, ViewIds.master_view_globle_error));

        shadowOf(manager).setActiveNetworkInfo(network);
        // Once the network is back, one "1200" request reaches the server before any tap.
        Await.until(() -> server.received.containsKey("1200"));
        page.findViewById(ViewIds.master_view_globle_error).performClick();
        // Tapping the error view sends the second "1200" request, and the error view goes away.
        Await.until(() -> server.received.get("1200").size() == 2);
        assertFalse(overlay(page, ViewIds.master_view_globle_error));
    }
}
