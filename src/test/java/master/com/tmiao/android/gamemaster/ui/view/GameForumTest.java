/*
 * Tests the FORUM plugin page inside the card. GameForumWebView loads the game's board with a
 * signed header, and its WebViewClient decides whether a link opens a new page on the container's
 * back stack, goes to the browser, or loads in place. Each test starts a stub ApiServer and a
 * FloatingRun and logs the session out. openForum opens the card and the plugin, then waits until
 * the web view was asked to load. The shadow WebView calls no callbacks, so the tests call
 * onPageFinished, onReceivedError and shouldOverrideUrlLoading by hand. Posts and replies are
 * checked in ForumApi's stored threads.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.app.res.ids.ViewIds;
import com.google.gson.JsonObject;
import com.renrelix.android.fw2.utils.security.HashUtils;

import java.time.Duration;
import java.util.List;

import master.com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import master.com.handmark.pulltorefresh.library.PullToRefreshWebView;
import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseForumWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.ApiServer;
import stub.server.ForumApi;

@RunWith(RobolectricTestRunner.class)
public class GameForumTest {
    private static final String BBS = "http://bbs.gamesite.example/";
    private ApiServer server;
    private FloatingRun run;
    private PageItemContainerView container;
    private GameForumWebView forum;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        run = new FloatingRun();
        // Every test starts logged out, so links that need a login open the login page unless the
        // test calls login().
        UserSession.getInstance().logout();
    }

    @After
    public void tearDown() {
        run.stop();
        server.stop();
    }

    /** From the start: the FORUM plugin's page, once it asked for the forum. */
    private void openForum() {
        run.openCard();
        container = run.openPlugin("FORUM");
        forum = (GameForumWebView) container.findViewById(ViewIds.game_forum);
        web = webView(forum);
        // Loading starts after the page is built, so the helper waits for a recorded URL.
        Await.until(() -> shadowOf(web).getLastLoadedUrl() != null);
    }

    private static WebView webView(BaseForumWebView page) {
        // The page's first child is the pull-to-refresh wrapper, and the WebView sits inside it.
        return ((PullToRefreshWebView) page.getChildAt(0)).getRefreshableView();
    }

    private static WebViewClient client(WebView web) {
        return shadowOf(web).getWebViewClient();
    }

    /** The page on top, once the slide has ended. */
    private BaseContainChildView top() {
        // Two seconds of looper time let the slide finish, so the stack's last entry is the page
        // being shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<BaseContainChildView> stack = container.getBackStackView();
        return stack.get(stack.size() - 1);
    }

    private BaseContainChildView follow(String url) {
        // The call to top() first lets any earlier slide end before the link is followed.
        top();
        // A true result means the client handled the link itself instead of letting the WebView
        // load it.
        assertTrue(client(web).shouldOverrideUrlLoading(web, url));
        return top();
    }

    private static boolean shows(View page, int overlay) {
        View view = page.findViewById(overlay);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private BaseContainChildView send(String title, String text) {
        BaseContainChildView page = top();
        if (title != null) {
            ((EditText) page.findViewById(ViewIds.edt_post_thread_title)).setText(title);
        }
        ((EditText) page.findViewById(ViewIds.edt_reply_input)).setText(text);
        // The send button belongs to the container's menu, not to the page.
        container.findViewById(ViewIds.master_menu_forum_send).performClick();
        assertTrue(shows(page, ViewIds.master_view_globle_operate));
        // The operate overlay appears at once and is hidden when the request completes, so this
        // wait covers the round trip to the stub server.
        Await.until(() -> !shows(page, ViewIds.master_view_globle_operate));
        return page;
    }

    private static void login() {
        // The session gets a user id and a BBS id. The BBS id later appears as the reply's author.
        UserSession.getInstance().updateFromJson("{\"UserID\":\"u7\",\"BbsID\":\"88\"}");
    }

    @Test
    public void theForumPluginLoadsTheGamesBoardWithTheSignedHeader() {
        openForum();
        assertEquals(BBS + "sq_list.php", shadowOf(web).getLastLoadedUrl());
        // The User-Agent1 header is a query string, and prefixing "?" lets Uri parse its
        // parameters.
        Uri header = Uri.parse("?" + shadowOf(web).getLastAdditionalHttpHeaders().get("User-Agent1"));
        assertEquals("2201", header.getQueryParameter("bid"));
        // The sign is recomputed from the header's own ts joined with the salt string, so the
        // check holds whatever the timestamp.
        assertEquals(HashUtils.hash(header.getQueryParameter("ts") + "SIGN_SALT_PLACEHOLDER"), header.getQueryParameter("sign"));
        assertTrue(shows(forum, ViewIds.master_view_globle_progress));

        client(web).onPageFinished(web, BBS + "sq_list.php");
        assertFalse(shows(forum, ViewIds.master_view_globle_progress));
        // After the page finishes, network images are not blocked.
        assertFalse(web.getSettings().getBlockNetworkImage());
    }

    @Test
    public void aGameWithoutBoardShowsTheEmptyView() {
        run.openCard();
        String where = "packageName='" + FloatingRun.GAME + "'";
        // the card's own upload (qt 1004) updates the game's row first: its soft code comes from the server
        Await.until(() -> DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class, where).get(0).toString().contains("\"softCode\":880"));
        AppInfoDbEntity game = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class, where).get(0);
        // A bid of "0" leaves the game without a board: the page shows the empty view and loads no
        // URL.
        game.setBid("0");
        DatabaseHolder.getDatabase().update(game);
        container = run.openPlugin("FORUM");
        forum = (GameForumWebView) container.findViewById(ViewIds.game_forum);
        Await.until(() -> shows(forum, ViewIds.master_view_globle_empty));
        assertEquals(null, shadowOf(webView(forum)).getLastLoadedUrl());
    }

    @Test
    public void theForumsLinksOpenItsPagesAndAFinishedPageEndsThePull() {
        openForum();
        PullToRefreshWebView pull = (PullToRefreshWebView) forum.getChildAt(0);
        pull.pullToRefresh(Mode.PULL_FROM_START);
        // Pulling from the start reloads the web view once, and the later finish callback ends the
        // refresh.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        client(web).onPageFinished(web, BBS + "sq_list.php");
        assertFalse(pull.isRefreshing());

        GameForumDetailView detail = (GameForumDetailView) follow(BBS + "detail.php?id=501");
        assertEquals(BBS + "detail.php?id=501", shadowOf(webView(detail)).getLastLoadedUrl());
        container.popBackStack();
        assertTrue(follow(BBS + "sq_list.php?viewmode=1&id=3") instanceof GameForumViewModeView);
        container.popBackStack();
        // A reply link (act=hf) opens the login page while logged out and the reply page once
        // logged in.
        assertTrue(follow(BBS + "detail.php?id=501&act=hf&tid=501") instanceof UserLoginView);
        container.popBackStack();
        // a link that needs a login asks for it; once logged in, the board loads it
        assertTrue(follow(BBS + "sq_list.php?islogin=1") instanceof UserLoginView);
        container.popBackStack();
        login();
        assertTrue(follow(BBS + "detail.php?id=501&act=hf&tid=501") instanceof GameForumReplyView);
        // Once logged in, the login-only board link is no longer overridden and loads in the board
        // itself.
        assertFalse(client(web).shouldOverrideUrlLoading(web, BBS + "sq_list.php?islogin=1"));
    }

    @Test
    public void outsideLinksGoToTheBrowserAndTheRestIsSwallowed() {
        openForum();
        // Links off the forum host start an ACTION_VIEW intent for the browser.
        assertTrue(client(web).shouldOverrideUrlLoading(web, "http://www.example.com/news?tgt=3"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com/news?tgt=3", browser.getDataString());
        assertTrue(client(web).shouldOverrideUrlLoading(web, BBS + "userinfo.php?uid=31"));
        assertEquals(forum, top());
        // A userinfo link on the forum is swallowed and opens no page, while another board page
        // such as page 2 loads in place.
        assertFalse(client(web).shouldOverrideUrlLoading(web, BBS + "sq_list.php?page=2"));
    }

    @Test
    public void aPageErrorShowsTheErrorViewAndATapReloadsWithoutIt() {
        openForum();
        // After an error, the finish callback shows the error view rather than the page.
        client(web).onReceivedError(web, -2, "host lookup", BBS + "sq_list.php");
        client(web).onPageFinished(web, BBS + "sq_list.php");
        assertTrue(shows(forum, ViewIds.master_view_globle_error));

        // Tapping the error view reloads and shows progress. The next clean finish clears both
        // overlays, so the reload also resets the error state.
        forum.findViewById(ViewIds.master_view_globle_error).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(shows(forum, ViewIds.master_view_globle_progress));
        client(web).onPageFinished(web, BBS + "sq_list.php");
        assertFalse(shows(forum, ViewIds.master_view_globle_error));
        assertFalse(shows(forum, ViewIds.master_view_globle_progress));
    }

    @Test
    public void aReplyAndANewPostGoToTheForumAndRefreshThePageUnder() {
        login();
        openForum();
        GameForumDetailView detail = (GameForumDetailView) follow(BBS + "detail.php?id=502");
        container.findViewById(ViewIds.master_menu_forum_send).performClick();
        assertTrue(top() instanceof GameForumReplyView);
        // Sending closes the reply page and reloads the detail page beneath it once. The reply is
        // stored as the second reply of thread 1 with the BBS id as author, over a secure request.
        send(null, "我也来");
        assertEquals(detail, top());
        assertEquals(1, shadowOf(webView(detail)).getReloadInvocations());
        JsonObject reply = ForumApi.threads.get(1).getAsJsonObject().getAsJsonArray("replies").get(1).getAsJsonObject();
        assertEquals("88", reply.get("author").getAsString());
        assertEquals("我也来", reply.get("msg").getAsString());
        assertTrue(server.received.get("/ForumApi/ReplyComment").get(0).secure);

        container.popBackStack();
        follow(BBS + "sq_list.php?viewmode=1&id=3");
        container.findViewById(ViewIds.master_menu_forum_send).performClick();
        // A new post from the view-mode page takes fid from the game's bid and typeid from the
        // link's id=3.
        send("周末比赛", "报名开始");
        assertTrue(top() instanceof GameForumViewModeView);
        JsonObject post = ForumApi.threads.get(2).getAsJsonObject();
        assertEquals("2201", post.get("fid").getAsString());
        assertEquals("3", post.get("typeid").getAsString());
        assertEquals("周末比赛", post.get("title").getAsString());
    }

    @Test
    public void aFailedReplySaysSoAndStays() {
        login();
        openForum();
        follow(BBS + "detail.php?act=hf&tid=999&userName=tank");
        // The stub rejects this reply: the page stays, shows the failure result, and thread 0 gets
        // no reply.
        BaseContainChildView reply = send(null, "沙发");
        assertTrue(shows(reply, ViewIds.master_view_globle_operate_result));
        assertEquals("操作失败", ((TextView) reply.findViewById(ViewIds.txv_globel_operate_result_hint)).getText().toString());
        assertTrue(top() instanceof GameForumReplyView);
        assertEquals(0, ForumApi.threads.get(0).getAsJsonObject().getAsJsonArray("replies").size());
    }
}
