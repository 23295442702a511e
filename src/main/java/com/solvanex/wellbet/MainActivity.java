/*
 * Main activity that builds the app's ScreenController over the R.id.container slot and hands it
 * to fragments as a ScreenControllerProvider. On a fresh create it loads the saved user session
 * into UserProvider, opens HomeViewImpl with a partner token taken from the launch URI when
 * present, and runs first-run and version-change handling, which may send a fresh-install request
 * and show the help screen. The session is written back on every stop and the database is
 * initialized on every start. Back and up navigation ask for confirmation while a WebViewImpl
 * screen is held.
 */
package com.solvanex.wellbet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.ScreenController;
import com.solvanex.framework.ScreenControllerImpl;
import com.solvanex.framework.ScreenControllerProvider;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.help.HelpViewImpl;
import com.solvanex.wellbet.home.HomeView;
import com.solvanex.wellbet.home.HomeViewImpl;
import com.solvanex.wellbet.install.FreshInstallRequest;
import com.solvanex.wellbet.install.OnFreshInstallRequestListener;
import com.solvanex.wellbet.model.install.BaseData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.DatabaseWorker;
import com.solvanex.wellbet.util.DatabaseWorkerImpl;
import com.solvanex.wellbet.util.Utils;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.solvanex.wellbet.webview.WebViewImpl;
import com.crashlytics.android.Crashlytics;

import haibison.android.lockpattern.utils.AlpSettings;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class MainActivity extends AppCompatActivity implements ScreenControllerProvider,
        YesNoDialogViewImpl.OnYesNoDialogListener, OnFreshInstallRequestListener {
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Created in onCreate and returned by getScreenController; fragments reach it through their
     * activity.
     */
    private ScreenController screenController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlpSettings.Security.setAutoSavePattern(this, true);
        AlpSettings.Display.setMaxRetries(getApplicationContext(), 3);
        
        // Crash reporting is only enabled outside of debuggable builds.
        Constant.DEBUG_MODE = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        
        if (! Constant.DEBUG_MODE) {
            Fabric.with(this, new Crashlytics());
        }
        
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar must come first so getSupportActionBar returns the toolbar-backed
        // action bar that the controller receives.
        screenController = new ScreenControllerImpl(getSupportActionBar(), getSupportFragmentManager(), R.id.container);

        initializeVolleyWorker();

        // Only on a fresh create; a recreated activity skips both the session load and the initial
        // navigation.
        if(savedInstanceState == null) {
            UserProvider userProvider = UserProvider.getInstance();
            userProvider.setUser(Utils.getUserSessionData(this));

            determineInitialScreen();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Written on every stop so the next onCreate can read it back with getUserSessionData.
        Utils.setUserSessionData(this, UserProvider.getInstance().getUser());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each worker is torn down only if an instance exists, so a destroy that comes before any
        // init does not fail.
        if(VolleyWorkerImpl.getInstance() != null)
            VolleyWorkerImpl.getInstance().cancelAllRequest();

        if(DatabaseWorkerImpl.getInstance() != null) {
            DatabaseWorkerImpl.destroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The state is intentionally not saved.
    }

    private void initializeVolleyWorker() {
        VolleyWorkerImpl.init(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are shown.
        menu.clear();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button pops the top screen, except while a WebViewImpl screen is held; then only
        // the quit prompt is shown. The call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            if(getScreenController().hasScreen(WebViewImpl.TAG)) {
                displayGamePrompt();
            }
            else
                getScreenController().removeTopScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(getScreenController().hasScreen(WebViewImpl.TAG)) {
            // Leaving is confirmed through onYesNoDialogYes.
            displayGamePrompt();
        }
        else
            super.onBackPressed();
    }

    protected void onStart() {
        super.onStart();
        initializeDatabase();
    }

    private void displayGamePrompt() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.lucky_tips));
        bundle.putString("description", getString(R.string.quit_game));
        // The activity itself is handed to the dialog under this key so the dialog can call
        // onYesNoDialogYes.
        bundle.putSerializable("yes_no_dialog_listener", this);
        YesNoDialogViewImpl yesNoDialogView = new YesNoDialogViewImpl();
        yesNoDialogView.setArguments(bundle);
        yesNoDialogView.show(getSupportFragmentManager(), YesNoDialogViewImpl.TAG);
    }

    public void initializeFirstRun() {
        PackageInfo pInfo = null;
        // If the package lookup fails, pInfo stays null and every version-code step below is
        // skipped.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: a stored code of 5 with installed code 6 takes the second branch, sends the
        // request and stores 6; the next launch with 6 takes neither branch. Only a first run adds
        // HelpViewImpl over the current screen with addScreen.
        if (Utils.isFirstRun(this)) {
            Utils.setFirstRun(this);
            setFreshInstalled();

            if(pInfo != null) {
                Utils.setVersionCode(this, pInfo.versionCode);
            }
            screenController.addScreen(new HelpViewImpl(), HelpViewImpl.TAG);
        } else if (pInfo != null && pInfo.versionCode != Utils.getVersionCode(this)) {
            setFreshInstalled();
            Utils.setVersionCode(this, pInfo.versionCode);
        }
    }

    private void setFreshInstalled() {
        FreshInstallRequest request = new FreshInstallRequest(this);
        BaseData baseData;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            baseData = new BaseData(telephonyManager.getDeviceId());
            request.setPhoneInformation(baseData);
            request.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ScreenController getScreenController() {
        return screenController;
    }


    private void initializeDatabase() {
        String name = "wellbet.db";
        int version = 2;
        DatabaseWorkerImpl.init(this, name, version);

        DatabaseWorker databaseWorker = DatabaseWorkerImpl.getInstance();
        databaseWorker.getDatabase();

        boolean isDbUpgraded = databaseWorker.isUpgraded();

        if (isDbUpgraded) {
            //clear data for sync data
            Utils.setDataUpdateTime(this, "");
        }
    }

    protected void determineInitialScreen() {
        Uri data = getIntent().getData();
        HomeViewImpl homeView = new HomeViewImpl();

        // The checks cover a launch without URI data or with an empty path. Example: a first path
        // segment of abc123 stores "abc123" under token in the home screen's arguments; a first
        // segment of app passes no arguments.
        if (data != null && data.getPathSegments() != null && !data.getPathSegments().isEmpty()
                && data.getPathSegments().get(0) != null) {

            List<String> params = data.getPathSegments();
            String partnerToken = params.get(0);
            if(! partnerToken.equals("app")) {
                Bundle bundle = new Bundle();
                bundle.putString("token", partnerToken);
                homeView.setArguments(bundle);
            }
        }

        // The home screen goes on first, so a help screen added by initializeFirstRun sits on top
        // of it.
        screenController.navigateToScreen(homeView, HomeView.TAG);
        initializeFirstRun();
    }

    @Override
    public void onYesNoDialogYes() {
        // Calls the framework back handling directly, skipping this class's WebViewImpl check, so
        // confirming leaves instead of showing the prompt again.
        super.onBackPressed();
    }

    @Override
    public void onFreshInstallRequestSuccess() {

    }

    @Override
    public void onFreshInstallRequestFail(String response) {

    }

    @Override
    public void onFreshInstallRequestConnectionLost() {

    }
}
