/*
 * Runs the app's home screen: a game grid whose scrolling header holds an auto-advancing promotion
 * banner pager, a two-line broadcast ticker and a category spinner, plus a bottom menu grid.
 * Clicks, spinner selections, ticker animation events, dialog cancels and search queries all go to
 * a HomePresenterImpl that this fragment creates, and the presenter calls back through the
 * HomeView methods to fill lists, show dialogs, drive the update download and move between
 * screens. onResume fetches the message count, version info and home data, and onPause cancels
 * those requests. onPause also arms a pattern lock that the next onResume shows. Login and logout
 * events from UserProvider refresh the categories, stored session data and the options menu.
 */
package com.solvanex.wellbet.home;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.about.AboutViewImpl;
import com.solvanex.wellbet.account.AccountViewImpl;
import com.solvanex.wellbet.chat.ChatOptionDialogViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.ForceUpdateDialogViewImpl;
import com.solvanex.wellbet.game.GameGridAdapter;
import com.solvanex.wellbet.game.detail.GameDetailViewImpl;
import com.solvanex.wellbet.home.bottombar.BottomMenuAdapter;
import com.solvanex.wellbet.home.broadcast.BroadcastDetailPagerViewImpl;
import com.solvanex.wellbet.home.broadcast.list.BroadcastListViewImpl;
import com.solvanex.wellbet.home.promotion.PromotionBannerAdapter;
import com.solvanex.wellbet.home.user.UserOptionViewImpl;
import com.solvanex.wellbet.login.LoginViewImpl;
import com.solvanex.wellbet.message.MessageViewImpl;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;
import com.solvanex.wellbet.model.home.promotion.PromotionBannerData;
import com.solvanex.wellbet.model.user.UserSessionData;
import com.solvanex.wellbet.model.version.VersionResponseData;
import com.solvanex.wellbet.profile.ProfileViewImpl;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.ApplicationUtil;
import com.solvanex.wellbet.util.DynamicDisplayView;
import com.solvanex.wellbet.util.KeyboardUtil;
import com.solvanex.wellbet.util.Utils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.viewpagerindicator.CirclePageIndicator;

import haibison.android.lockpattern.LockPatternActivity;
import haibison.android.lockpattern.utils.AlpSettings;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.File;

/**
 * Registered with UserProvider as a user-change listener, which is how onUserLogin and
 * onUserLogOut reach it; the registration is undone in onDestroy.
 */
public class HomeViewImpl extends BaseFragment implements HomeView {

    /**
     * Bottom menu grid; its item clicks go to the presenter and its adapter is set by
     * setBottomNavigatorAdapter.
     */
    protected GridView bottomBarView;

    /**
     * Game grid; promotionBannerLayout is added to it as a header, so the banner and ticker scroll
     * together with the games.
     */
    protected GridViewWithHeaderAndFooter gamesGridView;

    /**
     * Inflated on its own in onCreateView; the banner pager, indicator, ticker text views and
     * category spinner are looked up inside this layout, not inside the fragment's root view.
     */
    protected View promotionBannerLayout;

    protected ViewPager viewPager;

    protected CirclePageIndicator pageIndicator;

    /**
     * In the ticker, broadcastText1 shows the current broadcast and slides up out of view, while
     * broadcastText2 shows the next one and slides up into its place.
     */
    protected TextView broadcastText1, broadcastText2;

    private View broadcastListButton;

    protected View broadcastContainer;

    protected View failToRetrieveScreen;

    /**
     * Created on the first show and reused afterwards, since hiding it does not discard it.
     */
    protected ProgressDialog downloadProgressBar;

    protected GameGridAdapter adapterGamesGrid;

    protected Spinner gameCategory;

    /**
     * Delay between automatic banner page changes, 10 seconds.
     */
    private final int PROMOTION_MILLISECONDS_TO_NEXT = 10000;

    protected View gameListProgressBarContainer;

    /**
     * Broadcasts shown by the ticker; broadcastCurrentMessageIndex points into this array.
     */
    protected BroadcastData[] broadcastList;

    /**
     * Holds the username menu item, set only when a user is logged in while the menu is built; it
     * stays null otherwise, so setUsernameMenuTitle does nothing.
     */
    protected MenuItem menu;

    protected HomePresenter presenter;

    /**
     * Pending banner auto-advance task posted on handler; it is removed when the banner is reset
     * and in onDestroy.
     */
    protected Runnable promotionBannerRunnable;

    /**
     * Maximum of the download bar, so progress values arrive on a 0 to 100 scale.
     */
    private final int MAX_DOWNLOAD_LENGTH = 100;

    /**
     * Partial wake lock, created on the first enable and reused.
     */
    protected PowerManager.WakeLock wakeLock;

    /**
     * Display width in pixels, read once by initializeBroadcastAnimation.
     */
    protected int screenWidth;

    /**
     * In seconds; multiplied by 1000 for both the duration and the start offset of each ticker
     * step, so a broadcast rests for 3 s and then slides for 3 s.
     */
    private final int BROADCAST_ANIMATION_LENGTH = 3;

    /**
     * Index of the broadcast in broadcastText1; it wraps to 0, and it is also handed to the detail
     * dialog as the page to open.
     */
    protected int broadcastCurrentMessageIndex = 0;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * runs the banner auto-advance.
     */
    protected Handler handler = new Handler();

    /**
     * Set by the presenter; when true, coming back to this screen reloads the favorite games.
     */
    protected boolean isFavoriteState = false;

    /**
     * Last version response passed to navigateVersionUpdateDialog, handed back to the presenter
     * through getVersionData.
     */
    private VersionResponseData versionData;

    /**
     * Set true in onPause so the next onResume asks for the pattern; cleared when the check
     * passes, when it fails, when a new pattern is saved, or after login starts pattern creation.
     */
    protected boolean patternLocked = false;

    /**
     * Subscribes this fragment to login and logout callbacks; onDestroy removes the subscription.
     */
    private void initializeUserProviderListener() {
        UserProvider userProvider = UserProvider.getInstance();
        userProvider.addUserChangeListener(this);
    }

    /**
     * Called with the banner layout, not the root view, so every lookup here resolves inside the
     * grid header. The presenter must already exist, because it becomes the listener for the
     * ticker, the "show more" button and the spinner.
     */
    private void initializeViewPager(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.promotion_banner_pager);
        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        broadcastText1 = (TextView) rootView.findViewById(R.id.broadcast_textview);
        broadcastText2 = (TextView) rootView.findViewById(R.id.broadcast_textview2);
        broadcastContainer = rootView.findViewById(R.id.broadcast_container);
        gameCategory = (Spinner) rootView.findViewById(R.id.game_category);
        broadcastListButton = rootView.findViewById(R.id.broadcast_show_more);
        broadcastListButton.setOnClickListener(presenter);
        broadcastContainer.setOnClickListener(presenter);
        gameCategory.setOnItemSelectedListener(presenter);
        initializeBroadcastAnimation();
    }

    /**
     * Stores the width of the default display, taken from Display.getSize.
     */
    private void initializeBroadcastAnimation() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }


    /**
     * Measures the view with UNSPECIFIED specs, which yields its natural size whatever the parent
     * allows. It packs that height and width into a DynamicDisplayView at the origin with centre
     * registration, and the ticker uses that height as its slide distance.
     */
    private DynamicDisplayView getSize(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        DynamicDisplayView size = new DynamicDisplayView();

        size.setHeight(view.getMeasuredHeight());
        size.setWidth(view.getMeasuredWidth());
        size.setX(0);
        size.setY(0);
        size.setRegistration(DynamicDisplayView.DynamicRegistration.CENTER_CENTER);

        return size;
    }

    /**
     * Fills both ticker lines and attaches looping slides. For example, with 3 broadcasts and
     * index 2, text1 shows item 2, message2Index wraps from 3 to 0, and text2 shows item 0.
     * Callers check that broadcastList is non-empty first, because index 0 is always read.
     */
    private void startBroadcastAnimation() {
        broadcastText1.setText(broadcastList[broadcastCurrentMessageIndex].getTitle());
        // Next index with wrap-around, so the last broadcast is followed by the first one.
        int message2Index = broadcastCurrentMessageIndex + 1 >= broadcastList.length ? 0 : broadcastCurrentMessageIndex + 1;
        broadcastText2.setText(broadcastList[message2Index].getTitle());
        int halfScreenWidth = screenWidth / 2;

        DynamicDisplayView broadcastVector1 = getSize(broadcastText1);
        broadcastVector1.setX(0);

        // Start and end X are the same, so the text moves only vertically, from 0 up to minus its
        // own height.
        Animation broadcastAnimation1 = new TranslateAnimation(broadcastVector1.getX(), broadcastVector1.getX(), 0, -broadcastVector1.getHeight());
        broadcastAnimation1.setDuration(BROADCAST_ANIMATION_LENGTH * 1000);
        broadcastAnimation1.setRepeatMode(TranslateAnimation.RESTART);
        broadcastAnimation1.setRepeatCount(TranslateAnimation.INFINITE);
        // Only the first animation reports to the presenter, so each cycle sends one set of
        // callbacks instead of two.
        broadcastAnimation1.setAnimationListener(presenter);
        broadcastAnimation1.setStartOffset(BROADCAST_ANIMATION_LENGTH * 1000);
        broadcastText1.setAnimation(broadcastAnimation1);

        DynamicDisplayView broadcastVector2 = getSize(broadcastText2);
        broadcastVector2.setX(0);
        // Starts one text height below and ends at 0, so the second line rises into the place the
        // first line leaves.
        Animation broadcastAnimation2 = new TranslateAnimation(broadcastVector2.getX(), broadcastVector2.getX(), broadcastVector2.getHeight(), 0);
        broadcastAnimation2.setDuration(BROADCAST_ANIMATION_LENGTH * 1000);
        broadcastAnimation2.setRepeatMode(TranslateAnimation.RESTART);
        broadcastAnimation2.setRepeatCount(TranslateAnimation.INFINITE);
        broadcastAnimation2.setStartOffset(BROADCAST_ANIMATION_LENGTH * 1000);
        broadcastText2.setAnimation(broadcastAnimation2);


    }

    /**
     * initializeGameListView needs promotionBannerLayout to be inflated already, because it adds
     * that layout as the grid header. A tap on the retry screen goes to the presenter.
     */
    private void initializeViews(View rootView) {

        initializeBottomBarView(rootView);
        initializeGameListView(rootView);
        failToRetrieveScreen = rootView.findViewById(R.id.game_list_failed_to_retrieve_container);
        gameListProgressBarContainer = rootView.findViewById(R.id.game_list_progress_bar_container);
        failToRetrieveScreen.setOnClickListener(presenter);

    }

    @Override
    public PackageInfo getPackageInformation() {
        return ApplicationUtil.getPackageInformation(getContext());
    }

    /**
     * A partial wake lock keeps the CPU running while the screen may turn off, and it is tagged
     * with the class name. Wake locks are reference-counted by default, so each enable needs a
     * matching disable before the lock is freed.
     */
    @Override
    public void setWakeLockEnable(boolean enable) {
        if (enable) {
            PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        getClass().getName());
            }
            wakeLock.acquire();
        } else {
            wakeLock.release();
        }
    }

    /**
     * The bar starts indeterminate until setDownloadProgressLength supplies a value. Cancelling
     * the dialog reaches the presenter through its OnCancelListener, and hide keeps the dialog for
     * the next show.
     */
    @Override
    public void setDownloadProgressBarVisible(boolean visible) {
        if (visible) {
            if (downloadProgressBar == null) {
                downloadProgressBar = new ProgressDialog(getActivity());
            }
            downloadProgressBar.setMessage(getString(R.string.downloading));
            downloadProgressBar.setIndeterminate(true);
            downloadProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadProgressBar.setCancelable(true);
            downloadProgressBar.setOnCancelListener(presenter);
            downloadProgressBar.show();
        } else {
            downloadProgressBar.hide();
        }
    }

    /**
     * Switches the bar to determinate with a maximum of 100, so a length of 45 fills 45 of 100. It
     * is ignored if the dialog was never created.
     */
    @Override
    public void setDownloadProgressLength(Integer length) {
        if (downloadProgressBar != null) {
            downloadProgressBar.setIndeterminate(false);
            downloadProgressBar.setMax(MAX_DOWNLOAD_LENGTH);
            downloadProgressBar.setProgress(length);
        }
    }

    /**
     * Opens the downloaded package from the "download" folder under external storage, named by
     * data.getFileName(), with the package-archive MIME type so the system installer handles it.
     * NEW_TASK lets the installer run as its own task.
     */
    @Override
    public void installApplication(VersionResponseData data) {
        Toast.makeText(getActivity(), getString(R.string.file_downloaded), Toast.LENGTH_SHORT).show();
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(
                new File(Environment.getExternalStorageDirectory() +
                        "/download/" + data.getFileName())),
                "application/vnd.android.package-archive");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(installIntent);
    }

    @Override
    public void toastDownloadError() {
        Toast.makeText(getActivity(), getString(R.string.download_error), Toast.LENGTH_LONG).show();
    }

    private void initializeBottomBarView(View rootView) {
        bottomBarView = (GridView) rootView.findViewById(R.id.bottom_bar);
        bottomBarView.setOnItemClickListener(presenter);
    }

    /**
     * The header is added here, before setGameList gives the grid any adapter.
     */
    private void initializeGameListView(View rootView) {
        gamesGridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.game_list_gridview);
        gamesGridView.addHeaderView(promotionBannerLayout);
    }

    /**
     * The presenter keeps this view so it can call back into it.
     */
    private void initializePresenter() {
        presenter = new HomePresenterImpl(this);
    }

    /**
     * No title is shown; onCreateView clears the toolbar title and shows the logo instead.
     */
    @Override
    public String getScreenTitle() {
        return null;
    }

    /**
     * Runs when this screen is on top again. It re-enables global navigation and rebuilds the
     * options menu, which depends on login state. It also refreshes the message count, and reloads
     * favorites if the favorite filter is active.
     */
    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        if (isVisible() && getScreenNavigator().hasScreenOnTop(TAG)) {
            getScreenNavigator().setGlobalNavigationEnabled(true);
            getActivity().invalidateOptionsMenu();
            presenter.retrieveMessageCount();
            if (isFavoriteState) {
                presenter.retrieveFavoriteGames();
            }
        }
    }

    /**
     * The pattern check comes before the data requests, so the lock screen appears right away
     * while data loads behind it.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "onResume ");
        if (patternLocked) {
            patternLock();
        }
        presenter.retrieveMessageCount();
        presenter.retrieveVersionUpdate();
        presenter.retrieveHomeData();
        super.onResume();

    }

    /**
     * Removing the pending banner runnable stops the handler from reposting it and touching views
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        UserProvider userProvider = UserProvider.getInstance();
        userProvider.removeUserChangeListener(this);
        handler.removeCallbacks(promotionBannerRunnable);
        super.onDestroy();
    }

    /**
     * Three cases. A logged-in user with a stored pattern gets the comparator with request 662. A
     * logged-in user without a pattern gets nothing. With no logged-in user, any stored pattern is
     * cleared. The forgot-pattern PendingIntent wraps an empty Intent, and its request code is the
     * current time cut to int.
     */
    private void patternLock() {
        if (UserProvider.getInstance().hasLoggedInUser()) {
            if (AlpSettings.Security.getPattern(getActivity()) != null) {
                LockPatternActivity.IntentBuilder intentBuilder = LockPatternActivity.IntentBuilder.newPatternComparator(getActivity(), AlpSettings.Security.getPattern(getActivity()));
                intentBuilder.setPendingIntentForgotPattern(PendingIntent.getActivity(getActivity(), (int) System.currentTimeMillis(), new Intent(), 0));
                intentBuilder.startForResult(this, 662);
            }
        } else {
            AlpSettings.Security.setPattern(getActivity(), null);
        }
    }

    /**
     * Request 661 is the pattern creator started in onUserLogin, and request 662 is the comparator
     * started in patternLock. Any other request goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + "  " + resultCode);
        switch (requestCode) {
            case 661:
                // Only a successful creation saves the returned pattern; any other result leaves
                // nothing stored.
                if (resultCode == Activity.RESULT_OK) {
                    char[] pattern = data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);
                    AlpSettings.Security.setPattern(getActivity(), pattern);
                    patternLocked = false;
                }
                break;
            case 662:
                switch (resultCode) {
                    // Passing clears the flag, so no new prompt appears until the next pause.
                    case Activity.RESULT_OK:
                        patternLocked = false;
                        Log.d(TAG, "The User Passed");
                        break;

                    // patternLocked stays as it was, so a later resume asks again.
                    case Activity.RESULT_CANCELED:
                        // The user cancelled the task
                        Log.d(TAG, "The user cancelled the task ");
                        break;

                    // Clears the stored pattern and the user before notifying logout listeners, so
                    // they already see no user. All other screens are then removed and login is
                    // shown.
                    case LockPatternActivity.RESULT_FAILED:
                    case LockPatternActivity.RESULT_FORGOT_PATTERN:
                        // The user failed to enter the pattern
                        Log.d(TAG, "The user failed to enter the pattern");
                        AlpSettings.Security.setPattern(getActivity(), null);
                        UserProvider.getInstance().setUser(null);
                        patternLocked = false;
                        UserProvider.getInstance().notifyLogOutListeners();
                        getScreenNavigator().removeAllOtherScreens();
                        navigateToLogInScreen();
                        break;

                    // This result code closes the hosting activity.
                    case 666:
                        Log.d(TAG, "pattern lock cancel");
                        getActivity().finish();
                        break;

                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    /**
     * Order matters here. The banner layout is inflated before initializeViews adds it as a
     * header, and the presenter is created before any view is wired to it. If the fragment has
     * arguments, it opens login at once and forwards them. patternLock also runs at creation, not
     * only on resume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        promotionBannerLayout = inflater.inflate(R.layout.promotion_banner_pager_layout, container, false);
        getScreenNavigator().setToolbarTitle(null);
        KeyboardUtil.hideKeyboard(getActivity(), rootView);
        getScreenNavigator().setToolbarLogo(R.drawable.ic_action_full_logo);

        initializeUserProviderListener();
        initializePresenter();
        initializeViewPager(promotionBannerLayout);
        initializeViews(rootView);
        setGameCategoryList();
        setHasOptionsMenu(true);

        // Analytics are logged only outside debug mode.
        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Home Page")
                    .putContentType("View"));
        }

        if (getArguments() != null) {
            navigateToLogInScreen(getArguments());
        }

        patternLock();

        return rootView;
    }

    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    /**
     * Arms the pattern lock for the next resume and cancels in-flight presenter requests.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        patternLocked = true;
        presenter.cancelRequests();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    /**
     * The menu is cleared and rebuilt on each call. A logged-in user gets the menu with a username
     * item, and everyone else gets the no-user menu. Both menus must contain a home_search item
     * backed by a SearchView, whose query text goes to the presenter.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        if (UserProvider.getInstance().hasLoggedInUser()) {
            inflater.inflate(R.menu.menu_main, menu);
            this.menu = menu.findItem(R.id.user_account_username);
            setUsernameMenuTitle(UserProvider.getInstance().getUser().getUserName());
            menu.findItem(R.id.user_account_username).setVisible(true);
        } else {
            inflater.inflate(R.menu.menu_main_no_user, menu);
        }
        ((SearchView) menu.findItem(R.id.home_search).getActionView()).setOnQueryTextListener(presenter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.user_account_username:
                presenter.userAccountClick();
                break;
            case R.id.user_account:
                presenter.userAccountClick();
                break;
            case R.id.user_sign_up:
                navigateToRegisterScreen();
                break;
            case R.id.user_sign_in:
                navigateToLogInScreen();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateToAccountScreen() {
        getScreenNavigator().addScreen(new AccountViewImpl(), AccountViewImpl.TAG);
    }

    @Override
    public void navigateToProfileScreen() {
        getScreenNavigator().addScreen(new ProfileViewImpl(), ProfileViewImpl.TAG);
    }

    /**
     * Opens the live-chat URL from the response in a browser or other viewer.
     */
    @Override
    public void navigateToChatScreen(LiveChatResponseData responseData) {
        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logCustom(new CustomEvent("WAP Chat")
                    .putCustomAttribute("Click", "WAP Chat"));
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(responseData.getLiveChatURL()));
        startActivity(browserIntent);
    }

    @Override
    public void navigateToChatDownloadLinkScreen(LiveChatResponseData responseData) {
        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logCustom(new CustomEvent("Android Chat")
                    .putCustomAttribute("Click", "Android Chat"));
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(responseData.getLiveChatAndroidDownloadURL()));
        startActivity(browserIntent);
    }

    /**
     * The chat response and the presenter go in as Serializable arguments, so the dialog can
     * answer the presenter directly.
     */
    @Override
    public void navigateToChatScreenOption(LiveChatResponseData responseData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chat_start_tag", responseData);
        bundle.putSerializable("start_chat_listener", presenter);
        ChatOptionDialogViewImpl dialogView = new ChatOptionDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), ChatOptionDialogViewImpl.TAG);
    }

    @Override
    public void navigateToMessageScreen() {
        getScreenNavigator().addScreen(new MessageViewImpl(), MessageViewImpl.TAG);
    }

    /**
     * The current time is appended as a query value, so each request URL differs. A chooser lets
     * the user pick the app, and then the hosting activity is finished.
     */
    @Override
    public void navigateToRegisterScreen() {
        Uri uri = Uri.parse("https://download.wager.example/zh/register.php?time=" + System.currentTimeMillis());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Intent chooser = Intent.createChooser(intent, getString(R.string.open_with));
        startActivity(chooser);
        getActivity().finish();
    }

    @Override
    public void navigateToAboutScreen() {
        getScreenNavigator().addScreen(new AboutViewImpl(), AboutViewImpl.TAG);
    }

    /**
     * Clears every other screen, so login is the only screen above home.
     */
    @Override
    public void navigateToLogInScreen() {
        getScreenNavigator().removeAllOtherScreens();
        getScreenNavigator().addScreen(new LoginViewImpl(), LoginViewImpl.TAG);
    }

    /**
     * Same as the no-argument form, but passes the given bundle to the login screen.
     */
    public void navigateToLogInScreen(Bundle bundle) {
        getScreenNavigator().removeAllOtherScreens();
        LoginViewImpl loginView = new LoginViewImpl();
        loginView.setArguments(bundle);
        getScreenNavigator().addScreen(loginView, LoginViewImpl.TAG);
    }

    @Override
    public void navigateToGameDetailScreen(GameDetailViewImpl gameDetailView) {
        getScreenNavigator().addScreen(gameDetailView, GameDetailViewImpl.TAG);
    }

    @Override
    public void setGameListProgressIndicatorVisible(boolean visible) {
        int viewMode = visible ? View.VISIBLE : View.GONE;
        gameListProgressBarContainer.setVisibility(viewMode);
    }

    @Override
    public void displayUserOptionListHasUser() {
        Bundle argument = new Bundle();
        UserOptionViewImpl userOptionView = new UserOptionViewImpl();
        argument.putSerializable("listener_tag", presenter);
        userOptionView.setArguments(argument);
        userOptionView.show(getFragmentManager(), UserOptionViewImpl.TAG);
    }

    /**
     * A new adapter is built on every call. It is installed only when isGameGridViewHasHeader
     * finds a header child or the pager has no adapter yet. Installing it restarts auto-advance:
     * the old runnable is removed and a new one starts with the new page count.
     */
    @Override
    public void setPromotionBanner(PromotionBannerData[] promotionBannerDatas) {
        PromotionBannerAdapter adapterPromotionBanner = new PromotionBannerAdapter(getChildFragmentManager(), promotionBannerDatas);

        if (isGameGridViewHasHeader() || viewPager.getAdapter() == null) {
            viewPager.setAdapter(adapterPromotionBanner);
            adapterPromotionBanner.notifyDataSetChanged();
            pageIndicator.setViewPager(viewPager);
            if (promotionBannerRunnable != null) {
                handler.removeCallbacks(promotionBannerRunnable);
                promotionBannerRunnable = null;
            }
            startPromotionBannerAnimation(promotionBannerDatas.length);
        }
    }

    /**
     * A null list keeps the previous adapter. The ticker restarts here too whenever broadcasts are
     * known.
     */
    @Override
    public void setGameList(GameData[] gameList) {
        if (gameList != null) {
            adapterGamesGrid = new GameGridAdapter(getActivity(), gameList, presenter);
            gamesGridView.setAdapter(adapterGamesGrid);
            adapterGamesGrid.notifyDataSetChanged();
        }
        if (broadcastList != null && broadcastList.length != 0) {
            startBroadcastAnimation();
        }
    }

    @Override
    public void setGameListVisible(boolean visible) {
        int viewMode = visible ? View.VISIBLE : View.GONE;
        gamesGridView.setVisibility(viewMode);
    }

    @Override
    public void setBottomNavigatorAdapter(int count) {
        BottomMenuAdapter bottomMenuAdapter = new BottomMenuAdapter(getActivity(), count);
        bottomBarView.setAdapter(bottomMenuAdapter);
        bottomMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no username item was captured.
     */
    public void setUsernameMenuTitle(String username) {
        if (menu != null) {
            menu.setTitle(username);
        }
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        int viewMode = visible ? View.VISIBLE : View.GONE;
        failToRetrieveScreen.setVisibility(viewMode);
    }

    @Override
    public void closeApplication() {
        getActivity().onBackPressed();
    }

    /**
     * Moves to the next broadcast and wraps: with 3 items, index 2 becomes 3 and then resets to 0.
     */
    @Override
    public void setNextBroadcastTextAnimation() {
        broadcastCurrentMessageIndex++;
        if (broadcastCurrentMessageIndex >= broadcastList.length) {
            broadcastCurrentMessageIndex = 0;
        }
        startBroadcastAnimation();
    }

    @Override
    public void setBroadcastList(BroadcastData[] broadcastList) {
        this.broadcastList = broadcastList;
        // A shorter list starts again at its first broadcast.
        if (broadcastCurrentMessageIndex >= broadcastList.length) {
            broadcastCurrentMessageIndex = 0;
        }
        // An empty list leaves the ticker without new animations.
        if (broadcastList.length != 0) {
            startBroadcastAnimation();
        }
    }

    /**
     * Passes the whole list and the current index, so the detail pager opens at the broadcast the
     * ticker is showing.
     */
    @Override
    public void displayBroadcastDialogDetail() {
        if (broadcastList != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("broadcast_list_tag", broadcastList);
            bundle.putInt("broadcast_current_page", broadcastCurrentMessageIndex);
            BroadcastDetailPagerViewImpl broadcastDetail = new BroadcastDetailPagerViewImpl();
            broadcastDetail.setArguments(bundle);
            broadcastDetail.show(getFragmentManager(), BroadcastDetailPagerViewImpl.TAG);
        }
    }

    /**
     * Filtering runs through the adapter's Filter, and it does nothing until setGameList has
     * created an adapter.
     */
    @Override
    public void filterGameList(CharSequence value) {
        if (adapterGamesGrid != null) {
            adapterGamesGrid.getFilter().filter(value);
        }
    }

    /**
     * The category choices depend on login state, so this runs at creation, on login and on
     * logout. Selection events go to the presenter, which was wired in initializeViewPager.
     */
    public void setGameCategoryList() {
        String[] categories;
        categories = UserProvider.getInstance().hasLoggedInUser() ? getResources().getStringArray(R.array.game_list_category_has_user) : getResources().getStringArray(R.array.game_list_category_no_user);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gameCategory.setAdapter(spinnerArrayAdapter);

    }

    /**
     * The response is always stored, but the dialog appears only when the installed versionCode is
     * lower. For example, installed 12 against server 13 shows it, while 13 against 13 does not.
     * The critical flag and the presenter as listener go to the dialog.
     */
    @Override
    public void navigateVersionUpdateDialog(VersionResponseData versionResponseData) {
        versionData = versionResponseData;
        if (getPackageInformation().versionCode < versionResponseData.getVersionCode()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.application_update_available));
            bundle.putString("description", versionResponseData.getDescription());
            bundle.putBoolean("critical_update", versionResponseData.isCritical());
            bundle.putSerializable(ForceUpdateDialogViewImpl.LISTENER, presenter);
            ForceUpdateDialogViewImpl view = new ForceUpdateDialogViewImpl();
            view.setArguments(bundle);
            view.show(getFragmentManager(), ForceUpdateDialogViewImpl.TAG);
        }
    }

    @Override
    public void setFavoriteState(boolean enable) {
        isFavoriteState = enable;
    }

    @Override
    public VersionResponseData getVersionData() {
        return versionData;
    }

    @Override
    public String getDataUpdateTime() {
        return Utils.getDataUpdateTime(getActivity());
    }

    @Override
    public void setDataUpdateTime(String updateTime) {
        Utils.setDataUpdateTime(getActivity(), updateTime);
    }

    @Override
    public void navigateBroadcastListScreen() {
        getScreenNavigator().addScreen(new BroadcastListViewImpl(), BroadcastListViewImpl.TAG);
    }

    /**
     * Copies the message to the clipboard with the label "share" and confirms with a toast. It
     * then opens an SMS composer with the message prefilled as the body.
     */
    @Override
    public void navigateMessageIntent(String message) {
        ClipboardManager clipboard = (ClipboardManager)
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("share", message);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), getResources().getString(R.string.copied_to_clipboard) + " " + message, Toast.LENGTH_SHORT).show();

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("sms:"));
        sendIntent.putExtra("sms_body", message);
        startActivity(sendIntent);
    }

    /**
     * Scans the grid's attached children for one whose class is exactly android.view.View. A name
     * comparison is used, so subclasses do not match. Only children currently attached are
     * checked.
     */
    public boolean isGameGridViewHasHeader() {
        boolean hasHeader = false;
        for (int i = 0; i < gamesGridView.getChildCount(); i++) {
            if (gamesGridView.getChildAt(i).getClass().getName().equals(View.class.getName())) {
                hasHeader = true;
            }
        }
        return hasHeader;
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }

    /**
     * The first run is called directly, so the banner advances at once. Each run then reposts
     * itself every 10 seconds until it is removed.
     */
    private void startPromotionBannerAnimation(final int count) {
        promotionBannerRunnable = new Runnable() {
            public void run() {
                processViewPagerAnimation(count);
                handler.postDelayed(this, PROMOTION_MILLISECONDS_TO_NEXT);
            }
        };
        promotionBannerRunnable.run();
    }

    /**
     * Chooses the next page and wraps. With count 3, page 0 goes to 1, 1 goes to 2, and 2 goes
     * back to 0; with count 0 or 1 the target is always 0. The page changes only while the banner
     * is on screen, but the runnable keeps reposting either way.
     */
    private void processViewPagerAnimation(final int count) {
        int page = 0;
        if (viewPager.getCurrentItem() < count - 1) {
            page = viewPager.getCurrentItem() + 1;
        }
        if (promotionBannerLayout.isShown()) {
            viewPager.setCurrentItem(page, true);
        }
    }

    /**
     * Refreshes the message count and categories and saves the session. If no pattern is stored
     * yet, it starts the pattern creator with request 661, whose result onActivityResult saves.
     */
    @Override
    public void onUserLogin(UserSessionData user) {
        presenter.retrieveMessageCount();
        setGameCategoryList();
        Utils.setUserSessionData(getActivity(), user);
        if (AlpSettings.Security.getPattern(getActivity()) == null) {
            LockPatternActivity.IntentBuilder.newPatternCreator(getActivity()).startForResult(this, 661);
            patternLocked = false;
        }

    }

    /**
     * Refreshes the message count and categories, clears the session and the other stored user
     * data through Utils, and rebuilds the options menu for the logged-out state.
     */
    @Override
    public void onUserLogOut() {
        presenter.retrieveMessageCount();
        setGameCategoryList();
        Utils.setAlipayData(getActivity(), null);
        Utils.setUserSessionData(getActivity(), null);
        getActivity().invalidateOptionsMenu();
    }

}
