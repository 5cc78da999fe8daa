/*
 * Binds the item_search_datepicker_cell layout and gives callers typed fields for its sixteen
 * child views. These are two border lines, two date check areas, the datepicker area, a divider,
 * start and end date areas with their text views and calendar icons, and four performance date
 * checkboxes. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * the sixteen IDs in alphabetical order of their names and stops at the first one missing. The
 * fields are final, so an instance keeps the same views for its whole life, and getRoot returns
 * the root ConstraintLayout.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemSearchDatepickerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderLine1;

  @NonNull
  public final View borderLine2;

  @NonNull
  public final LinearLayout dateCheckArea1;

  @NonNull
  public final LinearLayout dateCheckArea2;

  @NonNull
  public final LinearLayout datepickerArea;

  /**
   * Typed as TextView rather than a plain View, so the layout element with this ID must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final ConstraintLayout endEditTextArea;

  @NonNull
  public final TextView endEditTextDate;

  @NonNull
  public final ImageView iconCalendarEnd;

  @NonNull
  public final ImageView iconCalendarStart;

  /**
   * The four checkboxes are numbered 0 to 3, each with its own ID, and bind resolves them in that
   * numeric order.
   */
  @NonNull
  public final CheckBox performanceDateCheckBox0;

  @NonNull
  public final CheckBox performanceDateCheckBox1;

  @NonNull
  public final CheckBox performanceDateCheckBox2;

  @NonNull
  public final CheckBox performanceDateCheckBox3;

  @NonNull
  public final ConstraintLayout startEditTextArea;

  @NonNull
  public final TextView startEditTextDate;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; the constructor itself stores the references without any checks.
   */
  private ItemSearchDatepickerCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderLine1, @NonNull View borderLine2, @NonNull LinearLayout dateCheckArea1,
      @NonNull LinearLayout dateCheckArea2, @NonNull LinearLayout datepickerArea,
      @NonNull TextView divider, @NonNull ConstraintLayout endEditTextArea,
      @NonNull TextView endEditTextDate, @NonNull ImageView iconCalendarEnd,
      @NonNull ImageView iconCalendarStart, @NonNull CheckBox performanceDateCheckBox0,
      @NonNull CheckBox performanceDateCheckBox1, @NonNull CheckBox performanceDateCheckBox2,
      @NonNull CheckBox performanceDateCheckBox3, @NonNull ConstraintLayout startEditTextArea,
      @NonNull TextView startEditTextDate) {
    this.rootView = rootView;
    this.borderLine1 = borderLine1;
    this.borderLine2 = borderLine2;
    this.dateCheckArea1 = dateCheckArea1;
    this.dateCheckArea2 = dateCheckArea2;
    this.datepickerArea = datepickerArea;
    this.divider = divider;
    this.endEditTextArea = endEditTextArea;
    this.endEditTextDate = endEditTextDate;
    this.iconCalendarEnd = iconCalendarEnd;
    this.iconCalendarStart = iconCalendarStart;
    this.performanceDateCheckBox0 = performanceDateCheckBox0;
    this.performanceDateCheckBox1 = performanceDateCheckBox1;
    this.performanceDateCheckBox2 = performanceDateCheckBox2;
    this.performanceDateCheckBox3 = performanceDateCheckBox3;
    this.startEditTextArea = startEditTextArea;
    this.startEditTextDate = startEditTextDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDatepickerCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params derived from a parent and is not
    // attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDatepickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root instead of parent; any
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_search_datepicker_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDatepickerCellBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so on a break the exception names exactly the view
    // that failed. For example, if only icon_calendar_start were missing, the nine lookups before
    // it would succeed and the message would name icon_calendar_start.
    int id;
    missingId: {
      id = R.id.border_line1;
      View borderLine1 = ViewBindings.findChildViewById(rootView, id);
      if (borderLine1 == null) {
        break missingId;
      }

      id = R.id.border_line2;
      View borderLine2 = ViewBindings.findChildViewById(rootView, id);
      if (borderLine2 == null) {
        break missingId;
      }

      id = R.id.date_check_area1;
      LinearLayout dateCheckArea1 = ViewBindings.findChildViewById(rootView, id);
      if (dateCheckArea1 == null) {
        break missingId;
      }

      id = R.id.date_check_area2;
      LinearLayout dateCheckArea2 = ViewBindings.findChildViewById(rootView, id);
      if (dateCheckArea2 == null) {
        break missingId;
      }

      id = R.id.datepicker_area;
      LinearLayout datepickerArea = ViewBindings.findChildViewById(rootView, id);
      if (datepickerArea == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById's generic result is cast to the declared local type. A view with a
      // matching ID but a different class therefore throws ClassCastException here rather than
      // reaching the missing-ID path.
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.end_edit_text_area;
      ConstraintLayout endEditTextArea = ViewBindings.findChildViewById(rootView, id);
      if (endEditTextArea == null) {
        break missingId;
      }

      id = R.id.end_edit_text_date;
      TextView endEditTextDate = ViewBindings.findChildViewById(rootView, id);
      if (endEditTextDate == null) {
        break missingId;
      }

      id = R.id.icon_calendar_end;
      ImageView iconCalendarEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendarEnd == null) {
        break missingId;
      }

      id = R.id.icon_calendar_start;
      ImageView iconCalendarStart = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendarStart == null) {
        break missingId;
      }

      id = R.id.performance_date_check_box_0;
      CheckBox performanceDateCheckBox0 = ViewBindings.findChildViewById(rootView, id);
      if (performanceDateCheckBox0 == null) {
        break missingId;
      }

      id = R.id.performance_date_check_box_1;
      CheckBox performanceDateCheckBox1 = ViewBindings.findChildViewById(rootView, id);
      if (performanceDateCheckBox1 == null) {
        break missingId;
      }

      id = R.id.performance_date_check_box_2;
      CheckBox performanceDateCheckBox2 = ViewBindings.findChildViewById(rootView, id);
      if (performanceDateCheckBox2 == null) {
        break missingId;
      }

      id = R.id.performance_date_check_box_3;
      CheckBox performanceDateCheckBox3 = ViewBindings.findChildViewById(rootView, id);
      if (performanceDateCheckBox3 == null) {
        break missingId;
      }

      id = R.id.start_edit_text_area;
      ConstraintLayout startEditTextArea = ViewBindings.findChildViewById(rootView, id);
      if (startEditTextArea == null) {
        break missingId;
      }

      id = R.id.start_edit_text_date;
      TextView startEditTextDate = ViewBindings.findChildViewById(rootView, id);
      if (startEditTextDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all sixteen lookups succeed. A
      // missing child is therefore reported before a wrong root class.
      return new ItemSearchDatepickerCellBinding((ConstraintLayout) rootView, borderLine1,
          borderLine2, dateCheckArea1, dateCheckArea2, datepickerArea, divider, endEditTextArea,
          endEditTextDate, iconCalendarEnd, iconCalendarStart, performanceDateCheckBox0,
          performanceDateCheckBox1, performanceDateCheckBox2, performanceDateCheckBox3,
          startEditTextArea, startEditTextDate);
    }
    // Throws NullPointerException whose message carries the resource name of the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
