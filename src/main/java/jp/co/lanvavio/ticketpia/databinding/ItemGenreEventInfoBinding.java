/*
 * Gives typed access to the views of the item_genre_event_info layout, whose root is a
 * FrameLayout. The inflate overloads build the view tree and pass it to bind. bind checks nine
 * required child IDs in a fixed order and builds the binding only after all of them are found, so
 * every public field is non-null once an instance exists. Callers that already hold an inflated
 * view can skip inflate and call bind directly.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemGenreEventInfoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view that was handed to bind, not one of
   * the looked-up children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout endMargin;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ConstraintLayout firstMargin;

  @NonNull
  public final ConstraintLayout img;

  @NonNull
  public final ConstraintLayout itemTopGenreEventArea;

  @NonNull
  public final ConstraintLayout itemTopGenreEventLayoutArea;

  @NonNull
  public final TextView mttlNm;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final TextView perfTerm;

  /**
   * Private, so instances come only from bind, which supplies views it has already checked for
   * null.
   */
  private ItemGenreEventInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout endMargin, @NonNull ImageView eventImage,
      @NonNull ConstraintLayout firstMargin, @NonNull ConstraintLayout img,
      @NonNull ConstraintLayout itemTopGenreEventArea,
      @NonNull ConstraintLayout itemTopGenreEventLayoutArea, @NonNull TextView mttlNm,
      @NonNull ImageView noImage, @NonNull TextView perfTerm) {
    this.rootView = rootView;
    this.endMargin = endMargin;
    this.eventImage = eventImage;
    this.firstMargin = firstMargin;
    this.img = img;
    this.itemTopGenreEventArea = itemTopGenreEventArea;
    this.itemTopGenreEventLayoutArea = itemTopGenreEventLayoutArea;
    this.mttlNm = mttlNm;
    this.noImage = noImage;
    this.perfTerm = perfTerm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no parent and is not yet part of
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenreEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; attaching is left to the addView below, which runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_genre_event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreEventInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to report its ID.
    int id;
    // The labeled block lets any failed lookup skip the return and go straight to the error code,
    // with id still set to the ID that failed.
    missingId: {
      id = R.id.end_margin;
      ConstraintLayout endMargin = ViewBindings.findChildViewById(rootView, id);
      if (endMargin == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.first_margin;
      ConstraintLayout firstMargin = ViewBindings.findChildViewById(rootView, id);
      if (firstMargin == null) {
        break missingId;
      }

      // The img and no_image IDs also appear in other item layouts; each lookup searches only
      // under this rootView, so the same IDs elsewhere do not interfere.
      id = R.id.img;
      ConstraintLayout img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_top_genre_event_area;
      ConstraintLayout itemTopGenreEventArea = ViewBindings.findChildViewById(rootView, id);
      if (itemTopGenreEventArea == null) {
        break missingId;
      }

      id = R.id.item_top_genre_event_layout_area;
      ConstraintLayout itemTopGenreEventLayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (itemTopGenreEventLayoutArea == null) {
        break missingId;
      }

      id = R.id.mttl_nm;
      TextView mttlNm = ViewBindings.findChildViewById(rootView, id);
      if (mttlNm == null) {
        break missingId;
      }

      id = R.id.no_image;
      ImageView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.perf_term;
      TextView perfTerm = ViewBindings.findChildViewById(rootView, id);
      if (perfTerm == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child is found, so a root of another type that
      // holds all nine children throws ClassCastException here, while a missing child is reported
      // first.
      return new ItemGenreEventInfoBinding((FrameLayout) rootView, endMargin, eventImage,
          firstMargin, img, itemTopGenreEventArea, itemTopGenreEventLayoutArea, mttlNm, noImage,
          perfTerm);
    }
    // Turns the numeric ID into a readable resource name; for example, a missing perf_term after
    // the other eight lookups succeed yields a message naming id/perf_term.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
