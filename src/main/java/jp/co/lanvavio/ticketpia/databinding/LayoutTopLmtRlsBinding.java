/*
 * Wraps the layout_top_lmt_rls layout, a FrameLayout root holding one RecyclerView, topLmtRlsList.
 * inflate creates the tree, and bind looks up that single child and either returns the holder or
 * throws a NullPointerException naming the missing ID.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutTopLmtRlsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView topLmtRlsList;

    private LayoutTopLmtRlsBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView topLmtRlsList) {
        this.rootView = rootView;
        this.topLmtRlsList = topLmtRlsList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopLmtRlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopLmtRlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens through addView, so
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.layout_top_lmt_rls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopLmtRlsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search covers views beneath rootView, not rootView itself, so the RecyclerView
            // cannot be the root.
            RecyclerView topLmtRlsList = (RecyclerView) ViewBindings.findChildViewById(rootView,
                    R.id.top_lmt_rls_list);
            if (topLmtRlsList == null) {
                id = R.id.top_lmt_rls_list;
                break missingId;
            }

            return new LayoutTopLmtRlsBinding((FrameLayout) rootView, topLmtRlsList);
        }
        // getResourceName turns the int ID into package:type/name form, for example
        // jp.co.lanvavio.ticketpia:id/top_lmt_rls_list, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
