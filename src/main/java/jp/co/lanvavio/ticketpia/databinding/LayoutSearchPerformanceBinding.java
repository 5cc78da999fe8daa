/*
 * Binds the layout_search_performance view tree to typed final fields, giving callers direct
 * handles on its header, image area, upper and lower resale sections, help buttons and performance
 * cell list. inflate builds the tree and may add it to a parent, then delegates to bind. bind can
 * also be called on a root inflated elsewhere. bind looks up each child in a fixed order beneath
 * the root, aborts with a NullPointerException naming the first id it cannot find, and otherwise
 * passes all views to the private constructor. The LinearLayout root doubles as
 * searchPerformanceList.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutSearchPerformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout imgArea;

  @NonNull
  public final ImageButton lowerHelpGuideButton;

  @NonNull
  public final Button lowerResaleButton;

  @NonNull
  public final ConstraintLayout lowerResaleSection;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final LinearLayout performanceCellList;

  @NonNull
  public final ConstraintLayout performanceCellSection;

  @NonNull
  public final ImageView releaseImage;

  @NonNull
  public final ConstraintLayout searchPerformance;

  @NonNull
  public final LinearLayout searchPerformanceList;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageButton upperHelpGuideButton;

  @NonNull
  public final Button upperResaleButton;

  @NonNull
  public final ConstraintLayout upperResaleSection;

  /**
   * Several parameters share a type (five ConstraintLayouts, two Buttons, two ImageButtons), so
   * the compiler cannot catch two of them being swapped. Argument order in bind must match this
   * list exactly.
   */
  private LayoutSearchPerformanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventName, @NonNull ConstraintLayout header,
      @NonNull ConstraintLayout imgArea, @NonNull ImageButton lowerHelpGuideButton,
      @NonNull Button lowerResaleButton, @NonNull ConstraintLayout lowerResaleSection,
      @NonNull ImageView noImage, @NonNull LinearLayout performanceCellList,
      @NonNull ConstraintLayout performanceCellSection, @NonNull ImageView releaseImage,
      @NonNull ConstraintLayout searchPerformance, @NonNull LinearLayout searchPerformanceList,
      @NonNull View separator, @NonNull ImageButton upperHelpGuideButton,
      @NonNull Button upperResaleButton, @NonNull ConstraintLayout upperResaleSection) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.header = header;
    this.imgArea = imgArea;
    this.lowerHelpGuideButton = lowerHelpGuideButton;
    this.lowerResaleButton = lowerResaleButton;
    this.lowerResaleSection = lowerResaleSection;
    this.noImage = noImage;
    this.performanceCellList = performanceCellList;
    this.performanceCellSection = performanceCellSection;
    this.releaseImage = releaseImage;
    this.searchPerformance = searchPerformance;
    this.searchPerformanceList = searchPerformanceList;
    this.separator = separator;
    this.upperHelpGuideButton = upperHelpGuideButton;
    this.upperResaleButton = upperResaleButton;
    this.upperResaleSection = upperResaleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout rather than a plain View, so callers need no cast to use
    // LinearLayout methods.
    return rootView;
  }

  @NonNull
  public static LayoutSearchPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forbidding attachment lets the root take layout parameters from the
    // parent's type. The inflater then returns the layout's own root rather than the parent. A
    // true attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_search_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchPerformanceBinding bind(@NonNull View rootView) {
    // id tracks the id currently being resolved, so on any break the exception reports exactly the
    // view that was absent. Checks go event_name, header, img_area and on down to
    // upper_resale_section, and the first failure wins.
    int id;
    missingId: {
      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_area;
      ConstraintLayout imgArea = ViewBindings.findChildViewById(rootView, id);
      if (imgArea == null) {
        break missingId;
      }

      id = R.id.lower_help_guide_button;
      ImageButton lowerHelpGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (lowerHelpGuideButton == null) {
        break missingId;
      }

      id = R.id.lower_resale_button;
      Button lowerResaleButton = ViewBindings.findChildViewById(rootView, id);
      if (lowerResaleButton == null) {
        break missingId;
      }

      id = R.id.lower_resale_section;
      ConstraintLayout lowerResaleSection = ViewBindings.findChildViewById(rootView, id);
      if (lowerResaleSection == null) {
        break missingId;
      }

      id = R.id.no_image;
      ImageView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.performance_cell_list;
      LinearLayout performanceCellList = ViewBindings.findChildViewById(rootView, id);
      if (performanceCellList == null) {
        break missingId;
      }

      id = R.id.performance_cell_section;
      ConstraintLayout performanceCellSection = ViewBindings.findChildViewById(rootView, id);
      if (performanceCellSection == null) {
        break missingId;
      }

      id = R.id.release_image;
      ImageView releaseImage = ViewBindings.findChildViewById(rootView, id);
      if (releaseImage == null) {
        break missingId;
      }

      id = R.id.search_performance;
      ConstraintLayout searchPerformance = ViewBindings.findChildViewById(rootView, id);
      if (searchPerformance == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so it never triggers the missing-id
      // path. A non-LinearLayout root throws ClassCastException here.
      LinearLayout searchPerformanceList = (LinearLayout) rootView;

      // The same separator id is used by other layouts too. Because the search is confined to this
      // root, only this layout's separator is returned.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.upper_help_guide_button;
      ImageButton upperHelpGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (upperHelpGuideButton == null) {
        break missingId;
      }

      id = R.id.upper_resale_button;
      Button upperResaleButton = ViewBindings.findChildViewById(rootView, id);
      if (upperResaleButton == null) {
        break missingId;
      }

      id = R.id.upper_resale_section;
      ConstraintLayout upperResaleSection = ViewBindings.findChildViewById(rootView, id);
      if (upperResaleSection == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the constructor receives only non-null
      // views.
      return new LayoutSearchPerformanceBinding((LinearLayout) rootView, eventName, header, imgArea,
          lowerHelpGuideButton, lowerResaleButton, lowerResaleSection, noImage, performanceCellList,
          performanceCellSection, releaseImage, searchPerformance, searchPerformanceList, separator,
          upperHelpGuideButton, upperResaleButton, upperResaleSection);
    }
    // getResourceName converts the numeric id into a readable resource name, which becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
