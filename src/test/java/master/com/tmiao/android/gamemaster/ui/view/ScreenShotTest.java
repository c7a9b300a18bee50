/*
 * Covers the screenshot path from the card to the gallery. Tapping SCREEN_SHOT closes the card;
 * runServices then runs the root shell capture into the day folder from
 * ScreenShotHelper.getScreenShotPath(), a toast names the file, and CropPreviewPopup shows it.
 * MyCropListView (the GALLERY plugin) lists every day folder under that folder's parent, newest
 * first, three thumbnails to a row, and opens the same preview. The preview can toggle its bar,
 * share, delete or close; a delete refreshes the gallery. ShadowNoSu and direct messages to
 * ScreenShotHelper's handler cover a phone without su and the shell's failure codes.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.res.ids.ViewIds;

import java.io.File;

import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.CropCallback;
import master.com.tmiao.android.gamemaster.database.CropPreviewPopup;
import master.com.tmiao.android.gamemaster.database.ScreenShotHelper;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.ApiServer;

/** Screenshots through the root shell, their preview and the gallery of them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotTest {
    private ApiServer server;
    private FloatingRun run;

    @Before
    public void setUp() throws Exception {
        // Every test starts a new server and run; both are stopped in tearDown.
        server = ApiServer.start();
        run = new FloatingRun();
        // the last preview is process-wide
        ReflectionHelpers.setStaticField(CropPreviewPopup.class, "popupWindow", null);
    }

    @After
    public void tearDown() {
        run.stop();
        server.stop();
    }

    /** The folder of the day folders. */
    private static File shots() {
        // The path from ScreenShotHelper is one day's folder, so its parent is the folder that
        // holds all the days.
        return new File(ScreenShotHelper.getScreenShotPath()).getParentFile();
    }

    /** A screenshot file made by the screencap stand-in. */
    private static File shot(String day, String name) throws Exception {
        // The file is placed as <day>/<name>.png, so several calls with the same day fill one
        // folder.
        File file = new File(shots(), day + "/" + name + ".png");
        // The day folder has to exist before the screencap process writes into it.
        file.getParentFile().mkdirs();
        // waitFor makes the file exist before the gallery is opened and reads the folders.
        new ProcessBuilder("screencap", "-p", file.getPath()).start().waitFor();
        return file;
    }

    /**
     * Scans the card grid's adapter and clicks every item whose plugin id matches; an unknown id
     * clicks nothing. The view passed is the grid child at the same index as the adapter position.
     */
    private void tapPlugin(String pluginId) {
        GridView grid = (GridView) run.service(PluginsWindow.class).getWindow(1001).findViewById(ViewIds.grv_card_plugin_list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (pluginId.equals(((PluginInfoDbEntity) grid.getAdapter().getItem(i)).getPluginId())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
    }

    /**
     * Robolectric keeps the latest popup the application showed, whether or not it is still open.
     */
    private static PopupWindow preview() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Bitmap bitmap(View view, int id) {
        // Fails with a ClassCastException if the ImageView holds anything other than a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap();
    }

    private MyCropListView openGallery() {
        run.openCard();
        MyCropListView gallery = (MyCropListView) run.openPlugin("GALLERY").findViewById(ViewIds.game_gallery);
        // itemSize is still 0 until the gallery has sized its thumbnails, so the wait returns only
        // a gallery that has laid out its rows.
        Await.until(() -> gallery.itemSize > 0);
        return gallery;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aShotFromTheCardGoesIntoTheDaysNewFolderAndIsPreviewed() {
        run.openCard();
        tapPlugin("SCREEN_SHOT");
        // The card is already hidden right after the tap, before any service has run.
        assertFalse(PluginsWindow.isShowing(1001, PluginsWindow.class));
        run.runServices();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);

        // Exactly one file in today's folder: the shot just taken.
        File[] files = new File(ScreenShotHelper.getScreenShotPath()).listFiles();
        assertEquals(1, files.length);
        assertEquals("截图已保存到" + files[0].getPath(), ShadowToast.getTextOfLatestToast());
        assertTrue(preview().isShowing());
        assertEquals(40, bitmap(preview().getContentView(), ViewIds.imv_my_crop_browser).getHeight());
    }

    @Test
    public void theGalleryListsTheDaysNewestFirstThreeThumbnailsARow() throws Exception {
        // Four shots go in the earlier day and one in the later, five in all. The later day comes
        // first as one row with a single thumbnail, so item 2 is INVISIBLE. The earlier day needs
        // two rows: 3 thumbnails, then 1. Its second row has an empty day label and again only
        // item 1 visible, which gives the 3 rows below.
        for (int i = 0; i < 4; i++) {
            shot("20240101", "100" + i);
        }
        shot("20240102", "2000");
        MyCropListView gallery = openGallery();
        // The gallery sits two levels below the PageItemContainerView that carries the page title.
        assertEquals("我的截图", ((PageItemContainerView) gallery.getParent().getParent()).getContainerViewTitle().getText());

        ViewGroup rows = (ViewGroup) gallery.findViewById(ViewIds.lin_my_crop_container);
        assertEquals(3, rows.getChildCount());
        assertEquals("02", text(rows.getChildAt(0), ViewIds.txv_my_crop_date_day));
        assertEquals("01月", text(rows.getChildAt(0), ViewIds.txv_my_crop_date_month));
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(ViewIds.imv_my_crop_item_2).getVisibility());
        assertEquals("01", text(rows.getChildAt(1), ViewIds.txv_my_crop_date_day));
        assertEquals("", text(rows.getChildAt(2), ViewIds.txv_my_crop_date_day));
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(ViewIds.imv_my_crop_item_1).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(2).findViewById(ViewIds.imv_my_crop_item_2).getVisibility());
        assertEquals(5, gallery.thumbnails.size());
        // Each thumbnail's width is set to the itemSize the gallery worked out.
        assertEquals(gallery.itemSize, gallery.thumbnails.get(0).getLayoutParams().width);

        // the visible thumbnails get their pictures
        Await.until(() -> bitmap(rows.getChildAt(0), ViewIds.imv_my_crop_item_1) != gallery.placeholderBitmap);
        assertEquals(40, bitmap(rows.getChildAt(0), ViewIds.imv_my_crop_item_1).getHeight());

        // Opening a preview stops the thumbnail loading; closing it starts it again.
        rows.getChildAt(0).findViewById(ViewIds.imv_my_crop_item_1).performClick();
        assertTrue(gallery.loadingStopped);
        assertTrue(preview().isShowing());
    }

    @Test
    public void thePreviewTogglesItsBarSharesClosesAndItsDeleteRefreshesTheGallery() throws Exception {
        shot("20240101", "1000");
        File newer = shot("20240101", "1001");
        MyCropListView gallery = openGallery();
        // The newest file comes first, so thumbnail 0 is newer; the share stream below confirms
        // it.
        gallery.thumbnails.get(0).performClick();
        PopupWindow popup = preview();
        View content = popup.getContentView();
        View bar = content.findViewById(ViewIds.rel_my_crop_operate);
        // Each tap on the image flips the operation bar between GONE and VISIBLE.
        content.findViewById(ViewIds.imv_my_crop_browser).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        content.findViewById(ViewIds.imv_my_crop_browser).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());

        content.findViewById(ViewIds.btn_my_crop_share).performClick();
        // The started intent wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra(Intent.EXTRA_STREAM));

        content.findViewById(ViewIds.btn_my_crop_delete).performClick();
        assertFalse(newer.exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // The gallery refresh after a delete runs on the main looper, so it is idled before the
        // thumbnails are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gallery.thumbnails.size());
        // Of the two files only the older is left, both in the thumbnails and in the folder's file
        // array.
        assertEquals(1, gallery.folderFiles.get(0).length);

        gallery.thumbnails.get(0).performClick();
        // Each open builds a new popup; the old instance is not shown again.
        assertNotSame(popup, preview());
        preview().getContentView().findViewById(ViewIds.imb_menu_close).performClick();
        assertFalse(preview().isShowing());
        // Closing the preview sets loadingStopped back to false.
        assertFalse(gallery.loadingStopped);
    }

    @Test
    public void aGalleryWithoutPicturesShowsTheEmptyViewAndWhenShownAgainTheShotTakenSince() {
        // The day folder exists but holds no pictures, so the gallery counts as empty.
        new File(shots(), "20240101").mkdirs();
        MyCropListView gallery = openGallery();
        assertEquals(View.VISIBLE, gallery.findViewById(ViewIds.master_view_globle_empty).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(ViewIds.master_view_globle_progress).getVisibility());
        assertEquals(0, ((ViewGroup) gallery.findViewById(ViewIds.lin_my_crop_container)).getChildCount());

        // back on the card, a shot (it hides the card), the logo, then the card's kept gallery
        ((PageItemContainerView) gallery.getParent().getParent()).findViewById(ViewIds.imb_menu_back).performClick();
        tapPlugin("SCREEN_SHOT");
        run.runServices();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Window 1000 of LaunchWindow is tapped to bring the card back after the shot hid it.
        FloatingRun.tap(run.service(LaunchWindow.class).getWindow(1000));
        run.runServices();
        // The card keeps the same gallery instance, which reloads when shown again and so finds
        // the new shot.
        assertSame(gallery, run.openPlugin("GALLERY").findViewById(ViewIds.game_gallery));
        Await.until(() -> gallery.thumbnails.size() == 1);
        assertEquals(View.GONE, gallery.findViewById(ViewIds.master_view_globle_empty).getVisibility());
    }

    /** A phone without su. */
    @Implements(AppUtils.class)
    public static class ShadowNoSu {
        @Implementation
        protected static boolean hasSuBinary() {
            return false;
        }
    }

    @Test
    @Config(shadows = ShadowNoSu.class)
    public void withoutRootTheShotIsOnlyHinted() {
        run.openCard();
        tapPlugin("SCREEN_SHOT");
        // Without su the tap only shows the hint: the card stays open and no service is started.
        assertEquals("此功能需要root权限", ShadowToast.getTextOfLatestToast());
        assertTrue(PluginsWindow.isShowing(1001, PluginsWindow.class));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void theShellsExitCodeOneAsksForRootAndOtherCodesReportAFailure() {
        // The activity gives the anchor View a context; anchorView and the handler are static
        // fields reached by reflection.
        Activity activity = Robolectric.setupActivity(Activity.class);
        ReflectionHelpers.setStaticField(ScreenShotHelper.class, "anchorView", new View(activity));
        Handler handler = ReflectionHelpers.getStaticField(ScreenShotHelper.class, "handler");
        // The message's what is 1 and its obj a file name, sent as the capture's result; idling
        // the main looper delivers it.
        handler.obtainMessage(1, "a.png").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先授予root权限", ShadowToast.getTextOfLatestToast());
        // Any code other than 1, here 2, gives the failure toast.
        handler.obtainMessage(2, "a.png").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("截图失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAPictureAlreadyGoneLeavesThePreviewAsItIs() throws Exception {
        File file = shot("20240101", "1000");
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A one-element array so the anonymous callback can count calls to onDeleted.
        int[] deleted = new int[1];
        PopupWindow popup = CropPreviewPopup.createPreviewWindow(activity, file, new CropCallback() {
            @Override
            public void onDeleted() {
                deleted[0]++;
            }

            @Override
            public void onClose() {
            }
        });
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The file is removed behind the popup's back before its delete button is pressed.
        file.delete();
        popup.getContentView().findViewById(ViewIds.btn_my_crop_delete).performClick();
        // Deleting a file that is already gone shows no toast, keeps the popup open and never
        // calls onDeleted.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertEquals(0, deleted[0]);
    }
}
