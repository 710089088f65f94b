package app.binding;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Requests insets for a view once it is attached, then stops listening. */
public final class AttachOnceListener implements View.OnAttachStateChangeListener {
  @Override
  public final void onViewAttachedToWindow(View v) {
    // Removing itself first means only the first attach requests insets.
    v.removeOnAttachStateChangeListener(this);
    ViewCompat.requestApplyInsets(v);
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
    // do nothing
  }
}
