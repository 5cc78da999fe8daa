/*
 * Gives typed access to the views of the layout_additional layout, which holds three sections
 * named charge, dlvry_mtd and stlmnt_mtd. Each section has a container, an area, a title, a help
 * text and a separator, and the last two sections also have a comment view. Both inflate methods
 * end in bind. bind looks up every child by ID, in a fixed order, and only when all of them are
 * found does it build an instance through the private constructor. All references are final and
 * are set once, at construction.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

/**
 * Implements ViewBinding, so getRoot returns the ConstraintLayout that bind received, typed as
 * such rather than as a plain View.
 */
public final class LayoutAdditionalBinding implements ViewBinding {
  /**
   * The top-level view. bind casts the view it is given to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout charge;

  @NonNull
  public final ConstraintLayout chargeArea;

  @NonNull
  public final TextView chargeHelp;

  @NonNull
  public final View chargeSeparator;

  @NonNull
  public final TextView chargeTitle;

  @NonNull
  public final LinearLayout dlvryMtd;

  @NonNull
  public final ConstraintLayout dlvryMtdArea;

  @NonNull
  public final TextView dlvryMtdCmt;

  @NonNull
  public final TextView dlvryMtdHelp;

  @NonNull
  public final View dlvryMtdSeparator;

  @NonNull
  public final TextView dlvryMtdTitle;

  @NonNull
  public final LinearLayout stlmntMtd;

  @NonNull
  public final ConstraintLayout stlmntMtdArea;

  /**
   * Unlike dlvryMtdCmt, which is a TextView, this comment view is a LinearLayout, so code filling
   * the two comment views cannot treat them alike.
   */
  @NonNull
  public final LinearLayout stlmntMtdCmt;

  @NonNull
  public final TextView stlmntMtdHelp;

  @NonNull
  public final View stlmntMtdSeparator;

  @NonNull
  public final TextView stlmntMtdTitle;

  /**
   * Private, so the only way to get an instance is bind, and bind reaches this constructor only
   * after every lookup has returned non-null.
   */
  private LayoutAdditionalBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout charge,
      @NonNull ConstraintLayout chargeArea, @NonNull TextView chargeHelp,
      @NonNull View chargeSeparator, @NonNull TextView chargeTitle, @NonNull LinearLayout dlvryMtd,
      @NonNull ConstraintLayout dlvryMtdArea, @NonNull TextView dlvryMtdCmt,
      @NonNull TextView dlvryMtdHelp, @NonNull View dlvryMtdSeparator,
      @NonNull TextView dlvryMtdTitle, @NonNull LinearLayout stlmntMtd,
      @NonNull ConstraintLayout stlmntMtdArea, @NonNull LinearLayout stlmntMtdCmt,
      @NonNull TextView stlmntMtdHelp, @NonNull View stlmntMtdSeparator,
      @NonNull TextView stlmntMtdTitle) {
    this.rootView = rootView;
    this.charge = charge;
    this.chargeArea = chargeArea;
    this.chargeHelp = chargeHelp;
    this.chargeSeparator = chargeSeparator;
    this.chargeTitle = chargeTitle;
    this.dlvryMtd = dlvryMtd;
    this.dlvryMtdArea = dlvryMtdArea;
    this.dlvryMtdCmt = dlvryMtdCmt;
    this.dlvryMtdHelp = dlvryMtdHelp;
    this.dlvryMtdSeparator = dlvryMtdSeparator;
    this.dlvryMtdTitle = dlvryMtdTitle;
    this.stlmntMtd = stlmntMtd;
    this.stlmntMtdArea = stlmntMtdArea;
    this.stlmntMtdCmt = stlmntMtdCmt;
    this.stlmntMtdHelp = stlmntMtdHelp;
    this.stlmntMtdSeparator = stlmntMtdSeparator;
    this.stlmntMtdTitle = stlmntMtdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only to resolve layout parameters and always passes false for attaching,
    // so the explicit addView below is the only place the view can be attached.
    View root = inflater.inflate(R.layout.layout_additional, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout that lacks a view fails here in the same
    // way as a direct call to bind.
    return bind(root);
  }

  @NonNull
  public static LayoutAdditionalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path while id still holds the ID of the lookup
    // that failed. Because the lookups run in this order, only the first missing view is reported;
    // for example, if both charge_help and dlvry_mtd are absent, the message names charge_help.
    missingId: {
      id = R.id.charge;
      LinearLayout charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.charge_area;
      ConstraintLayout chargeArea = ViewBindings.findChildViewById(rootView, id);
      if (chargeArea == null) {
        break missingId;
      }

      id = R.id.charge_help;
      TextView chargeHelp = ViewBindings.findChildViewById(rootView, id);
      if (chargeHelp == null) {
        break missingId;
      }

      id = R.id.charge_separator;
      View chargeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chargeSeparator == null) {
        break missingId;
      }

      id = R.id.charge_title;
      TextView chargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargeTitle == null) {
        break missingId;
      }

      id = R.id.dlvry_mtd;
      LinearLayout dlvryMtd = ViewBindings.findChildViewById(rootView, id);
      if (dlvryMtd == null) {
        break missingId;
      }

      id = R.id.dlvry_mtd_area;
      ConstraintLayout dlvryMtdArea = ViewBindings.findChildViewById(rootView, id);
      if (dlvryMtdArea == null) {
        break missingId;
      }

      id = R.id.dlvry_mtd_cmt;
      TextView dlvryMtdCmt = ViewBindings.findChildViewById(rootView, id);
      if (dlvryMtdCmt == null) {
        break missingId;
      }

      id = R.id.dlvry_mtd_help;
      TextView dlvryMtdHelp = ViewBindings.findChildViewById(rootView, id);
      if (dlvryMtdHelp == null) {
        break missingId;
      }

      id = R.id.dlvry_mtd_separator;
      View dlvryMtdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dlvryMtdSeparator == null) {
        break missingId;
      }

      id = R.id.dlvry_mtd_title;
      TextView dlvryMtdTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlvryMtdTitle == null) {
        break missingId;
      }

      id = R.id.stlmnt_mtd;
      LinearLayout stlmntMtd = ViewBindings.findChildViewById(rootView, id);
      if (stlmntMtd == null) {
        break missingId;
      }

      id = R.id.stlmnt_mtd_area;
      ConstraintLayout stlmntMtdArea = ViewBindings.findChildViewById(rootView, id);
      if (stlmntMtdArea == null) {
        break missingId;
      }

      id = R.id.stlmnt_mtd_cmt;
      LinearLayout stlmntMtdCmt = ViewBindings.findChildViewById(rootView, id);
      if (stlmntMtdCmt == null) {
        break missingId;
      }

      id = R.id.stlmnt_mtd_help;
      TextView stlmntMtdHelp = ViewBindings.findChildViewById(rootView, id);
      if (stlmntMtdHelp == null) {
        break missingId;
      }

      id = R.id.stlmnt_mtd_separator;
      View stlmntMtdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (stlmntMtdSeparator == null) {
        break missingId;
      }

      id = R.id.stlmnt_mtd_title;
      TextView stlmntMtdTitle = ViewBindings.findChildViewById(rootView, id);
      if (stlmntMtdTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout.
      return new LayoutAdditionalBinding((ConstraintLayout) rootView, charge, chargeArea,
          chargeHelp, chargeSeparator, chargeTitle, dlvryMtd, dlvryMtdArea, dlvryMtdCmt,
          dlvryMtdHelp, dlvryMtdSeparator, dlvryMtdTitle, stlmntMtd, stlmntMtdArea, stlmntMtdCmt,
          stlmntMtdHelp, stlmntMtdSeparator, stlmntMtdTitle);
    }
    // Turns the numeric ID into its full resource name, so a missing charge_title yields a message
    // ending in id/charge_title instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, the same type a caller would get from
    // dereferencing an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
