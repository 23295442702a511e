/*
 * Asks the user whether to start a game as an Android game or a wap game and reports the choice,
 * or a close, to a listener taken from the fragment arguments. Toggling the radio group updates
 * startType. The positive button passes the current value to the listener, and the negative button
 * reports a close. Any click then closes the dialog, and the dialog also closes itself on pause.
 */
package com.solvanex.wellbet.game.detail.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.game.GameData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.io.Serializable;

public class StartGameDialogViewImpl extends BaseDialogFragment
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public static final String TAG = StartGameDialogViewImpl.class.getSimpleName();

    // 0 = android, 1 = wap
    private int startType = 1;

    private RadioGroup gameType;

    private TextView positiveButton;
    private TextView negativeButton;

    private GameData game;
    private OnStartGameDialogListener listener;

    @Override
    public void onPause() {
        super.onPause();
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets back presses and outside touches close the dialog without either listener callback.
        setCancelable(true);
        View rootView = inflater.inflate(R.layout.dialog_start_game_prompt, container, false);

        // Both arguments are required. The listener is called without a null check, and the game's
        // name is read for analytics outside debug mode.
        listener = (OnStartGameDialogListener) getArguments().getSerializable("start_game_listener");
        game = (GameData) getArguments().getSerializable("game_start_tag");

        initializeView(rootView);

        if(!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Start GameData Detail Dialog" + game.getName())
                    .putContentType("View"));
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_start_game_prompt_positive_button:
                // Passes the value last set by onCheckedChanged: 0 if the Android radio was
                // chosen, 1 if wap was chosen or nothing was changed.
                listener.onStartGameListenerStartDialog(startType);
                break;

            case R.id.dialog_start_game_prompt_negative_button:
                listener.onStartGameListenerCloseDialog();
                break;
        }
        // Runs for every click, so either button closes the dialog after notifying the listener.
        dismiss();
    }

    private void initializeView(View rootView) {
        gameType = (RadioGroup) rootView.findViewById(R.id.dialog_start_game_prompt_game_type_radio_group);

        positiveButton = (TextView) rootView.findViewById(R.id.dialog_start_game_prompt_positive_button);
        negativeButton = (TextView) rootView.findViewById(R.id.dialog_start_game_prompt_negative_button);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // Registering the listener does not fire for the radio already checked in the layout, so
        // startType keeps its field default of 1 until the user changes the selection.
        gameType.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves startType unchanged.
        switch (checkedId) {
            case R.id.dialog_start_game_prompt_game_type_radio_wap:
                startType = 1;
                break;

            case R.id.dialog_start_game_prompt_game_type_radio_android:
                startType = 0;
                break;
        }
    }

    /**
     * Extends Serializable so an implementation can be stored in the argument Bundle under
     * "start_game_listener".
     */
    public interface OnStartGameDialogListener extends Serializable {
        void onStartGameListenerStartDialog(int startType);
        void onStartGameListenerCloseDialog();
    }
}
