/*
 * Binds the item_other_ticket layout: a ConstraintLayout root holding two image views, an
 * image_area container and two text views. Either inflate overload builds the tree and delegates
 * to bind. bind resolves the five children in the order image, image_area, no_image, perf_date,
 * title, and builds the object only when all are present. The first absent child ends the lookup
 * and is named in a NullPointerException, so children after it are never searched for.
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

/**
 * Fields are final, so a newly inflated copy of the layout needs a new binding rather than an
 * update of this one.
 */
public final class ItemOtherTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout imageArea;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final TextView perfDate;

  @NonNull
  public final TextView title;

  private ItemOtherTicketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout imageArea, @NonNull ImageView noImage, @NonNull TextView perfDate,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArea = imageArea;
    this.noImage = noImage;
    this.perfDate = perfDate;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the item root itself. addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_area;
      ConstraintLayout imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.no_image;
      ImageView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.perf_date;
      TextView perfDate = ViewBindings.findChildViewById(rootView, id);
      if (perfDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, even though all five lookups have already succeeded.
      return new ItemOtherTicketBinding((ConstraintLayout) rootView, image, imageArea, noImage,
          perfDate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
