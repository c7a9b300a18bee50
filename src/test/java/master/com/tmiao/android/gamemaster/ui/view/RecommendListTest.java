/*
 * Drives the recommend page under Robolectric against a local ApiServer: each test opens the card,
 * taps its recommend button and checks both what the page asked the server and what it shows.
 * Requests are recorded in server.received, keyed by API code ("1008" for the list,
 * "/bus/download.do" for links), with their parameters. The list pages by the "pi" parameter: 1
 * for the first page, 2 for the next. Tests shape the answers by editing RecommendApi.games before
 * the page opens.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.app.res.ids.ViewIds;
import com.google.gson.JsonParser;

import master.com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import master.com.handmark.pulltorefresh.library.PullToRefreshListView;
import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import master.com.tmiao.android.gamemaster.widget.RoundAngleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;
import stub.server.RecommendApi;

@RunWith(RobolectricTestRunner.class)
public class RecommendListTest {
    /**
     * Holds every call the page made, grouped by key in received, so tests can count calls and
     * read their parameters in order.
     */
    private ApiServer server;
    private FloatingRun run;
    private RecommendListView page;
    private PullToRefreshListView list;

    @Before
    public void setUp() throws Exception {
        // A fresh server and FloatingRun per test keep request counts and windows from leaking
        // between tests.
        server = ApiServer.start();
        run = new FloatingRun();
    }

    @After
    public void tearDown() {
        // The app side is stopped before the server it talks to.
        run.stop();
        server.stop();
    }

    /** From the start: the card's recommend button, then the first page of the list. */
    private void openList(int rows) {
        PluginsWindow card = run.openCard();
        // The button and the page are both looked up in the card's window 1001; the click is what
        // creates and loads the page.
        card.getWindow(1001).findViewById(ViewIds.imb_menu_recommend).performClick();
        page = (RecommendListView) card.getWindow(1001).findViewById(ViewIds.game_recommend);
        list = (PullToRefreshListView) page.findViewById(ViewIds.lsv_common);
        Await.until(() -> list.getRefreshAdapter().getCount() == rows);
    }

    /**
     * Gives 0 instead of failing when the key never arrived, so a count can be awaited before the
     * first request.
     */
    private int calls(String key) {
        return server.received.containsKey(key) ? server.received.get(key).size() : 0;
    }

    /**
     * An overlay that is missing counts as hidden, the same as one that is GONE or INVISIBLE.
     */
    private boolean shows(int overlay) {
        View view = page.findViewById(overlay);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Passing null as convertView makes the adapter build and bind a new row, so no state is
     * carried over from another position.
     */
    private View row(int position) {
        return list.getRefreshAdapter().getView(position, null, list.getRefreshableView());
    }

    @Test
    public void theRecommendButtonListsTheGamesInPagesAndPullsReload() {
        openList(30);
        assertEquals("1", server.received.get("1008").get(0).param("pi"));
        assertFalse(shows(ViewIds.master_view_globle_progress));
        View row = row(0);
        assertEquals("星际战舰", ((TextView) row.findViewById(ViewIds.txv_recommend_game_name)).getText());
        // The expected text comes from the same platform formatter applied to the server's byte
        // count, so the check holds in any locale.
        assertEquals(Formatter.formatFileSize(RuntimeEnvironment.getApplication(), 5242880),
                ((TextView) row.findViewById(ViewIds.txv_recommend_game_size)).getText().toString());
        assertTrue(((RoundAngleImageView) row.findViewById(ViewIds.imv_recommend_game_icon)).getDrawable() != null);

        list.pullToRefresh(Mode.PULL_FROM_END);
        // 30 rows plus the second page gives 32, so the second page holds two games and is
        // appended, not swapped in.
        Await.until(() -> list.getRefreshAdapter().getCount() == 32);
        assertEquals("2", server.received.get("1008").get(1).param("pi"));
        assertFalse(list.isRefreshing());

        list.pullToRefresh(Mode.PULL_FROM_START);
        // Pulling from the start replaces the list: the count drops back from 32 to 30, and the
        // third request asks for page 1 again.
        Await.until(() -> list.getRefreshAdapter().getCount() == 30);
        assertEquals("1", server.received.get("1008").get(2).param("pi"));

        page.retry();
        // retry shows the progress at once, before the fourth request is answered.
        assertTrue(shows(ViewIds.master_view_globle_progress));
        Await.until(() -> calls("1008") == 4 && !shows(ViewIds.master_view_globle_progress));
    }

    @Test
    public void aRowsButtonOpensTheSignedDownloadLinkOrSaysItFailed() {
        // the second game's size is no byte count: its row, recycled from the first's, still downloads it
        RecommendApi.games.get(1).addProperty("size", "94 MB");
        openList(30);
        // Position 1 is bound into the view already built for position 0, so the button must act
        // on the second game, not on the first game the view was made for.
        list.getRefreshAdapter().getView(1, row(0), list.getRefreshableView())
                .findViewById(ViewIds.btn_recommend_game_download).performClick();
        // The click first asks "/bus/download.do" for a link, so the started activity appears only
        // after that answer.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://api.example/apk/com.joygame.g4002.apk", view.getDataString());

        // the server no longer has the game
        RecommendApi.games.remove(0);
        // The adapter still holds the removed game, so the click asks for its link and the server
        // has none to give.
        row(0).findViewById(ViewIds.btn_recommend_game_download).performClick();
        Await.until(() -> calls("/bus/download.do") == 2);
        Await.until(() -> "链接地址获取错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed link starts nothing; only the toast is shown.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aShortFirstPageHidesTheProgressAndLoadsNoMore() {
        // Only five games are left, fewer than a full page of 30.
        RecommendApi.games.subList(5, RecommendApi.games.size()).clear();
        openList(5);
        assertFalse(shows(ViewIds.master_view_globle_progress));
        // Because the first page was short, pulling from the end neither refreshes nor sends a
        // second "1008" request.
        list.pullToRefresh(Mode.PULL_FROM_END);
        assertFalse(list.isRefreshing());
        assertEquals(1, calls("1008"));
    }

    @Test
    public void anEmptyOrUnreadableListShowsTheEmptyView() {
        RecommendApi.games.clear();
        // openList can't be used here, as it waits for a row count; this test waits for the empty
        // view instead.
        PluginsWindow card = run.openCard();
        card.getWindow(1001).findViewById(ViewIds.imb_menu_recommend).performClick();
        page = (RecommendListView) card.getWindow(1001).findViewById(ViewIds.game_recommend);
        Await.until(() -> shows(ViewIds.master_view_globle_empty));
        assertFalse(shows(ViewIds.master_view_globle_progress));

        // a retry answered with a list that can't be read: the progress ends
        RecommendApi.games.add(JsonParser.parseString("{\"id\": \"4099\", \"size\": {}}").getAsJsonObject());
        page.retry();
        assertTrue(shows(ViewIds.master_view_globle_progress));
        // The retry is the second "1008" call; once its answer can't be read, the progress is
        // hidden again and the empty view stays.
        Await.until(() -> calls("1008") == 2 && !shows(ViewIds.master_view_globle_progress));
        assertTrue(shows(ViewIds.master_view_globle_empty));
    }
}
