/*
 * Gives typed access to the layout_top_genre view tree under a FrameLayout root. The two inflate
 * overloads inflate that layout and hand the result to bind, which resolves five child views in a
 * fixed order and wraps them. If any lookup returns null, bind stops at that child and throws a
 * NullPointerException whose message carries the resource name of the missing ID.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutTopGenreBinding implements ViewBinding {
    /**
     * Returned by getRoot(), and callers reach the rest of the tree only through the public fields
     * below.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView eventBlkMTtl;

    @NonNull
    public final LinearLayout genreTitle;

    @NonNull
    public final TextView lowerLinkUrl;

    @NonNull
    public final ConstraintLayout topGenreArea;

    @NonNull
    public final RecyclerView topGenreEventList;

    private LayoutTopGenreBinding(@NonNull FrameLayout rootView, @NonNull TextView eventBlkMTtl,
            @NonNull LinearLayout genreTitle, @NonNull TextView lowerLinkUrl,
            @NonNull ConstraintLayout topGenreArea, @NonNull RecyclerView topGenreEventList) {
        this.rootView = rootView;
        this.eventBlkMTtl = eventBlkMTtl;
        this.genreTitle = genreTitle;
        this.lowerLinkUrl = lowerLinkUrl;
        this.topGenreArea = topGenreArea;
        this.topGenreEventList = topGenreEventList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopGenreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from one and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopGenreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed whatever attachToParent is, and the view is added to parent separately
        // below, which needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_top_genre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopGenreBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup records its ID and breaks out, and the block's only normal exit is
        // the return, so reaching the code after it always means a child was missing.
        missingId: {
            TextView eventBlkMTtl = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_blk_m_ttl);
            if (eventBlkMTtl == null) {
                id = R.id.event_blk_m_ttl;
                break missingId;
            }
            LinearLayout genreTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.genre_title);
            if (genreTitle == null) {
                id = R.id.genre_title;
                break missingId;
            }
            // The ID keeps its mixed case, lower_Link_Url, and must match the layout's android:id
            // exactly.
            TextView lowerLinkUrl = (TextView) ViewBindings.findChildViewById(rootView, R.id.lower_Link_Url);
            if (lowerLinkUrl == null) {
                id = R.id.lower_Link_Url;
                break missingId;
            }
            ConstraintLayout topGenreArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.top_genre_area);
            if (topGenreArea == null) {
                id = R.id.top_genre_area;
                break missingId;
            }
            RecyclerView topGenreEventList = (RecyclerView) ViewBindings.findChildViewById(rootView,
                    R.id.top_genre_event_list);
            if (topGenreEventList == null) {
                id = R.id.top_genre_event_list;
                break missingId;
            }
            // rootView is cast to FrameLayout only here, after every child is found, so a wrong
            // root type shows up as ClassCastException rather than as the missing-view error.
            return new LayoutTopGenreBinding((FrameLayout) rootView, eventBlkMTtl, genreTitle,
                    lowerLinkUrl, topGenreArea, topGenreEventList);
        }
        // e.g. a missing top_genre_area gives "Missing required view with ID:
        // jp.co.lanvavio.ticketpia:id/top_genre_area".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
