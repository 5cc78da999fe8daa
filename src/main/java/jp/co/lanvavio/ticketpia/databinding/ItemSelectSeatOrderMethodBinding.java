/*
 * Binds a row holding a title text, top and bottom texts, an image view and two plain views named
 * view2 and view3, all kept as final fields with the root ConstraintLayout. inflate creates the
 * tree and hands it to bind. bind can also be called on a view inflated elsewhere. Lookups run in
 * a fixed order, and the first missing id stops the run with a NullPointerException that names it.
 * Each view must also have the declared type, or the assignment fails with ClassCastException.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemSelectSeatOrderMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomText;

  /**
   * Declared as ImageView, so bind fails with ClassCastException if the view under this id is some
   * other kind of view.
   */
  @NonNull
  public final ImageView radiobuttonImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topText;

  /**
   * Typed only as View, so a view of any kind under this id is accepted, and the same holds for
   * view3.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private; bind calls it only after all six lookups succeed.
   */
  private ItemSelectSeatOrderMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomText, @NonNull ImageView radiobuttonImage,
      @NonNull TextView titleText, @NonNull TextView topText, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.radiobuttonImage = radiobuttonImage;
    this.titleText = titleText;
    this.topText = topText;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSeatOrderMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSeatOrderMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here. Attaching happens separately below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_select_seat_order_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSeatOrderMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. For example, if title_text and
      // view3 are both absent, the exception names title_text.
      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.radiobutton_image;
      ImageView radiobuttonImage = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup, so a root of another type fails
      // with ClassCastException, not with the missing-view message.
      return new ItemSelectSeatOrderMethodBinding((ConstraintLayout) rootView, bottomText,
          radiobuttonImage, titleText, topText, view2, view3);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
