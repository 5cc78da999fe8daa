/*
 * Binds the layout_ticket_history layout to typed references: inflate creates the view tree and
 * hands it to bind, which checks the one required child and builds the holder. The
 * ConstraintLayout root serves both as getRoot() and as ticketHistoryContents, so only
 * ticketHistoryList needs a lookup. A missing child ends in a NullPointerException naming its
 * resource ID, so no field is left null.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutTicketHistoryBinding implements ViewBinding {
    /**
     * Same object as ticketHistoryContents, because bind stores the one root view in both fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ticketHistoryContents;

    @NonNull
    public final LinearLayout ticketHistoryList;

    private LayoutTicketHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ticketHistoryContents,
            @NonNull LinearLayout ticketHistoryList) {
        this.rootView = rootView;
        this.ticketHistoryContents = ticketHistoryContents;
        this.ticketHistoryList = ticketHistoryList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params, and attaching
        // is left to addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_ticket_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTicketHistoryBinding bind(@NonNull View rootView) {
        // This field comes from casting the root, not from a child lookup, and a root of any other
        // type fails here with ClassCastException.
        ConstraintLayout ticketHistoryContents = (ConstraintLayout) rootView;

        int id;
        missingId: {
            LinearLayout ticketHistoryList = (LinearLayout) ViewBindings.findChildViewById(rootView,
                    R.id.ticket_history_list);
            if (ticketHistoryList == null) {
                id = R.id.ticket_history_list;
                break missingId;
            }

            return new LayoutTicketHistoryBinding((ConstraintLayout) rootView,
                    ticketHistoryContents, ticketHistoryList);
        }
        // Reached only after a lookup broke out of the block, e.g. "Missing required view with ID:
        // jp.co.lanvavio.ticketpia:id/ticket_history_list".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
