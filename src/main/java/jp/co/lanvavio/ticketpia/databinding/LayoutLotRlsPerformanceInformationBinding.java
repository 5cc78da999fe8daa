/*
 * Wraps an inflated layout_lot_rls_performance_information tree and exposes fourteen of its
 * descendant views as typed final fields. Callers either use an inflate overload, which inflates
 * the layout and hands the root to bind, or call bind directly on a tree inflated elsewhere. bind
 * looks up each view by id in alphabetical order of the id names. It builds the binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 * The binding never changes after construction, and getRoot returns the same ConstraintLayout that
 * was passed to bind.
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

  public final class LayoutLotRlsPerformanceInformationBinding implements ViewBinding {
    /**
     * Root of the bound tree, reachable only through getRoot. bind casts the passed view to
     * ConstraintLayout, so a root of any other class fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout arrow;

    @NonNull
    public final ConstraintLayout closedInfo;

    @NonNull
    public final ConstraintLayout defaultInfo;

    @NonNull
    public final ConstraintLayout detail;

    /**
     * The two arrow images are bound separately, and nothing in this class shows or hides either
     * one; that is left to whoever holds the binding.
     */
    @NonNull
    public final ImageView downArrow;

    @NonNull
    public final TextView eventTitle;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final TextView performanceDetail;

    @NonNull
    public final LinearLayout performanceSeatArea;

    @NonNull
    public final TextView prefDate;

    /**
     * Typed as FlexboxLayout from the flexbox library. The generic lookup in bind is assigned to
     * this type, so a view of another class under this id fails with a ClassCastException rather
     * than a null.
     */
    @NonNull
    public final FlexboxLayout prefReleaseStatus;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final ImageView upArrow;

    @NonNull
    public final TextView venueName;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null before this runs.
     */
    private LayoutLotRlsPerformanceInformationBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout arrow, @NonNull ConstraintLayout closedInfo,
        @NonNull ConstraintLayout defaultInfo, @NonNull ConstraintLayout detail,
        @NonNull ImageView downArrow, @NonNull TextView eventTitle, @NonNull TextView mainTitle,
        @NonNull TextView performanceDetail, @NonNull LinearLayout performanceSeatArea,
        @NonNull TextView prefDate, @NonNull FlexboxLayout prefReleaseStatus,
        @NonNull TextView statusLabel, @NonNull ImageView upArrow, @NonNull TextView venueName) {
      this.rootView = rootView;
      this.arrow = arrow;
      this.closedInfo = closedInfo;
      this.defaultInfo = defaultInfo;
      this.detail = detail;
      this.downArrow = downArrow;
      this.eventTitle = eventTitle;
      this.mainTitle = mainTitle;
      this.performanceDetail = performanceDetail;
      this.performanceSeatArea = performanceSeatArea;
      this.prefDate = prefDate;
      this.prefReleaseStatus = prefReleaseStatus;
      this.statusLabel = statusLabel;
      this.upArrow = upArrow;
      this.venueName = venueName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root therefore gets no layout params
     * derived from a container, and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static LayoutLotRlsPerformanceInformationBinding inflate(
        @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutLotRlsPerformanceInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false lets the inflater build the root's layout params
      // from the parent's type without adding it. The single addView below is then the only
      // attach, and the returned view is the layout root rather than the parent.
      View root = inflater.inflate(R.layout.layout_lot_rls_performance_information, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * The ids are searched among rootView's descendants, not rootView itself, so this works on any
     * tree that contains them.
     */
    @NonNull
    public static LayoutLotRlsPerformanceInformationBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id, which is reported below.
      int id;
      missingId: {
        // id is assigned before each lookup, so after a break it still holds the id that failed.
        // If several views are absent, only the first in this order is reported.
        id = R.id.arrow;
        ConstraintLayout arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow == null) {
          break missingId;
        }

        id = R.id.closed_info;
        ConstraintLayout closedInfo = ViewBindings.findChildViewById(rootView, id);
        if (closedInfo == null) {
          break missingId;
        }

        id = R.id.default_info;
        ConstraintLayout defaultInfo = ViewBindings.findChildViewById(rootView, id);
        if (defaultInfo == null) {
          break missingId;
        }

        id = R.id.detail;
        ConstraintLayout detail = ViewBindings.findChildViewById(rootView, id);
        if (detail == null) {
          break missingId;
        }

        id = R.id.down_arrow;
        ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
        if (downArrow == null) {
          break missingId;
        }

        id = R.id.event_title;
        TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
        if (eventTitle == null) {
          break missingId;
        }

        id = R.id.main_title;
        TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
        if (mainTitle == null) {
          break missingId;
        }

        id = R.id.performance_detail;
        TextView performanceDetail = ViewBindings.findChildViewById(rootView, id);
        if (performanceDetail == null) {
          break missingId;
        }

        id = R.id.performance_seat_area;
        LinearLayout performanceSeatArea = ViewBindings.findChildViewById(rootView, id);
        if (performanceSeatArea == null) {
          break missingId;
        }

        id = R.id.pref_date;
        TextView prefDate = ViewBindings.findChildViewById(rootView, id);
        if (prefDate == null) {
          break missingId;
        }

        id = R.id.pref_release_status;
        FlexboxLayout prefReleaseStatus = ViewBindings.findChildViewById(rootView, id);
        if (prefReleaseStatus == null) {
          break missingId;
        }

        id = R.id.status_label;
        TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
        if (statusLabel == null) {
          break missingId;
        }

        id = R.id.up_arrow;
        ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
        if (upArrow == null) {
          break missingId;
        }

        id = R.id.venue_name;
        TextView venueName = ViewBindings.findChildViewById(rootView, id);
        if (venueName == null) {
          break missingId;
        }

        // Reached only when all fourteen lookups returned non-null views.
        return new LayoutLotRlsPerformanceInformationBinding((ConstraintLayout) rootView, arrow,
            closedInfo, defaultInfo, detail, downArrow, eventTitle, mainTitle, performanceDetail,
            performanceSeatArea, prefDate, prefReleaseStatus, statusLabel, upArrow, venueName);
      }
      // getResourceName turns the numeric id into its package:type/name form for the message, for
      // example ending in id/venue_name. It throws Resources.NotFoundException if these resources
      // do not know the id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
