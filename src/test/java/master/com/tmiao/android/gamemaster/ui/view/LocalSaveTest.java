package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.app.res.ids.ViewIds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.backup.LogFile;
import master.com.tmiao.android.gamemaster.database.RootShell;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.ApiServer;

/** The SAVE plugin's page from the program's start, with the game's data folder in a temp folder. */
@RunWith(RobolectricTestRunner.class)
public class LocalSaveTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private ApiServer server;
    private FloatingRun run;
    private File gameData;
    private File backups;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        run = new FloatingRun();
        gameData = temp.newFolder("game");
        write(new File(gameData, "shared_prefs/save.xml"), "level=3");
        backups = new File(Environment.getExternalStorageDirectory(), "GameMaster/Save/" + FloatingRun.GAME);
    }

    @After
    public void tearDown() {
        run.stop();
        server.stop();
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The game on top (no cloud data), the card opened, the SAVE plugin tapped: its page once loaded. */
    private LocalSaveListView openSaves() {
        run.openCard();
        PackageInfo game = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(FloatingRun.GAME);
        game.versionName = "1.2";
        game.applicationInfo.nonLocalizedLabel = "Tank War";
        game.applicationInfo.dataDir = gameData.getPath();
        LocalSaveListView page = (LocalSaveListView) run.openPlugin("SAVE").findViewById(ViewIds.game_local_save_list);
        settle(() -> page.saveListView != null);
        return page;
    }

    /** Runs the main looper, its clock going on, while the page's workers run, until the condition holds. */
    private static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static void awaitResult(LocalSaveListView page, String text) {
        settle(() -> {
            View hint = page.findViewById(ViewIds.txv_globel_operate_result_hint);
            return hint != null && text.equals(((TextView) hint).getText().toString());
        });
        ((TextView) page.findViewById(ViewIds.txv_globel_operate_result_hint)).setText("");
    }

    private static View row(LocalSaveListView page, int position) {
        ListView list = page.saveListView.getRefreshableView();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rows(LocalSaveListView page) {
        return page.saveListView.getRefreshAdapter().getCount();
    }

    private static void backup(LocalSaveListView page) {
        int before = rows(page);
        page.addButton.performClick();
        awaitResult(page, "存档备份成功");
        settle(() -> rows(page) == before + 1 && page.saveListView.getRefreshableView().getChildCount() == before + 1);
    }

    private void log(String name, long time) throws Exception {
        write(new File(backups, "log/" + name + ".log"),
                FloatingRun.GAME + "\nTank War\n1.0\n1\n/src\n" + gameData + "\n" + time + "\n");
    }

    @Test
    public void listsTheBackupsFromTheirLogsInTimeOrder() throws Exception {
        log("b", 1399982400000L);
        log("c", 1500033600000L);
        log("a", 1300017600000L);
        LocalSaveListView page = openSaves();
        settle(() -> rows(page) == 3);
        String[] dates = {"2011-03-13", "2014-05-13", "2017-07-14"};
        for (int i = 0; i < 3; i++) {
            // the rows as the list makes them; the card shows two at a time
            View row = page.saveListView.getRefreshAdapter().getView(i, null, page.saveListView.getRefreshableView());
            assertEquals("Tank War_" + dates[i], text(row, ViewIds.txv_game_save_name));
            assertEquals("时间：" + dates[i], text(row, ViewIds.txv_game_save_publish_time));
            assertEquals("版本：1.0", text(row, ViewIds.txv_game_save_version_name));
            assertEquals("读取", text(row, ViewIds.imb_game_save_load));
            assertFalse(((CheckBox) row.findViewById(ViewIds.chb_game_save_delete)).isChecked());
        }
        assertEquals("新建存档", page.addButton.getText().toString());
    }

    @Test
    public void theAddButtonBacksTheGameDataUpAsARow() throws Exception {
        LocalSaveListView page = openSaves();
        backup(page);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("Tank War_" + today, text(row(page, 0), ViewIds.txv_game_save_name));
        assertEquals("版本：1.2", text(row(page, 0), ViewIds.txv_game_save_version_name));
        String name = ((LogFile) page.saveListView.getRefreshAdapter().getItem(0)).getFileName();
        assertTrue(name.startsWith(FloatingRun.GAME));
        assertTrue(new File(backups, "log/" + name + ".log").exists());
        try (ZipFile zip = new ZipFile(new File(backups, "data/" + name + ".zip"))) {
            assertEquals("level=3", new String(zip.getInputStream(zip.getEntry("shared_prefs/save.xml")).readAllBytes(), StandardCharsets.UTF_8));
        }
        // the root shell's copy in the helper's own folder is gone
        assertFalse(new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, name).exists());
    }

    @Test
    public void aRowsLoadButtonRestoresItsBackup() throws Exception {
        LocalSaveListView page = openSaves();
        backup(page);
        write(new File(gameData, "shared_prefs/save.xml"), "level=9");
        row(page, 0).findViewById(ViewIds.imb_game_save_load).performClick();
        awaitResult(page, "存档读取成功");
        assertEquals("level=3", read(new File(gameData, "shared_prefs/save.xml")));
    }

    @Test
    public void checkedRowsAreDeletedByTheButton() throws Exception {
        LocalSaveListView page = openSaves();
        backup(page);
        String name = ((LogFile) page.saveListView.getRefreshAdapter().getItem(0)).getFileName();
        row(page, 0).findViewById(ViewIds.chb_game_save_delete).performClick();
        assertEquals("删除存档", page.addButton.getText().toString());
        page.addButton.performClick();
        awaitResult(page, "存档已删除");
        assertEquals(0, rows(page));
        assertFalse(new File(backups, "data/" + name + ".zip").exists());
        assertFalse(new File(backups, "log/" + name + ".log").exists());
        assertEquals("新建存档", page.addButton.getText().toString());
    }

    @Test
    public void theTimeOrderPutsOlderBackupsFirst() throws Exception {
        log("a", 1300017600000L);
        log("b", 1399982400000L);
        log("c", 1399982400000L);
        File dir = new File(backups, "log");
        LogFile a = new LogFile(dir, "a");
        LogFile b = new LogFile(dir, "b");
        LogFileTimeComparator order = new LogFileTimeComparator(null);
        assertTrue(order.compare(a, b) < 0);
        assertTrue(order.compare(b, a) > 0);
        assertEquals(0, order.compare(b, new LogFile(dir, "c")));
    }

    @Test
    public void withoutRootTheButtonAsksForRootAndBacksNothingUp() {
        LocalSaveListView page = openSaves();
        // what the root check posts where no su binary is found (this machine has one on its PATH)
        page.handler.sendEmptyMessage(4);
        awaitResult(page, "请先授予root权限");
        assertEquals(0, rows(page));
        assertFalse(new File(backups, "data").exists());
    }

    @Test
    public void aGameUninstalledMeanwhileFailsToBackUp() {
        LocalSaveListView page = openSaves();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(FloatingRun.GAME);
        page.addButton.performClick();
        awaitResult(page, "存档备份失败");
        assertEquals(0, rows(page));
    }

    @Test
    public void theRootShellReturnsAnOutputLargerThanItsPipe() throws Exception {
        FutureTask<String> shell = new FutureTask<>(() -> RootShell.execAsRoot("seq 1 30000"));
        new Thread(shell).start();
        String out = shell.get(20, TimeUnit.SECONDS);
        assertTrue(out.startsWith("12345") && out.endsWith("2999930000"));
    }

    @Test
    public void aBackupThatIsGoneFailsToRestore() throws Exception {
        LocalSaveListView page = openSaves();
        backup(page);
        write(new File(gameData, "shared_prefs/save.xml"), "level=9");
        String name = ((LogFile) page.saveListView.getRefreshAdapter().getItem(0)).getFileName();
        assertTrue(new File(backups, "data/" + name + ".zip").delete());
        row(page, 0).findViewById(ViewIds.imb_game_save_load).performClick();
        awaitResult(page, "存档读取失败");
        assertEquals("level=9", read(new File(gameData, "shared_prefs/save.xml")));
    }

    @Test
    public void deletingClearsTheSelectionAndTheButtonBacksUpAgain() {
        LocalSaveListView page = openSaves();
        backup(page);
        backup(page);
        LogFile kept = (LogFile) page.saveListView.getRefreshAdapter().getItem(0);
        row(page, 0).findViewById(ViewIds.chb_game_save_delete).performClick();
        assertEquals("删除存档", page.addButton.getText().toString());
        row(page, 0).findViewById(ViewIds.chb_game_save_delete).performClick();
        assertEquals("新建存档", page.addButton.getText().toString());
        row(page, 1).findViewById(ViewIds.chb_game_save_delete).performClick();
        page.addButton.performClick();
        awaitResult(page, "存档已删除");
        assertEquals(1, rows(page));
        assertEquals(kept, page.saveListView.getRefreshAdapter().getItem(0));
        assertTrue(page.logFiles.isEmpty());
        settle(() -> !((CheckBox) row(page, 0).findViewById(ViewIds.chb_game_save_delete)).isChecked());
        assertEquals("新建存档", page.addButton.getText().toString());
        backup(page);
    }
}
