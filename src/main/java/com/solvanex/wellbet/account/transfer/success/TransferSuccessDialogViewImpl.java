/*
 * Shows a dialog after a transfer that names the game, says whether the transfer went in or out,
 * and offers to start the game or continue. The game, listener and transfer direction come from
 * the fragment arguments. The presenter created here receives every click and is passed as the
 * listener to each child dialog this class opens, so chained dialogs call back into the same
 * presenter. Starting a game picks a native or WAP route from the game's availability flags,
 * passing through install checks, a download prompt, tips dialogs and server requests. WAP URLs
 * leave through OnTransferCallback, and pending requests are cancelled on detach.
 */
package com.solvanex.wellbet.account.transfer.success;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.transfer.OnTransferCallback;
import com.solvanex.wellbet.dialog.ErrorMessageDialogViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.TipsMessageDialogViewImpl;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.game.detail.dialog.GameWapOptionDialogImpl;
import com.solvanex.wellbet.game.detail.dialog.StartGameDialogViewImpl;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginResponseData;
import com.solvanex.wellbet.model.game.detail.GameWapResponseData;
import com.solvanex.wellbet.util.ApplicationUtil;
import com.solvanex.wellbet.util.ParseUtil;
import com.solvanex.wellbet.util.PicassoUtil;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.util.Map;

public class TransferSuccessDialogViewImpl extends BaseDialogFragment implements TransferSuccessDialogView
{
    public static final String TAG = TransferSuccessDialogViewImpl.class.getSimpleName();
    protected GameData game;
    protected TransferSuccessDialogPresenter presenter;
    protected View continueButton,startButton,container,progressbar,failToRetrieveContainer;
    protected ImageView gameImage;
    protected TextView gameTitle,description;
    /**
     * Receives the WAP URL and game name from navigateToWebViewScreen.
     */
    protected OnTransferCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.dialog_transfer_success_prompt, container, false);
        // The presenter must exist before initializeView, which registers it as the click
        // listener; in the reverse order the buttons would get null listeners.
        initializePresenter();
        initializeView(rootView);
        setCancelable(true);
        String page = "Transfer";
        // transfer_type_tag 0 means transfer in and 1 means transfer out; any other value keeps
        // the generic "Transfer" page name.
        switch (getArguments().getInt("transfer_type_tag"))
        {
            case 0:
                page = "Transfer In Success";
                break;
            case 1:
                page = "Transfer Out Success";
                break;
        }
        // Answers content-view logging is skipped in debug mode.
        if (!Constant.DEBUG_MODE) Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(page)
                .putContentType("View"));
        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Any pause, such as launching the game or a browser, closes the dialog. The state-loss
        // variant avoids the IllegalStateException that dismiss throws once instance state has
        // been saved.
        dismissAllowingStateLoss();
    }


    private void initializeView(View rootView)
    {
        gameImage = (ImageView) rootView.findViewById(R.id.dialog_transfer_prompt_image);
        gameTitle = (TextView) rootView.findViewById(R.id.dialog_transfer_prompt_title);
        description = (TextView) rootView.findViewById(R.id.dialog_transfer_prompt_description);
        startButton = rootView.findViewById(R.id.dialog_transfer_prompt_start_game_button);
        continueButton = rootView.findViewById(R.id.dialog_transfer_prompt_continue_game_button);
        container = rootView.findViewById(R.id.dialog_transfer_prompt_container);
        progressbar = rootView.findViewById(R.id.dialog_transfer_prompt_progress_bar_container);
        failToRetrieveContainer = rootView.findViewById(R.id.dialog_transfer_prompt_failed_to_retrieve_container);
        // game_tag and transfer_type_listener_tag are expected in the arguments; game is read
        // right below, and listener is used in navigateToWebViewScreen.
        game = (GameData) getArguments().getSerializable("game_tag");
        listener = (OnTransferCallback) getArguments().get("transfer_type_listener_tag");
        switch (getArguments().getInt("transfer_type_tag"))
        {
            case 0:
                description.setText(getString(R.string.transfer_in_success));
                break;
            case 1:
                description.setText(getString(R.string.transfer_out_success));
                break;
        }

        gameTitle.setText(game.getName());
        startButton.setOnClickListener(presenter);
        continueButton.setOnClickListener(presenter);
        failToRetrieveContainer.setOnClickListener(presenter);
        PicassoUtil.loadToGameIconImageView(getActivity(), gameImage, game.getImageURL());

        // The flags are strings and only the exact value "true" counts, so "TRUE" or "1" reads as
        // unavailable.
        boolean isAvailableInAndroid = game.getAvailableInAndroid().equals("true");
        boolean isAvailableInWAP = game.getAvailableInWap().equals("true");
        // When neither route exists only the alpha drops to 0.5. The button still reacts, and
        // navigateGame then shows the error prompt.
        setStartGameEnable((isAvailableInAndroid || isAvailableInWAP));
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cancels the WAP and auto-login requests so their responses don't reach a detached
        // dialog.
        presenter.cancelRequests();
    }

    private void initializePresenter()
    {
        presenter = new TransferSuccessDialogPresenterImpl(this);
    }

    @Override
    public void navigateGame()
    {
        boolean isAvailableInAndroid = game.getAvailableInAndroid().equals("true");
        boolean isAvailableInWAP = game.getAvailableInWap().equals("true");
        // With both routes, a start-game dialog lets the user choose and reports 0 (native) or 1
        // (WAP) to the presenter. With neither route, a fixed error code is shown; with one route,
        // the code goes straight to it.
        if ( isAvailableInAndroid && isAvailableInWAP)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_start_tag",game);
            bundle.putSerializable("start_game_listener",presenter);
            StartGameDialogViewImpl startGameDialogViewImpl = new StartGameDialogViewImpl();
            startGameDialogViewImpl.setArguments(bundle);
            startGameDialogViewImpl.show(getChildFragmentManager(),StartGameDialogViewImpl.TAG);
        }
        else if(!isAvailableInAndroid && !isAvailableInWAP)
        {
            setErrorDialogPrompt("A009");
        }
        else if(isAvailableInAndroid)
        {
            checkIfGameAlreadyInstalled();
        }
        else if(isAvailableInWAP)
        {
            startWAPGame();
        }
    }

    @Override
    public void setStartWapGame(GameWapResponseData gameWapResponseData)
    {
        // The WAP URL is passed up with the game name rather than opened here.
        navigateToWebViewScreen(gameWapResponseData.getWapURL(),game.getName());
    }

    @Override
    public void setStartNativeGameViaUrl(GameAutoLoginResponseData gameAutoLoginResponseData)
    {
        String url = gameAutoLoginResponseData.getAndroidAutoLoginURL();
        // A URL containing Constant.NATIVE_AUTOLOGIN is opened as a view intent. Any other URL
        // supplies query values for launching the installed app by package id.
        if(url.contains(Constant.NATIVE_AUTOLOGIN))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(gameAutoLoginResponseData.getAndroidAutoLoginURL()));
            startActivity(intent);
        }
        else {
            // Pass the URL's query parameters to the game app as intent extras
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(game.getAndroidAppId());
            // Each key/value pair from ParseUtil.splitQuery becomes a string extra on the
            // package's launch intent.
            Map<String, String> map = ParseUtil.splitQuery(url);
            for(String key : map.keySet())
            {
                String value = map.get(key);
                intent.putExtra(key, value);
            }
            startActivity(intent);
        }
    }

    @Override
    public void startAndroidGame()
    {
        // With auto-login, the launch waits for the server URL via the presenter; without it, the
        // installed app is launched by package id at once.
        if(game.getAutoLoginAvailableInAndroid().equals("true"))
        {
            presenter.retrieveAndroidNativeGameAutoLogin(game.getType());
        }
        else {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(game.getAndroidAppId());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void startWAPGame()
    {
        presenter.retrieveWapUrl(game.getType());
    }

    @Override
    public void dismissDialog()
    {
        dismiss();
    }

    public void setStartGameEnable(boolean enable)
    {
        float alpha = 0.5f;
        if (enable)
            alpha = 1;
        startButton.setAlpha(alpha);
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible)
    {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        failToRetrieveContainer.setVisibility(visibility);
    }

    @Override
    public void setTransferDialogProgressIndicatorVisible(boolean visible)
    {
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setErrorMessage(String errorMessage)
    {
        Bundle bundle = new Bundle();
        bundle.putString("error_message",errorMessage);
        ErrorMessageDialogViewImpl errorMessageDialogView = new ErrorMessageDialogViewImpl();
        errorMessageDialogView.setArguments(bundle);
        errorMessageDialogView.show(getFragmentManager(),ErrorMessageDialogViewImpl.TAG);
    }

    public void showDownloadGamePrompt()
    {
        Bundle bundle = new Bundle();
        // For a game named X, the title is the download string followed by "X?".
        bundle.putString("title", getString(R.string.download) + game.getName() + "?");
        bundle.putString("description", getString(R.string.download_android_game_prefix_description) + game.getName() + getString(R.string.download_android_game_suffix_description));
        bundle.putSerializable("yes_no_dialog_listener", presenter);
        YesNoDialogViewImpl yesNoDialogView = new YesNoDialogViewImpl();
        yesNoDialogView.setArguments(bundle);
        yesNoDialogView.show(getFragmentManager(), YesNoDialogViewImpl.TAG);
    }

    @Override
    public void startGameDownload()
    {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getAndroidDownloadURL()));
        startActivity(browserIntent);
        // The dialog closes after handing the download URL to a view intent.
        dismiss();
    }

    /**
     * isAutoLogin is true when called for an installed app and false on the download path.
     */
    public void setLuckyTipsLogIn(String description,boolean isAutoLogin)
    {
        Bundle bundle = new Bundle();
        TipsMessageDialogViewImpl tipsMessageDialogView = new TipsMessageDialogViewImpl();
        bundle.putString("tips_message", description);
        bundle.putSerializable("tips_listener", presenter);
        bundle.putBoolean("tips_auto_login", isAutoLogin);
        tipsMessageDialogView.setArguments(bundle);
        tipsMessageDialogView.show(getChildFragmentManager(), TipsMessageDialogViewImpl.TAG);

    }

    @Override
    public void checkIfGameAlreadyInstalled()
    {
        // An installed app either gets a tips dialog before launch (one specific app id) or starts
        // directly. An app that isn't installed gets a yes/no download prompt, whose yes answer
        // reaches checkTipsMessageDownloadGame.
        if (ApplicationUtil.isPackageInstalled(game.getAndroidAppId(), getActivity()))
        {
            if (game.getAndroidAppId().equals("com.playtech.ngm.nativeclient.luckydragon.imperialpalace88"))
                setLuckyTipsLogIn(getString(R.string.pt_login_description),true);
            else
                startAndroidGame();
        }
        else
            showDownloadGamePrompt();
    }

    @Override
    public void setWapOptionScreen(GameWapResponseData gameWapResponse)
    {
        Bundle bundle = new Bundle();
        // The option list and the presenter go to the option dialog, whose item click sends the
        // second WAP request.
        bundle.putSerializable(GameWapOptionDialogImpl.OPTIONS_TAG, gameWapResponse.getOptionList());
        bundle.putSerializable(GameWapOptionDialogImpl.LISTENER_TAG, presenter);
        GameWapOptionDialogImpl gameWapOptionDialogImpl = new GameWapOptionDialogImpl();
        gameWapOptionDialogImpl.setArguments(bundle);
        gameWapOptionDialogImpl.show(getChildFragmentManager(), GameWapOptionDialogImpl.TAG);
    }

    public void navigateToWebViewScreen(String webUrl,String gameName)
    {
        // Hands the URL to the OnTransferCallback supplied in the arguments.
        listener.onTransferSuccessStartWap(webUrl,gameName);
    }

    @Override
    public String getGameType()
    {
        return game.getType();
    }

    @Override
    public void checkTipsMessageDownloadGame()
    {
        // Two app ids get a tips dialog with auto-login off before the download; every other app
        // downloads at once.
        if (game.getAndroidAppId().equals("com.playtech.ngm.nativeclient.luckydragon.imperialpalace88"))
            setLuckyTipsLogIn(getString(R.string.pt_login_description),false);
        else if(game.getAndroidAppId().equals("com.azuriteapp.game"))
        {
            setLuckyTipsLogIn(getString(R.string.n2_login_description),false);
        }
        else
            startGameDownload();
    }

    @Override
    public void setErrorDialogPrompt(String errorCode)
    {
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag",errorCode);
        FailDialogViewImpl failDialogView = new FailDialogViewImpl();
        failDialogView.setArguments(bundle);
        // Shown on the parent fragment manager, like the error-message and yes/no dialogs, while
        // the tips, option and start-game dialogs use the child manager.
        failDialogView.show(getFragmentManager(),FailDialogViewImpl.TAG);
    }

}
