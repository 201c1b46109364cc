/*
 * Connects LoginActivity's three view fields to the views in its layout by id, and sets them back
 * to null on unbind.
 */
package com.galrelin.mygascustomernew2.credential;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelin.mygascustomernew2.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the root, so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.passwordInput = Utils.findRequiredViewAsType(
            source, R.id.passwordInput, "field 'passwordInput'", EditText.class);
    target.userNameInput = Utils.findRequiredViewAsType(
            source, R.id.userNameInput, "field 'userNameInput'", EditText.class);
    target.txtForgetPin = Utils.findRequiredViewAsType(
            source, R.id.txtForgetPin, "field 'txtForgetPin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.userNameInput = null;
    target.txtForgetPin = null;
  }
}
