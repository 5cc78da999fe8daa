/*
 * Gives typed access to the views of the layout_rls_header layout. Both inflate methods end in
 * bind, which can also be called directly on an already inflated root. bind looks up seventeen
 * required descendants one after another in a fixed order and throws on the first that is absent.
 * Only when all are found does it call the private constructor, so every public field of an
 * instance is non-null and final. getRoot hands back the root ConstraintLayout under which all
 * these views were found.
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

public final class LayoutRlsHeaderBinding implements ViewBinding {
    /**
     * The layout's root, private so callers reach it only through getRoot; it is the same view
     * bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView backgroundText;

    @NonNull
    public final LinearLayout bottomMessageArea;

    @NonNull
    public final ConstraintLayout gotoEventArea;

    @NonNull
    public final TextView gotoEventLabel;

    @NonNull
    public final ConstraintLayout notesLink;

    @NonNull
    public final ConstraintLayout refundLink;

    @NonNull
    public final ImageView releaseImage;

    @NonNull
    public final ConstraintLayout releaseImageArea;

    @NonNull
    public final TextView releaseName;

    /**
     * A FlexboxLayout from the Google flexbox library, which wraps its children onto further lines
     * when a row is full, unlike the LinearLayout fields here.
     */
    @NonNull
    public final FlexboxLayout releaseStatusArea;

    @NonNull
    public final TextView releaseSubName;

    @NonNull
    public final ConstraintLayout resaleTicketsAvailable;

    @NonNull
    public final ConstraintLayout resaleTicketsAvailableBackground;

    @NonNull
    public final TextView saleDate;

    @NonNull
    public final TextView saleDateTitle;

    @NonNull
    public final ConstraintLayout title;

    @NonNull
    public final LinearLayout topMessageArea;

    /**
     * Private and called only from bind, after each of the seventeen arguments has been checked
     * against null; it just stores them.
     */
    private LayoutRlsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backgroundText,
            @NonNull LinearLayout bottomMessageArea, @NonNull ConstraintLayout gotoEventArea,
            @NonNull TextView gotoEventLabel, @NonNull ConstraintLayout notesLink,
            @NonNull ConstraintLayout refundLink, @NonNull ImageView releaseImage,
            @NonNull ConstraintLayout releaseImageArea, @NonNull TextView releaseName,
            @NonNull FlexboxLayout releaseStatusArea, @NonNull TextView releaseSubName,
            @NonNull ConstraintLayout resaleTicketsAvailable,
            @NonNull ConstraintLayout resaleTicketsAvailableBackground, @NonNull TextView saleDate,
            @NonNull TextView saleDateTitle, @NonNull ConstraintLayout title,
            @NonNull LinearLayout topMessageArea) {
        this.rootView = rootView;
        this.backgroundText = backgroundText;
        this.bottomMessageArea = bottomMessageArea;
        this.gotoEventArea = gotoEventArea;
        this.gotoEventLabel = gotoEventLabel;
        this.notesLink = notesLink;
        this.refundLink = refundLink;
        this.releaseImage = releaseImage;
        this.releaseImageArea = releaseImageArea;
        this.releaseName = releaseName;
        this.releaseStatusArea = releaseStatusArea;
        this.releaseSubName = releaseSubName;
        this.resaleTicketsAvailable = resaleTicketsAvailable;
        this.resaleTicketsAvailableBackground = resaleTicketsAvailableBackground;
        this.saleDate = saleDate;
        this.saleDateTitle = saleDateTitle;
        this.title = title;
        this.topMessageArea = topMessageArea;
    }

    /**
     * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the
     * root's concrete type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root gets no layout parameters
     * from a container; the caller must add getRoot to a view tree.
     */
    @NonNull
    public static LayoutRlsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRlsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, because attaching would make it return parent
        // rather than the layout root that bind needs; parent is used only for layout parameters
        // here.
        View root = inflater.inflate(R.layout.layout_rls_header, parent, false);
        // With attachToParent true, parent must not be null, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must be a ConstraintLayout inflated from this layout; anything else fails
     * with ClassCastException at the cast or with the missing-view exception below.
     */
    @NonNull
    public static LayoutRlsHeaderBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its ID for the error message.
        int id;
        missingId: {
            // Checks run in this order and stop at the first miss, so if notes_link is absent the
            // error names it, and refund_link and the views after it are never searched.
            id = R.id.background_text;
            // findChildViewById hands back its result cast to the declared type, so a view with
            // the right ID but another class throws ClassCastException here instead of giving a
            // null result.
            TextView backgroundText = ViewBindings.findChildViewById(rootView, id);
            if (backgroundText == null) {
                break missingId;
            }

            id = R.id.bottom_message_area;
            LinearLayout bottomMessageArea = ViewBindings.findChildViewById(rootView, id);
            if (bottomMessageArea == null) {
                break missingId;
            }

            id = R.id.goto_event_area;
            ConstraintLayout gotoEventArea = ViewBindings.findChildViewById(rootView, id);
            if (gotoEventArea == null) {
                break missingId;
            }

            id = R.id.goto_event_label;
            TextView gotoEventLabel = ViewBindings.findChildViewById(rootView, id);
            if (gotoEventLabel == null) {
                break missingId;
            }

            id = R.id.notes_link;
            ConstraintLayout notesLink = ViewBindings.findChildViewById(rootView, id);
            if (notesLink == null) {
                break missingId;
            }

            id = R.id.refund_link;
            ConstraintLayout refundLink = ViewBindings.findChildViewById(rootView, id);
            if (refundLink == null) {
                break missingId;
            }

            id = R.id.release_image;
            ImageView releaseImage = ViewBindings.findChildViewById(rootView, id);
            if (releaseImage == null) {
                break missingId;
            }

            id = R.id.release_image_area;
            ConstraintLayout releaseImageArea = ViewBindings.findChildViewById(rootView, id);
            if (releaseImageArea == null) {
                break missingId;
            }

            id = R.id.release_name;
            TextView releaseName = ViewBindings.findChildViewById(rootView, id);
            if (releaseName == null) {
                break missingId;
            }

            id = R.id.release_status_area;
            FlexboxLayout releaseStatusArea = ViewBindings.findChildViewById(rootView, id);
            if (releaseStatusArea == null) {
                break missingId;
            }

            id = R.id.release_sub_name;
            TextView releaseSubName = ViewBindings.findChildViewById(rootView, id);
            if (releaseSubName == null) {
                break missingId;
            }

            id = R.id.resale_tickets_available;
            ConstraintLayout resaleTicketsAvailable = ViewBindings.findChildViewById(rootView, id);
            if (resaleTicketsAvailable == null) {
                break missingId;
            }

            id = R.id.resale_tickets_available_background;
            ConstraintLayout resaleTicketsAvailableBackground = ViewBindings.findChildViewById(rootView, id);
            if (resaleTicketsAvailableBackground == null) {
                break missingId;
            }

            id = R.id.sale_date;
            TextView saleDate = ViewBindings.findChildViewById(rootView, id);
            if (saleDate == null) {
                break missingId;
            }

            id = R.id.sale_date_title;
            TextView saleDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (saleDateTitle == null) {
                break missingId;
            }

            id = R.id.title;
            ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_message_area;
            LinearLayout topMessageArea = ViewBindings.findChildViewById(rootView, id);
            if (topMessageArea == null) {
                break missingId;
            }

            // Reached only after all seventeen views were found, passed in the same order as the
            // constructor's parameters.
            return new LayoutRlsHeaderBinding((ConstraintLayout) rootView, backgroundText, bottomMessageArea,
                    gotoEventArea, gotoEventLabel, notesLink, refundLink, releaseImage, releaseImageArea, releaseName,
                    releaseStatusArea, releaseSubName, resaleTicketsAvailable, resaleTicketsAvailableBackground,
                    saleDate, saleDateTitle, title, topMessageArea);
        }
        // id still holds the ID whose lookup failed, and getResourceName renders it as
        // package:id/entry. A missing sale_date therefore yields Missing required view with ID:
        // followed by a name ending in :id/sale_date. A NullPointerException is thrown instead of
        // returning a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
