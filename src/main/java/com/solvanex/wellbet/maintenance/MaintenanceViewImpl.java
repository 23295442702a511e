package com.solvanex.wellbet.maintenance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.home.HomeViewImpl;
import com.solvanex.wellbet.model.maintenance.MaintenanceResponseData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

/**
 * Shows the maintenance content and reason. The caller must put a MaintenanceResponseData in the
 * arguments under MAINTENANCE_DATA.
 */
public class MaintenanceViewImpl extends BaseFragment implements View.OnClickListener {

    public final static String TAG = MaintenanceViewImpl.class.getSimpleName();
    /**
     * The argument key resolves to "MaintenanceViewImplmaintenance".
     */
    public final static String MAINTENANCE_DATA = MaintenanceViewImpl.TAG+"maintenance";

    protected TextView content;
    protected TextView reason;
    protected View backButton;

    protected MaintenanceResponseData responseData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_maintenance, container, false);

        // Read the data before initializeView, which puts its fields into the text views.
        responseData = (MaintenanceResponseData) getArguments().getSerializable(MAINTENANCE_DATA);

        setHasOptionsMenu(true);

        initializeView(rootView);

        // Leaves this as the only screen on the navigator, so the back button's route to home is
        // the way out.
        getScreenNavigator().removeAllOtherScreens();

        // Content views are reported to Answers only outside debug builds.
        if(!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Maintenance Page").putContentType("View"));
        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is emptied so that no options from other screens appear here.
        menu.clear();
    }

    private void initializeView(View rootView) {
        content = (TextView) rootView.findViewById(R.id.maintenance_content);
        reason = (TextView) rootView.findViewById(R.id.maintenance_reason);
        backButton = rootView.findViewById(R.id.maintenance_back_button);

        backButton.setOnClickListener(this);

        content.setText(responseData.getContent());
        reason.setText(responseData.getReason());
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Any click goes to a new home screen. Only the back button has this listener.
        getScreenNavigator().navigateToScreen(new HomeViewImpl(), HomeViewImpl.TAG);
    }
}
