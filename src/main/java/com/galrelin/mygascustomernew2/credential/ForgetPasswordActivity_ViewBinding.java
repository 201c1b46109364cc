/*
 * Connects ForgetPasswordActivity's seven view fields to the views in its layout by id, and
 * disconnects them again. The one-argument constructor searches under the window's decor view; the
 * two-argument one takes any root view. unbind sets every bound field back to null and can run
 * only once.
 */
package com.galrelin.mygascustomernew2.credential;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelin.mygascustomernew2.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is the top of the window, so every id set by setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout without one of these ids fails when bound, not later.
    target.et_new_password = Utils.findRequiredViewAsType(
            source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_retype = Utils.findRequiredViewAsType(
            source, R.id.et_new_password_retype, "field 'et_new_password_retype'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(
            source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.code_error = Utils.findRequiredViewAsType(
            source, R.id.code_error, "field 'code_error'", TextView.class);
    target.password_error = Utils.findRequiredViewAsType(
            source, R.id.password_error, "field 'password_error'", TextView.class);
    target.repeat_password_error = Utils.findRequiredViewAsType(
            source, R.id.repeat_password_error, "field 'repeat_password_error'", TextView.class);
    target.txt_action_status = Utils.findRequiredViewAsType(
            source, R.id.txt_action_status, "field 'txt_action_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.et_new_password = null;
    target.et_new_password_retype = null;
    target.btnSend = null;
    target.code_error = null;
    target.password_error = null;
    target.repeat_password_error = null;
    target.txt_action_status = null;
  }
}
