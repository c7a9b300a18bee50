package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.res.ids.DrawableResIds;
import com.app.res.ids.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.service.InjectEventsService;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

/** The INJECT_EVENT plugin from the start: the recordings, record, replay, rename and delete. */
@RunWith(RobolectricTestRunner.class)
public class InjectEventsTest {
    private static final File SCREEN = new File("stubs/data/touchscreen.txt");
    private static final File SENT = new File("target/sendevent.log");
    private ApiServer server;
    private FloatingRun run;
    private File dir;
    private PageItemContainerView container;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        run = new FloatingRun();
        dir = InjectEventsService.getEventsDir();
        dir.mkdirs();
        for (File file : dir.listFiles()) {
            file.delete();
        }
        SENT.delete();
    }

    @After
    public void tearDown() {
        run.stop();
        server.stop();
    }

    private File recording(String name, long time) throws Exception {
        File file = new File(dir, name);
        Files.copy(SCREEN.toPath(), file.toPath());
        file.setLastModified(time);
        return file;
    }

    private void open() {
        run.openCard();
        container = run.openPlugin("INJECT_EVENT");
    }

    private ListView list() {
        return (ListView) container.findViewById(ViewIds.lsv_inject_events_list);
    }

    private String row(int position, int id) {
        return ((TextView) list().getAdapter().getView(position, null, list()).findViewById(id)).getText().toString();
    }

    private BaseContainChildView top() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<BaseContainChildView> stack = container.getBackStackView();
        return stack.get(stack.size() - 1);
    }

    private void tapLogo() {
        FloatingRun.tap(run.service(LaunchWindow.class).getWindow(1000));
        run.runServices();
    }

    private int logo() {
        View logo = run.service(LaunchWindow.class).getWindow(1000).findViewById(ViewIds.imv_window_launch_enter);
        return shadowOf(logo.getBackground()).getCreatedFromResId();
    }

    private void awaitToast(String text) {
        Await.until(() -> {
            run.runServices();
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Arms a session on the hint page, which a tap hides with the card. */
    private void arm(int logo) {
        run.runServices();
        assertEquals(logo, logo());
        top().performClick();
        assertFalse(PluginsWindow.isShowing(1001, PluginsWindow.class));
    }

    @Test
    public void theListShowsTheRecordingsWithTheirDates() throws Exception {
        recording("tap1", 1700000000000L);
        open();
        assertTrue(top() instanceof InjectEventsListLayout);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("tap1", row(0, ViewIds.txv_window_inject_events_file_name));
        assertEquals("录制于" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1700000000000L),
                row(0, ViewIds.txv_window_inject_events_file_date));
    }

    @Test
    public void theLogoRecordsTheTouchScreenIntoANewFile() throws Exception {
        open();
        container.findViewById(ViewIds.btn_inject_events_record).performClick();
        assertTrue(top() instanceof InjectEventRecordLayout);
        arm(DrawableResIds.master_ic_start);

        tapLogo();
        assertEquals("开始录制", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawableResIds.master_ic_stop, logo());
        String screen = new String(Files.readAllBytes(SCREEN.toPath()));
        Await.until(() -> dir.listFiles().length == 1 && screen.equals(read(dir.listFiles()[0])));
        tapLogo();
        awaitToast("录制结束");
        assertEquals(DrawableResIds.master_ic_window_logo, logo());

        // the card comes back with the new recording drawn
        tapLogo();
        assertTrue(PluginsWindow.isShowing(1001, PluginsWindow.class));
        assertEquals(Arrays.asList(dir.list()), drawnRows());
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void theLogoReplaysAFileThroughSendevent() throws Exception {
        recording("tap1", 0);
        open();
        list().performItemClick(null, 0, 0);
        assertTrue(top() instanceof InjectEventReplayLayout);
        arm(DrawableResIds.master_ic_start);

        tapLogo();
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        awaitToast("播放结束");
        String dev = "/dev/input/event1 ";
        assertEquals(Arrays.asList(dev + "3 57 42", dev + "3 53 420", dev + "3 54 800", dev + "0 0 0", dev + "3 53 432",
                dev + "0 0 0", dev + "3 57 -1", dev + "0 0 0"), Files.readAllLines(SENT.toPath()));
        assertEquals(DrawableResIds.master_ic_window_logo, logo());
    }

    @Test
    public void stoppingAReplayEndsItBeforeTheLaterEvents() throws Exception {
        Files.write(new File(dir, "slow").toPath(), Arrays.asList("add device 1: /dev/input/event1",
                "[    10.000000] /dev/input/event1: 0001 014a 00000001", "[    40.000000] /dev/input/event1: 0001 014a 00000000"));
        open();
        list().performItemClick(null, 0, 0);
        arm(DrawableResIds.master_ic_start);
        tapLogo();
        Await.until(() -> SENT.exists());
        tapLogo();
        awaitToast("播放结束");
        assertEquals(Arrays.asList("/dev/input/event1 1 330 1"), Files.readAllLines(SENT.toPath()));
    }

    private EditText rename(String name) {
        list().getOnItemLongClickListener().onItemLongClick(list(), null, 0, 0);
        EditText edit = (EditText) top().findViewById(ViewIds.edt_inject_events_setting_name);
        assertEquals(name, edit.getText().toString());
        return edit;
    }

    @Test
    public void aLongClickRenamesTheFile() throws Exception {
        recording("tap1", 0);
        open();
        rename("tap1").setText("run.2");
        top().findViewById(ViewIds.btn_inject_events_setting_ok).performClick();
        assertTrue(top() instanceof InjectEventsListLayout);
        assertEquals("run.2", row(0, ViewIds.txv_window_inject_events_file_name));
        assertArrayEquals(new String[] {"run.2"}, dir.list());
    }

    @Test
    public void renamingRefusesAnEmptyNameOtherCharactersAndATakenName() throws Exception {
        recording("tap1", 0);
        open();
        recording("tap2", 0);
        EditText edit = rename("tap1");
        String[] names = {" ", "my run", "tap2"};
        String[] hints = {"名称不能为空", "只能使用字母、数字和点", "文件名已存在"};
        for (int i = 0; i < names.length; i++) {
            edit.setText(names[i]);
            top().findViewById(ViewIds.btn_inject_events_setting_ok).performClick();
            assertEquals(hints[i], ShadowToast.getTextOfLatestToast());
            assertTrue(top() instanceof InjectEventSettingLayout);
        }
        top().findViewById(ViewIds.btn_inject_events_setting_cancle).performClick();
        assertTrue(top() instanceof InjectEventsListLayout);
        assertTrue(new File(dir, "tap1").exists());
    }

    /** The names on the rows that the ListView draws, once the window has laid it out. */
    private List<String> drawnRows() {
        top();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            names.add(((TextView) list().getChildAt(i).findViewById(ViewIds.txv_window_inject_events_file_name)).getText().toString());
        }
        return names;
    }

    /** The delete button on the last drawn row, then a button of the delete page; the name deleted. */
    private String delete(int button) {
        List<String> rows = drawnRows();
        String name = rows.get(rows.size() - 1);
        list().getChildAt(rows.size() - 1).findViewById(ViewIds.btn_window_inject_events_events_delete).performClick();
        assertEquals(name, ((TextView) top().findViewById(ViewIds.txv_inject_events_delete_content)).getText().toString());
        top().findViewById(button).performClick();
        assertTrue(top() instanceof InjectEventsListLayout);
        return name;
    }

    @Test
    public void theDeleteButtonDeletesTheFileAfterOk() throws Exception {
        recording("tap1", 0);
        recording("tap2", 0);
        open();
        assertFalse(new File(dir, delete(ViewIds.btn_inject_events_delete_ok)).exists());
        assertEquals(Arrays.asList(dir.list()), drawnRows());
        // the row still drawn deletes its own recording
        delete(ViewIds.btn_inject_events_delete_ok);
        assertEquals(0, dir.list().length);
    }

    @Test
    public void cancellingTheDeleteKeepsTheFile() throws Exception {
        recording("tap1", 0);
        open();
        delete(ViewIds.btn_inject_events_delete_cancle);
        assertEquals(1, list().getAdapter().getCount());
        assertTrue(new File(dir, "tap1").exists());
    }
}
