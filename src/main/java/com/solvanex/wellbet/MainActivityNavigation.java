/*
 * Activity variant that also provides a ScreenController over R.id.container and asks for
 * confirmation on back or up while a WebViewImpl screen is held. Unlike MainActivity, it restores
 * the user session into UserProvider on every create, sets up no database, ignores launch URI
 * data, and on first run only shows the help screen after recording in default shared preferences
 * that the first run is done. The session is saved again in onStop.
 */
package com.solvanex.wellbet;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.ScreenController;
import com.solvanex.framework.ScreenControllerImpl;
import com.solvanex.framework.ScreenControllerProvider;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.help.HelpViewImpl;
import com.solvanex.wellbet.home.HomeViewImpl;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.Utils;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.solvanex.wellbet.webview.WebViewImpl;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MainActivityNavigation extends AppCompatActivity implements ScreenControllerProvider, YesNoDialogViewImpl.OnYesNoDialogListener {

    private ScreenController screenController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        // Crash reporting is only enabled outside of debuggable builds.
        Constant.DEBUG_MODE = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        
        if (! Constant.DEBUG_MODE) {
            Fabric.with(this, new Crashlytics());
        }
        
        setContentView(R.layout.activity_main);

        initializeToolbar();

        screenController = new ScreenControllerImpl(getSupportActionBar(), getSupportFragmentManager(), R.id.container);

        // Initialized on every create, as in MainActivity, so a restored activity has them too.
        initializeVolleyWorker();

        // Loaded before the savedInstanceState check, so a recreated activity also gets the user
        // back.
        UserProvider userProvider = UserProvider.getInstance();
        userProvider.setUser(Utils.getUserSessionData(this));

        if(savedInstanceState == null) {
            Log.d(MainActivityNavigation.class.getSimpleName(), "onResume" + (userProvider.getUser() != null));
            determineInitialScreen();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.setUserSessionData(this, UserProvider.getInstance().getUser());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initializeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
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
        // Same rule as onBackPressed: up pops the top screen unless a WebViewImpl screen is held,
        // which shows the quit prompt instead.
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
            displayGamePrompt();
        }
        else
            super.onBackPressed();
    }

    protected void onStart() {
        super.onStart();
    }

    private void displayGamePrompt() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.lucky_tips));
        bundle.putString("description", getString(R.string.quit_game));
        // Passing the activity lets the dialog call onYesNoDialogYes.
        bundle.putSerializable("yes_no_dialog_listener", this);
        YesNoDialogViewImpl yesNoDialogView = new YesNoDialogViewImpl();
        yesNoDialogView.setArguments(bundle);
        yesNoDialogView.show(getSupportFragmentManager(), YesNoDialogViewImpl.TAG);
    }

    public void initializeFirstRun() {
        SharedPreferences wmbPreference;
        if (Utils.isFirstRun(this)) {
            wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = wmbPreference.edit();
            editor.putBoolean("FIRSTRUN", false);
            // commit writes the flag synchronously, before HelpViewImpl is added over the current
            // screen.
            editor.commit();
            screenController.addScreen(new HelpViewImpl(), HelpViewImpl.TAG);
        }
    }

    @Override
    public ScreenController getScreenController() {
        return screenController;
    }

    protected void determineInitialScreen() {
        UserProvider user = UserProvider.getInstance();

        // Both branches push a new HomeViewImpl; initializeFirstRun may then put the help screen
        // on top.
        if (user.hasLoggedInUser()) {
            screenController.navigateToScreen(new HomeViewImpl(), HomeViewImpl.TAG);
        } else {
            screenController.navigateToScreen(new HomeViewImpl(), HomeViewImpl.TAG);
        }
        initializeFirstRun();
    }

    @Override
    public void onYesNoDialogYes() {
        // Goes straight to the framework back handling, skipping the WebViewImpl check in
        // onBackPressed, so confirming actually leaves.
        super.onBackPressed();
    }
}
