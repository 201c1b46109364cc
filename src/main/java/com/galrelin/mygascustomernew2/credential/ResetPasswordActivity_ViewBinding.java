/*
 * Binds ResetPasswordActivity's four annotated view fields to views in its layout. The constructor
 * looks each view up by id and assigns it. unbind nulls the fields along with the stored target,
 * so a binding can be released only once.
 */
package com.galrelin.mygascustomernew2.credential;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelin.mygascustomernew2.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the root, so all four ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated class; the quoted text
    // names the field in that error.
    target.previousPinInput = Utils.findRequiredViewAsType(source, R.id.previousPinInput, "field 'previousPinInput'", EditText.class);
    target.newPinInput = Utils.findRequiredViewAsType(source, R.id.newPinInput, "field 'newPinInput'", EditText.class);
    target.retypeNewPinInput = Utils.findRequiredViewAsType(source, R.id.retypeNewPinInput, "field 'retypeNewPinInput'", EditText.class);
    target.buttonVerify = Utils.findRequiredViewAsType(source, R.id.button_verify, "field 'buttonVerify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousPinInput = null;
    target.newPinInput = null;
    target.retypeNewPinInput = null;
    target.buttonVerify = null;
  }
}
