package com.solvanex.wellbet.util;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Util to help get and process text element from a view.
 */
public class TextUtil {

    /**
     * @param editText object to check
     * @return true if view is empty; otherwise false
     */
    public static boolean isEmpty(EditText editText) {
        String text = editText.getText().toString();
        return text.equals("");
    }

    /**
     * @param text to check
     * @return true is text is empty; otherwise false
     */
    public static boolean isEmpty(String text) {
        return text == null || text.equals("") || text.length() == 0 || text.isEmpty();
    }

    /**
     * @param textView needed to get value from
     * @return text value of the {@link TextView}
     */
    public static String getTextViewValue(TextView textView) {
        return textView.getText().toString();
    }

    public static String maskText(String text) {
        String newText = text;
        if (text.length() > 3) {
            newText = "***" + text.substring(3);
        } else if (text.length() != 0) {
            newText = "*" + text.substring(1);
        }
        return newText;
    }

}
