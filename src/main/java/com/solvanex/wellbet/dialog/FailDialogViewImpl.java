/*
 * Shows a prompt that turns an error code string into a title and a description. onCreateView
 * inflates the layout and reads the code from the "error_code_tag" argument. It binds the views
 * with initializeView and then fills them with initializeData, which writes into the fields that
 * initializeView sets, so the two must run in that order. Codes listed in the outer switch share
 * the lucky_tips title and get their own text from an inner switch. Any other code falls to a
 * generic title and text. The dialog closes only from its single button or when the fragment
 * pauses.
 */
package com.solvanex.wellbet.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;

/**
 * DialogFragment definition for Error Prompt Display
 */
public class FailDialogViewImpl extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Holds the class's simple name, "FailDialogViewImpl", as a constant string.
     */
    public static final String TAG =
            FailDialogViewImpl.class.getSimpleName();

    /**
     * Title, description and button views are looked up in initializeView and are null until it
     * runs; initializeData writes text into the first two.
     */
    private TextView title;
    private TextView description;

    private TextView positiveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With cancelling off, a back press or an outside tap does not close the prompt, so the
        // positive button and onPause are the only paths that dismiss it.
        setCancelable(false);

        // The third argument is false so the view is returned unattached and the dialog fragment
        // attaches it itself.
        View rootView = inflater.inflate(R.layout.dialog_error_prompt, container, false);

        // The code must be present and non-null, because a Java switch on a null String throws
        // NullPointerException inside initializeData.
        String errorCode = getArguments().getString("error_code_tag");

        // Must come before initializeData, which calls setText on the title and description fields
        // this assigns.
        initializeView(rootView);

        initializeData(errorCode);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The prompt is dismissed whenever the host pauses, so it does not survive going to the
        // background. The state-loss variant does not throw if the dismissal is committed after
        // the host's state has been saved.
        dismissAllowingStateLoss();
    }

    /**
     * Resolves the code in two passes. The outer switch decides between the shared lucky_tips
     * title and the generic default. The inner switch picks the description for a listed code.
     * Matching is exact and case-sensitive, so "a005" is handled by the default branch rather than
     * as "A005".
     */
    private void initializeData(String errorCode) {

        // Both strings start empty. A code added to the outer case list but not to the inner
        // switch would therefore show the lucky_tips title with a blank description.
        String titleString = "";
        String descriptionString = "";

        switch (errorCode) {
            case "1001":
            case "1002":
            case "1003":
            case "1004":
            case "1005":
            case "1006":
            case "1007":
            case "1008":
            case "2001":
            case "2002":
            case "3002":
            case "3003":
            case "3004":
            case "3005":
            case "3006":
            case "3007":
            case "3011":
            case "3012":
            case "3013":
            case "3014":
            case "3015":
            case "3016":
            case "3017":
            case "3019":
            case "3020":
            case "3022":
            case "3023":
            case "4005":
            case "4007":
            case "4008":
            case "4009":
            case "4010":
            case "4011":
            case "4012":
            case "4013":
            case "4014":
            case "4015":
            case "4016":
            case "4018":
            case "4019":
            case "4023":
            case "5002":
            case "5020":
            case "5003":
            case "5021":
            case "5006":
            case "5007":
            case "5009":
            case "5016":
            case "5110":
            case "8000":
            case "8001":
            case "A005":
            case "A006":
            case "A009":
            case "X000":
            case "Z004":
            case "Z005":
            case "A008":
            case "A007":
            case "A002":
            case "A004":
            case "A010":
            case "A011":
            case "A013":
            case "A014":
            case "0007":
            case "3027":
            case "7027":
            case "3026":
            case "3025":
            case "A015":
            case "7006":
                // Every listed code gets the same title; only the description varies below.
                titleString = getString(R.string.lucky_tips);

                // Repeats the match on the same code to choose the description. For example,
                // "3012" passes the outer list, takes the lucky_tips title here, then matches case
                // "3012" below and shows error_3012_description.
                switch (errorCode) {
                    case "0007":
                        // "0007" does not follow the error_<code>_description naming and maps to
                        // the maintenance text instead.
                        descriptionString = getString(R.string.system_under_maintenance);
                        break;
                    case "1001":
                        descriptionString = getString(R.string.error_1001_description);
                        break;
                    case "1002":
                        descriptionString = getString(R.string.error_1002_description);
                        break;
                    case "1003":
                        descriptionString = getString(R.string.error_1003_description);
                        break;
                    case "1004":
                        descriptionString = getString(R.string.error_1004_description);
                        break;
                    case "1005":
                        descriptionString = getString(R.string.error_1005_description);
                        break;
                    case "1006":
                        descriptionString = getString(R.string.error_1006_description);
                        break;
                    case "1007":
                        descriptionString = getString(R.string.error_1007_description);
                        break;
                    case "1008":
                        descriptionString = getString(R.string.error_1008_description);
                        break;
                    case "2001":
                        descriptionString = getString(R.string.error_2001_description);
                        break;
                    case "2002":
                        descriptionString = getString(R.string.error_2002_description);
                        break;
                    case "3002":
                        descriptionString = getString(R.string.error_3002_description);
                        break;
                    case "3003":
                        descriptionString = getString(R.string.error_3003_description);
                        break;
                    case "3004":
                        descriptionString = getString(R.string.error_3004_description);
                        break;
                    case "3005":
                        descriptionString = getString(R.string.error_3005_description);
                        break;
                    case "3006":
                        descriptionString = getString(R.string.error_3006_description);
                        break;
                    case "3007":
                        descriptionString = getString(R.string.error_3007_description);
                        break;
                    case "3011":
                        descriptionString = getString(R.string.error_3011_description);
                        break;
                    case "3012":
                        descriptionString = getString(R.string.error_3012_description);
                        break;
                    case "3013":
                        descriptionString = getString(R.string.error_3013_description);
                        break;
                    case "3014":
                        descriptionString = getString(R.string.error_3014_description);
                        break;
                    case "3015":
                        descriptionString = getString(R.string.error_3015_description);
                        break;
                    case "3016":
                        descriptionString = getString(R.string.error_3016_description);
                        break;
                    case "3017":
                        descriptionString = getString(R.string.error_3017_description);
                        break;
                    case "3019":
                        descriptionString = getString(R.string.error_3019_description);
                        break;
                    case "3020":
                        descriptionString = getString(R.string.error_3020_description);
                        break;
                    case "3022":
                        descriptionString = getString(R.string.error_3022_description);
                        break;
                    case "3023":
                        descriptionString = getString(R.string.error_3023_description);
                        break;
                    case "3025":
                        descriptionString = getString(R.string.error_3025_description);
                        break;
                    case "3026":
                        descriptionString = getString(R.string.error_3026_description);
                        break;
                    case "3027":
                        descriptionString = getString(R.string.error_3027_description);
                        break;
                    case "4005":
                        descriptionString = getString(R.string.error_4005_description);
                        break;
                    case "4007":
                        descriptionString = getString(R.string.error_4007_description);
                        break;
                    case "4008":
                        descriptionString = getString(R.string.error_4008_description);
                        break;
                    case "4009":
                        descriptionString = getString(R.string.error_4009_description);
                        break;
                    case "4010":
                        descriptionString = getString(R.string.error_4010_description);
                        break;
                    case "4011":
                        descriptionString = getString(R.string.error_4011_description);
                        break;
                    case "4012":
                        descriptionString = getString(R.string.error_4012_description);
                        break;
                    case "4013":
                        descriptionString = getString(R.string.error_4013_description);
                        break;
                    case "4014":
                        descriptionString = getString(R.string.error_4014_description);
                        break;
                    case "4015":
                        descriptionString = getString(R.string.error_4015_description);
                        break;
                    case "4016":
                        descriptionString = getString(R.string.error_4016_description);
                        break;
                    case "4018":
                        descriptionString = getString(R.string.error_4018_description);
                        break;
                    case "4019":
                        descriptionString = getString(R.string.error_4019_description);
                        break;
                    case "4023":
                        descriptionString = getString(R.string.error_4023_description);
                        break;
                    // Two codes share one text: both "5002" and "5020" show
                    // error_5002_description.
                    case "5002":
                    case "5020":
                        descriptionString = getString(R.string.error_5002_description);
                        break;
                    // Likewise "5021" reuses the text of "5003".
                    case "5003":
                    case "5021":
                        descriptionString = getString(R.string.error_5003_description);
                        break;
                    case "5006":
                        descriptionString = getString(R.string.error_5006_description);
                        break;
                    case "5007":
                        descriptionString = getString(R.string.error_5007_description);
                        break;
                    case "5009":
                        descriptionString = getString(R.string.error_5009_description);
                        break;
                    case "5016":
                        // "5016" maps to a QR-code text resource rather than an error_<code> one.
                        descriptionString = getString(R.string.qr_code_alipay_invalid);
                        break;
                    case "5110":
                        descriptionString = getString(R.string.error_5110_description);
                        break;
                    case "7006":
                        descriptionString = getString(R.string.error_7006_description);
                        break;
                    case "7027":
                        descriptionString = getString(R.string.error_7027_description);
                        break;
                    case "8000":
                        descriptionString = getString(R.string.error_8000_description);
                        break;
                    case "8001":
                        descriptionString = getString(R.string.error_8001_description);
                        break;
                    // Both "A002" and "A004" show the same login-failure text.
                    case "A002":
                    case "A004":
                        descriptionString = getString(R.string.fail_login_description_A002_A004);
                        break;
                    case "A005":
                        descriptionString = getString(R.string.error_A005_description);
                        break;
                    case "A006":
                        descriptionString = getString(R.string.error_A006_description);
                        break;
                    case "A007":
                        // Several "A" codes map to general-purpose resources (empty field,
                        // connection error, select one item, empty bank binding, connection lost)
                        // rather than error_<code> strings.
                        descriptionString = getString(R.string.empty_field_description);
                        break;
                    case "A008":
                        descriptionString = getString(R.string.error_A008_description);
                        break;
                    case "A009":
                        descriptionString = getString(R.string.error_A009_description);
                        break;
                    case "A010":
                        descriptionString = getString(R.string.connection_error_description);
                        break;
                    case "A011":
                        descriptionString = getString(R.string.select_one_item);
                        break;
                    case "A013":
                        descriptionString = getString(R.string.empty_verified_binding_bank);
                        break;
                    case "A014":
                        descriptionString = getString(R.string.connection_lost);
                        break;
                    case "A015":
                        descriptionString = getString(R.string.error_A015_description);
                        break;
                    case "X000":
                        descriptionString = getString(R.string.error_X000_description);
                        break;
                    case "Z004":
                        descriptionString = getString(R.string.error_Z004_description);
                        break;
                    case "Z005":
                        descriptionString = getString(R.string.error_Z005_description);
                        break;
                }
                break;
            // For example, an unlisted code "9999" gives the error_title heading and the
            // error_description text followed by a space and "9999".
            default:
                // Unknown codes show a generic error with the code appended
                titleString = getString(R.string.error_title);
                descriptionString = getString(R.string.error_description) + " " + errorCode;
                break;
        }

        // Runs for every branch, so the views always receive a value; at worst this is the empty
        // default.
        title.setText(titleString);
        description.setText(descriptionString);
    }

    /**
     * Both this class and its siblings that reuse dialog_error_prompt look up the same three IDs.
     * These IDs must exist in the inflated layout, or the casts and the listener call operate on
     * null.
     */
    private void initializeView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.dialog_error_prompt_title);
        description = (TextView) rootView.findViewById(R.id.dialog_error_prompt_description);
        positiveButton = (TextView) rootView.findViewById(R.id.dialog_error_prompt_positive_button);

        // The fragment itself handles the click, and onClick dispatches on the view ID.
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the positive button is registered, so this single case covers every click this
        // listener receives.
        switch (v.getId()) {
            case R.id.dialog_error_prompt_positive_button:
                dismiss();
                break;
        }
    }
}
