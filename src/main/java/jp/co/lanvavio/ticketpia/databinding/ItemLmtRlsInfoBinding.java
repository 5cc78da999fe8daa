/*
 * Holds typed references into the item_lmt_rls_info layout: a FrameLayout root with margin and
 * area containers, an image, and three text views. The inflate overloads create the tree from the
 * layout resource and pass it to bind. bind resolves nine children in a fixed order and calls the
 * private constructor only when all of them exist. Any gap ends in a NullPointerException that
 * names the first missing ID, so no caller ever receives a half-filled binding.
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

public final class ItemLmtRlsInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and cast to FrameLayout at construction.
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
  public final ConstraintLayout itemTopLmtRlsArea;

  @NonNull
  public final ConstraintLayout itemTopLmtRlsLayoutArea;

  @NonNull
  public final TextView lmtRlsImgCmmt;

  @NonNull
  public final TextView lmtRlsMttlNm;

  @NonNull
  public final TextView lmtRlsShortCatch;

  /**
   * Stores the references unchanged and checks nothing itself; it relies on bind having rejected
   * null views.
   */
  private ItemLmtRlsInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout endMargin, @NonNull ImageView eventImage,
      @NonNull ConstraintLayout firstMargin, @NonNull ConstraintLayout img,
      @NonNull ConstraintLayout itemTopLmtRlsArea,
      @NonNull ConstraintLayout itemTopLmtRlsLayoutArea,
      @NonNull TextView lmtRlsImgCmmt, @NonNull TextView lmtRlsMttlNm,
      @NonNull TextView lmtRlsShortCatch) {
    this.rootView = rootView;
    this.endMargin = endMargin;
    this.eventImage = eventImage;
    this.firstMargin = firstMargin;
    this.img = img;
    this.itemTopLmtRlsArea = itemTopLmtRlsArea;
    this.itemTopLmtRlsLayoutArea = itemTopLmtRlsLayoutArea;
    this.lmtRlsImgCmmt = lmtRlsImgCmmt;
    this.lmtRlsMttlNm = lmtRlsMttlNm;
    this.lmtRlsShortCatch = lmtRlsShortCatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLmtRlsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent; the caller is responsible for adding it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLmtRlsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the inflated view's layout parameters, but the view is attached
    // only through the explicit addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_lmt_rls_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLmtRlsInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to report its ID.
    int id;
    // A break from any lookup leaves this block with id holding the ID being searched for at that
    // moment.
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

      id = R.id.img;
      ConstraintLayout img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_top_lmt_rls_area;
      ConstraintLayout itemTopLmtRlsArea = ViewBindings.findChildViewById(rootView, id);
      if (itemTopLmtRlsArea == null) {
        break missingId;
      }

      id = R.id.item_top_lmt_rls_layout_area;
      ConstraintLayout itemTopLmtRlsLayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (itemTopLmtRlsLayoutArea == null) {
        break missingId;
      }

      // The three text views are checked after the containers; when several are missing, only the
      // earliest in this order is reported, so with lmt_rls_img_cmmt and lmt_rls_short_catch both
      // absent the message names lmt_rls_img_cmmt.
      id = R.id.lmt_rls_img_cmmt;
      TextView lmtRlsImgCmmt = ViewBindings.findChildViewById(rootView, id);
      if (lmtRlsImgCmmt == null) {
        break missingId;
      }

      id = R.id.lmt_rls_mttl_nm;
      TextView lmtRlsMttlNm = ViewBindings.findChildViewById(rootView, id);
      if (lmtRlsMttlNm == null) {
        break missingId;
      }

      id = R.id.lmt_rls_short_catch;
      TextView lmtRlsShortCatch = ViewBindings.findChildViewById(rootView, id);
      if (lmtRlsShortCatch == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast happens here, after
      // the child checks.
      return new ItemLmtRlsInfoBinding((FrameLayout) rootView, endMargin, eventImage, firstMargin,
          img, itemTopLmtRlsArea, itemTopLmtRlsLayoutArea, lmtRlsImgCmmt, lmtRlsMttlNm,
          lmtRlsShortCatch);
    }
    // Resolves the failing ID to its resource name for the message; the exception type is
    // NullPointerException even though the cause is a missing layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
