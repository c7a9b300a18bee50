package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.res.ids.ViewIds;

import java.time.Duration;
import java.util.List;

import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftRespEntity;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

/**
 * The gift pages from the program's start: the game on top (pid 61), the card opened, the GIFT
 * plugin tapped; stubs/data/gifts.json holds the game's gifts: 501 open (3 codes left, one given
 * to u700), 502 all given, 503 over, 504 not yet started, 505 open with one code left; u700 also
 * has a code of another game's gift (601), whose game has no usage help.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPagesTest {
    private ApiServer server;
    private FloatingRun run;
    private PageItemContainerView page;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        run = new FloatingRun();
        UserSession.getInstance().logout();
        run.openCard();
    }

    @After
    public void tearDown() {
        run.stop();
        server.stop();
    }

    private static void login(String uid) {
        UserSession.getInstance().updateFromJson("{\"UserID\":\"" + uid + "\",\"BbsID\":\"9\",\"BbsIDSignature\":\"s\",\"ProfileImageUrl\":\"\"}");
    }

    private GameGiftListView list() {
        if (page == null) {
            page = run.openPlugin("GIFT");
        }
        GameGiftListView list = (GameGiftListView) page.findViewById(ViewIds.game_gift_list);
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return list.listView != null && !list.listView.getRefreshAdapter().isEmpty();
        });
        return list;
    }

    /** The page the container shows, once its slide-in is over. */
    private <T extends BaseContainChildView> T top(Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<BaseContainChildView> stack = page.getBackStackView();
        return cls.cast(stack.get(stack.size() - 1));
    }

    private GameGiftDetailView detail(int row) {
        ((ListView) list().listView.getRefreshableView()).performItemClick(null, row, row);
        return top(GameGiftDetailView.class);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    private static GameGiftRespEntity.Builder gift(String name) {
        return new GameGiftRespEntity.Builder().setPackName(name).setStartTime("1420070400").setEndTime("4102488000");
    }

    /** The user centre's "my gifts". */
    private MyGiftListView myGifts() {
        login("u700");
        page = run.openPlugin("USER_CENTRE");
        page.findViewById(ViewIds.txv_user_info_gift).performClick();
        MyGiftListView mine = top(MyGiftListView.class);
        Await.until(() -> !mine.listView.getRefreshAdapter().isEmpty());
        return mine;
    }

    private static View row(MyGiftListView mine, int position) {
        return mine.listView.getRefreshAdapter().getView(position, null, mine.listView.getRefreshableView());
    }

    @Test
    public void theListShowsTheGamesGiftsAndKeepsTheHelpUrl() {
        GameGiftListView list = list();
        assertEquals("61", server.received.get("1003").get(0).param("id"));
        assertEquals("http://api.example/gift/help.html?pid=61", list.raidersUrl);
        assertEquals(5, list.listView.getRefreshAdapter().getCount());
        View row = list.listView.getRefreshAdapter().getView(0, null, list.listView);
        assertEquals("坦克新手礼包", text(row, ViewIds.txv_game_gift_name));
        assertEquals("截止：2100-01-01", text(row, ViewIds.txv_game_gift_end_time));
        assertEquals("剩余75%", text(row, ViewIds.txv_game_gift_remain));
        String[] tags = {"可领取", "已领完", "已过期", "未开始", "可领取"};
        for (int i = 0; i < tags.length; i++) {
            row = list.listView.getRefreshAdapter().getView(i, null, list.listView);
            assertEquals(tags[i], text(row, ViewIds.txv_game_gift_tag));
        }
    }

    @Test
    public void theDetailShowsTheCodeTheUserHasAndGetsOneOnce() {
        login("u700");
        GameGiftDetailView detail = detail(0);
        Await.until(() -> "TANK-N-0000".equals(detail.packCode));
        assertEquals("u700", server.received.get("1011").get(0).param("uid"));
        assertEquals(View.VISIBLE, detail.findViewById(ViewIds.lin_game_gift_detail_info).getVisibility());
        assertEquals(View.GONE, detail.findViewById(ViewIds.rel_game_gift_detail_get).getVisibility());
        assertEquals("坦克新手礼包", text(detail, ViewIds.txv_gift_detail_name));

        // opened logged out, it asks nothing; logged in meanwhile, the user gets a code
        page.popBackStack();
        UserSession.getInstance().logout();
        GameGiftDetailView other = detail(0);
        assertEquals(View.GONE, other.findViewById(ViewIds.lin_game_gift_detail_info).getVisibility());
        login("u801");
        other.findViewById(ViewIds.txv_gift_detail_get_gift).performClick();
        Await.until(() -> "TANK-N-0001".equals(other.packCode));
        assertEquals("TANK-N-0001", text(other, ViewIds.txv_game_gift_packcode));
        // the server remembers it
        page.popBackStack();
        GameGiftDetailView again = detail(0);
        Await.until(() -> "TANK-N-0001".equals(again.packCode));
    }

    @Test
    public void theGetButtonFollowsTimesAndRemainingCodes() {
        String[] states = {"领取礼包", "已领完", "已过期", "未开始"};
        for (int i = 0; i < states.length; i++) {
            GameGiftDetailView detail = detail(i);
            TextView button = (TextView) detail.findViewById(ViewIds.txv_gift_detail_get_gift);
            assertEquals(states[i], button.getText().toString());
            assertEquals(i == 0, button.isEnabled());
            page.popBackStack();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // one code left of 200 handed out: still open
        GameGiftRespEntity last = gift("限量礼包").setId(505).setRemain(1).setHandOut(199).getGameGiftRespEntity();
        page.setCurrentViewGroup(new GameGiftDetailView(page.getContext(), new Intent().putExtra("GIFT_DETAIL_ENTITY", last)));
        TextView button = (TextView) top(GameGiftDetailView.class).findViewById(ViewIds.txv_gift_detail_get_gift);
        assertEquals("领取礼包", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void loggedOutTheGetButtonAsksToLogIn() {
        detail(0).findViewById(ViewIds.txv_gift_detail_get_gift).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        top(UserLoginView.class);
        assertFalse(server.received.containsKey("1005"));
        assertFalse(server.received.containsKey("1011"));
    }

    @Test
    public void theServersErrorIsShownWhenTheLastCodeIsGone() {
        GameGiftDetailView first = detail(4);
        login("u801");
        first.findViewById(ViewIds.txv_gift_detail_get_gift).performClick();
        Await.until(() -> "TANK-L-0001".equals(first.packCode));
        page.popBackStack();
        UserSession.getInstance().logout();
        // the list still says one is left
        GameGiftDetailView second = detail(4);
        login("u802");
        second.findViewById(ViewIds.txv_gift_detail_get_gift).performClick();
        Await.until(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(second.packCode);
        assertEquals(View.VISIBLE, second.findViewById(ViewIds.rel_game_gift_detail_get).getVisibility());
    }

    @Test
    public void theCopyButtonPutsTheCodeOnTheClipboardAndSaysSo() {
        login("u700");
        GameGiftDetailView detail = detail(0);
        Await.until(() -> detail.packCode != null);
        detail.findViewById(ViewIds.btn_game_gift_packcode_copy).performClick();
        assertEquals("TANK-N-0000", clip());
        assertEquals("已复制到剪贴板", text(detail, ViewIds.txv_globel_operate_result_hint));
    }

    @Test
    public void theHelperIconOpensTheUsageHelp() {
        detail(0).findViewById(ViewIds.imb_game_gift_helper).performClick();
        HelperStrategyView help = top(HelperStrategyView.class);
        assertEquals("礼包使用说明", page.getContainerViewTitle().getText().toString());
        WebView web = (WebView) help.getChildAt(0);
        assertEquals("http://api.example/gift/help.html?pid=61", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void myGiftsListTheUsersCodesWhichCopyAndOpenTheirDetail() {
        MyGiftListView mine = myGifts();
        assertEquals("u700", server.received.get("1010").get(0).param("uid"));
        assertEquals(4, mine.listView.getRefreshAdapter().getCount());
        View row = row(mine, 0);
        assertEquals("坦克新手礼包", text(row, ViewIds.txv_my_gift_name));
        assertEquals("截止时间：2100-01-01", text(row, ViewIds.txv_my_gift_end_time));
        assertEquals("激活码：TANK-N-0000", text(row, ViewIds.txv_my_gift_packcode));
        View second = row(mine, 1);
        second.findViewById(ViewIds.txv_my_gift_copy).performClick();
        assertEquals("TANK-V-0001", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        ((ListView) mine.listView.getRefreshableView()).performItemClick(null, 0, 0);
        GameGiftDetailView detail = top(GameGiftDetailView.class);
        assertEquals("TANK-N-0000", text(detail, ViewIds.txv_game_gift_packcode));
        assertEquals(View.VISIBLE, detail.findViewById(ViewIds.imb_game_gift_helper).getVisibility());

        // the second row recycled for a gift without a code: neither shows nor copies the old one
        mine.listView.getRefreshAdapter().getList().add(gift("新礼包").getGameGiftRespEntity());
        mine.listView.getRefreshAdapter().getView(4, second, mine.listView.getRefreshableView());
        assertEquals("激活码：", text(second, ViewIds.txv_my_gift_packcode));
        second.findViewById(ViewIds.txv_my_gift_copy).performClick();
        assertEquals("null", clip());
    }

    @Test
    public void theHelperIconIsHiddenWhenTheGameHasNoHelp() {
        MyGiftListView mine = myGifts();
        ((ListView) mine.listView.getRefreshableView()).performItemClick(null, 3, 3);
        GameGiftDetailView detail = top(GameGiftDetailView.class);
        assertEquals("FARM-0000", detail.packCode);
        assertEquals(View.GONE, detail.findViewById(ViewIds.imb_game_gift_helper).getVisibility());
    }
}
