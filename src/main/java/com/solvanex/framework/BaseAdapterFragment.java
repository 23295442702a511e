/*
 * Base fragment that requires its host activity to be a ScreenControllerProvider and gives
 * subclasses that activity's ScreenController. In onCreate it first checks the activity, then
 * registers itself as a back stack listener on the activity's support fragment manager, then
 * passes the activity to VolleyWorkerImpl.init. onDestroy removes the listener again, so the
 * registration lasts exactly the fragment's lifetime.
 */
package com.solvanex.framework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public abstract class BaseAdapterFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {

    /**
     * Throws RuntimeException when the host is not a ScreenControllerProvider, so a wrong host
     * fails in onCreate instead of later inside getScreenNavigator.
     */
    private void checkIfMainActivityImplementsScreenController() {
        boolean activityImplementsScreenController = getActivity() instanceof ScreenControllerProvider;
        boolean activityDoesntImplementScreenControllerProvider = !activityImplementsScreenController;
        
        if (activityDoesntImplementScreenControllerProvider) {
            throw new RuntimeException("The activity that utilizes BaseFragment must implement ScreenController and return a valid instance!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Runs before the listener is added, so a rejected activity never gets this fragment
        // registered.
        checkIfMainActivityImplementsScreenController();
        
        addBackstackListener();
        
        initializeVolleyWorker();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state is intentionally not saved.
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addBackstackListener; without it the fragment manager would keep calling back
        // into this destroyed fragment.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    private void addBackstackListener() {
        FragmentActivity activity = getActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
    }
    
    public void onBackStackChanged() {
        boolean isTheFragmentVisible = isVisible();
        
        if (isTheFragmentVisible) {

        }
    }
    
    private void initializeVolleyWorker() {
        VolleyWorkerImpl.init(getActivity());
    }
    
    public ScreenController getScreenNavigator() {
        // The cast holds because onCreate already threw for any other kind of activity.
        ScreenController screenNavigator = ((ScreenControllerProvider) getActivity()).getScreenController();
        return screenNavigator;
    }
}
