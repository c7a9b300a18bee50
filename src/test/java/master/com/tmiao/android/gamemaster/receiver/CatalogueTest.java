/*
 * Drives the app catalogue end to end under Robolectric. Fake installed packages lead
 * WhoAreYouService to start WhatIsItService, which uploads to the stub ApiServer (qt 1004) and
 * writes AppInfoDbEntity rows. Each test starts a fresh server, sets up MockLocationActivity and
 * empties the app table, so no rows carry over between tests. Robolectric only records service
 * starts, so the helpers wait for the next recorded WhatIsItService start and build and run it by
 * hand. They also deliver package broadcasts straight to PackageStatusReceiver.
 */
package master.com.tmiao.android.gamemaster.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import com.renrelix.android.fw2.utils.PreferenceStore;
import com.renrelix.android.mocklocation.activity.MockLocationActivity;

import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.constants.Actions;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.service.WhatIsItService;
import master.com.tmiao.android.gamemaster.service.WhoAreYouService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.ApiServer;

/** The app catalogue: installed apps -> WhatIsItService -> qt 1004 -> rows marked as games. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    static final String GAME = "com.joygame.tankwar";
    static final String IGNORED_GAME = "com.joygame.farmstory";
    static final String NOTES = "com.example.notes";
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Setting up the activity leaves a recorded WhoAreYouService start, which the first test
        // reads as the watch.
        Robolectric.buildActivity(MockLocationActivity.class).setup();
        // With the table empty, row() returns null for any package this test did not store or
        // cause to be stored.
        DatabaseHolder.getDatabase().deleteAll(AppInfoDbEntity.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void installedGamesAreMarkedWithTheServersData() {
        install(GAME, 0);
        install(NOTES, 0);
        install("com.android.sysgame", ApplicationInfo.FLAG_SYSTEM);

        // the watch that the start runs starts the catalogue
        Intent watch = shadowOf(app).getNextStartedService();
        assertEquals(WhoAreYouService.class.getName(), watch.getComponent().getClassName());
        // The watch gets a single start command here, and that start records the WhatIsItService
        // query read next.
        Robolectric.buildService(WhoAreYouService.class, watch).create().startCommand(0, 1);
        Intent query = nextService();
        assertEquals(Actions.ACTION_QUERY_INSTALLED_PACKAGES, query.getAction());
        runService(query);
        // The query's upload finishes asynchronously, so the checks wait until the game's row
        // turns into a game.
        Await.until(() -> row(GAME).getIsGame() == 1);

        AppInfoDbEntity game = row(GAME);
        // The pid, bid and counts come from the stub server's 1004 response for this package.
        assertEquals("61", game.getPid());
        assertEquals("2201", game.getBid());
        assertEquals(5, game.getGiftCount());
        assertEquals(2, game.getGiftDayCount());
        assertEquals(23, game.getStrategyCount());
        assertEquals(3, game.getStrategyDayCount());
        assertEquals(0, row(NOTES).getIsGame());
        // The system-flagged package is skipped entirely and gets no row, unlike the non-game,
        // which is stored with isGame 0.
        assertNull(row("com.android.sysgame"));
        // the upload carries the device params
        assertEquals("103", server.received.get("1004").get(0).param("pid"));
    }

    @Test
    public void storedRowsAreReusedAndOnlyUnknownAppsAreAsked() {
        install(NOTES, 0);
        save(GAME, 1, 0);
        save(IGNORED_GAME, 0, 1);
        save("com.example.mail", 0, 0);

        // With these rows stored, the task asks only about the row that is neither a game nor
        // ignored. NOTES is installed but unstored, and it still gets no row.
        AppUtils.startBackgroundTask();
        List<AppInfoDbEntity> asked = nextService().getParcelableArrayListExtra("INSTALLED_PACKAGE_LIST");
        assertEquals(1, asked.size());
        assertEquals("com.example.mail", asked.get(0).getPackageName());
        assertNull(row(NOTES));
    }

    @Test
    public void packageBroadcastsAddAskAndRemoveRows() {
        install(IGNORED_GAME, 0);
        save(IGNORED_GAME, 0, 1);
        broadcast(Intent.ACTION_PACKAGE_REPLACED, IGNORED_GAME);
        Intent replaced = nextService();
        // A replaced package that already has a row is passed to the service as its stored entity.
        assertEquals(IGNORED_GAME, ((AppInfoDbEntity) replaced.getParcelableExtra("REPLACED_PACKAGE")).getPackageName());
        runService(replaced);
        // Waiting for the first upload makes the later count of 2 mean exactly one upload per
        // broadcast.
        Await.until(() -> server.received.containsKey("1004"));

        install(GAME, 0);
        broadcast(Intent.ACTION_PACKAGE_ADDED, GAME);
        Intent added = nextService();
        assertEquals(Actions.ACTION_INSTALL_PACKAGE, added.getAction());
        runService(added);
        Await.until(() -> row(GAME).getIsGame() == 1);
        assertEquals(0, row(IGNORED_GAME).getIsGame());
        assertEquals(2, server.received.get("1004").size());

        // an update's removal keeps the row and tells nobody
        List<Intent> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter(Actions.ACTION_REMOVE_PACKAGE));
        // EXTRA_REPLACING marks the removal half of an update: the receiver must send no local
        // ACTION_REMOVE_PACKAGE and keep the row.
        new PackageStatusReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + GAME))
                .putExtra(Intent.EXTRA_REPLACING, true));
        // LocalBroadcastManager delivers on the main looper, so it is idled before checking that
        // nothing arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told.isEmpty());
        assertEquals(1, row(GAME).getIsGame());

        broadcast(Intent.ACTION_PACKAGE_REMOVED, GAME);
        assertEquals(Intent.ACTION_PACKAGE_REMOVED, nextService().getAction());
        // For a plain removal the row is already gone by the time the service start is seen.
        assertNull(row(GAME));
    }

    @Test
    public void anAddedSystemAppIsNotStored() throws Exception {
        install("com.android.sysgame", ApplicationInfo.FLAG_SYSTEM);
        // run() is called directly, so the whole add happens on the test thread before the check.
        new PackageAddedThread(new PackageStatusReceiver(), app, "com.android.sysgame").run();
        assertNull(row("com.android.sysgame"));
    }

    @Test
    public void bootStartsTheWatchUnlessAutoBootIsOff() {
        // Drops the start recorded during setup, so the next started service can only come from
        // the boot broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WhoAreYouService.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_BOOT_COMPLETED, started.getAction());

        PreferenceStore.getInstance().put("IS_AUTO_BOOT", false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With IS_AUTO_BOOT false, the boot broadcast starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }

    private void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void save(String packageName, int isGame, int isIgnored) {
        AppInfoDbEntity row = new AppInfoDbEntity.Builder().setPackageName(packageName).getAppInfoDbEntity();
        row.setIsGame(isGame);
        row.setIsIgnored(isIgnored);
        DatabaseHolder.getDatabase().save(row);
    }

    private void broadcast(String action, String packageName) {
        // Robolectric registers the manifest's filters without their data scheme: deliver directly
        new PackageStatusReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + packageName)));
    }

    private Intent nextService() {
        // A one-slot array lets the lambda keep the intent it polled. Starts of other services are
        // consumed and passed over until a WhatIsItService start turns up.
        Intent[] next = {null};
        Await.until(() -> (next[0] = shadowOf(app).getNextStartedService()) != null
                && next[0].getComponent().getClassName().equals(WhatIsItService.class.getName()));
        return next[0];
    }

    private static void runService(Intent intent) {
        Robolectric.buildService(WhatIsItService.class, intent).create().startCommand(0, 1);
    }

    private static AppInfoDbEntity row(String packageName) {
        List<AppInfoDbEntity> rows = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class, "packageName='" + packageName + "'");
        // Returns the first matching row, or null when the package has none.
        return rows.isEmpty() ? null : rows.get(0);
    }
}
