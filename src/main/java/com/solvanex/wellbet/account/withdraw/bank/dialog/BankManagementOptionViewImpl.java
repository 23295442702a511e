/*
 * Shows a cancellable menu for one saved withdrawal bank, with its name and icon, masked card
 * number and account name, and whether it is verified. The listener and the WithdrawBankData come
 * from the fragment arguments under "listener_tag" and "WithdrawBankData_tag". Both are read
 * before the views are built, because initializeView fills the views from that data. Taps on the
 * email, SMS, submit-code and remove controls are reported back through the listener, after which
 * the dialog closes. Removal first asks for confirmation in a child yes/no dialog that calls back
 * into this fragment. Analytics record each opening outside debug mode.
 */
package com.solvanex.wellbet.account.withdraw.bank.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.solvanex.wellbet.util.PicassoUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.io.Serializable;

public class BankManagementOptionViewImpl extends BaseDialogFragment implements View.OnClickListener,
		YesNoDialogViewImpl.OnYesNoDialogListener {
	public static final String TAG = BankManagementOptionViewImpl.class.getSimpleName();

	private OnBankManagementOptionItemClickListener listener;

	private TextView status, bankName, cardNumber, accountName;
	private View detailButton, removeButton, submitVerificationButton, email, sms, verificationContainer;
	private EditText verificationCode;
	private ImageView bankImage;

	private WithdrawBankData withdrawBankData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_bank_management_menu, container, false);

		// initialize local variables
		listener = (OnBankManagementOptionItemClickListener) getArguments().getSerializable("listener_tag");
		withdrawBankData = (WithdrawBankData) getArguments().getSerializable("WithdrawBankData_tag");

		// initialize view
		initializeView(rootView);

		// Content views are logged to Answers only when not in debug mode.
		if (!Constant.DEBUG_MODE) {
			Answers.getInstance().logContentView(new ContentViewEvent()
					.putContentName("Bank Management Option Dialog")
					.putContentType("View"));
		}

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pausing closes the menu, allowing state loss so no exception is raised if state has
		// already been saved.
		dismissAllowingStateLoss();
	}

	private void initializeView(View rootView) {
		// initialize view component
		verificationCode = rootView.findViewById(R.id.dialog_bank_management_menu_verification_code);
		submitVerificationButton = rootView.findViewById(R.id.dialog_bank_management_menu_submit_verification);
		removeButton = rootView.findViewById(R.id.dialog_bank_management_menu_remove);
		detailButton = rootView.findViewById(R.id.dialog_bank_management_menu_detail);
		bankName = rootView.findViewById(R.id.dialog_bank_management_menu_bank_name);
		cardNumber = rootView.findViewById(R.id.dialog_bank_management_menu_card_number);
		status = rootView.findViewById(R.id.dialog_bank_management_menu_status);
		accountName = rootView.findViewById(R.id.dialog_bank_management_menu_account_name);
		email = rootView.findViewById(R.id.dialog_bank_management_menu_email_card);
		sms = rootView.findViewById(R.id.dialog_bank_management_menu_sms_card);
		verificationContainer = rootView.findViewById(R.id.dialog_bank_management_menu_verification_container);
		bankImage = rootView.findViewById(R.id.dialog_bank_management_menu_bank_image);

		// set action listener
		email.setOnClickListener(this);
		sms.setOnClickListener(this);
		submitVerificationButton.setOnClickListener(this);
		removeButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);

		// set value
		bankName.setText(withdrawBankData.getBankName());
		// Card number and account name both go through maskText before display.
		cardNumber.setText(TextUtil.maskText(withdrawBankData.getBankAccount()));

		// get verified status
		boolean isVerified = withdrawBankData.getStatus().equals("1") || withdrawBankData.getStatus().equals("2");
		String statusValue = isVerified ? getResources().getString(R.string.verified) :
				getResources().getString(R.string.not_verified);
		status.setText(statusValue);

		accountName.setText(TextUtil.maskText(withdrawBankData.getAccountName()));
		setCancelable(true);

		// Verified banks hide the verification code area, while unverified ones show it so a code
		// can be entered.
		int visibility = isVerified ? View.GONE : View.VISIBLE;
		verificationContainer.setVisibility(visibility);
		// The icon is only loaded for a non-null, non-empty URL; otherwise the image view keeps
		// whatever the layout gives it.
		if (withdrawBankData.getImageURL() != null && !withdrawBankData.getImageURL().equals("")) {
			PicassoUtil.loadToGameIconImageView(getActivity(), bankImage, withdrawBankData.getImageURL());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_bank_management_menu_detail:
				// The detail option only closes the menu, without calling the listener.
				dismiss();
				break;
			case R.id.dialog_bank_management_menu_email_card:
				listener.onBankManagementItemEmailVerificationRequest(withdrawBankData);
				dismiss();
				break;
			case R.id.dialog_bank_management_menu_sms_card:
				listener.onBankManagementItemSMSVerificationRequest(withdrawBankData);
				dismiss();
				break;
			case R.id.dialog_bank_management_menu_remove:
				// Removal is not reported here; it waits for the user to confirm in
				// onYesNoDialogYes.
				displayRemovePrompt();
				break;
			case R.id.dialog_bank_management_menu_submit_verification:
				// An empty code is not sent; instead the field shows an error and the dialog stays
				// open for another try.
				boolean isVerificationValueEmpty = TextUtil.isEmpty(verificationCode);
				if (!isVerificationValueEmpty) {
					listener.onBankManagementItemVerificationSubmit(withdrawBankData, verificationCode.getText().toString());
					dismissAllowingStateLoss();
				} else {
					setVerificationErrorEnable(isVerificationValueEmpty);
				}
				break;
		}
	}

	private void displayRemovePrompt() {
		Bundle bundle = new Bundle();
		bundle.putString("title", getString(R.string.lucky_tips));
		bundle.putString("description", getString(R.string.remove_bank_binding_description));
		// The prompt is shown through the child fragment manager with this fragment registered as
		// its listener, so a yes answer comes back to onYesNoDialogYes.
		bundle.putSerializable("yes_no_dialog_listener", this);

		YesNoDialogViewImpl view = new YesNoDialogViewImpl();
		view.setArguments(bundle);
		view.show(getChildFragmentManager(), YesNoDialogViewImpl.TAG);
	}

	private void setVerificationErrorEnable(boolean enable) {
		// Passing true sets the empty-input message, and passing false clears the error by setting
		// null.
		String errorMessage = enable ? getString(R.string.input_empty) : null;
		verificationCode.setError(errorMessage);
	}

	@Override
	public void onYesNoDialogYes() {
		listener.onBankManagementItemRemove(withdrawBankData);
		getDialog().dismiss();
	}

	/**
	 * Serializable so the caller can pass its implementation in the arguments Bundle under
	 * "listener_tag".
	 */
	public interface OnBankManagementOptionItemClickListener extends Serializable {
		void onBankManagementItemEmailVerificationRequest(WithdrawBankData withdrawBankData);

		void onBankManagementItemSMSVerificationRequest(WithdrawBankData withdrawBankData);

		void onBankManagementItemVerificationSubmit(WithdrawBankData withdrawBankData, String code);

		void onBankManagementItemRemove(WithdrawBankData withdrawBankData);
	}
}
