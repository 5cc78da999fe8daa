/*
 * Binds the layout_walkthrough layout, a ConstraintLayout root with one image and two text views,
 * to final fields. inflate builds the view tree, optionally adds it to a parent, and passes it to
 * bind. bind resolves walk_through_image, walk_through_text and walk_through_title in that order
 * and builds the holder only when all three exist, and otherwise reports the first missing one by
 * resource name in a NullPointerException.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutWalkthroughBinding implements ViewBinding {
    /**
     * Reached only through getRoot(), and unlike the three views below it is not looked up by ID
     * but taken from bind's argument.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView walkThroughImage;

    @NonNull
    public final TextView walkThroughText;

    @NonNull
    public final TextView walkThroughTitle;

    private LayoutWalkthroughBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView walkThroughImage, @NonNull TextView walkThroughText,
            @NonNull TextView walkThroughTitle) {
        this.rootView = rootView;
        this.walkThroughImage = walkThroughImage;
        this.walkThroughText = walkThroughText;
        this.walkThroughTitle = walkThroughTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the result is detached and the caller must
        // add it to a hierarchy before it can appear.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_walkthrough, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWalkthroughBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById returns null rather than throwing when the ID is absent, which
            // lets each check below pick the ID for the error.
            ImageView walkThroughImage = (ImageView) ViewBindings.findChildViewById(rootView,
                    R.id.walk_through_image);
            if (walkThroughImage == null) {
                id = R.id.walk_through_image;
                break missingId;
            }
            TextView walkThroughText = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.walk_through_text);
            if (walkThroughText == null) {
                id = R.id.walk_through_text;
                break missingId;
            }
            TextView walkThroughTitle = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.walk_through_title);
            if (walkThroughTitle == null) {
                id = R.id.walk_through_title;
                break missingId;
            }
            // All three lookups succeeded, and the cast to ConstraintLayout throws
            // ClassCastException if bind was given a root of another type.
            return new LayoutWalkthroughBinding((ConstraintLayout) rootView, walkThroughImage,
                    walkThroughText, walkThroughTitle);
        }
        // e.g. "Missing required view with ID: jp.co.lanvavio.ticketpia:id/walk_through_image".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
