/*
 * Gives typed access to the six views of the layout_rls_pref_section layout. Both inflate methods
 * end in bind, which can also be called directly. bind looks the views up in a fixed order and
 * throws on the first that is absent. Otherwise it builds the binding through the private
 * constructor, so every field of an instance is non-null and final.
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

public final class LayoutRlsPrefSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout performance;

    @NonNull
    public final LinearLayout performanceArea;

    @NonNull
    public final TextView prefSectionTitle;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ConstraintLayout seatAssignButton;

    @NonNull
    public final TextView textView;

    /**
     * Private and used only by bind, after all six views were found.
     */
    private LayoutRlsPrefSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout performance, @NonNull LinearLayout performanceArea,
            @NonNull TextView prefSectionTitle, @NonNull ImageView rightImage,
            @NonNull ConstraintLayout seatAssignButton, @NonNull TextView textView) {
        this.rootView = rootView;
        this.performance = performance;
        this.performanceArea = performanceArea;
        this.prefSectionTitle = prefSectionTitle;
        this.rightImage = rightImage;
        this.seatAssignButton = seatAssignButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and nothing attached, leaving the caller to add getRoot to a view
     * tree.
     */
    @NonNull
    public static LayoutRlsPrefSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, since it would then return parent instead of the layout root
     * bind needs. When attachToParent is true, parent must be non-null because addView is called
     * on it.
     */
    @NonNull
    public static LayoutRlsPrefSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_rls_pref_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's ConstraintLayout root, or the cast in the final return throws
     * ClassCastException.
     */
    @NonNull
    public static LayoutRlsPrefSectionBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its ID for the error message.
        int id;
        missingId: {
            // Checks stop at the first miss, so the order here decides the reported ID: with both
            // right_image and textView absent, the error names right_image.
            id = R.id.performance;
            ConstraintLayout performance = ViewBindings.findChildViewById(rootView, id);
            if (performance == null) {
                break missingId;
            }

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

            id = R.id.right_image;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.seat_assign_button;
            ConstraintLayout seatAssignButton = ViewBindings.findChildViewById(rootView, id);
            if (seatAssignButton == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new LayoutRlsPrefSectionBinding((ConstraintLayout) rootView, performance, performanceArea,
                    prefSectionTitle, rightImage, seatAssignButton, textView);
        }
        // getResourceName turns the failing id into its full package:id/entry name, so a missing
        // seat_assign_button yields a message ending in :id/seat_assign_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
