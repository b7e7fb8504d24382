/*
 * Form for entering a new mail address together with the account password. The body comes from the
 * dpay_bind_new_mail layout, and the title is the bind-mail string. The submit button sits in the
 * subtitle area and is wired to ChangeMailClickListener. validateInput stores the trimmed mail and
 * password in package fields. submitTask and submitCallback are package-visible, so a listener or
 * callback in this package can share one request task and read those values.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvania.dpaysdk.activities.account.ShakeFormPage;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.utils.InputValidator;

public class ChangeMailPage extends ShakeFormPage {
  private EditText mailInput;
  private EditText passwordInput;
  String mail;
  String password;
  View submitButton;
  PageTask submitTask;
  PageFragmentCallback submitCallback = new ChangeMailCallback(this, this);

  public ChangeMailPage(PageActivity activity) {
    super(activity);
  }

  @Override
  public final View createSubtitleView(LayoutInflater inflater) {
    // The button is created once and returned on later calls, so only one ChangeMailClickListener
    // is ever attached.
    if (this.submitButton == null) {
      this.submitButton = inflater.inflate(ResourceUtils.getLayout("dpay_btn_submit"), null);
      submitButton.setOnClickListener(new ChangeMailClickListener(this));
    }
    return submitButton;
  }

  @Override
  public final View createView(LayoutInflater inflater, ViewGroup container) {
    // The layout and the mail field are both looked up by the name dpay_bind_new_mail, one as a
    // layout and one as an id.
    View view = inflater.inflate(ResourceUtils.getLayout("dpay_bind_new_mail"), null);
    this.mailInput = ((EditText) view.findViewById(ResourceUtils.getId("dpay_bind_new_mail")));
    this.passwordInput = ((EditText) view.findViewById(ResourceUtils.getId("dpay_et_password")));

    return view;
  }

  @Override
  public final String getTitle() {
    return ResourceUtils.getString("dpay_tv_bind_mail");
  }

  /**
   * Checks stop at the first failure, in this order: empty mail, bad mail format, empty password.
   * Each failure shakes the offending field and shows the named error. Both values are trimmed, so
   * whitespace-only input counts as empty. password is only read once the mail passes.
   */
  protected final boolean validateInput() {
    this.mail = this.mailInput.getText().toString().trim();
    if (TextUtils.isEmpty(this.mail)) {
      this.shakeAndShowError(this.mailInput, "dpay_is_null_error");
      return false;
    } else if (!InputValidator.isValidEmail(this.mail)) {
      this.shakeAndShowError(this.mailInput, "dpay_mail_format_error");
      return false;
    } else {
      this.password = this.passwordInput.getText().toString().trim();
      if (TextUtils.isEmpty(this.password)) {
        this.shakeAndShowError(this.passwordInput, "dpay_is_null_error");
        return false;
      } else {
        return true;
      }
    }
  }
}
