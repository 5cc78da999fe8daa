/*
 * Binds layout_lot_rls_pref_section, exposing its performanceArea container and prefSectionTitle
 * text under a ConstraintLayout root. The inflate overloads inflate the layout and pass the root
 * to bind. bind finds both views by id in that order and throws a NullPointerException naming the
 * first one that is missing.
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

  public final class LayoutLotRlsPrefSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout performanceArea;

    @NonNull
    public final TextView prefSectionTitle;

    /**
     * Only bind calls this, after both lookups returned non-null views.
     */
    private LayoutLotRlsPrefSectionBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout performanceArea, @NonNull TextView prefSectionTitle) {
      this.rootView = rootView;
      this.performanceArea = performanceArea;
      this.prefSectionTitle = prefSectionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutLotRlsPrefSectionBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as inflate(inflater, null, false): the root is neither attached nor given layout
      // params from a parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLotRlsPrefSectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params, but attaching waits for the addView below. That runs
      // only when attachToParent is true, and then needs a non-null parent.
      View root = inflater.inflate(R.layout.layout_lot_rls_pref_section, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutLotRlsPrefSectionBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id, which is reported below.
      int id;
      missingId: {
        // id tracks the current lookup, so the message after a break names exactly this view or
        // the title after it.
        id = R.id.performance_area;
        LinearLayout performanceArea = ViewBindings.findChildViewById(rootView, id);
        if (performanceArea == null) {
          break missingId;
        }

        id = R.id.pref_section_title;
        TextView prefSectionTitle = ViewBindings.findChildViewById(rootView, id);
        if (prefSectionTitle == null) {
          break missingId;
        }

        // The cast of rootView happens only after both children were found, so a root that is not
        // a ConstraintLayout surfaces as a ClassCastException here, not as a missing-view error.
        return new LayoutLotRlsPrefSectionBinding((ConstraintLayout) rootView, performanceArea,
            prefSectionTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
