/*
 * Binds the privacy policy layout to typed fields. bind looks up the confirm button, the
 * notConfirm button and the policy text under a given root and wraps them together with that root.
 * Both inflate variants create the root from activity_privacy_policy and pass it to bind. A
 * binding is returned only when all three views are found; otherwise bind throws rather than
 * returning a partial binding.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

/**
 * Binds activity_privacy_policy: the policy text and the agree / disagree buttons under a
 * ConstraintLayout root.
 */
public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Button notConfirm;

  @NonNull
  public final TextView privacyMainText;

  private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirm,
      @NonNull Button notConfirm, @NonNull TextView privacyMainText) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.notConfirm = notConfirm;
    this.privacyMainText = privacyMainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container adds layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, not the parent. The root
    // is added to the parent by hand below, so bind always receives the ConstraintLayout root.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID just tried.
    // The exception below therefore names the first view that was not found. A full match returns
    // from inside the block.
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.notConfirm;
      Button notConfirm = ViewBindings.findChildViewById(rootView, id);
      if (notConfirm == null) {
        break missingId;
      }

      id = R.id.privacy_main_text;
      TextView privacyMainText = ViewBindings.findChildViewById(rootView, id);
      if (privacyMainText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type fails here with a
      // ClassCastException.
      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, confirm, notConfirm,
          privacyMainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
