/*
 * Login form that prefills the account and the decrypted saved password from the session, checks
 * the entered values, and runs a single login task. onShow and onConfigurationChanged both restore
 * the saved values and move focus to the password once an account is present; the configuration
 * change first swaps in a freshly inflated layout. startLogin enqueues the task. saveLogin copies
 * the login response into the session user and stores or clears the saved password.
 * notifyLoginListeners tells the SDK listeners about the login.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.activities.account.ShakeFormPage;
import com.norvania.dpaysdk.entity.DPayUser;
import com.norvania.dpaysdk.listener.DPayOnSDKListener;
import com.norvania.dpaysdk.net.response.LoginResponse;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.utils.JniUtils;

/**
 * Login form. Mode records the start action, and loginCallback is the callback behind the single
 * reusable loginTask.
 */
public class LoginPage extends ShakeFormPage {
  /**
   * These two listeners are created once per page, so bindViews reattaches the same instances to
   * each newly inflated layout.
   */
  private TextView.OnEditorActionListener editorListener = new LoginEditorActionListener(this);
  private TextWatcher accountWatcher = new LoginClearWatcher(this);
  EditText passwordInput;
  EditText accountInput;
  CheckBox savePasswordBox;
  ImageView clearButton;
  Button loginButton;
  Button retrieveButton;
  String account;
  String password;
  int mode;
  PageTask loginTask;
  PageFragmentCallback loginCallback = new LoginCallback(this, this);

  public LoginPage(PageActivity activity) {
    super(activity);
  }

  /**
   * Looks up every control in a newly inflated view and attaches its listener. This runs in
   * createView and again after a configuration change, so all view fields always point at the
   * current layout.
   */
  private void bindViews(View view) {
    this.passwordInput = ((EditText) view.findViewById(ResourceUtils.getId("dpay_et_password")));
    this.passwordInput.setOnEditorActionListener(editorListener);

    this.accountInput = ((EditText) view.findViewById(ResourceUtils.getId("dpay_et_user")));
    this.accountInput.addTextChangedListener(accountWatcher);

    this.savePasswordBox = ((CheckBox) view.findViewById(ResourceUtils.getId("dpay_checkbox_save_password")));
    this.clearButton = ((ImageView) view.findViewById(ResourceUtils.getId("dpay_iv_account_clear")));
    this.clearButton.setOnClickListener(new LoginClearListener(this));

    this.loginButton = ((Button) view.findViewById(ResourceUtils.getId("dpay_btn_login")));
    this.loginButton.setOnClickListener(new LoginSubmitListener(this));

    // The register button is not kept in a field, because only its click listener is needed.
    view.findViewById(ResourceUtils.getId("dpay_btn_regist")).setOnClickListener(
        new LoginRegisterListener(this));

    // retrieveButton is kept in a field because onShow re-enables it each time the page is shown.
    this.retrieveButton = ((Button) view.findViewById(ResourceUtils.getId("dpay_btn_retrieve_password")));
    view.findViewById(ResourceUtils.getId("dpay_btn_retrieve_password")).
        setOnClickListener(new LoginRetrieveListener(this));
  }

  // Stores the logged-in user; the password is kept encrypted only when saving is checked
  static void saveLogin(LoginPage page, LoginResponse response) {
    // page.account is the trimmed value stored by validateInput, so validateInput must have
    // succeeded before this is called.
    UserSession session = UserSession.getInstance();
    session.setAccount(page.account);
    DPayUser user = session.getUser();
    user.userName = page.account;
    user.id = response.getUin();
    user.balance = response.getPresentTotal();
    user.rechargeTotal = response.getRechargeTotal();
    user.consumeTotal = response.getConsumeTotal();
    user.ustate = response.getUstatus();
    user.email = response.getEmail();
    user.estate = response.getEstatus();
    user.officialBalance = response.getOfficePresent();
    user.officialConsumeTotal = response.getOfficeConsume();
    user.officialRechargeTotal = response.getOfficeRecharge();
    if (page.savePasswordBox.isChecked()) {
      // The password is re-read from the field and trimmed, then turned into bytes with the
      // platform default charset before encryption. restoreAccount reverses this: it
      // Base64-decodes, then decrypts.
      byte[] encrypted = JniUtils.encrypt(page.passwordInput.getText().toString().trim().getBytes());
      UserSession.getInstance();
      // restoreAccount decodes with the same flag.
      UserSession.savePassword(Base64.encodeToString(encrypted, Base64.NO_WRAP));
    } else {
      UserSession.getInstance();
      // Storing an empty string makes restoreAccount's isEmpty check skip the password, so nothing
      // is prefilled next time.
      UserSession.savePassword("");
    }
  }

  static void startLogin(LoginPage page) {
    // The task is created and registered with the page only once. Later logins reuse it and just
    // enqueue it again.
    if (page.loginTask == null) {
      page.loginTask = new PageTask(page.loginCallback);
      page.addTask(page.loginTask);
    }
    page.loginTask.enqueue(false, new Object[0]);
  }

  // Notifies the registered SDK listeners, last registered first
  static void notifyLoginListeners() {
    for (int i = DPayManager.sdkListeners.size() - 1; i >= 0; i--) {
      DPayOnSDKListener listener = DPayManager.sdkListeners.get(i);
      // Null entries in the listener list are skipped rather than stopping the loop.
      if (listener != null) {
        listener.onSdkLogin();
      }
    }
  }

  private void restoreAccount() {
    // A missing or empty saved account leaves whatever text the account field already has.
    String account = UserSession.getInstance().getAccount();

    if (!TextUtils.isEmpty(account)) {
      this.accountInput.setText(account);
    }
    UserSession.getInstance();
    String encryptedPassword = UserSession.getSavedPassword();

    if (!TextUtils.isEmpty(encryptedPassword)) {
      byte[] decrypted = JniUtils.decrypt(Base64.decode(encryptedPassword, Base64.NO_WRAP));
      String decodedPassword = new String(decrypted);

      this.passwordInput.setText(decodedPassword);
      this.savePasswordBox.setChecked(true);
    }
    // When both fields are still empty, for example when nothing has been saved, the save box
    // defaults to checked.
    if ((TextUtils.isEmpty(this.accountInput.getText())) &&
        (TextUtils.isEmpty(this.passwordInput.getText()))) {
      this.savePasswordBox.setChecked(true);
    }
  }

  private void focusPassword() {
    // Focus moves to the password only when an account is present, and the cursor is placed at the
    // end of any prefilled password.
    if (!TextUtils.isEmpty(this.accountInput.getText())) {
      this.passwordInput.requestFocus();
      this.passwordInput.setSelection(this.passwordInput.getText().length());
    }
  }

  @Override
  public final View createView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(ResourceUtils.getLayout("dpay_login"), null);
    bindViews(view);
    return view;
  }

  @Override
  public final String getTitle() {
    return ResourceUtils.getString("dpay_tv_welcome");
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig, LayoutInflater inflater, ViewGroup container) {
    // The old view is removed and replaced by a fresh inflation. The fields are restored again
    // because the new views start empty. The superclass runs last, so it sees the new view.
    container.removeView(this.view);
    this.view = inflater.inflate(ResourceUtils.getLayout("dpay_login"), null);
    bindViews(this.view);
    container.addView(this.view);

    restoreAccount();
    focusPassword();

    super.onConfigurationChanged(newConfig, inflater, container);
  }

  @Override
  public final void onRestore(Bundle savedInstanceState) {
    super.onRestore(savedInstanceState);
    String startAction = getActivity().getIntent().getAction();
    // The mapping matches BindMailPage: payment gives 1, recharge gives 2, third partner gives 3,
    // and any other or null action gives 0.
    this.mode = 0;
    if ("com.norvania.dpaysdk.LoginActivity.action_payment".equals(startAction)) {
      this.mode = 1;
    } else if ("com.norvania.dpaysdk.LoginActivity.third_partner".equals(startAction)) {
      this.mode = 3;
    } else if ("com.norvania.dpaysdk.LoginActivity.action_recharge".equals(startAction)) {
      this.mode = 2;
    }
  }

  @Override
  public final void onShow() {
    super.onShow();
    getActivity().setNavigationIdle();
    // The retrieve button is re-enabled whenever the page appears.
    this.retrieveButton.setEnabled(true);
    restoreAccount();
    focusPassword();
  }

  /**
   * An empty account and an empty password both show the same error key, dpay_user_is_null_error;
   * only the shaken field differs.
   */
  protected final boolean validateInput() {
    this.account = this.accountInput.getText().toString().trim();
    if (TextUtils.isEmpty(this.account)) {
      this.shakeAndShowError(this.accountInput, "dpay_user_is_null_error");
      return false;
    } else {
      this.password = this.passwordInput.getText().toString().trim();
      if (TextUtils.isEmpty(this.password)) {
        this.shakeAndShowError(this.passwordInput, "dpay_user_is_null_error");
        return false;
      } else {
        return true;
      }
    }
  }
}
