/*
 * Resolves the launcher activity through the package manager, builds it with Robolectric and then
 * drives FloatingRun's services one step at a time, dumping the visible view tree with print after
 * each step. Each step relies on the one before it. The config is awaited before the screen is
 * printed, and the card is fetched only after the logo tap and another runServices. The plugin is
 * opened only after the dialog's confirm button is clicked. The server and FloatingRun serve every
 * step and are stopped in finally, so an exception midway still stops both.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.PreferenceStore;

import java.time.Duration;
import java.util.List;

import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.view.PageItemContainerView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ApiServer;

/**
 * Starts the program as Android does, in Robolectric, with the stub API server running: the
 * Application from the manifest, then the launcher activity. Prints what the screen holds and the
 * config that the start stored; then, with a game on top, the floating logo, the card that a tap
 * on it opens, and the page of a plugin tapped on the card. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void run() throws Exception {
        // Started before the activity is built, since the config awaited below is printed as
        // coming from the server.
        ApiServer server = ApiServer.start();
        FloatingRun run = new FloatingRun();
        try {
            // Limiting the query to the app's own package keeps other launchers out; get(0) below
            // throws IndexOutOfBoundsException if the manifest declares none.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            String launcher = launchers.get(0).activityInfo.name;
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("launcher:    " + launcher);
            // asSubclass throws ClassCastException if the manifest's launcher is not an Activity;
            // setup() takes it through create, start, post-create, resume and visible.
            Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
            Await.until(() -> PreferenceStore.getInstance().getBoolean("IS_HAS_CONFIG"));
            System.out.println("config from the server: floating window "
                    + PreferenceStore.getInstance().getBoolean("IS_SHOW_FLOATING_WINDOW") + ", auto boot "
                    + PreferenceStore.getInstance().getBoolean("IS_AUTO_BOOT") + ", min code "
                    + PreferenceStore.getInstance().getString("MIN_CODE"));
            System.out.println("screen:");
            // The decor view includes the window's own frame, so the dump starts above the
            // activity's layout.
            print(activity.getWindow().getDecorView(), "  ");

            // the floating helper, with a game installed (as the catalogue leaves it) that comes on top
            FloatingRun.installGame(0);
            run.runServices();
            run.onTop(FloatingRun.GAME);
            System.out.println("game on top: " + FloatingRun.GAME + "; floating logo (window 1000):");
            print(run.service(LaunchWindow.class).getWindow(1000), "  ");
            FloatingRun.tap(run.service(LaunchWindow.class).getWindow(1000));
            run.runServices();
            PluginsWindow card = run.service(PluginsWindow.class);
            System.out.println("tap on the logo: the agreement dialog over the card (window 1001):");
            // getLatestDialog is null when no dialog has been shown, which would fail here with a
            // NullPointerException.
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
            ShadowDialog.getLatestDialog().findViewById(ViewIds.txv_save_operate_sure).performClick();
            print(card.getWindow(1001), "  ");
            PageItemContainerView page = run.openPlugin("GIFT");
            // the page asks the server for the game's gifts
            Await.until(() -> {
                // Each check advances the paused main looper by one second, so posted and delayed
                // work, such as the page's request, gets to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                View progress = page.findViewById(ViewIds.master_view_globle_progress);
                // isShown is false when the view or any ancestor is hidden or it is not attached;
                // a page without the progress view counts as loaded.
                return progress == null || !progress.isShown();
            });
            System.out.println("tap on the GIFT plugin: its page");
            print(page, "  ");
        } finally {
            run.stop();
            server.stop();
        }
    }

    /**
     * Views that are INVISIBLE or GONE are skipped together with their whole subtree. For example,
     * a visible Button with id ok and text OK under the root prints as "    Button #ok "OK"".
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (NO_ID is -1) print no name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Covers TextView's subclasses as well, such as Button and EditText.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Children print in child order, two more spaces in per level.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
