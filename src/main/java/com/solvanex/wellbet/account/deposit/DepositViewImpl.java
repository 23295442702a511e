/*
 * Fragment that hosts the deposit screen and hands all request logic to DepositPresenterImpl.
 * Every onResume asks the presenter to fetch the deposit methods again, and onPause and onDetach
 * cancel pending requests. When the methods arrive, a fresh tab adapter is built whose offline
 * page carries the whole methods data in its arguments. Errors open a dialog, and the other
 * screens are cleared once the user is no longer authorized.
 */
package com.solvanex.wellbet.account.deposit;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import solvanex.wellbet.util.Constant;

import com.astuetz.PagerSlidingTabStrip;
import com.solvanex.framework.BaseAdapterFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.deposit.offline.DepositOfflineViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.model.account.deposit.methods.DepositMethodsData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class DepositViewImpl extends BaseAdapterFragment implements
		DepositView {
	public static final String TAG = DepositViewImpl.class.getSimpleName();

	protected PagerSlidingTabStrip tabs;
	protected ViewPager viewPager;
	protected DepositTabItemAdapter tabItemAdapter;
	protected DepositPresenter presenter;

	protected View container;
	protected View progressbar;
	protected View depositNotAllowedContainer;
	protected View failToRetrieveScreen;

	public DepositViewImpl() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_deposit, container,
				false);

		// The presenter must exist first, because initializeViews passes it as the retry screen's
		// click listener; in the other order that listener would be null.
		initializePresenter();
		initializeViews(view);

		setHasOptionsMenu(true);

		// Analytics views are logged only outside debug mode.
		if (!Constant.DEBUG_MODE) {
			Answers.getInstance().logContentView(
					new ContentViewEvent().putContentName("Deposit Page")
							.putContentType("View"));
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// This runs on every resume, so returning to the screen reloads the deposit methods.
		presenter.retrieveDepositAuthorization();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancelling here stops a late response from updating a screen that is no longer in the
		// foreground.
		this.presenter.cancelRequests();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.presenter.cancelRequests();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing the menu leaves this screen with no options items.
		menu.clear();
	}

	private void initializePresenter() {
		this.presenter = new DepositPresenterImpl(this);
	}

	private void initializeViews(View v) {
		this.viewPager = (ViewPager) v.findViewById(R.id.deposit_pager);
		this.tabs = (PagerSlidingTabStrip) v.findViewById(R.id.deposit_tab);
		this.container = v.findViewById(R.id.fragment_deposit_container);
		this.progressbar = v
				.findViewById(R.id.fragment_deposit_progress_bar_container);
		this.failToRetrieveScreen = v
				.findViewById(R.id.fragment_deposit_failed_to_retrieve_container);
		this.depositNotAllowedContainer = v
				.findViewById(R.id.fragment_deposit_not_allowed_container);

		this.failToRetrieveScreen.setOnClickListener(this.presenter);
		this.tabs.setTextColor(this.getResources().getColor(R.color.primary));
		// Keeps one page on each side of the current one alive in the pager.
		this.viewPager.setOffscreenPageLimit(1);
	}

	@Override
	public void setDepositNotAllowedVisible(boolean visible) {
		int state = visible ? View.VISIBLE : View.GONE;
		this.depositNotAllowedContainer.setVisibility(state);
	}

	@Override
	public void setDepositAdapter(DepositMethodsData depositMethodsData) {
		Bundle bundle = new Bundle();
		// The offline tab receives the whole methods data under this key, not just its own method.
		bundle.putSerializable("deposit_offline_data_tag",
				depositMethodsData);

		DepositOfflineViewImpl offlineView = new DepositOfflineViewImpl();
		offlineView.setArguments(bundle);

		// The child fragment manager is used because the pages are nested inside this fragment.
		this.tabItemAdapter = new DepositTabItemAdapter(
				this.getActivity(), getChildFragmentManager(),
				depositMethodsData.getMethodList(), offlineView);
		this.viewPager.setAdapter(this.tabItemAdapter);
		this.tabs.setViewPager(this.viewPager);
		// Together with POSITION_NONE in the adapter, this forces every page to be rebuilt from
		// the new data.
		this.tabItemAdapter.notifyDataSetChanged();
	}

	@Override
	public void setDepositProgressIndicatorVisible(boolean visible) {
		int state = visible ? View.VISIBLE : View.GONE;
		this.progressbar.setVisibility(state);
	}

	@Override
	public void setFailToRetrieveScreenVisible(boolean visible) {
		int state = visible ? View.VISIBLE : View.GONE;
		this.failToRetrieveScreen.setVisibility(state);
	}

	@Override
	public void setContainerVisible(boolean visible) {
		int state = visible ? View.VISIBLE : View.GONE;
		this.container.setVisibility(state);
	}

	@Override
	public void setErrorDialogPrompt(String errorCode) {
		Bundle bundle = new Bundle();
		bundle.putString("error_code_tag", errorCode);

		FailDialogViewImpl dialog = new FailDialogViewImpl();
		dialog.setArguments(bundle);
		// The dialog is shown through the parent's fragment manager, not the child one used by the
		// pager.
		dialog.show(getFragmentManager(), FailDialogViewImpl.TAG);

		// If the user is no longer authorized, remove all other screens
		if (!CredentialUtil.isUserAuthorized(errorCode)) {
			getScreenNavigator().removeAllOtherScreens();
		}
	}
}
