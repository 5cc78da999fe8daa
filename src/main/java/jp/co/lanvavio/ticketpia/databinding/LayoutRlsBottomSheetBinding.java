/*
 * Gives typed access to the views of the layout_rls_bottom_sheet layout. Callers either inflate
 * the layout through one of the two inflate methods, both of which end in bind, or hand an already
 * inflated root straight to bind. bind looks up eleven required descendants in a fixed order and
 * throws as soon as one is absent. Otherwise it passes them all to the private constructor, so
 * each instance holds non-null references that never change. getRoot returns the ConstraintLayout
 * those views sit under.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutRlsBottomSheetBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; bind fills it by
     * casting the view it was given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout button;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView gotoEventSelectNotesLabel;

    @NonNull
    public final ConstraintLayout innerHeader;

    @NonNull
    public final Button purchaseButton;

    @NonNull
    public final View selectItemSeparator;

    @NonNull
    public final TextView selectNotes;

    @NonNull
    public final ConstraintLayout selectNotesArea;

    @NonNull
    public final ConstraintLayout selectSeatFooter;

    @NonNull
    public final LinearLayout selectSeatList;

    @NonNull
    public final ConstraintLayout selectSeatScrollArea;

    /**
     * Private, so bind is the only way to build an instance, and bind has already checked every
     * argument against null before calling it.
     */
    private LayoutRlsBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout button,
            @NonNull ImageView close, @NonNull TextView gotoEventSelectNotesLabel,
            @NonNull ConstraintLayout innerHeader, @NonNull Button purchaseButton, @NonNull View selectItemSeparator,
            @NonNull TextView selectNotes, @NonNull ConstraintLayout selectNotesArea,
            @NonNull ConstraintLayout selectSeatFooter, @NonNull LinearLayout selectSeatList,
            @NonNull ConstraintLayout selectSeatScrollArea) {
        this.rootView = rootView;
        this.button = button;
        this.close = close;
        this.gotoEventSelectNotesLabel = gotoEventSelectNotesLabel;
        this.innerHeader = innerHeader;
        this.purchaseButton = purchaseButton;
        this.selectItemSeparator = selectItemSeparator;
        this.selectNotes = selectNotes;
        this.selectNotesArea = selectNotesArea;
        this.selectSeatFooter = selectSeatFooter;
        this.selectSeatList = selectSeatList;
        this.selectSeatScrollArea = selectSeatScrollArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching, which leaves the caller to add
     * getRoot to a view tree.
     */
    @NonNull
    public static LayoutRlsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRlsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed on purpose: with true the inflater would return the parent instead of
        // the layout root, and bind needs the layout root. When parent is given, it only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.layout_rls_bottom_sheet, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view already inflated from this layout; it must be a ConstraintLayout, or the cast
     * after the lookups throws ClassCastException.
     */
    @NonNull
    public static LayoutRlsBottomSheetBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its ID for the error message.
        int id;
        missingId: {
            // The order of these checks decides which ID is reported: if both close and
            // purchase_button are absent, the lookup stops at close and the later views are never
            // searched.
            id = R.id.button;
            LinearLayout button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.goto_event_select_notes_label;
            TextView gotoEventSelectNotesLabel = ViewBindings.findChildViewById(rootView, id);
            if (gotoEventSelectNotesLabel == null) {
                break missingId;
            }

            id = R.id.inner_header;
            ConstraintLayout innerHeader = ViewBindings.findChildViewById(rootView, id);
            if (innerHeader == null) {
                break missingId;
            }

            id = R.id.purchase_button;
            Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }

            id = R.id.select_item_separator;
            View selectItemSeparator = ViewBindings.findChildViewById(rootView, id);
            if (selectItemSeparator == null) {
                break missingId;
            }

            id = R.id.select_notes;
            TextView selectNotes = ViewBindings.findChildViewById(rootView, id);
            if (selectNotes == null) {
                break missingId;
            }

            id = R.id.select_notes_area;
            ConstraintLayout selectNotesArea = ViewBindings.findChildViewById(rootView, id);
            if (selectNotesArea == null) {
                break missingId;
            }

            id = R.id.select_seat_footer;
            ConstraintLayout selectSeatFooter = ViewBindings.findChildViewById(rootView, id);
            if (selectSeatFooter == null) {
                break missingId;
            }

            id = R.id.select_seat_list;
            LinearLayout selectSeatList = ViewBindings.findChildViewById(rootView, id);
            if (selectSeatList == null) {
                break missingId;
            }

            id = R.id.select_seat_scroll_area;
            ConstraintLayout selectSeatScrollArea = ViewBindings.findChildViewById(rootView, id);
            if (selectSeatScrollArea == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view, in the same order as the
            // constructor's parameters.
            return new LayoutRlsBottomSheetBinding((ConstraintLayout) rootView, button, close,
                    gotoEventSelectNotesLabel, innerHeader, purchaseButton, selectItemSeparator, selectNotes,
                    selectNotesArea, selectSeatFooter, selectSeatList, selectSeatScrollArea);
        }
        // id still holds the ID that failed, and getResourceName turns it into a full name of the
        // form package:id/entry. So a missing close gives the message Missing required view with
        // ID: followed by a name ending in :id/close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
