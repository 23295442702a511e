/*
 * Stand-in for the lock pattern library's activity (not served by any registry here), built in
 * code: nine numbered dots that the user taps in order, then OK. The creator answers RESULT_OK
 * with the pattern (saved when auto-save is on); the comparator answers RESULT_OK when the pattern
 * matches the given one, allows the configured retries, then answers RESULT_FAILED. "Forgot"
 * answers RESULT_FORGOT_PATTERN; back cancels.
 */
package haibison.android.lockpattern;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import haibison.android.lockpattern.utils.AlpSettings;

public class LockPatternActivity extends Activity {
    public static final String ACTION_CREATE_PATTERN = "haibison.android.lockpattern.CREATE_PATTERN";
    public static final String ACTION_COMPARE_PATTERN = "haibison.android.lockpattern.COMPARE_PATTERN";
    public static final String EXTRA_PATTERN = "haibison.android.lockpattern.PATTERN";
    public static final String EXTRA_PENDING_INTENT_FORGOT_PATTERN = "haibison.android.lockpattern.PENDING_INTENT_FORGOT_PATTERN";
    public static final int RESULT_FAILED = RESULT_FIRST_USER + 1;
    public static final int RESULT_FORGOT_PATTERN = RESULT_FIRST_USER + 2;

    private final StringBuilder entered = new StringBuilder();
    private TextView patternView;
    private int retries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        patternView = new TextView(this);
        root.addView(patternView);
        GridLayout dots = new GridLayout(this);
        dots.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            final char dot = (char) ('0' + i);
            Button button = new Button(this);
            button.setText(String.valueOf(dot));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entered.indexOf(String.valueOf(dot)) < 0) {
                        entered.append(dot);
                        patternView.setText(entered);
                    }
                }
            });
            dots.addView(button);
        }
        root.addView(dots);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(ok);
        if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
            Button forgot = new Button(this);
            forgot.setText("Forgot pattern?");
            forgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forgotPattern();
                }
            });
            root.addView(forgot);
        }
        setContentView(root);
    }

    private void submit() {
        char[] pattern = entered.toString().toCharArray();
        entered.setLength(0);
        patternView.setText(null);
        if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
            // Any non-empty sequence is accepted at once, whereas the library asks for a minimum
            // number of dots and a second drawing to confirm.
            if (pattern.length == 0) {
                return;
            }
            if (AlpSettings.Security.isAutoSavePattern(this)) {
                AlpSettings.Security.setPattern(this, pattern);
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATTERN, pattern));
            finish();
        } else if (Arrays.equals(pattern, getIntent().getCharArrayExtra(EXTRA_PATTERN))) {
            // Neither this nor the RESULT_FAILED result carries EXTRA_RETRY_COUNT, which the
            // library puts on comparison results.
            setResult(RESULT_OK);
            finish();
        } else if (++retries >= AlpSettings.Display.getMaxRetries(this)) {
            setResult(RESULT_FAILED);
            finish();
        }
    }

    private void forgotPattern() {
        PendingIntent pendingIntent = getIntent().getParcelableExtra(EXTRA_PENDING_INTENT_FORGOT_PATTERN);
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_FORGOT_PATTERN);
        finish();
    }

    public static class IntentBuilder {
        private final Intent intent;

        private IntentBuilder(Context context, String action) {
            intent = new Intent(action, null, context, LockPatternActivity.class);
        }

        public static IntentBuilder newPatternCreator(Context context) {
            return new IntentBuilder(context, ACTION_CREATE_PATTERN);
        }

        public static IntentBuilder newPatternComparator(Context context, char[] pattern) {
            IntentBuilder builder = new IntentBuilder(context, ACTION_COMPARE_PATTERN);
            builder.intent.putExtra(EXTRA_PATTERN, pattern);
            return builder;
        }

        public IntentBuilder setPendingIntentForgotPattern(PendingIntent pendingIntent) {
            intent.putExtra(EXTRA_PENDING_INTENT_FORGOT_PATTERN, pendingIntent);
            return this;
        }

        public void startForResult(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
