/*
 * Robolectric tests of the map screen, MockLocationActivity: tapping, searching, mocking a
 * position, sharing the address and the help tour. Before each test the binder inside both
 * LocationManager objects is swapped for a proxy that records test-provider locations in mocked,
 * or refuses them while denied is set. The stored favourites are also emptied, and the activity is
 * built. The helpers tap the map at offsets from its centre, wait for asynchronous answers through
 * Await, and read started services, dialogs and the showcase overlay through Robolectric's
 * shadows.
 */
package com.renrelix.android.mocklocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.github.drabedor.showcaseview.ShowcaseView;
import com.renrelix.android.fw2.utils.PreferenceStore;
import com.renrelix.android.mocklocation.task.FavoriteSaver;
import com.renrelix.android.mocklocation.utils.LocationManagerProvider;
import com.renrelix.android.mocklocation.entity.FavoriteEntity;
import com.renrelix.android.mocklocation.service.MockLocationService;
import com.renrelix.android.mockwxlocation1.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import master.com.tmiao.android.gamemaster.Await;
import net.tsz.afinal.FinalDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MockLocationActivityTest {
    /**
     * The address every test expects for the map's centre; the mock tests read its coordinates
     * back as 39.90923 and 116.397428.
     */
    private static final String TIANANMEN = "北京市东城区天安门附近";
    private Application app;
    private MockLocationActivity activity;
    /** The location service's test-provider calls; it refuses them when denied is set. */
    private final List<Location> mocked = new ArrayList<Location>();
    private boolean denied;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ILocationManager is the hidden binder interface behind LocationManager, so it is loaded
        // by name and proxied dynamically rather than through a typed class.
        Class<?> service = Class.forName("android.location.ILocationManager");
        Object proxy = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (p, method, args) -> {
            // Refusal is checked before recording, so a refused location never reaches mocked;
            // denied is read on every call, so a test sets it before tapping.
            if (method.getName().startsWith("setTestProvider") && denied) {
                throw new SecurityException("not the mock location app");
            }
            if (method.getName().equals("setTestProviderLocation")) {
                // The Location is the second argument; locations are kept in call order, so
                // mocked.get(0) is the first one set.
                mocked.add((Location) args[1]);
            }
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
        // The proxy goes into both the system LocationManager and the one LocationManagerProvider
        // returns, so calls through either manager reach it.
        for (Object manager : new Object[] {app.getSystemService(Context.LOCATION_SERVICE), LocationManagerProvider.getLocationManager(app)}) {
            ReflectionHelpers.setField(manager, "mService", proxy);
        }
        // Favourites are emptied first, so the counts the favourite tests assert start from zero.
        FinalDb.create(app).deleteAll(FavoriteEntity.class);
        activity = Robolectric.buildActivity(MockLocationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(float dx, float dy) {
        View map = activity.findViewById(R.id.map);
        // Offsets are in pixels from the map's centre; tap(0, 0) hits the exact centre, whose
        // address is TIANANMEN.
        float x = map.getWidth() / 2f + dx, y = map.getHeight() / 2f + dy;
        // Down and up share the point and a time of 0, so the map sees a plain tap rather than a
        // drag.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private TextView address(String expected) {
        TextView view = (TextView) activity.findViewById(R.id.tv_address);
        // The text must equal the expected string exactly, so callers pass the full formatted
        // label, not just the address.
        Await.until(() -> view.getVisibility() == View.VISIBLE && expected.equals(view.getText().toString()));
        return view;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private Intent nextStarted(Class<?> service) {
        // Intents for other services at the head of the queue are discarded while waiting, so the
        // wait ends when an intent for the given class is next; that intent is then popped and
        // returned.
        Await.until(() -> {
            Intent intent = shadowOf(app).peekNextStartedService();
            if (intent != null && !intent.getComponent().getClassName().equals(service.getName())) {
                shadowOf(app).getNextStartedService();
            }
            return intent != null && intent.getComponent().getClassName().equals(service.getName());
        });
        return shadowOf(app).getNextStartedService();
    }

    private ShowcaseView showcase() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return (ShowcaseView) decor.getChildAt(decor.getChildCount() - 1);
    }

    private String nextTourStep() {
        ShowcaseView sv = showcase();
        // Child 2 is clicked as the tour's next button and child 0 read as the step's title; null
        // means the overlay hid itself, which is the tour's end.
        sv.getChildAt(2).performClick();
        return sv.getVisibility() == View.VISIBLE ? ((TextView) sv.getChildAt(0)).getText().toString() : null;
    }

    @Test
    public void aTappedPointShowsItsAddressInTheInfoWindow() {
        tap(0, 0);
        // The spinner shows right after the tap, before the lookup answers, and becomes INVISIBLE,
        // not GONE, once the label is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
        address(activity.getString(R.string.label_click_to_share, TIANANMEN));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void aFoundPlaceShowsItsAddressInTheTipForThreeSeconds() {
        ((EditText) activity.findViewById(R.id.et_search)).setText("外滩");
        click(R.id.imb_search);
        TextView tip = (TextView) activity.findViewById(R.id.tv_tip);
        Await.until(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("上海市黄浦区外滩附近", tip.getText().toString());
        // Time counts from when the tip was seen: still visible at 2900 ms, hidden once the
        // further 100 ms makes 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, tip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, tip.getVisibility());
    }

    @Test
    public void theMockMenuStartsTheServiceThatSetsTheGpsPosition() {
        tap(0, 0);
        click(R.id.menu_mock);
        Intent intent = nextStarted(MockLocationService.class);
        // The intent carries the tapped point and its address under these extra keys; coordinates
        // are compared to within 1e-9.
        assertEquals(39.90923, intent.getDoubleExtra("KEY_EXTRA_LAT", 0), 1e-9);
        assertEquals(116.397428, intent.getDoubleExtra("KEY_EXTRA_LNG", 0), 1e-9);
        assertEquals(TIANANMEN, intent.getStringExtra("KEY_GEOCODER_RESULT"));

        // Running the service with that very intent shows its values reach the location service:
        // the first recorded Location is on the GPS provider, at the same coordinates.
        Robolectric.buildService(MockLocationService.class, intent).create().startCommand(0, 1);
        assertEquals(LocationManager.GPS_PROVIDER, mocked.get(0).getProvider());
        assertEquals(39.90923, mocked.get(0).getLatitude(), 1e-9);
        assertEquals(116.397428, mocked.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void mockingNotAllowedOpensTheDeveloperSettingsFromTheDialog() {
        // Every setTestProvider call now throws SecurityException. The activity answers with the
        // mock-disabled dialog, and the loop below checks the mocking service was never started.
        denied = true;
        tap(0, 0);
        click(R.id.menu_mock);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dlg_title_mock_disable), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertFalse(started.getComponent().getClassName().equals(MockLocationService.class.getName()));
        }
    }

    @Test
    public void mockingStoresTheStateAndTheFavourite() {
        tap(0, 0);
        click(R.id.menu_mock);
        FinalDb db = FinalDb.create(app);
        Await.until(() -> db.findAll(FavoriteEntity.class).size() == 1);
        PreferenceStore prefs = PreferenceStore.getInstance();
        assertTrue(prefs.getBoolean("KEY_IS_MOCKING"));
        // The coordinates are stored as decimal strings, exactly as tapped.
        assertEquals("39.90923", prefs.getString("KEY_MACK_LOCATION_LATITUDE"));
        assertEquals("116.397428", prefs.getString("KEY_MACK_LOCATION_LONGITUDE"));
        assertEquals(TIANANMEN, ReflectionHelpers.getField(db.findAll(FavoriteEntity.class).get(0), "address"));
    }

    @Test
    public void aStoredFavouriteIsNotSavedTwiceInAnyLocale() {
        Locale before = Locale.getDefault();
        // Germany's locale writes decimals with a comma, so this checks that the second save still
        // finds the first row as a duplicate when numbers are formatted that way; the locale is
        // JVM-wide, hence the finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            new FavoriteSaver(true, 39.9087241234, 116.3974812345, 10, 0, 0).run();
            new FavoriteSaver(false, 39.9087241234, 116.3974812345, 10, 0, 0).run();
        } finally {
            Locale.setDefault(before);
        }
        assertEquals(1, FinalDb.create(app).findAll(FavoriteEntity.class).size());
    }

    @Test
    public void theAddressGoesOutBySmsOrWeixinOpens() {
        tap(0, 0);
        TextView address = address(activity.getString(R.string.label_click_to_share, TIANANMEN));
        address.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // Item 0 opens an SMS composer with no recipient and the bare address as the body, not the
        // share label.
        assertEquals("smsto:", sms.getDataString());
        assertEquals(TIANANMEN, sms.getStringExtra("sms_body"));

        address.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // With the target package not installed, item 1 shows an install dialog whose positive
        // button opens that package's store page.
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.label_install_weixin_title), shadowOf(install).getTitle().toString());
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.tencent.mm", shadowOf(activity).getNextStartedActivity().getDataString());

        // Registering the package, its launcher activity and a MAIN/LAUNCHER filter lets the
        // package manager resolve a launch intent, so item 1 now starts that activity directly.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weixin);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        address.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void theHelpTourWalksTheButtonsAndMarksItsEnd() {
        click(R.id.imb_help);
        assertEquals(activity.getString(R.string.label_help_title_search), ((TextView) showcase().getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.label_help_title_center), nextTourStep());
        assertEquals(activity.getString(R.string.label_help_title_bottom), nextTourStep());
        assertNull(nextTourStep());
        // The default true makes this fail unless the tour's end actually wrote false under
        // KEY_TUTORIAL_SHOWN.
        assertFalse(PreferenceStore.getInstance().getBoolean("KEY_TUTORIAL_SHOWN", true));
    }

    @Test
    public void aTourOpenedAgainStartsFromItsFirstStep() {
        click(R.id.imb_help);
        nextTourStep();
        click(R.id.imb_help);
        // One step in, a second help click restarts the tour: the next step is again the second
        // one, the centre button.
        assertEquals(activity.getString(R.string.label_help_title_center), nextTourStep());
    }

    @Test
    public void missingAddressPartsAreLeftOutAndAFailedLookupOffersARetry() {
        ((EditText) activity.findViewById(R.id.et_search)).setText("松山湖");
        click(R.id.imb_search);
        TextView tip = (TextView) activity.findViewById(R.id.tv_tip);
        Await.until(() -> tip.getVisibility() == View.VISIBLE);
        // This search's address lacks the city and district parts that the other search's tip
        // shows, and the tip simply leaves them out.
        assertEquals("广东省松山湖附近", tip.getText().toString());

        // A point up and to the left of the centre whose lookup fails, so the info window offers a
        // retry.
        tap(-150, -200);
        TextView address = address(activity.getString(R.string.label_info_window_retry));
        // The label is cleared first so that the wait below proves the click wrote the retry label
        // again; the null dialog shows no share menu opened.
        address.setText("");
        address.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        address(activity.getString(R.string.label_info_window_retry));
    }
}
