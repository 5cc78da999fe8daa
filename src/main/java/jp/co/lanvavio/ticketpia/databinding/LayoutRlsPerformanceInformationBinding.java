/*
 * Gives typed access to the views of the layout_rls_performance_information layout. Either inflate
 * method inflates the layout and passes its root to bind, which callers may also use directly on a
 * root they inflated themselves. bind searches for twelve required views in a fixed order and
 * throws on the first one missing. Otherwise it builds the binding through the private
 * constructor, so an instance always carries a full set of non-null references. The layout has
 * ImageViews up_arrow and down_arrow beside a ConstraintLayout named arrow, plus ConstraintLayouts
 * closed_info and default_info; this class only exposes them.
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

public final class LayoutRlsPerformanceInformationBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind fills it by casting its argument to
     * ConstraintLayout.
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

    @NonNull
    public final ImageView downArrow;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final TextView performanceDetail;

    @NonNull
    public final LinearLayout performanceSeatArea;

    @NonNull
    public final TextView prefDate;

    @NonNull
    public final FlexboxLayout prefReleaseStatus;

    @NonNull
    public final ImageView upArrow;

    @NonNull
    public final TextView venueName;

    /**
     * Private, reached only from bind once every one of the twelve lookups has returned a view.
     */
    private LayoutRlsPerformanceInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout arrow, @NonNull ConstraintLayout closedInfo, @NonNull ConstraintLayout defaultInfo,
            @NonNull ConstraintLayout detail, @NonNull ImageView downArrow, @NonNull TextView mainTitle,
            @NonNull TextView performanceDetail, @NonNull LinearLayout performanceSeatArea,
            @NonNull TextView prefDate, @NonNull FlexboxLayout prefReleaseStatus, @NonNull ImageView upArrow,
            @NonNull TextView venueName) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.closedInfo = closedInfo;
        this.defaultInfo = defaultInfo;
        this.detail = detail;
        this.downArrow = downArrow;
        this.mainTitle = mainTitle;
        this.performanceDetail = performanceDetail;
        this.performanceSeatArea = performanceSeatArea;
        this.prefDate = prefDate;
        this.prefReleaseStatus = prefReleaseStatus;
        this.upArrow = upArrow;
        this.venueName = venueName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflated root is not attached anywhere and the caller must place
     * getRoot in a view tree itself.
     */
    @NonNull
    public static LayoutRlsPerformanceInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRlsPerformanceInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, since it would then return parent instead of
        // the layout root that bind expects; a non-null parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.layout_rls_performance_information, parent, false);
        // Requires a non-null parent whenever attachToParent is true, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root of this layout, otherwise the cast in the final
     * return throws ClassCastException.
     */
    @NonNull
    public static LayoutRlsPerformanceInformationBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its ID for the error message.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first absent view; for example, with both
            // detail and venue_name missing, only detail is reported.
            id = R.id.arrow;
            // A view with this ID but of another class fails here with ClassCastException, because
            // the generic lookup result is cast to the declared type.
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

            return new LayoutRlsPerformanceInformationBinding((ConstraintLayout) rootView, arrow, closedInfo,
                    defaultInfo, detail, downArrow, mainTitle, performanceDetail, performanceSeatArea, prefDate,
                    prefReleaseStatus, upArrow, venueName);
        }
        // id still holds the ID of the failed lookup, and getResourceName gives its full
        // package:id/entry name, so a missing pref_date produces a message ending in
        // :id/pref_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
