/*
 * Binds the views of the layout_lot_rls_header resource to final fields. inflate builds the tree
 * and forwards its root to bind, which finds each required descendant by ID in declaration order
 * and passes them, with the root, to the private constructor. A missing ID stops the lookups at
 * that point and is reported by name through a NullPointerException. Nothing is shared or changed
 * after construction, so an instance stays tied to the tree it was bound from.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutLotRlsHeaderBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ConstraintLayout, and handed out only by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptanceDate;

  @NonNull
  public final TextView acceptanceDateTitle;

  @NonNull
  public final TextView backgroundText;

  @NonNull
  public final LinearLayout bottomMessageArea;

  @NonNull
  public final ConstraintLayout gotoEventArea;

  @NonNull
  public final TextView gotoEventLabel;

  @NonNull
  public final ConstraintLayout notesLink;

  @NonNull
  public final ImageView releaseImage;

  @NonNull
  public final ConstraintLayout releaseImageArea;

  @NonNull
  public final TextView releaseName;

  /**
   * Typed as FlexboxLayout from the com.google.android.flexbox library, so that library must be
   * present for this class to load, and the view under release_status_area must be that class or a
   * subclass.
   */
  @NonNull
  public final FlexboxLayout releaseStatusArea;

  @NonNull
  public final TextView releaseSubName;

  @NonNull
  public final ConstraintLayout resaleTicketsAvailable;

  @NonNull
  public final ConstraintLayout resaleTicketsAvailableBackground;

  @NonNull
  public final TextView resultDate;

  @NonNull
  public final TextView resultDateTitle;

  /**
   * Declared as ConstraintLayout, so the view under the title ID must be a ConstraintLayout or a
   * subclass; a text view there makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final LinearLayout topMessageArea;

  /**
   * Called only from bind once every lookup has succeeded; it stores each reference unchanged.
   */
  private LayoutLotRlsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptanceDate, @NonNull TextView acceptanceDateTitle,
      @NonNull TextView backgroundText, @NonNull LinearLayout bottomMessageArea,
      @NonNull ConstraintLayout gotoEventArea, @NonNull TextView gotoEventLabel,
      @NonNull ConstraintLayout notesLink, @NonNull ImageView releaseImage,
      @NonNull ConstraintLayout releaseImageArea, @NonNull TextView releaseName,
      @NonNull FlexboxLayout releaseStatusArea, @NonNull TextView releaseSubName,
      @NonNull ConstraintLayout resaleTicketsAvailable,
      @NonNull ConstraintLayout resaleTicketsAvailableBackground, @NonNull TextView resultDate,
      @NonNull TextView resultDateTitle, @NonNull ConstraintLayout title,
      @NonNull LinearLayout topMessageArea) {
    this.rootView = rootView;
    this.acceptanceDate = acceptanceDate;
    this.acceptanceDateTitle = acceptanceDateTitle;
    this.backgroundText = backgroundText;
    this.bottomMessageArea = bottomMessageArea;
    this.gotoEventArea = gotoEventArea;
    this.gotoEventLabel = gotoEventLabel;
    this.notesLink = notesLink;
    this.releaseImage = releaseImage;
    this.releaseImageArea = releaseImageArea;
    this.releaseName = releaseName;
    this.releaseStatusArea = releaseStatusArea;
    this.releaseSubName = releaseSubName;
    this.resaleTicketsAvailable = resaleTicketsAvailable;
    this.resaleTicketsAvailableBackground = resaleTicketsAvailableBackground;
    this.resultDate = resultDate;
    this.resultDateTitle = resultDateTitle;
    this.title = title;
    this.topMessageArea = topMessageArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are dropped and nothing is attached; adding
   * getRoot to a container is left to the caller.
   */
  @NonNull
  public static LayoutLotRlsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, otherwise addView throws NullPointerException.
   */
  @NonNull
  public static LayoutLotRlsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value, so bind receives the layout's
    // own root rather than parent, while parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_lot_rls_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on trees inflated by other means. rootView is cast to ConstraintLayout only after
   * every lookup passes, so a wrong root type shows up as ClassCastException at the return.
   */
  @NonNull
  public static LayoutLotRlsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Any break lands after this block with id equal to the lookup that failed; the return inside
    // is the only way out with a result.
    missingId: {
      id = R.id.acceptance_date;
      TextView acceptanceDate = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceDate == null) {
        break missingId;
      }

      id = R.id.acceptance_date_title;
      TextView acceptanceDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceDateTitle == null) {
        break missingId;
      }

      id = R.id.background_text;
      TextView backgroundText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundText == null) {
        break missingId;
      }

      id = R.id.bottom_message_area;
      LinearLayout bottomMessageArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessageArea == null) {
        break missingId;
      }

      id = R.id.goto_event_area;
      ConstraintLayout gotoEventArea = ViewBindings.findChildViewById(rootView, id);
      if (gotoEventArea == null) {
        break missingId;
      }

      id = R.id.goto_event_label;
      TextView gotoEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (gotoEventLabel == null) {
        break missingId;
      }

      id = R.id.notes_link;
      ConstraintLayout notesLink = ViewBindings.findChildViewById(rootView, id);
      if (notesLink == null) {
        break missingId;
      }

      id = R.id.release_image;
      ImageView releaseImage = ViewBindings.findChildViewById(rootView, id);
      if (releaseImage == null) {
        break missingId;
      }

      id = R.id.release_image_area;
      ConstraintLayout releaseImageArea = ViewBindings.findChildViewById(rootView, id);
      if (releaseImageArea == null) {
        break missingId;
      }

      id = R.id.release_name;
      TextView releaseName = ViewBindings.findChildViewById(rootView, id);
      if (releaseName == null) {
        break missingId;
      }

      // Example: if every view up to release_name is present but release_status_area is not, id
      // holds R.id.release_status_area when this break runs, and the thrown message ends in
      // ":id/release_status_area".
      id = R.id.release_status_area;
      FlexboxLayout releaseStatusArea = ViewBindings.findChildViewById(rootView, id);
      if (releaseStatusArea == null) {
        break missingId;
      }

      id = R.id.release_sub_name;
      TextView releaseSubName = ViewBindings.findChildViewById(rootView, id);
      if (releaseSubName == null) {
        break missingId;
      }

      id = R.id.resale_tickets_available;
      ConstraintLayout resaleTicketsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (resaleTicketsAvailable == null) {
        break missingId;
      }

      id = R.id.resale_tickets_available_background;
      ConstraintLayout resaleTicketsAvailableBackground = ViewBindings.findChildViewById(rootView, id);
      if (resaleTicketsAvailableBackground == null) {
        break missingId;
      }

      id = R.id.result_date;
      TextView resultDate = ViewBindings.findChildViewById(rootView, id);
      if (resultDate == null) {
        break missingId;
      }

      id = R.id.result_date_title;
      TextView resultDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultDateTitle == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_message_area;
      LinearLayout topMessageArea = ViewBindings.findChildViewById(rootView, id);
      if (topMessageArea == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Many share the TextView or
      // ConstraintLayout type, so a swapped pair would compile and point fields at the wrong
      // views.
      return new LayoutLotRlsHeaderBinding((ConstraintLayout) rootView, acceptanceDate,
          acceptanceDateTitle, backgroundText, bottomMessageArea, gotoEventArea, gotoEventLabel,
          notesLink, releaseImage, releaseImageArea, releaseName, releaseStatusArea, releaseSubName,
          resaleTicketsAvailable, resaleTicketsAvailableBackground, resultDate, resultDateTitle,
          title, topMessageArea);
    }
    // Looking up the name here, rather than for every ID in advance, costs a resource query only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
