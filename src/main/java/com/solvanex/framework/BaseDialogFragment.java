package com.solvanex.framework;

import android.support.v4.app.DialogFragment;

/**
 * Base for the app's dialogs.
 */
public class BaseDialogFragment extends DialogFragment {
}
