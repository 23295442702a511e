/*
 * Drives the app's login-related screens under Robolectric against the server object inherited
 * from StandInTest, which answers the app's calls and records what it received. Each test first
 * shapes server.state() with maintenance flags, per-call failure codes keyed by call name, or a
 * version code. It then starts MainActivity through StandIn and clicks menu items and views.
 * Finally it checks both the screens, found by fragment tag via StandIn.dialog, and the server's
 * recorded state. Asynchronous replies are waited out with StandIn.idleUntil conditions that join
 * every view or state change a step needs. Helpers open the login or About screen, type into
 * fields, and build deep-link intents and encrypted auto-login tokens.
 */
package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvanex.wellbet.about.AboutViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.OpenBrowserDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.home.HomeView;
import com.solvanex.wellbet.home.user.UserOptionViewImpl;
import com.solvanex.wellbet.login.LoginViewImpl;
import com.solvanex.wellbet.login.forgotpassword.ForgotPasswordViewImpl;
import com.solvanex.wellbet.login.forgotpassword.dialog.SendForgotPasswordDialogViewImpl;
import com.solvanex.wellbet.maintenance.MaintenanceViewImpl;
import com.solvanex.wellbet.model.autologin.AutoLoginRequestData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.util.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Declares no fields of its own; the state the tests read comes from the inherited server and the
 * UserProvider singleton.
 */
public class LoginJobsTest extends StandInTest {

    /** Opens the login screen from Home's menu, once its maintenance check has answered. */
    private static View openLogin(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.user_sign_in);
        View login = StandIn.dialog(activity, LoginViewImpl.TAG);
        // The dialog view is found before its content is ready, so this waits on the inner
        // container; the maintenance tests make the same menu click without this wait and get the
        // maintenance or fail dialog instead.
        StandIn.idleUntil(() -> login.findViewById(R.id.fragment_login_container).getVisibility() == View.VISIBLE);
        return login;
    }

    /**
     * Casting to TextView lets one helper serve both EditText and AutoCompleteTextView fields;
     * setText writes the value directly, with no key presses simulated.
     */
    private static void type(View screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    @Test
    public void signInChecksTheFieldsAndThePasswordAndKeepsTheLoginName() {
        MainActivity activity = StandIn.startHome();
        View login = openLogin(activity);

        // Both fields are empty here, but only the error set on the password field is asserted.
        login.findViewById(R.id.login_sign_in_button).performClick();
        assertEquals(activity.getString(R.string.input_empty),
                ((EditText) login.findViewById(R.id.login_password_editText)).getError().toString());

        type(login, R.id.login_username_editText, "alice");
        type(login, R.id.login_password_editText, "wrong");
        // A wrong password gives the A002/A004 fail text; the next assertion shows the password
        // field is emptied while the typed login name stays.
        login.findViewById(R.id.login_sign_in_button).performClick();
        assertEquals(activity.getString(R.string.fail_login_description_A002_A004), StandIn.failDialogText(activity));
        assertEquals("", ((TextView) login.findViewById(R.id.login_password_editText)).getText().toString());

        type(login, R.id.login_password_editText, "alice123");
        login.findViewById(R.id.login_sign_in_button).performClick();
        // Home returning to the top of the screen stack marks the end of a successful login, so
        // the stored user and the null toolbar title are checked only after it.
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(HomeView.TAG));
        assertEquals("alice", UserProvider.getInstance().getUser().getUserName());
        assertNull(activity.getSupportActionBar().getTitle());

        shadowOf(activity).clickMenuItem(R.id.user_account_username);
        ListView options = StandIn.dialog(activity, UserOptionViewImpl.TAG).findViewById(R.id.user_account_list);
        // Position 1 of the user option list leads back to the login screen, where the previous
        // login name is offered as the first autocomplete suggestion.
        options.performItemClick(null, 1, 0);
        View again = openLogin(activity);
        AutoCompleteTextView name = again.findViewById(R.id.login_username_editText);
        assertEquals("alice", name.getAdapter().getItem(0));
    }

    @Test
    public void maintenanceShowsItsScreenWhoseBackButtonReturnsHome() {
        // Maintenance data is put in place before the activity starts, so the check made when
        // sign-in is tapped answers with these values.
        server.state().maintenance.setIsMaintenance("1");
        server.state().maintenance.setContent("Upgrading the servers.");
        server.state().maintenance.setReason("Back at 06:00.");
        MainActivity activity = StandIn.startHome();
        shadowOf(activity).clickMenuItem(R.id.user_sign_in);

        View maintenance = StandIn.dialog(activity, MaintenanceViewImpl.TAG);
        assertEquals("Upgrading the servers.", ((TextView) maintenance.findViewById(R.id.maintenance_content)).getText().toString());
        assertEquals("Back at 06:00.", ((TextView) maintenance.findViewById(R.id.maintenance_reason)).getText().toString());

        maintenance.findViewById(R.id.maintenance_back_button).performClick();
        // Both conditions must hold in the same check: Home on top of the screen stack and present
        // in it.
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(HomeView.TAG)
                && activity.getScreenController().hasScreen(HomeView.TAG));
    }

    @Test
    public void aFailedMaintenanceCheckShowsOneFailDialog() {
        // The failure map is keyed by call name; X000 makes the maintenanceStatus call fail.
        server.state().failures.put("maintenanceStatus", "X000");
        MainActivity activity = StandIn.startHome();
        shadowOf(activity).clickMenuItem(R.id.user_sign_in);
        // Called only to reach the fail dialog; its text is not compared here.
        StandIn.failDialogText(activity);

        // Idles for one more second of wall-clock time so any late or repeated failure handling
        // can run, then counts fail-dialog fragments by tag; a second dialog added in that window
        // makes the count 2 and the test fail.
        long end = System.currentTimeMillis() + 1000;
        StandIn.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> FailDialogViewImpl.TAG.equals(fragment.getTag())).count());
    }

    @Test
    public void theUserIsRestoredOnTheNextStart() throws Exception {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "bob", "bob456");
        // StandIn is stopped and started between the two startHome calls; the asserts then expect
        // the same user name and user id back.
        StandIn.stop();
        StandIn.start();

        StandIn.startHome();

        assertEquals("bob", UserProvider.getInstance().getUser().getUserName());
        // The first activity serves only as the Context for reading the stored session data; 1002
        // is the user id the server holds for this login.
        assertEquals("1002", Utils.getUserSessionData(activity).getUserId());
    }

    private static Intent link(String segment) {
        // The path segment comes first, followed by /home; a token string is placed into the URI
        // as given, without encoding.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/" + segment + "/home"));
    }

    private static String token(String loginName) throws Exception {
        // Only the login name is set before the request is serialized with Gson and encrypted with
        // EnDecryptionProvider.ANDROID_KEY; the deep-link test below shows the app accepts such a
        // token and logs that user in.
        AutoLoginRequestData data = new AutoLoginRequestData();
        data.setLoginName(loginName);
        return EnDecryptionProvider.encrypt(EnDecryptionProvider.ANDROID_KEY, new Gson().toJson(data));
    }

    @Test
    public void aDeepLinkTokenLogsItsUserIn() throws Exception {
        MainActivity activity = StandIn.startMainActivity(link(token("bob")));

        // Login and Home on top are checked together, so the user name assert runs only after the
        // deep-link login has finished.
        StandIn.idleUntil(() -> UserProvider.getInstance().hasLoggedInUser()
                && activity.getScreenController().hasScreenOnTop(HomeView.TAG));
        assertEquals("bob", UserProvider.getInstance().getUser().getUserName());
    }

    @Test
    public void theAppSegmentIsNoTokenAndAnUnknownUsersTokenFails() throws Exception {
        MainActivity app = StandIn.startMainActivity(link("app"));
        // The segment app is not handled as a token, so no login screen is pushed for it.
        assertFalse(app.getScreenController().hasScreen(LoginViewImpl.TAG));

        // A valid token for a login name the server does not know yields the same fail text as a
        // wrong password and leaves nobody logged in.
        MainActivity activity = StandIn.startMainActivity(link(token("nobody")));
        assertEquals(activity.getString(R.string.fail_login_description_A002_A004), StandIn.failDialogText(activity));
        assertFalse(UserProvider.getInstance().hasLoggedInUser());
    }

    @Test
    public void createAccountOpensTheRegisterPageAndLiveChatAsksFirst() {
        MainActivity activity = StandIn.startHome();
        View login = openLogin(activity);
        // Clears the intents recorded so far, so nextStartedActivity below returns only those
        // started by this test's clicks.
        StandIn.clearStartedActivities(activity);

        login.findViewById(R.id.login_live_chat).performClick();
        // Live chat does not open the browser directly; the chat URL, server.url() plus /chat, is
        // started only after the prompt's positive button.
        StandIn.dialog(activity, OpenBrowserDialogViewImpl.TAG)
                .findViewById(R.id.dialog_open_browser_prompt_positive_button).performClick();
        assertEquals(server.url() + "/chat", StandIn.nextStartedActivity(activity).getDataString());

        login.findViewById(R.id.login_create_account_button).performClick();
        // The register URL carries a time parameter whose value varies, so only the fixed part is
        // matched; opening it also finishes the activity.
        assertTrue(StandIn.nextStartedActivity(activity).getDataString().contains("/zh/register.php?time="));
        assertTrue(activity.isFinishing());
    }

    private static void allowPhone(String deviceId) {
        // Grants READ_PHONE_STATE and sets the shadow TelephonyManager's device id; both callers
        // do this before starting the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId(deviceId);
    }

    @Test
    public void sendImeiPostsTheDeviceIdToTheServlet() {
        allowPhone("356938035643809");
        MainActivity activity = StandIn.startHome();
        View login = openLogin(activity);

        login.findViewById(R.id.login_send_imei).performClick();

        // The click is answered asynchronously, so the test waits until the server's recorded list
        // contains this id.
        StandIn.idleUntil(() -> server.state().imeis.contains("356938035643809"));
    }

    @Test
    public void forgotPasswordChecksTheCaptchaAndSendsTheNotice() {
        MainActivity activity = StandIn.startHome();
        openLogin(activity).findViewById(R.id.login_forgot_password).performClick();
        View screen = StandIn.dialog(activity, ForgotPasswordViewImpl.TAG);
        // The server keeps the captcha under a key built from the device's ANDROID_ID, which lets
        // the test read the code the screen shows.
        String captcha = "/" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + ".cap";
        ImageView image = screen.findViewById(R.id.forgot_password_captcha_image);
        // Waits both for the server to have issued that captcha and for the image view to hold a
        // bitmap, so the submits below act on a loaded screen.
        StandIn.idleUntil(() -> server.state().captchas.containsKey(captcha) && image.getDrawable() instanceof BitmapDrawable);

        screen.findViewById(R.id.forgot_password_submit_button).performClick();
        // Submitting the empty form flags the security code field; only that field's error is
        // asserted.
        assertNotNull(((EditText) screen.findViewById(R.id.forgot_password_security_code)).getError());

        type(screen, R.id.forgot_password_login_name, "alice");
        type(screen, R.id.forgot_password_real_name, "Alice Wong");
        type(screen, R.id.forgot_password_security_code, "x");
        // Keeps the captcha shown before the wrong submit, so the wait after it can detect that a
        // different captcha was issued for the same key.
        String shown = server.state().captchas.get(captcha);
        screen.findViewById(R.id.forgot_password_submit_button).performClick();
        assertEquals(activity.getString(R.string.error_A005_description), StandIn.failDialogText(activity));
        StandIn.idleUntil(() -> !shown.equals(server.state().captchas.get(captcha)));

        // Reading the current code back from the server makes this submit pass the captcha check.
        type(screen, R.id.forgot_password_security_code, server.state().captchas.get(captcha));
        screen.findViewById(R.id.forgot_password_submit_button).performClick();
        View send = StandIn.dialog(activity, SendForgotPasswordDialogViewImpl.TAG);
        // The email is shown masked, with its leading characters replaced by three asterisks;
        // email is marked verified and SMS not verified.
        assertEquals("***ce@example.com", ((TextView) send.findViewById(R.id.send_forgot_password_email_mail)).getText().toString());
        assertEquals(activity.getString(R.string.verified), ((TextView) send.findViewById(R.id.send_forgot_password_email_status)).getText().toString());
        assertEquals(activity.getString(R.string.not_verified), ((TextView) send.findViewById(R.id.send_forgot_password_sms_status)).getText().toString());

        send.findViewById(R.id.send_forgot_password_email_card).performClick();
        assertEquals(activity.getString(R.string.sms_verification_detail_sent_successfully),
                ((TextView) StandIn.dialog(activity, SuccessDialogViewImpl.TAG).findViewById(R.id.dialog_error_prompt_description)).getText().toString());
        // The server records exactly one notice, the login name followed by the channel, after the
        // email card is tapped.
        assertEquals("[alice email]", server.state().passwordNotices.toString());
    }

    private static View openAbout(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.user_account_username);
        ListView options = StandIn.dialog(activity, UserOptionViewImpl.TAG).findViewById(R.id.user_account_list);
        // Position 2 of the user option list opens About; every caller logs in first.
        options.performItemClick(null, 2, 0);
        return StandIn.dialog(activity, AboutViewImpl.TAG);
    }

    @Test
    public void aboutShowsTheVersionAndTheUpdateLinkInstallsTheNewOne() {
        // Server version code 2 is set before start; the app's own version text reads 1.0, and the
        // update view shows once the version reply arrives.
        server.state().version.setVersionCode(2);
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        View about = openAbout(activity);

        assertEquals(activity.getString(R.string.version) + " 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        View update = about.findViewById(R.id.about_version_update);
        StandIn.idleUntil(() -> update.getVisibility() == View.VISIBLE);
        // Clears earlier intents so the next one read is the installer intent, recognized by the
        // Android package archive MIME type.
        StandIn.clearStartedActivities(activity);
        update.performClick();

        assertEquals("application/vnd.android.package-archive", StandIn.nextStartedActivity(activity).getType());
    }

    @Test
    public void aboutsRetryPanelLoadsAgainAfterALostConnection() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        System.setProperty("wellbet.server", "http://127.0.0.1:1");
        View about = openAbout(activity);
        View retry = about.findViewById(R.id.fragment_about_failed_to_retrieve_container);
        StandIn.idleUntil(() -> retry.getVisibility() == View.VISIBLE);

        // The address is restored before the retry click, so the second request reaches the server
        // and the About content replaces the panel.
        System.setProperty("wellbet.server", server.url());
        retry.performClick();

        StandIn.idleUntil(() -> retry.getVisibility() == View.GONE
                && about.findViewById(R.id.about_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyVersionReplyShowsAboutsRetryPanel() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        // Set after login, so only the version call gets the empty reply; the retry panel must
        // show and the progress bar hide.
        server.state().failures.put("getVersion", "");
        View about = openAbout(activity);

        StandIn.idleUntil(() -> about.findViewById(R.id.fragment_about_failed_to_retrieve_container).getVisibility() == View.VISIBLE
                && about.findViewById(R.id.about_progress_bar_container).getVisibility() == View.GONE);
    }

    @Test
    public void theInstallIsRegisteredOnTheFirstRunAndAgainForANewVersionCode() {
        allowPhone("356938035643809");
        MainActivity first = StandIn.startMainActivity();
        StandIn.idleUntil(() -> server.state().installs.size() == 1);
        // The first run posts one install record carrying the device id set by allowPhone.
        assertEquals("356938035643809", server.state().installs.get(0).get("imei").getAsString());

        StandIn.startMainActivity();
        // Storing version code 0, with the first activity used only as Context, makes the third
        // start see a stored code that differs, so it registers again and the count reaches 2.
        Utils.setVersionCode(first, 0);
        StandIn.startMainActivity();
        StandIn.idleUntil(() -> server.state().installs.size() == 2);
    }
}
