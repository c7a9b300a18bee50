/*
 * Test harness that drives the floating helper end to end under Robolectric, where a started
 * service stays only an intent in a queue until the test runs it. Its steps build on each other
 * and must come in order: start, then onTop, then a tap on the logo and the agreement (openCard),
 * then openPlugin. Each step ends by draining that queue, so the services it started are live when
 * the next step reads them through service(). The services map is the state all steps share, and
 * stop destroys everything it holds.
 */
package master.com.tmiao.android.gamemaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.support.v4.view.ViewPager;

import com.app.res.ids.ViewIds;

import com.renrelix.android.fw2.utils.PreferenceStore;
import com.renrelix.android.mocklocation.activity.MockLocationActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.view.PageItemContainerView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import net.tsz.afinal.FinalDb;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Runs the program from its start and plays Android's part for the services it starts: each is
 * created on its first start intent and handed every intent. A game can be installed, stored as
 * the catalogue leaves it, and put on top. The database is opened anew for each test.
 */
public final class FloatingRun {
    /** The catalogue's first game (stubs/data/games.json: pid 61, forum bid 2201). */
    public static final String GAME = "com.joygame.tankwar";
    /**
     * Insertion order is kept, so stop destroys services in the order they were first started.
     */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    public FloatingRun() {
        // Dropping the cached database and FinalDb's instance cache makes the next getDatabase
        // open a fresh handle instead of one cached by an earlier test.
        ReflectionHelpers.setStaticField(DatabaseHolder.class, "database", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FinalDb.class, "instances").clear();
    }

    /** Installs the game and stores its row as the catalogue leaves it (stubs/data/games.json), with this flag. */
    public static AppInfoDbEntity installGame(int isIgnored) {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        // The package goes into the shadow package manager before the row is saved, so
        // installed-package queries see it too.
        shadowOf(app().getPackageManager()).installPackage(info);
        AppInfoDbEntity game = new AppInfoDbEntity.Builder().setName("Game").setPackageName(GAME).setVersionCode(1)
                .setIsInstall(1).getAppInfoDbEntity();
        game.setIsGame(1);
        game.setIsIgnored(isIgnored);
        game.setGiftCount(5);
        game.setGiftDayCount(2);
        game.setStrategyCount(23);
        game.setStrategyDayCount(3);
        game.setPid("61");
        game.setBid("2201");
        DatabaseHolder.getDatabase().save(game);
        return game;
    }

    /** Puts the app on top and lets the watch see it. */
    public void onTop(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".MainActivity");
        // A single running task whose top activity belongs to the package stands for that app
        // being in front.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Advancing the main looper one second runs any delayed work due in that span, which gives
        // a periodic check its turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        runServices();
    }

    /** The launcher, the config from the server, then the services it started. */
    public void start() {
        Robolectric.buildActivity(MockLocationActivity.class).setup();
        // Services are drained only once the config has been stored.
        Await.until(() -> PreferenceStore.getInstance().getBoolean("IS_HAS_CONFIG"));
        runServices();
    }

    public void runServices() {
        Intent intent;
        // The queue is reread on every pass, so services started while another handles its intent
        // run in the same call.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, create(name));
            }
            services.get(name).withIntent(intent).startCommand(0, 0);
        }
        // A final idle runs the work the services posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * As on Android, the service's own context has the service as its outer context, which the
     * views it inflates get as theirs.
     */
    private static ServiceController<? extends Service> create(String name) {
        try {
            ServiceController<? extends Service> controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class));
            // A configuration context built from the application's base context becomes the
            // service's own.
            Context base = app().getBaseContext().createConfigurationContext(app().getResources().getConfiguration());
            ReflectionHelpers.callInstanceMethod(base, "setOuterContext", ClassParameter.from(Context.class, controller.get()));
            controller.create();
            // mBase is replaced only after create, because attaching a base context to a
            // ContextWrapper throws once one is set; onCreate therefore still runs on
            // Robolectric's context.
            ReflectionHelpers.setField(ContextWrapper.class, controller.get(), "mBase", base);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the start: the game installed and on top, a tap on its logo, the agreement accepted. */
    public PluginsWindow openCard() {
        installGame(0);
        start();
        onTop(GAME);
        // Window 1000 of LaunchWindow takes the tap on the logo; draining afterwards runs the
        // PluginsWindow the tap started, which the return below needs.
        tap(service(LaunchWindow.class).getWindow(1000));
        runServices();
        // The newest dialog is the agreement, and its sure button accepts it.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.txv_save_operate_sure).performClick();
        return service(PluginsWindow.class);
    }

    /** A tap on the card's plugin with this id; returns the page container the card then shows. */
    public PageItemContainerView openPlugin(String pluginId) {
        View window = service(PluginsWindow.class).getWindow(1001);
        GridView grid = (GridView) window.findViewById(ViewIds.grv_card_plugin_list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are matched by plugin id; the click passes the position as the row id too.
            if (pluginId.equals(((PluginInfoDbEntity) grid.getAdapter().getItem(i)).getPluginId())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        ViewPager pager = (ViewPager) window.findViewById(ViewIds.vip_window_floating_container);
        // Page 1 of the card's pager is the detail page, so the wait ends once the plugin's page
        // is shown.
        Await.until(() -> pager.getCurrentItem() == 1);
        runServices();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof PageItemContainerView) {
                return (PageItemContainerView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + pluginId);
    }

    public <T extends Service> T service(Class<T> cls) {
        // Only services already run through runServices are in the map; any other class gives a
        // NullPointerException here.
        return cls.cast(services.get(cls.getName()).get());
    }

    public void stop() {
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }

    /** A tap: down and up on the same spot. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The up comes 50 ms after the down at the same spot, (5, 5), well under the long-press
        // timeout, so the view sees a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
