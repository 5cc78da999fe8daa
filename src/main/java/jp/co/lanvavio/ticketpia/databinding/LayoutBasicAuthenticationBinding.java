/*
 * Gives typed access to the two title and input pairs, username and password, of the
 * layout_basic_authentication layout. Both inflate methods inflate the layout and hand the result
 * to bind. bind finds the four children in a fixed order and builds the instance only when all of
 * them exist; otherwise it throws with the name of the first one missing.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutBasicAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final EditText usernameEdit;

  @NonNull
  public final TextView usernameTitle;

  private LayoutBasicAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText passwordEdit, @NonNull TextView passwordTitle,
      @NonNull EditText usernameEdit, @NonNull TextView usernameTitle) {
    this.rootView = rootView;
    this.passwordEdit = passwordEdit;
    this.passwordTitle = passwordTitle;
    this.usernameEdit = usernameEdit;
    this.usernameTitle = usernameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasicAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasicAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and uses the parent only for layout parameters, so the view is
    // attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.layout_basic_authentication, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasicAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break carries the ID of the failed lookup to the error path below. Since password_edit
    // is checked first, it is the view reported if both edits are absent.
    missingId: {
      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.username_edit;
      EditText usernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdit == null) {
        break missingId;
      }

      id = R.id.username_title;
      TextView usernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutBasicAuthenticationBinding((ConstraintLayout) rootView, passwordEdit,
          passwordTitle, usernameEdit, usernameTitle);
    }
    // Converts the stored ID into a readable resource name, such as one ending in
    // id/username_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
