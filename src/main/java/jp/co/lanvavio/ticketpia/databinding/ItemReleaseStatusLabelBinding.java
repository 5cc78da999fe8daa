/*
 * Binds the item_release_status_label layout: a LinearLayout root with one required text view,
 * release_status_label. Both inflate overloads end in bind, which looks that view up once. bind
 * then either wraps it with the root or throws a NullPointerException carrying the view's resource
 * name.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemReleaseStatusLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView releaseStatusLabel;

  private ItemReleaseStatusLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView releaseStatusLabel) {
    this.rootView = rootView;
    this.releaseStatusLabel = releaseStatusLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseStatusLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseStatusLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment is a separate addView call
    // below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_release_status_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseStatusLabelBinding bind(@NonNull View rootView) {
    TextView releaseStatusLabel = ViewBindings.findChildViewById(rootView, R.id.release_status_label);
    if (releaseStatusLabel == null) {
      // The name is resolved only on failure, so a successful bind never does this resource
      // lookup.
      String missingId =
          rootView.getResources().getResourceName(R.id.release_status_label);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemReleaseStatusLabelBinding((LinearLayout) rootView, releaseStatusLabel);
  }
}
