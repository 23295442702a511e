/*
 * Shows a cancelable list dialog of options taken from the fragment arguments and reports the id
 * of the tapped option to a listener also taken from the arguments. onCreateView reads both
 * arguments and turns each "id|min|max" string into a data record. It then binds the records
 * through GameWapOptionAdapter. onItemClick maps the tapped position back to its record, notifies
 * the listener and closes the dialog, which also closes itself whenever the fragment pauses.
 */
package com.solvanex.wellbet.game.detail.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.game.detail.GameWapOptionData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.io.Serializable;
import java.util.ArrayList;

public class GameWapOptionDialogImpl extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = GameWapOptionDialogImpl.class.getSimpleName();
    /**
     * Bundle keys that callers must use when putting the listener and the option array into the
     * arguments.
     */
    public static final String LISTENER_TAG = "listener_" + TAG;
    public static final String OPTIONS_TAG = "options_" + TAG;

    private ArrayList<GameWapOptionData> gameOptions;

    private ListView listView;
    private GameWapOptionAdapter adapter;
    private OnGameWapOptionItemClickListener listener;

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog on every pause, so it never outlives the screen it was opened over.
        // The state-loss variant does not throw if the activity state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_game_wap_option_menu, container, false);
        listView = (ListView) rootView.findViewById(R.id.game_wap_option_list);
        listener = (OnGameWapOptionItemClickListener) getArguments().getSerializable(LISTENER_TAG);

        // With no options argument, options stays null and setOptionList does nothing, leaving the
        // list without an adapter.
        String[] options = getArguments().getSerializable(OPTIONS_TAG) != null ? (String[]) getArguments().getSerializable(OPTIONS_TAG) : null;

        setCancelable(true);
        setOptionList(options);

        // Analytics are only sent outside debug mode.
        if(!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Game Wap Option Dialog AG")
                    .putContentType("View"));
        }

        return rootView;
    }

    private void setOptionList(String[] options) {
        if(options != null) {
            gameOptions = new ArrayList<>();
            // The pipe is wrapped in a character class because a bare | in split's regex is an
            // empty alternation, which would split between every character.
            for(int i = 0; i < options.length; i++){
                // Each option is formatted as "id|min|max"
                String[] splitValue = options[i].split("[|]");
                GameWapOptionData data = new GameWapOptionData();
                // For "7|10|500" the record gets id "7", min "10" and max "500". An entry with
                // fewer than three fields throws ArrayIndexOutOfBoundsException here.
                data.setId(splitValue[0]);
                data.setMin(splitValue[1]);
                data.setMax(splitValue[2]);
                gameOptions.add(data);
            }

            // The adapter is given this same list, so positions in the ListView match indexes in
            // gameOptions.
            adapter = new GameWapOptionAdapter(getActivity(), gameOptions);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(listener != null) {
            final GameWapOptionData data = (GameWapOptionData) adapter.getItem(position);
            listener.onGameWapOptionItemClick(data.getId());
        }
        // The dialog closes after any tap, even when no listener was passed.
        dismiss();
    }

    /**
     * Extends Serializable so an implementation can be stored in the fragment's argument Bundle.
     */
    public interface OnGameWapOptionItemClickListener extends Serializable {
        void onGameWapOptionItemClick(String optionId);
    }
}
