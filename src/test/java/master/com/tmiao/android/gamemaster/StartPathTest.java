/*
 * Robolectric tests of the start path against a stub API server that is started and stopped around
 * each test. They cover the launcher asking for the config and storing it in preferences and the
 * provider, and empty and failing answers. They also cover the switch to the backup master after a
 * server error, decryption under a wrong key, and a boot broadcast or LaunchActivity reaching the
 * stored game. The server files each request by its code, so tests check what was sent as well as
 * what was stored. RequestCrypto is reset wherever a test needs the state of a fresh process.
 */
package master.com.tmiao.android.gamemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.renrelix.android.fw2.request.RequestCrypto;
import com.renrelix.android.fw2.utils.PreferenceStore;
import com.renrelix.android.mocklocation.activity.MockLocationActivity;

import master.com.tmiao.android.gamemaster.crypto.XxteaCipher;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.manager.RequestManager;
import master.com.tmiao.android.gamemaster.provider.MasterProvider;
import master.com.tmiao.android.gamemaster.service.WhoAreYouService;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherStartsTheHelperAndStoresTheServersConfig() {
        Robolectric.buildActivity(MockLocationActivity.class).setup();
        // The config answer arrives asynchronously; IS_HAS_CONFIG is the sign that it was stored.
        Await.until(() -> PreferenceStore.getInstance().getBoolean("IS_HAS_CONFIG"));

        PreferenceStore prefs = PreferenceStore.getInstance();
        assertTrue(prefs.getBoolean("IS_SHOW_FLOATING_WINDOW"));
        assertTrue(prefs.getBoolean("IS_DOWNLOAD_ONLY_WIFI"));
        assertFalse(prefs.getBoolean("IS_AUTO_INSTALL"));
        assertEquals("1", prefs.getString("IS_SHOW_FLOATING_WINDOW_MARKTET"));
        assertEquals("100", prefs.getString("MIN_CODE"));
        // the request carried the package name, encrypted, and the device params
        ApiServer.Call call = server.received.get("21000").get(0);
        assertEquals("com.renrelix.android.mockwxlocation1", call.param("pname"));
        assertEquals("103", call.param("pid"));

        Application app = RuntimeEnvironment.getApplication();
        Cursor row = MasterProvider.queryFloatInfo(app, app.getPackageName());
        assertTrue(row.moveToFirst());
        assertEquals(1, row.getInt(row.getColumnIndex("COLUMN_IS_ENABLE")));
        // 103 matches the pid the request sent.
        assertEquals(103, row.getInt(row.getColumnIndex("COLUMN_VERSION_CODE")));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WhoAreYouService.class.getName(), started.getComponent().getClassName());
        assertEquals("ACTION_START_LISTEN", started.getAction());
        // the backup master name came from the domain's master.do
        Await.until(() -> "backup.api.example".equals(PreferenceStore.open("project_config_preferences").getString("KEY_MASTER_NAME")));
    }

    @Test
    public void anEmptyOrFailedAnswerWritesNothingAndAServerErrorSwitchesToTheBackupMaster() throws Exception {
        new ConfigRequestCallback(RuntimeEnvironment.getApplication()).onResult(0, "");
        assertFalse(PreferenceStore.getInstance().getBoolean("IS_HAS_CONFIG"));

        // a server whose config can't be read answers 500: Volley's ServerError
        server.stop();
        // The stub server is restarted on a copy of stubs/data without config.json. It reads its
        // data directory from the stub.data property at start, which is cleared again so later
        // starts use the default.
        File data = Files.createTempDirectory("stub").toFile();
        for (File file : new File("stubs/data").listFiles()) {
            if (!file.getName().equals("config.json")) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        System.setProperty("stub.data", data.getPath());
        try {
            server = ApiServer.start();
        } finally {
            System.clearProperty("stub.data");
        }
        // The backup name is stored and RequestCrypto reset before the domain is set, so the
        // master base URL starts at the domain and its switch can then be seen.
        PreferenceStore.open("project_config_preferences").putString("KEY_MASTER_NAME", "backup.api.example");
        RequestCrypto.reset();
        RequestCrypto.setDomain("api.example");
        assertEquals("http://api.example/", RequestCrypto.getBaseUrl("master"));
        RequestManager.sendRequest(new ConfigRequestCallback(RuntimeEnvironment.getApplication()));
        // The ServerError answer moves the master base URL to the stored backup name; the flag
        // stays unset because nothing was stored.
        Await.until(() -> RequestCrypto.getBaseUrl("master").equals("http://backup.api.example/"));
        assertFalse(PreferenceStore.getInstance().getBoolean("IS_HAS_CONFIG"));

        // a config without msenable is stored with the floating window off
        Application app = RuntimeEnvironment.getApplication();
        new ConfigRequestCallback(app).onResult(0, "{\"success\":true,\"data\":{\"mincode\":\"100\"}}");
        assertTrue(PreferenceStore.getInstance().getBoolean("IS_HAS_CONFIG"));
        Cursor row = MasterProvider.queryFloatInfo(app, app.getPackageName());
        assertTrue(row.moveToFirst());
        assertEquals(0, row.getInt(row.getColumnIndex("COLUMN_IS_ENABLE")));
    }

    @Test
    public void anAnswerEncryptedUnderAnotherKeyDecryptsToNothing() throws Exception {
        byte[] answer = XxteaCipher.encrypt("1004".getBytes(StandardCharsets.UTF_8), "key-one".getBytes(StandardCharsets.UTF_8));
        // read under another key, its length word comes out negative
        assertNull(XxteaCipher.decrypt(answer, "key-two".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void aBootOrTheHelpersLauncherWithoutTheMapScreenRunsTheStartAndReachesTheCatalogue() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = FloatingRun.GAME;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Creating FloatingRun resets the database caches; the run is used only to drain services,
        // and it is stopped in finally.
        FloatingRun run = new FloatingRun();
        try {
            // a new process: no start has set the master name
            RequestCrypto.reset();
            // A boot broadcast is the first way in.
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(Looper.getMainLooper()).idle();
            awaitStoredGame(run);
            // the start path ran: the config was asked for
            Await.until(() -> server.received.containsKey("21000"));

            // Deleting the game row and resetting RequestCrypto again makes the second way in,
            // LaunchActivity, prove on its own that it reaches the catalogue.
            DatabaseHolder.getDatabase().deleteAll(AppInfoDbEntity.class);
            RequestCrypto.reset();
            Robolectric.buildActivity(LaunchActivity.class).setup();
            awaitStoredGame(run);
        } finally {
            run.stop();
        }
    }

    /** Runs the services that the start and the catalogue's task start until the game is stored. */
    private static void awaitStoredGame(FloatingRun run) {
        Await.until(() -> {
            // Services are drained inside each poll because the start and the catalogue task keep
            // starting them; the wait ends when the game's row exists with isGame 1.
            run.runServices();
            List<AppInfoDbEntity> rows = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class, "packageName='" + FloatingRun.GAME + "'");
            return !rows.isEmpty() && rows.get(0).getIsGame() == 1;
        });
    }
}
