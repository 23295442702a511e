/*
 * Pages through game screenshots. onCreateView reads the screenshot array and the starting page
 * from the fragment arguments, so the caller must supply arguments under "game_screenshot" and
 * "game_screenshot_page". initializeViews then fills an ExtendedViewPager through
 * GameScreenshotAdapter and jumps to that page.
 */
package com.solvanex.wellbet.game.screenshot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.util.ExtendedViewPager;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class GameScreenshotViewImpl extends BaseFragment {
    public static final String TAG = GameScreenshotViewImpl.class.getSimpleName();
    private ExtendedViewPager screenshotPager;
    private String[] screenshots;
    private int screenshotPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_game_screenshot, container, false);
        screenshots = getArguments().getStringArray("game_screenshot");
        // If the page key is missing, Bundle returns 0, so the first screenshot is shown.
        screenshotPage = getArguments().getInt("game_screenshot_page");
        initializeViews(rootview);
        setHasOptionsMenu(true);
        // The analytics view event is sent only outside debug mode.
        if (!Constant.DEBUG_MODE)
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Game Screenshot Page").putContentType("View"));
        return rootview;
    }

    private void initializeViews(View rootView) {
        screenshotPager = (ExtendedViewPager) rootView.findViewById(R.id.screenshot_viewpager);
        GameScreenshotAdapter adapter = new GameScreenshotAdapter(getActivity(), screenshots);
        screenshotPager.setAdapter(adapter);
        // This is set after the adapter is attached, so the index refers to its pages. For
        // example, page 2 of five screenshots opens on the third one.
        screenshotPager.setCurrentItem(screenshotPage);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getScreenTitle() {
        return null;
    }


}
