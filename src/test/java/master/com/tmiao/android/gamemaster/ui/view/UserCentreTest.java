/*
 * Robolectric tests drive the user centre plugin of the floating card from end to end against a
 * stub API server: login, a refused login, register validation, a stored user with logout, avatar
 * pick, crop and upload, and the return to the page that asked for a login. Each test starts a
 * fresh server and FloatingRun and logs the session out. The helpers always look views up on the
 * top of the page's back stack, so they follow whichever child view is on screen. Waits pump the
 * main looper and draw the card so that frame-driven page animations move forward.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.PreferenceStore;
import com.renrelix.android.fw2.utils.security.HashUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import master.com.tmiao.android.gamemaster.Await;
import master.com.tmiao.android.gamemaster.FloatingRun;
import master.com.tmiao.android.gamemaster.database.CipherUtils;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.ui.activity.PicturePickActivity;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.phone.MediaProvider;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * The tests read its received map, keyed by request path or code, to check what the app sent
     * and whether it went over TLS.
     */
    private ApiServer server;
    private FloatingRun run;
    /**
     * Set by open; top, find and the waits read its back stack and animating flag.
     */
    private PageItemContainerView page;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        run = new FloatingRun();
        // Logging out makes every test start without a session; the stored-user test seeds its own
        // preference instead.
        UserSession.getInstance().logout();
    }

    @After
    public void tearDown() {
        run.stop();
        server.stop();
    }

    /** From the start: the card opened and a plugin tapped. */
    private void open(String plugin) {
        run.openCard();
        page = run.openPlugin(plugin);
        // Waiting out the opening animation means top and find see the finished page, not one
        // still sliding in.
        until(() -> !page.animating);
    }

    /** Runs the main looper and draws the card (page switches animate) until the condition holds. */
    private void until(BooleanSupplier condition) {
        // The card window is fetched once with id 1001, the id the other helpers and tests use for
        // the card.
        View window = run.service(PluginsWindow.class).getWindow(1001);
        // The off-screen bitmap only gives draw a target; its pixels are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        Await.until(() -> {
            // Each round moves the looper clock 50 ms and draws a frame, so animations that
            // advance on draw progress before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    private BaseContainChildView top() {
        // The last entry is the view on screen; an empty back stack would throw here.
        return page.backStack.get(page.backStack.size() - 1);
    }

    private View find(int id) {
        return top().findViewById(id);
    }

    /**
     * The text is set directly, and the tests then check the login and register buttons' enabled
     * state right after this call.
     */
    private void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    private void login(String account, String password) {
        type(ViewIds.edt_login_user_account, account);
        type(ViewIds.edt_login_user_password, password);
        find(ViewIds.btn_user_login).performClick();
    }

    private void openRegister() {
        // The register entry is found on the page, not on the top view, because it sits in the
        // container's own menu.
        page.findViewById(ViewIds.master_menu_collect_strategy).performClick();
        // Both parts are needed: the register view on top, and its slide finished.
        until(() -> top() instanceof UserRegisterView && !page.animating);
    }

    private TextView hint(int id) {
        return (TextView) find(id);
    }

    private static int avatarWidth(View centre) {
        // The casts expect a BitmapDrawable in the icon; the width tells which bitmap is shown, 8
        // for the stub server's avatar and 48 for the uploaded PNG.
        return ((BitmapDrawable) ((ImageView) centre.findViewById(ViewIds.imv_user_info_icon)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void theLoggedOutCentreShowsTheLoginWhichOpensTheCentre() {
        open("USER_CENTRE");
        assertTrue(top() instanceof UserLoginView);
        assertEquals(1, page.backStack.size());
        View button = find(ViewIds.btn_user_login);
        // typed text and the hint read on the white card (contrast ratio against white)
        EditText account = (EditText) find(ViewIds.edt_login_user_account);
        // Against white, the ratio is 1.05 divided by the colour's luminance plus 0.05; black
        // gives 1.05 / 0.05 = 21, and a grey of luminance 0.18 gives 1.05 / 0.23 ≈ 4.57, just
        // above 4.5.
        assertTrue(1.05 / (Color.luminance(account.getCurrentTextColor()) + 0.05) >= 4.5);
        assertTrue(1.05 / (Color.luminance(account.getCurrentHintTextColor()) + 0.05) >= 3);
        type(ViewIds.edt_login_user_account, "tankfan");
        // With an account but no password, the button stays off.
        assertFalse(button.isEnabled());
        type(ViewIds.edt_login_user_password, "  ");
        // A password of only spaces still counts as empty, so the button stays off.
        assertFalse(button.isEnabled());
        login("tankfan", "tank2024");
        // Both fields filled with non-blank text enable it.
        assertTrue(button.isEnabled());

        // The centre replaces the login view instead of stacking on it, which is why the back
        // stack still holds one view.
        until(() -> top() instanceof UserCentreView);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", UserSession.getInstance().getUserId());
        assertEquals(1, page.backStack.size());
        // The par2 parameter of the first login request is decrypted with CipherUtils.secretKey,
        // and the test checks that the password's hash appears in it.
        String sent = CipherUtils.decrypt(server.received.get("/api/Login").get(0).param("par2"), CipherUtils.secretKey);
        assertTrue(sent.contains(HashUtils.hash("tank2024")));
        // the credentials travel over TLS
        assertTrue(server.received.get("/api/Login").get(0).secure);
    }

    @Test
    public void aRefusedLoginShowsTheServersMessage() {
        open("USER_CENTRE");
        login("tankfan", "wrong1");
        // The stub server refuses this password; the wait ends once its message is the latest
        // toast.
        until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof UserLoginView);
        assertFalse(UserSession.getInstance().isLogin());
    }

    @Test
    public void registerChecksEachFieldThenLogsInAndLeavesTheLoginBehind() {
        open("USER_CENTRE");
        openRegister();
        View button = find(ViewIds.btn_register_sure);
        type(ViewIds.edt_register_input_user_name, "a");
        type(ViewIds.edt_register_input_user_email, "rookie@");
        assertFalse(button.isEnabled());
        type(ViewIds.edt_register_input_user_password, "abc");
        // The button enables once all three fields hold text, even invalid text; the field rules
        // are checked only on click.
        assertTrue(button.isEnabled());
        button.performClick();
        // A one-letter name fails the length rule while the email hint stays hidden, so only the
        // first failing field shows its hint.
        assertEquals("用户名为2~15非特殊个字符", hint(ViewIds.txv_register_show_user_name_is_avaliable).getText().toString());
        assertEquals(View.GONE, hint(ViewIds.txv_register_show_email_is_avaliable).getVisibility());

        type(ViewIds.edt_register_input_user_name, "rookie");
        button.performClick();
        assertEquals(View.GONE, hint(ViewIds.txv_register_show_user_name_is_avaliable).getVisibility());
        // With the name fixed, its hint hides and the email hint shows next.
        assertEquals("请输入正确的邮箱", hint(ViewIds.txv_register_show_email_is_avaliable).getText().toString());
        type(ViewIds.edt_register_input_user_email, "rookie@mail.example");
        button.performClick();
        // A valid email moves the check on to the three-letter password.
        assertEquals(View.VISIBLE, hint(ViewIds.txv_register_show_password_is_avaliable).getVisibility());
        // No register request was sent while any field failed.
        assertTrue(server.received.get("/api/Register") == null);

        type(ViewIds.edt_register_input_user_password, "abcdef");
        button.performClick();
        // Six characters pass, so the register request goes out and the centre follows.
        until(() -> top() instanceof UserCentreView);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registering replaces the login view too, keeping one view on the stack.
        assertEquals(1, page.backStack.size());
        assertEquals("rookie", ((TextView) find(ViewIds.txv_user_info_nickname)).getText().toString());
        assertTrue(server.received.get("/api/Register").get(0).secure);
    }

    @Test
    public void aStoredUserSeesTheCentreWithTheRemoteAvatarAndALogoutTheServerRefusesKeepsIt() {
        // The stored user JSON lets the centre open already logged in without a login request;
        // Stars 3 and Extcredits5 120 produce the level line checked below.
        PreferenceStore.getInstance().putString("CURRENT_USER_INFO", "{\"UserID\":\"10001\",\"NickName\":\"坦克迷\",\"Stars\":3,"
                + "\"Extcredits5\":120,\"ProfileImageUrl\":\"http://ucenter.service.example/api/avatar?UserID=10001\"}");
        open("USER_CENTRE");
        UserCentreView centre = (UserCentreView) top();
        assertEquals("坦克迷", ((TextView) find(ViewIds.txv_user_info_nickname)).getText().toString());
        assertEquals("等级：高级玩家 积分：120", ((TextView) find(ViewIds.txv_user_info_level)).getText().toString());
        // The remote avatar loads in the background; the wait ends when the stub server's 8-pixel
        // image is shown.
        until(() -> avatarWidth(centre) == 8);

        // this server has not signed the stored user in
        find(ViewIds.btn_user_login_out).performClick();
        until(() -> "退出失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused logout keeps the same centre view and the session.
        assertSame(centre, top());
        assertTrue(UserSession.getInstance().isLogin());
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheLogin() {
        open("USER_CENTRE");
        // An account in email form logs in the same way.
        login("tankfan@mail.example", "tank2024");
        until(() -> top() instanceof UserCentreView && !page.animating);
        find(ViewIds.btn_user_login_out).performClick();
        until(() -> top() instanceof UserLoginView);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received.get("/api/Logout").get(0).secure);
        assertFalse(UserSession.getInstance().isLogin());
        // Logout empties the stored user info rather than keeping the old JSON.
        assertEquals("", PreferenceStore.getInstance().getString("CURRENT_USER_INFO"));
    }

    @Test
    public void anAvatarPickedAndCroppedIsUploadedAndShown() throws Exception {
        open("USER_CENTRE");
        login("tankfan", "tank2024");
        until(() -> top() instanceof UserCentreView && !page.animating);
        find(ViewIds.imv_user_info_icon).performClick();
        // Tapping the avatar starts PicturePickActivity from the application; the test rebuilds
        // that activity from the recorded intent.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PicturePickActivity activity = Robolectric.buildActivity(PicturePickActivity.class, pick).setup().get();
        // Item 0 of the choice dialog is the gallery, as the GET_CONTENT action below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // the gallery, then the crop tool, play their parts
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery's result hands back a picture URI, which the activity passes straight on to
        // the crop.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse("content://media/images/7"), crop.getData());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A real PNG is written to the crop output path the activity chose, so the upload has a
        // readable file.
        Files.copy(Paths.get("src/main/res/drawable/master_ic_launcher.png"), cropped.toPath());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);

        // The activity finishes after the upload answer arrives.
        Await.until(activity::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The cropped file's path is kept as the local avatar.
        assertEquals(cropped.getPath(), UserSession.getInstance().getLocalAvatar());
        assertTrue(server.received.get("/api/edithead").get(0).secure);
        // the centre shows it when it comes back
        UserCentreView centre = (UserCentreView) top();
        // Hiding and showing the card makes the centre show the new avatar; idling the looper lets
        // it load the 48-pixel PNG.
        run.service(PluginsWindow.class).hide(1001);
        run.service(PluginsWindow.class).show(1001);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48, avatarWidth(centre));
    }

    @Test
    public void aPhotoFromTheCameraGoesToTheCropAndACancelledCropUploadsNothing() throws Exception {
        // Registering MediaProvider under the media authority lets the camera's output URI map to
        // a file.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        PicturePickActivity activity = Robolectric.buildActivity(PicturePickActivity.class).setup().get();
        // Item 1 of the choice dialog is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = media.file(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // REPLACE_EXISTING covers the case where the provider already created the file.
        Files.copy(Paths.get("src/main/res/drawable/master_ic_launcher.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop works on a file URI of the photo, not on the content URI the camera was given.
        assertEquals(Uri.fromFile(photo), crop.getData());

        // A cancelled crop finishes the activity without any upload.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertTrue(server.received.get("/api/edithead") == null);
    }

    @Test
    public void withoutACropToolThePickedPictureEndsThePick() {
        // With checkActivities on, started intents must resolve; only the gallery below is
        // registered, so the crop intent finds no handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        PicturePickActivity activity = Robolectric.buildActivity(PicturePickActivity.class).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
        // The pick ends at once after the gallery result, and nothing is uploaded.
        assertTrue(activity.isFinishing());
        assertNull(server.received.get("/api/edithead"));
    }

    @Test
    public void loginAndRegisterReturnToThePageThatAsked() {
        // The GIFT page acts as the page that asks for a login.
        open("GIFT");
        BaseContainChildView asker = top();
        page.setCurrentViewGroup(new UserLoginView(asker.getContext(), false));
        until(() -> !page.animating);
        login("tankfan", "tank2024");
        // After login, the asking page is on top again and the login view is gone from the stack.
        until(() -> top() == asker && !page.animating);
        assertEquals(1, page.backStack.size());

        // Logging out again lets the second round start without a session.
        UserSession.getInstance().logout();
        page.setCurrentViewGroup(new UserLoginView(asker.getContext(), false));
        until(() -> !page.animating);
        openRegister();
        type(ViewIds.edt_register_input_user_name, "rookie");
        type(ViewIds.edt_register_input_user_email, "rookie@mail.example");
        type(ViewIds.edt_register_input_user_password, "abcdef");
        find(ViewIds.btn_register_sure).performClick();
        // Registering from a login that was pushed by another page also returns to that page.
        until(() -> top() == asker && !page.animating);
        assertEquals(1, page.backStack.size());
        assertEquals("rookie", UserSession.getInstance().getNickName());
    }
}
