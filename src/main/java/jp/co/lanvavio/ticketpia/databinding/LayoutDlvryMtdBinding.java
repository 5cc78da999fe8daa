/*
 * Gives typed access to the three text views, charge_name, comment and disp_name, of the
 * layout_dlvry_mtd layout. The inflate methods create the view and pass it to bind. bind checks
 * each child in order and either returns a complete instance or throws, naming the first missing
 * ID.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutDlvryMtdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargeName;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView dispName;

  private LayoutDlvryMtdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chargeName,
      @NonNull TextView comment, @NonNull TextView dispName) {
    this.rootView = rootView;
    this.chargeName = chargeName;
    this.comment = comment;
    this.dispName = dispName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDlvryMtdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDlvryMtdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching, when requested, happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dlvry_mtd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDlvryMtdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view, so the error names the earliest
    // absent view in the order charge_name, comment, disp_name.
    missingId: {
      id = R.id.charge_name;
      TextView chargeName = ViewBindings.findChildViewById(rootView, id);
      if (chargeName == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.disp_name;
      TextView dispName = ViewBindings.findChildViewById(rootView, id);
      if (dispName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutDlvryMtdBinding((ConstraintLayout) rootView, chargeName, comment, dispName);
    }
    // Converts the numeric ID into its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
