/*
 * Gives typed access to the two views of R.layout.layout_other_ticket. Both inflate overloads
 * delegate to bind, which looks up the LinearLayout and then its title TextView and builds the
 * binding only if both exist. A missing id makes bind throw with the resource name.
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
 * Created only through bind; both view fields are final and non-null once constructed.
 */
public final class LayoutOtherTicketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout otherTicket;

    @NonNull
    public final TextView otherTicketTitle;

    private LayoutOtherTicketBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout otherTicket, @NonNull TextView otherTicketTitle) {
        this.rootView = rootView;
        this.otherTicket = otherTicket;
        this.otherTicketTitle = otherTicketTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOtherTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOtherTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and attaches manually afterwards; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_other_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOtherTicketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Searches the descendants of rootView. other_ticket is checked first, so if both
            // views are missing, only it is reported.
            LinearLayout otherTicket = ViewBindings.findChildViewById(rootView, R.id.other_ticket);
            if (otherTicket == null) {
                id = R.id.other_ticket;
                break missingId;
            }
            TextView otherTicketTitle = ViewBindings.findChildViewById(rootView, R.id.other_ticket_title);
            if (otherTicketTitle == null) {
                id = R.id.other_ticket_title;
                break missingId;
            }
            // rootView must be a ConstraintLayout, or this cast throws ClassCastException after
            // both lookups have succeeded.
            return new LayoutOtherTicketBinding((ConstraintLayout) rootView, otherTicket,
                    otherTicketTitle);
        }
        // Reached only through a break, with id holding the first missing resource id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
