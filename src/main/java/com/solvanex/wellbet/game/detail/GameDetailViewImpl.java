/*
 * Renders one game's detail page from the GameData passed in the fragment arguments, sending user
 * actions to a GameDetailPresenter and exposing GameDetailView callbacks that the presenter uses
 * to drive the screen. onCreateView reads the game first, then creates the presenter, then binds
 * the views, because view binding reads both. Transfer, start and favorite clicks go straight to
 * the presenter, while refresh and retry are handled here and then forwarded. Starting a game
 * branches on the game's Android and WAP flags into a chooser dialog, an installed-app launch, a
 * download prompt or a WAP URL request, and each dialog gets the presenter as its listener.
 */
package com.solvanex.wellbet.game.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFadingToolbarFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.transfer.transferin.TransferInViewImpl;
import com.solvanex.wellbet.account.transfer.transferout.TransferOutViewImpl;
import com.solvanex.wellbet.dialog.ErrorMessageDialogViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.dialog.TipsMessageDialogViewImpl;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.game.detail.dialog.GameWapOptionDialogImpl;
import com.solvanex.wellbet.game.detail.dialog.StartGameDialogViewImpl;
import com.solvanex.wellbet.game.screenshot.GameScreenshotViewImpl;
import com.solvanex.wellbet.login.LoginViewImpl;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginResponseData;
import com.solvanex.wellbet.model.game.detail.GameWapResponseData;
import com.solvanex.wellbet.util.ApplicationUtil;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.KeyboardUtil;
import com.solvanex.wellbet.util.ParseUtil;
import com.solvanex.wellbet.util.PicassoUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.solvanex.wellbet.webview.WebViewImpl;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.manuelpeinado.fadingactionbar.view.ObservableScrollable;

import java.util.Map;

/**
 * Serves as the click listener for the refresh and retry views, and as the view interface that the
 * presenter calls back into.
 */
public class GameDetailViewImpl extends BaseFadingToolbarFragment implements  View.OnClickListener, GameDetailView {
    public final static String TAG = GameDetailViewImpl.class.getSimpleName();

    /**
     * Created in onCreateView before the views are bound. It is also stored with putSerializable
     * in the arguments of every dialog this screen opens, where it acts as their listener or
     * callback.
     */
    protected GameDetailPresenter presenter;

    //Game detail views
    private ImageView gameIcon;
    private ImageView gameBanner;
    private TextView gameTitle;
    private TextView gameDescription;
    private TextView gameLongDescription;

    /**
     * Spinner shown while the balance refreshes, separate from the page-level progressbar below.
     */
    private View gameDetailRefreshProgressbar;
    private View failToRetrieveScreen;
    private View transferInButton, transferOutButton;
    private View startGameButton;
    private ImageView refreshBalanceButton;
    /**
     * Page-level loading indicator, hidden at the end of setGameDetail once the game content is
     * filled in.
     */
    private View progressbar;
    private View container;
    private LinearLayout screenshotLayout;
    private ImageView favoriteButton;
    private View favoriteProgressbar;
    /**
     * Shown or hidden in initializeEvent from the game's per-platform availability flags.
     */
    public ImageView androidIcon, iosIcon, wapIcon;

    /**
     * Read once from the arguments under "game_detail_argument_tag". Every launch, transfer and
     * availability decision reads it, so it has to be set before initializeViews runs.
     */
    private GameData game;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_detail, container, false);
        // Must come before initializeViews, because initializeEvent and setGameDetail read the
        // game's fields right away.
        game = (GameData)getArguments().getSerializable("game_detail_argument_tag");
        initializePresenter();
        initializeViews(rootView);
        KeyboardUtil.hideKeyboard(getActivity(), rootView);

        // The content-view analytics event is sent only when Constant.DEBUG_MODE is false, and it
        // is tagged with the game's name.
        if(!Constant.DEBUG_MODE){
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Game Detail Page " + game.getName())
                    .putContentType("View"));
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Outstanding presenter requests are cancelled whenever the screen leaves the foreground.
        // onResume restarts the flow through checkHasUser.
        presenter.cancelRequests();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancelRequests();
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a dialog or another app re-checks the user and
        // refreshes the dependent state.
        presenter.checkHasUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels every request on the shared Volley worker, not just the ones this screen
        // started.
        if (VolleyWorkerImpl.getInstance() != null)
            VolleyWorkerImpl.getInstance().cancelAllRequest();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items the host activity added, so this page shows no toolbar menu.
        menu.clear();
    }

    @Override
    public void toolbarAlphaUpdate(int animatedValue) {
        // The title appears only when the fading toolbar is fully opaque. At 255 it shows the game
        // name, and at 254 or below it is blank.
        if(animatedValue == 255){
             getToolbar().setTitle(game.getName());
        }else{
            getToolbar().setTitle("");
        }
    }

    private void initializePresenter() {
        presenter = new GameDetailPresenterImpl(this);
    }

    private void initializeViews(View rootView) {
        gameDetailRefreshProgressbar = rootView.findViewById(R.id.game_detail_refresh_progressbar);

        gameIcon = (ImageView) rootView.findViewById(R.id.game_detail_icon_imageview);
        gameBanner = (ImageView) rootView.findViewById(R.id.game_detail_banner_imageview);
        gameTitle = (TextView) rootView.findViewById(R.id.game_detail_title);
        // Although the field is named gameDescription, it is bound to the balance text view.
        // setDescriptionText writes status or balance text into it.
        gameDescription = (TextView) rootView.findViewById(R.id.game_detail_balance);
        gameLongDescription = (TextView) rootView.findViewById(R.id.game_detail_long_description);
        startGameButton = rootView.findViewById(R.id.game_detail_start_game_button);
        screenshotLayout = (LinearLayout)rootView.findViewById(R.id.screenshot_linearLayout);
        container = rootView.findViewById(R.id.game_detail_container);
        failToRetrieveScreen = rootView.findViewById(R.id.game_detail_failed_to_retrieve_container);
        progressbar = rootView.findViewById(R.id.game_detail_progress_bar_container);
        refreshBalanceButton = (ImageView) rootView.findViewById(R.id.game_detail_refresh_balance_button);
        androidIcon = (ImageView)rootView.findViewById(R.id.game_detail_android_icon);
        wapIcon = (ImageView)rootView.findViewById(R.id.game_detail_wap_icon);
        iosIcon = (ImageView)rootView.findViewById(R.id.game_detail_ios_icon);
        transferInButton = rootView.findViewById(R.id.game_detail_transfer_in_button);
        transferOutButton = rootView.findViewById(R.id.game_detail_transfer_out_button);
        favoriteButton = (ImageView)rootView.findViewById(R.id.game_detail_favorite);
        favoriteProgressbar = rootView.findViewById(R.id.game_detail_favorite_progressbar);

        initializeEvent(rootView);
    }

    private void initializeEvent(View rootView) {

        // The availability flags are strings, and only an exact lowercase "true" makes an icon
        // visible. Any other value hides it with GONE.
        int androidVisibility = (game.getAvailableInAndroid().equals("true")) ? View.VISIBLE : View.GONE;
        int wapVisibility = (game.getAvailableInWap().equals("true")) ? View.VISIBLE : View.GONE;
        int iosVisibility = (game.getAvailableIniOS().equals("true")) ? View.VISIBLE : View.GONE;

        androidIcon.setVisibility(androidVisibility);
        wapIcon.setVisibility(wapVisibility);
        iosIcon.setVisibility(iosVisibility);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        View header = rootView.findViewById(R.id.header);
        ObservableScrollable scrollView = (ObservableScrollable)rootView.findViewById(R.id.scrollview);

        initializeFadingActionBar(toolbar, header, scrollView);
        setToolbarBackButton();
        failToRetrieveScreen.setOnClickListener(this);
        refreshBalanceButton.setOnClickListener(this);
        // The presenter is itself a View.OnClickListener, so these four buttons bypass onClick
        // here.
        transferInButton.setOnClickListener(presenter);
        transferOutButton.setOnClickListener(presenter);
        startGameButton.setOnClickListener(presenter);
        favoriteButton.setOnClickListener(presenter);

        // Called last, after every view field is bound and the listeners are attached.
        setGameDetail(game);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_detail_refresh_balance_button:
                // The game's type tells the presenter which game wallet balance to refresh.
                presenter.retrieveBalance(game.getType());
                break;

            case R.id.game_detail_failed_to_retrieve_container:
                // Hides the retry screen before checkHasUser starts the load again, so a second
                // failure can show it anew.
                setFailToRetrieveScreenVisible(false);
                presenter.checkHasUser();
                break;
        }

    }

    @Override
    public void navigateToGame(){
        boolean isAndroidAvailable = game.getAvailableInAndroid().equals("true");
        boolean isWapAvailable = game.getAvailableInWap().equals("true");

        // Both Android and WAP available opens a chooser dialog. Neither available shows error
        // code "A009". Only Android available checks whether the app is installed. Only WAP
        // available requests a WAP URL.
        if(isAndroidAvailable && isWapAvailable) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_start_tag", game);
            bundle.putSerializable("start_game_listener", presenter);
            StartGameDialogViewImpl startGameDialogView = new StartGameDialogViewImpl();
            startGameDialogView.setArguments(bundle);
            // The chooser gets the game and the presenter. The presenter must then call back into
            // checkIfGameAlreadyInstalled or startWAPGame.
            startGameDialogView.show(getChildFragmentManager(), StartGameDialogViewImpl.TAG);
        }else if(isAndroidAvailable == false && isWapAvailable == false){
            setErrorDialogPrompt("A009");
        }else if(isAndroidAvailable == true){
            checkIfGameAlreadyInstalled();
        }else if(isWapAvailable == true){
            startWAPGame();
        }
    }

    @Override
    public void checkIfGameAlreadyInstalled() {
        Log.d(TAG, game.getAndroidAppId());
        // Looks the game up by its Android package id. If the package is missing, the user is
        // offered a download instead of a launch.
        if(ApplicationUtil.isPackageInstalled(game.getAndroidAppId(), getActivity())){
            Log.d(TAG, "already installed");
            // For one hard-coded package id, the app shows a tips dialog with autoLogin true
            // instead of launching directly.
            if(game.getAndroidAppId().equals("com.playtech.ngm.nativeclient.luckydragon.imperialpalace88")){
                setLuckyTipsLogIn(getString(R.string.pt_login_description), true);
            }else{
                startAndroidGame();
            }
        }
        else
            showDownloadGamePrompt();
    }

    @Override
    public void startAndroidGame(){

        // With auto-login enabled, the presenter fetches a login URL, and the result comes back
        // through setStartNativeGameViaUrl. Without it, the installed app is launched directly.
        if(game.getAutoLoginAvailableInAndroid().equals("true")){
            presenter.retrieveAndroidNativeGameAutoLogin(game.getType());
        }else{
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(game.getAndroidAppId());

            // For this one package, a fixed sessionId extra is added to the launch intent.
            if(game.getAndroidAppId().equals("com.hogaming.android"))
                intent.putExtra("sessionId", "T123456789");

            getActivity().startActivity(intent);
        }
    }

    @Override
    public void startWAPGame() {
        // The presenter answers with either setStartWapGame or setWapOptionScreen, depending on
        // the response.
        presenter.retrieveWapUrl(game.getType());
    }

    // Show a dialog asking if the user wants to download the game
    public void showDownloadGamePrompt() {

        // The title and description are built from localized prefixes and suffixes around the game
        // name. The presenter receives the yes or no answer.
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.download) + game.getName() + "?" );
        bundle.putString("description", getString(R.string.download_android_game_prefix_description) + game.getName() +  getString(R.string.download_android_game_suffix_description) );
        bundle.putSerializable("yes_no_dialog_listener", presenter);

        YesNoDialogViewImpl yesNoDialogView = new YesNoDialogViewImpl();
        yesNoDialogView.setArguments(bundle);
        yesNoDialogView.show(getFragmentManager(), YesNoDialogViewImpl.TAG);
    }

    @Override
    public void startGameDownload() {
        // Hands the game's Android download URL to whatever app handles ACTION_VIEW for it,
        // typically a browser or store.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getAndroidDownloadURL()));
        startActivity(browserIntent);
    }

    /**
     * autoLogin is passed through to the dialog. It is true from the installed path and false
     * from the download path.
     */
    public void setLuckyTipsLogIn(String tipsMessage, boolean autoLogin) {
        Bundle bundle = new Bundle();
        TipsMessageDialogViewImpl tipsMessageDialogView = new TipsMessageDialogViewImpl();
        bundle.putString("tips_message", tipsMessage);
        bundle.putSerializable("tips_listener",  presenter);
        bundle.putBoolean("tips_auto_login" ,autoLogin);
        tipsMessageDialogView.setArguments(bundle);
        tipsMessageDialogView.show(getChildFragmentManager(), TipsMessageDialogViewImpl.TAG);
    }

    @Override
    public void checkTipsMessageDownloadGame(){
        // Two hard-coded package ids get a tips dialog with autoLogin false before downloading,
        // each with its own description string. Every other game goes straight to
        // startGameDownload.
        if(game.getAndroidAppId().equals("com.playtech.ngm.nativeclient.luckydragon.imperialpalace88")) {
            setLuckyTipsLogIn(getString(R.string.pt_login_description), false);
        }else if(game.getAndroidAppId().equals("com.azuriteapp.game")){
            setLuckyTipsLogIn(getString(R.string.n2_login_description), false);
        }else{
            startGameDownload();
        }
    }

    @Override
    public void setErrorMessage(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("error_message", message);
        ErrorMessageDialogViewImpl errorMessageDialogView = new ErrorMessageDialogViewImpl();
        errorMessageDialogView.setArguments(bundle);
        errorMessageDialogView.show(getFragmentManager(), ErrorMessageDialogViewImpl.TAG);
    }

    /**
     * Shows the fail dialog for the given code. When CredentialUtil reports that the code is not
     * an authorized-user code, all other screens are removed from the navigator as well.
     */
    @Override
    public void setErrorDialogPrompt(String errorCode){
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl failDialogView = new FailDialogViewImpl();
        failDialogView.setArguments(bundle);
        failDialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
        if(CredentialUtil.isUserAuthorized(errorCode) == false)
            getScreenNavigator().removeAllOtherScreens();
    }

    @Override
    public void setStartWapGame(GameWapResponseData gameWapResponseData) {
        // The page title is the game name. navigateToWebViewScreen clears the other screens before
        // adding the web view.
        navigateToWebViewScreen(gameWapResponseData.getWapURL(), game.getName());
        Log.d(TAG, gameWapResponseData.getWapURL());
    }

    @Override
    public void setWapOptionScreen(GameWapResponseData gameWapResponseData) {
        Bundle bundle = new Bundle();
        // The option list from the WAP response is handed to a chooser, with the presenter as its
        // listener for the picked option.
        bundle.putSerializable(GameWapOptionDialogImpl.OPTIONS_TAG, gameWapResponseData.getOptionList());
        bundle.putSerializable(GameWapOptionDialogImpl.LISTENER_TAG, presenter);
        GameWapOptionDialogImpl gameWapOptionDialog = new GameWapOptionDialogImpl();
        gameWapOptionDialog.setArguments(bundle);
        gameWapOptionDialog.show(getChildFragmentManager(), GameWapOptionDialogImpl.TAG);
    }

    @Override
    public void setStartNativeGameViaUrl(GameAutoLoginResponseData gameAutoLoginResponseData) {
        String androidAutoLoginUrl = gameAutoLoginResponseData.getAndroidAutoLoginURL();
        Log.d(TAG, androidAutoLoginUrl);

        // A URL containing Constant.NATIVE_AUTOLOGIN is opened directly as an ACTION_VIEW intent.
        // Any other URL is not opened; it only supplies extras for launching the installed
        // package.
        if(androidAutoLoginUrl.contains(Constant.NATIVE_AUTOLOGIN)){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(gameAutoLoginResponseData.getAndroidAutoLoginURL()));
            startActivity(intent);
        }else {
            // Pass the URL's query parameters to the installed game as intent extras
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(game.getAndroidAppId());
            // Each key and value in the map returned by ParseUtil.splitQuery becomes one string
            // extra on the launch intent.
            Map<String, String> extraMap = ParseUtil.splitQuery(androidAutoLoginUrl);
            for (String key : extraMap.keySet()) {
                intent.putExtra(key, extraMap.get(key));
            }
            startActivity(intent);
        }
    }

    @Override
    public void navigateToWebViewScreen(String url, String title){
        // Other screens are removed first, so the web view is added as the only screen after this
        // call.
        getScreenNavigator().removeAllOtherScreens();
        Bundle args = new Bundle();
        args.putString(WebViewImpl.URL_TAG, url);
        args.putString(WebViewImpl.GAME_NAME_TAG, title);
        WebViewImpl webview = new WebViewImpl();
        webview.setArguments(args);
        getScreenNavigator().addScreen(webview, WebViewImpl.TAG);
    }

    @Override
    public void showTransferInDialogScreen() {
        Bundle bundle = new Bundle();
        // Both transfer dialogs get the same game and the presenter under "transfer callback", so
        // the presenter can react when a transfer finishes.
        bundle.putSerializable(TransferInViewImpl.GAME_TAG, game);
        bundle.putSerializable("transfer callback", presenter);
        TransferInViewImpl transferInView = new TransferInViewImpl();
        transferInView.setArguments(bundle);
        transferInView.show(getChildFragmentManager(), TransferInViewImpl.TAG);
    }

    @Override
    public void showTransferOutDialogScreen() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TransferOutViewImpl.GAME_TAG, game);
        bundle.putSerializable("transfer callback", presenter);
        TransferOutViewImpl transferOutView= new TransferOutViewImpl();
        transferOutView.setArguments(bundle);
        transferOutView.show(getChildFragmentManager(), TransferOutViewImpl.TAG);
    }

    @Override
    public void navigateToLogInScreen(){
        // Replaces the whole screen stack with the login screen.
        getScreenNavigator().removeAllOtherScreens();
        getScreenNavigator().addScreen(new LoginViewImpl(), LoginViewImpl.TAG);
    }

    public void setGameDetail(GameData gameDetail) {
        gameTitle.setText(gameDetail.getName());
        gameLongDescription.setText(gameDetail.getDescription());

        // Banner and icon load asynchronously through PicassoUtil, so the text fields are filled
        // first.
        PicassoUtil.loadToBannerImageView(getActivity(), gameBanner, gameDetail.getBannerURL());
        PicassoUtil.loadToGameIconImageView(getActivity(), gameIcon, gameDetail.getImageURL());

        // Screenshot URLs arrive as a bracketed, comma separated list
        String screenshotUrls = gameDetail.getScreenshotURLs().replace("[", "");

        // Spaces are removed before splitting. For example, "[a.png, b.png]" becomes "a.png,b.png"
        // and splits into two URLs, while "[]" becomes "" and leaves gameScreenshots null, so no
        // cells are added.
        screenshotUrls = screenshotUrls.replaceAll("\\s+","");
        screenshotUrls = screenshotUrls.replace("]", "");

        String[] gameScreenshots = null;

        if(!screenshotUrls.equals(""))
            gameScreenshots = screenshotUrls.split(",");

        if(gameScreenshots != null && gameScreenshots.length != 0) {
            // Each call appends new cells without clearing screenshotLayout, so calling this
            // twice shows every screenshot twice.
            for (int i = 0; i < gameScreenshots.length; i++) {
                View screenshotCell = getActivity().getLayoutInflater().inflate(R.layout.screenshot_cell_layout, null);
                ImageView screenshotImage = (ImageView) screenshotCell.findViewById(R.id.screenshot_image);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Rebuilds the dpi from the density scale times 160. For example, a density of 3.0
                // gives 480, and half of that, 240, is the size passed for each thumbnail.
                int densityDpi = (int)(metrics.density * DisplayMetrics.DENSITY_DEFAULT);
                PicassoUtil.loadImageUrlToImageViewDimens(getActivity(), densityDpi / 2, screenshotImage, gameScreenshots[i]);
                screenshotLayout.addView(screenshotCell);

                // Effectively final copies for the anonymous listener. Each cell keeps its own
                // index, so tapping the third cell opens the screenshot viewer at page 2 with the
                // full URL array.
                final int finalI = i;
                final String[] finalGameScreenshots = gameScreenshots;
                screenshotCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("game_screenshot", finalGameScreenshots);
                        bundle.putInt("game_screenshot_page", finalI);
                        GameScreenshotViewImpl gameScreenshotView = new GameScreenshotViewImpl();
                        gameScreenshotView.setArguments(bundle);
                        getScreenNavigator().addScreen(gameScreenshotView, GameScreenshotViewImpl.TAG);
                    }
                });
            }
        }

        // The page-level progress indicator is hidden here, after the content has been populated,
        // even if there were no screenshots.
        setGameDetailProgressIndicatorVisible(false);
    }

    @Override
    public void setGameDetailEnabled(boolean isEnabled) {
        // When disabled, both transfer buttons and the start button dim to 0.5 alpha. When
        // enabled, the transfer buttons go to 1, and the start button's alpha depends on platform
        // availability, so a game with no Android or WAP support stays at 0.5.
        float value = 0.5f;

        if(isEnabled)
            value = 1;

        transferInButton.setAlpha(value);
        transferOutButton.setAlpha(value);

        if(isEnabled) {
            boolean isAndroidAvailable = game.getAvailableInAndroid().equals("true");
            boolean isWapAvailable = game.getAvailableInWap().equals("true");
            setStartGameEnable(isAndroidAvailable || isWapAvailable);
        }
        else
            startGameButton.setAlpha(value);
    }

    @Override
    public void setGameDetailProgressIndicatorVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        failToRetrieveScreen.setVisibility(visibility);
    }

    @Override
    public void setContainerVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void setDescriptionText(String description) {

        // Only the keys "connection_lost" and "loading" are replaced with localized strings. Any
        // other value, such as a balance, is shown unchanged.
        switch (description) {
            case "connection_lost":
                description = getString(R.string.connection_lost);
                break;

            case "loading":
                description = getString(R.string.loading);
                break;
        }

        gameDescription.setText(description);
    }

    @Override
    public void setDescriptionVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        gameDescription.setVisibility(visibility);
    }

    @Override
    public void setRefreshButtonVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        refreshBalanceButton.setVisibility(visibility);
    }

    @Override
    public void setRefreshProgressbarVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        gameDetailRefreshProgressbar.setVisibility(visibility);
    }

    @Override
    public void setFavoriteButtonVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        favoriteButton.setVisibility(visibility);
    }

    @Override
    public void setFavoriteStatus(boolean isFavorite) {
        // The favorite state is shown only by switching the drawable, which is loaded through
        // PicassoUtil.
        int imageResourceId = isFavorite ? R.drawable.ic_action_favorite_active : R.drawable.ic_action_favorite;
        PicassoUtil.loadResourceIdToImageView(getActivity(), favoriteButton, imageResourceId);
    }

    @Override
    public void setFavoriteSuccessfulPrompt(boolean isFavorite) {
        // Favoriting shows success code "SC002", and unfavoriting shows "SC003". The dialog turns
        // the code into its message.
        String successCode = isFavorite ? "SC002" : "SC003";
        Bundle bundle = new Bundle();
        bundle.putString("success_code_tag", successCode);
        SuccessDialogViewImpl successDialogView = new SuccessDialogViewImpl();
        successDialogView.setArguments(bundle);
        successDialogView.show(getFragmentManager(), SuccessDialogViewImpl.TAG);
    }

    @Override
    public void setFavoriteProgressbarIndicatorVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        favoriteProgressbar.setVisibility(visibility);
    }

    public void setStartGameEnable(boolean isEnabled) {
        // Only the alpha changes here. Enabled means fully opaque and disabled means half
        // transparent.
        float alpha = isEnabled ? 1f : 0.5f;
        startGameButton.setAlpha(alpha);
    }

    @Override
    public GameData getGameData(){
        return game;
    }
}
