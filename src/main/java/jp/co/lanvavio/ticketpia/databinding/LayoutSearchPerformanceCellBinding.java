/*
 * Binds the layout_search_performance_cell view tree, whose root is a ConstraintLayout, to typed
 * final fields for its dates, titles, status labels, icons and info blocks. inflate creates the
 * tree, optionally adds it to a parent, and always finishes through bind. bind resolves fifteen
 * child lookups in a fixed order plus the root itself, which also serves as searchPerformanceCell.
 * Any absent id ends binding with a NullPointerException carrying that id's resource name.
 * Otherwise the private constructor stores the views, and callers read them through the public
 * fields.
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

public final class LayoutSearchPerformanceCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeDateConstraints;

  @NonNull
  public final ImageView pageNext;

  @NonNull
  public final TextView perfTerm;

  @NonNull
  public final TextView plsTitle;

  @NonNull
  public final TextView plswebIcon;

  @NonNull
  public final LinearLayout plswebInfomation;

  @NonNull
  public final TextView releaseName;

  /**
   * Typed as the FlexboxLayout from the flexbox library, so bind's lookup must find that exact
   * class under release_status_area.
   */
  @NonNull
  public final FlexboxLayout releaseStatusArea;

  @NonNull
  public final TextView saleStatus;

  @NonNull
  public final ConstraintLayout searchPerformanceCell;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView speTitle;

  @NonNull
  public final TextView spewebIcon;

  @NonNull
  public final LinearLayout spewebInfomation;

  @NonNull
  public final TextView venueName;

  /**
   * The parameter list holds eleven TextViews in a row with the same type, so an ordering mistake
   * in bind would compile and silently bind the wrong text views.
   */
  private LayoutSearchPerformanceCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeDateConstraints, @NonNull ImageView pageNext,
      @NonNull TextView perfTerm, @NonNull TextView plsTitle, @NonNull TextView plswebIcon,
      @NonNull LinearLayout plswebInfomation, @NonNull TextView releaseName,
      @NonNull FlexboxLayout releaseStatusArea, @NonNull TextView saleStatus,
      @NonNull ConstraintLayout searchPerformanceCell, @NonNull View separator,
      @NonNull TextView speTitle, @NonNull TextView spewebIcon,
      @NonNull LinearLayout spewebInfomation, @NonNull TextView venueName) {
    this.rootView = rootView;
    this.closeDateConstraints = closeDateConstraints;
    this.pageNext = pageNext;
    this.perfTerm = perfTerm;
    this.plsTitle = plsTitle;
    this.plswebIcon = plswebIcon;
    this.plswebInfomation = plswebInfomation;
    this.releaseName = releaseName;
    this.releaseStatusArea = releaseStatusArea;
    this.saleStatus = saleStatus;
    this.searchPerformanceCell = searchPerformanceCell;
    this.separator = separator;
    this.speTitle = speTitle;
    this.spewebIcon = spewebIcon;
    this.spewebInfomation = spewebInfomation;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the same object stored in searchPerformanceCell.
    return rootView;
  }

  @NonNull
  public static LayoutSearchPerformanceCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent, so the root's layout parameters come only from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchPerformanceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which would otherwise return the parent instead of
    // this root. When attachToParent is true, parent must be non-null, since addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.layout_search_performance_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchPerformanceCellBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the id that failed. With
    // close_date_constraints, page_next and perf_term present but pls_title absent, the message
    // names pls_title and the remaining ids are never looked up.
    int id;
    missingId: {
      id = R.id.close_date_constraints;
      TextView closeDateConstraints = ViewBindings.findChildViewById(rootView, id);
      if (closeDateConstraints == null) {
        break missingId;
      }

      id = R.id.page_next;
      ImageView pageNext = ViewBindings.findChildViewById(rootView, id);
      if (pageNext == null) {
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

      id = R.id.sale_status;
      TextView saleStatus = ViewBindings.findChildViewById(rootView, id);
      if (saleStatus == null) {
        break missingId;
      }

      // The cell field is the root itself, cast and not searched for, so it has no null check. A
      // root of another type throws ClassCastException at this point.
      ConstraintLayout searchPerformanceCell = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      return new LayoutSearchPerformanceCellBinding((ConstraintLayout) rootView,
          closeDateConstraints, pageNext, perfTerm, plsTitle, plswebIcon, plswebInfomation,
          releaseName, releaseStatusArea, saleStatus, searchPerformanceCell, separator, speTitle,
          spewebIcon, spewebInfomation, venueName);
    }
    // Runs only when a lookup broke out of the labelled block, and resolves the failing id to its
    // resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
