/*
 * Gives typed access to R.layout.layout_rls_body, whose root is itself the single bound view. bind
 * performs no child lookup; it casts the root to LinearLayout and stores that same object both as
 * the root and as rlsBody.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.lanvavio.ticketpia.R;

/**
 * rlsBody and getRoot always return the same LinearLayout instance.
 */
public final class LayoutRlsBodyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rlsBody;

    private LayoutRlsBodyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlsBody) {
        this.rootView = rootView;
        this.rlsBody = rlsBody;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRlsBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRlsBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_rls_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRlsBodyBinding bind(@NonNull View rootView) {
        // Checks for null explicitly, since no child lookup would otherwise fail first; the
        // message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        LinearLayout rlsBody = (LinearLayout) rootView;

        // Passes the same reference twice, once as the root and once as rlsBody.
        return new LayoutRlsBodyBinding((LinearLayout) rootView, rlsBody);
    }
}
