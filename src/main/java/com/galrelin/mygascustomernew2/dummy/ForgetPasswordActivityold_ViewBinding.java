/*
 * Binds and unbinds the activity's view fields: the constructor looks up each layout id in a view
 * tree and stores the typed view on the target, and unbind sets those fields back to null.
 */
package com.galrelin.mygascustomernew2.dummy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelin.mygascustomernew2.R;

public class ForgetPasswordActivityold_ViewBinding implements Unbinder {
  private ForgetPasswordActivityold target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public ForgetPasswordActivityold_ViewBinding(ForgetPasswordActivityold target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivityold_ViewBinding(ForgetPasswordActivityold target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view has another
    // type; the quoted text names the field in that error.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_retype = Utils.findRequiredViewAsType(source, R.id.et_new_password_retype, "field 'et_new_password_retype'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.code_error = Utils.findRequiredViewAsType(source, R.id.code_error, "field 'code_error'", TextView.class);
    target.password_error = Utils.findRequiredViewAsType(source, R.id.password_error, "field 'password_error'", TextView.class);
    target.repeat_password_error = Utils.findRequiredViewAsType(source, R.id.repeat_password_error, "field 'repeat_password_error'", TextView.class);
    target.txt_action_status = Utils.findRequiredViewAsType(source, R.id.txt_action_status, "field 'txt_action_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: it clears the stored target first, so a second call finds null and
    // throws.
    ForgetPasswordActivityold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;
    target.et_new_password = null;
    target.et_new_password_retype = null;
    target.btnSend = null;
    target.code_error = null;
    target.password_error = null;
    target.repeat_password_error = null;
    target.txt_action_status = null;
  }
}
