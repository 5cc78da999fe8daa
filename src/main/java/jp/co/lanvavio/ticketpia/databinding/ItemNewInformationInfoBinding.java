/*
 * Holds typed references to the twenty-one child views of the item_new_information_info layout,
 * plus its ConstraintLayout root, so one row can be filled without repeated lookups. Either
 * inflate overload builds the view tree from the layout resource, may attach it to a parent, and
 * passes the root to bind. bind looks up each required child by ID in a fixed order and builds the
 * object only when every lookup succeeds. The first absent view stops the search and raises a
 * NullPointerException naming that view's resource. All fields are final and set once in the
 * private constructor.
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

import jp.co.lanvavio.ticketpia.R;

/**
 * As a ViewBinding it exposes its root through getRoot(). The constructor is private, so instances
 * come only from bind, which both inflate overloads call.
 */
public final class ItemNewInformationInfoBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and reached through getRoot(). It is typed as
   * ConstraintLayout because bind casts the view it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is non-null once the object exists, because bind refuses to
   * construct it if any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout newInformationArea;

  @NonNull
  public final TextView newInformationArtistNameLabel;

  @NonNull
  public final ConstraintLayout newInformationImgArea;

  @NonNull
  public final TextView newInformationPlswebStatusLabel;

  @NonNull
  public final LinearLayout newInformationPrefTermArea;

  @NonNull
  public final TextView newInformationPrefTermLabel;

  @NonNull
  public final ImageView newInformationReleaseImg;

  @NonNull
  public final TextView newInformationReleaseLabel;

  @NonNull
  public final TextView newInformationReleaseStatusLabel;

  @NonNull
  public final TextView newInformationSpewebStatusLabel;

  @NonNull
  public final LinearLayout newInformationVenueArea;

  @NonNull
  public final TextView newInformationVenueLabel;

  @NonNull
  public final ImageView noImg;

  @NonNull
  public final TextView plswebIcon;

  @NonNull
  public final LinearLayout plswebInfomation;

  @NonNull
  public final TextView plswebTitle;

  @NonNull
  public final TextView spewebIcon;

  @NonNull
  public final LinearLayout spewebInfomation;

  @NonNull
  public final TextView spewebTitle;

  @NonNull
  public final TextView textNewInformationPrefTerm;

  @NonNull
  public final TextView textNewInformationVenue;

  /**
   * Only bind calls this, after every view is checked for null. Most parameters share the TextView
   * type, so adding a view means adding a field, a parameter and a lookup in bind, all in matching
   * order.
   */
  private ItemNewInformationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newInformationArea, @NonNull TextView newInformationArtistNameLabel,
      @NonNull ConstraintLayout newInformationImgArea,
      @NonNull TextView newInformationPlswebStatusLabel,
      @NonNull LinearLayout newInformationPrefTermArea,
      @NonNull TextView newInformationPrefTermLabel, @NonNull ImageView newInformationReleaseImg,
      @NonNull TextView newInformationReleaseLabel,
      @NonNull TextView newInformationReleaseStatusLabel,
      @NonNull TextView newInformationSpewebStatusLabel,
      @NonNull LinearLayout newInformationVenueArea, @NonNull TextView newInformationVenueLabel,
      @NonNull ImageView noImg, @NonNull TextView plswebIcon,
      @NonNull LinearLayout plswebInfomation, @NonNull TextView plswebTitle,
      @NonNull TextView spewebIcon, @NonNull LinearLayout spewebInfomation,
      @NonNull TextView spewebTitle, @NonNull TextView textNewInformationPrefTerm,
      @NonNull TextView textNewInformationVenue) {
    this.rootView = rootView;
    this.newInformationArea = newInformationArea;
    this.newInformationArtistNameLabel = newInformationArtistNameLabel;
    this.newInformationImgArea = newInformationImgArea;
    this.newInformationPlswebStatusLabel = newInformationPlswebStatusLabel;
    this.newInformationPrefTermArea = newInformationPrefTermArea;
    this.newInformationPrefTermLabel = newInformationPrefTermLabel;
    this.newInformationReleaseImg = newInformationReleaseImg;
    this.newInformationReleaseLabel = newInformationReleaseLabel;
    this.newInformationReleaseStatusLabel = newInformationReleaseStatusLabel;
    this.newInformationSpewebStatusLabel = newInformationSpewebStatusLabel;
    this.newInformationVenueArea = newInformationVenueArea;
    this.newInformationVenueLabel = newInformationVenueLabel;
    this.noImg = noImg;
    this.plswebIcon = plswebIcon;
    this.plswebInfomation = plswebInfomation;
    this.plswebTitle = plswebTitle;
    this.spewebIcon = spewebIcon;
    this.spewebInfomation = spewebInfomation;
    this.spewebTitle = spewebTitle;
    this.textNewInformationPrefTerm = textNewInformationPrefTerm;
    this.textNewInformationVenue = textNewInformationVenue;
  }

  /**
   * Returns the root given to bind. For instances built by inflate this is the inflated view
   * itself, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no container supplies layout parameters. The
   * caller must place the returned root in a hierarchy.
   */
  @NonNull
  public static ItemNewInformationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so the inflater can derive layout
   * parameters from the parent while still returning the inflated root. Attaching, when requested,
   * happens afterwards through addView. With attachToParent true, parent must be non-null, or
   * addView is called on null and a NullPointerException follows.
   */
  @NonNull
  public static ItemNewInformationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_information_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in declaration order. For example, if new_information_area and
   * new_information_artist_name_label exist but new_information_img_area does not, id holds
   * R.id.new_information_img_area at the break, and the message ends with that view's resource
   * name. rootView must itself be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemNewInformationInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Each step overwrites id before its lookup, so at any break id names exactly the view that
    // was not found.
    missingId: {
      id = R.id.new_information_area;
      ConstraintLayout newInformationArea = ViewBindings.findChildViewById(rootView, id);
      if (newInformationArea == null) {
        break missingId;
      }

      id = R.id.new_information_artist_name_label;
      TextView newInformationArtistNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (newInformationArtistNameLabel == null) {
        break missingId;
      }

      id = R.id.new_information_img_area;
      ConstraintLayout newInformationImgArea = ViewBindings.findChildViewById(rootView, id);
      if (newInformationImgArea == null) {
        break missingId;
      }

      id = R.id.new_information_plsweb_status_label;
      TextView newInformationPlswebStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (newInformationPlswebStatusLabel == null) {
        break missingId;
      }

      id = R.id.new_information_pref_term_area;
      LinearLayout newInformationPrefTermArea = ViewBindings.findChildViewById(rootView, id);
      if (newInformationPrefTermArea == null) {
        break missingId;
      }

      id = R.id.new_information_pref_term_label;
      TextView newInformationPrefTermLabel = ViewBindings.findChildViewById(rootView, id);
      if (newInformationPrefTermLabel == null) {
        break missingId;
      }

      id = R.id.new_information_release_img;
      ImageView newInformationReleaseImg = ViewBindings.findChildViewById(rootView, id);
      if (newInformationReleaseImg == null) {
        break missingId;
      }

      id = R.id.new_information_release_label;
      TextView newInformationReleaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (newInformationReleaseLabel == null) {
        break missingId;
      }

      id = R.id.new_information_release_status_label;
      TextView newInformationReleaseStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (newInformationReleaseStatusLabel == null) {
        break missingId;
      }

      id = R.id.new_information_speweb_status_label;
      TextView newInformationSpewebStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (newInformationSpewebStatusLabel == null) {
        break missingId;
      }

      id = R.id.new_information_venue_area;
      LinearLayout newInformationVenueArea = ViewBindings.findChildViewById(rootView, id);
      if (newInformationVenueArea == null) {
        break missingId;
      }

      id = R.id.new_information_venue_label;
      TextView newInformationVenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (newInformationVenueLabel == null) {
        break missingId;
      }

      id = R.id.no_img;
      ImageView noImg = ViewBindings.findChildViewById(rootView, id);
      if (noImg == null) {
        break missingId;
      }

      id = R.id.plsweb_icon;
      TextView plswebIcon = ViewBindings.findChildViewById(rootView, id);
      if (plswebIcon == null) {
        break missingId;
      }

      id = R.id.plsweb_infomation;
      LinearLayout plswebInfomation = ViewBindings.findChildViewById(rootView, id);
      if (plswebInfomation == null) {
        break missingId;
      }

      id = R.id.plsweb_title;
      TextView plswebTitle = ViewBindings.findChildViewById(rootView, id);
      if (plswebTitle == null) {
        break missingId;
      }

      id = R.id.speweb_icon;
      TextView spewebIcon = ViewBindings.findChildViewById(rootView, id);
      if (spewebIcon == null) {
        break missingId;
      }

      id = R.id.speweb_infomation;
      LinearLayout spewebInfomation = ViewBindings.findChildViewById(rootView, id);
      if (spewebInfomation == null) {
        break missingId;
      }

      id = R.id.speweb_title;
      TextView spewebTitle = ViewBindings.findChildViewById(rootView, id);
      if (spewebTitle == null) {
        break missingId;
      }

      id = R.id.text_new_information_pref_term;
      TextView textNewInformationPrefTerm = ViewBindings.findChildViewById(rootView, id);
      if (textNewInformationPrefTerm == null) {
        break missingId;
      }

      id = R.id.text_new_information_venue;
      TextView textNewInformationVenue = ViewBindings.findChildViewById(rootView, id);
      if (textNewInformationVenue == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null here. Argument order
      // must match the constructor exactly: swapping two TextView arguments would still compile.
      return new ItemNewInformationInfoBinding((ConstraintLayout) rootView, newInformationArea,
          newInformationArtistNameLabel, newInformationImgArea, newInformationPlswebStatusLabel,
          newInformationPrefTermArea, newInformationPrefTermLabel, newInformationReleaseImg,
          newInformationReleaseLabel, newInformationReleaseStatusLabel,
          newInformationSpewebStatusLabel, newInformationVenueArea, newInformationVenueLabel,
          noImg, plswebIcon, plswebInfomation, plswebTitle, spewebIcon, spewebInfomation,
          spewebTitle, textNewInformationPrefTerm, textNewInformationVenue);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/entry
    // name, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
