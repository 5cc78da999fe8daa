/*
 * Binds the item_browsing_history layout, whose root is a LinearLayout, to 14 typed child views:
 * seven TextViews, two ImageViews, two ConstraintLayouts, two LinearLayouts and a FlexboxLayout.
 * Either inflate path ends in bind, which checks each id in turn and fails with
 * NullPointerException on the first one missing. An instance therefore exists only when the whole
 * set was found. Fields are public and final, and getRoot returns the root LinearLayout.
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

public final class ItemBrowsingHistoryBinding implements ViewBinding {
  /**
   * Unlike the two fragment bindings, the root here is a LinearLayout, and bind casts to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.browsing_history, the same id FragmentTopBinding uses for a RecyclerView; each
   * bind searches only under the root it is given, so the two bindings do not pick up each other's
   * view.
   */
  @NonNull
  public final ConstraintLayout browsingHistory;

  @NonNull
  public final ConstraintLayout imgArea;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final TextView perfTerm;

  @NonNull
  public final TextView plsTitle;

  @NonNull
  public final TextView plswebIcon;

  @NonNull
  public final LinearLayout plswebInfomation;

  @NonNull
  public final ImageView releaseImage;

  @NonNull
  public final TextView releaseName;

  /**
   * Comes from the Google flexbox library; the layout element with this id must be a FlexboxLayout
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final FlexboxLayout releaseStatusArea;

  @NonNull
  public final TextView speTitle;

  @NonNull
  public final TextView spewebIcon;

  @NonNull
  public final LinearLayout spewebInfomation;

  @NonNull
  public final TextView venueName;

  /**
   * Private and called only from bind, once all 14 views have been found non-null.
   */
  private ItemBrowsingHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout browsingHistory, @NonNull ConstraintLayout imgArea,
      @NonNull ImageView noImage, @NonNull TextView perfTerm, @NonNull TextView plsTitle,
      @NonNull TextView plswebIcon, @NonNull LinearLayout plswebInfomation,
      @NonNull ImageView releaseImage, @NonNull TextView releaseName,
      @NonNull FlexboxLayout releaseStatusArea, @NonNull TextView speTitle,
      @NonNull TextView spewebIcon, @NonNull LinearLayout spewebInfomation,
      @NonNull TextView venueName) {
    this.rootView = rootView;
    this.browsingHistory = browsingHistory;
    this.imgArea = imgArea;
    this.noImage = noImage;
    this.perfTerm = perfTerm;
    this.plsTitle = plsTitle;
    this.plswebIcon = plswebIcon;
    this.plswebInfomation = plswebInfomation;
    this.releaseImage = releaseImage;
    this.releaseName = releaseName;
    this.releaseStatusArea = releaseStatusArea;
    this.speTitle = speTitle;
    this.spewebIcon = spewebIcon;
    this.spewebInfomation = spewebInfomation;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the root's layout_ attributes be resolved
   * against that parent while leaving attachment to the caller; passing true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ItemBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed so the inflater returns the item root and not parent, since bind searches and
    // casts whatever it receives.
    View root = inflater.inflate(R.layout.item_browsing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowsingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order from browsing_history to venue_name, and id tracks the
    // current one so the error path can name it.
    missingId: {
      id = R.id.browsing_history;
      ConstraintLayout browsingHistory = ViewBindings.findChildViewById(rootView, id);
      if (browsingHistory == null) {
        break missingId;
      }

      id = R.id.img_area;
      ConstraintLayout imgArea = ViewBindings.findChildViewById(rootView, id);
      if (imgArea == null) {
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

      id = R.id.pls_title;
      TextView plsTitle = ViewBindings.findChildViewById(rootView, id);
      if (plsTitle == null) {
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

      id = R.id.release_image;
      ImageView releaseImage = ViewBindings.findChildViewById(rootView, id);
      if (releaseImage == null) {
        break missingId;
      }

      id = R.id.release_name;
      TextView releaseName = ViewBindings.findChildViewById(rootView, id);
      if (releaseName == null) {
        break missingId;
      }

      id = R.id.release_status_area;
      FlexboxLayout releaseStatusArea = ViewBindings.findChildViewById(rootView, id);
      if (releaseStatusArea == null) {
        break missingId;
      }

      id = R.id.spe_title;
      TextView speTitle = ViewBindings.findChildViewById(rootView, id);
      if (speTitle == null) {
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

      id = R.id.venue_name;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      // All 14 lookups succeeded at this point; the cast throws ClassCastException if the bound
      // root is not a LinearLayout.
      return new ItemBrowsingHistoryBinding((LinearLayout) rootView, browsingHistory, imgArea,
          noImage, perfTerm, plsTitle, plswebIcon, plswebInfomation, releaseImage, releaseName,
          releaseStatusArea, speTitle, spewebIcon, spewebInfomation, venueName);
    }
    // Reports only the first absent id: with img_area and venue_name both missing, the message
    // ends in id/img_area, since the block is left at that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
