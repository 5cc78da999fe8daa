/*
 * Gives typed access to the nine named views of R.layout.layout_resale. The inflate overloads
 * inflate the layout, optionally add it to a parent, and pass the root to bind. bind resolves
 * every view by id in a fixed order and throws on the first missing one, so a constructed binding
 * never holds a null view. The root must be a ConstraintLayout, which bind enforces with a cast
 * when it builds the result.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

/**
 * The constructor is private, so instances exist only after bind has checked every view; getRoot
 * returns the view bind was given.
 */
public final class LayoutResaleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout body;

    /**
     * The only Button here; every other field is a layout container or a TextView.
     */
    @NonNull
    public final Button moreResale;

    @NonNull
    public final ConstraintLayout noResale;

    @NonNull
    public final TextView resaleAmount;

    @NonNull
    public final ConstraintLayout resaleAmountArea;

    @NonNull
    public final ConstraintLayout resaleArea;

    /**
     * Held as LinearLayout, unlike the other containers here, which are ConstraintLayout.
     */
    @NonNull
    public final LinearLayout resaleList;

    @NonNull
    public final TextView resaleUnit;

    /**
     * Bound to the generic id R.id.title. bind returns the first descendant with that id that it
     * finds, so a second view with the same id elsewhere in the layout is not reachable through
     * this field.
     */
    @NonNull
    public final TextView title;

    private LayoutResaleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout body,
            @NonNull Button moreResale, @NonNull ConstraintLayout noResale,
            @NonNull TextView resaleAmount, @NonNull ConstraintLayout resaleAmountArea,
            @NonNull ConstraintLayout resaleArea, @NonNull LinearLayout resaleList,
            @NonNull TextView resaleUnit, @NonNull TextView title) {
        this.rootView = rootView;
        this.body = body;
        this.moreResale = moreResale;
        this.noResale = noResale;
        this.resaleAmount = resaleAmount;
        this.resaleAmountArea = resaleAmountArea;
        this.resaleArea = resaleArea;
        this.resaleList = resaleList;
        this.resaleUnit = resaleUnit;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutResaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies LayoutParams for the root even though the inflater is
        // told not to attach it.
        View root = inflater.inflate(R.layout.layout_resale, parent, false);
        // With attachToParent true, parent must not be null. The root is added before bind runs,
        // so a later bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutResaleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, and the first null stops the sequence. For example, with
            // resale_list and title both absent, only resale_list is named in the exception.
            ConstraintLayout body = ViewBindings.findChildViewById(rootView, R.id.body);
            if (body == null) {
                id = R.id.body;
                break missingId;
            }
            Button moreResale = ViewBindings.findChildViewById(rootView, R.id.more_resale);
            if (moreResale == null) {
                id = R.id.more_resale;
                break missingId;
            }
            ConstraintLayout noResale = ViewBindings.findChildViewById(rootView, R.id.no_resale);
            if (noResale == null) {
                id = R.id.no_resale;
                break missingId;
            }
            TextView resaleAmount = ViewBindings.findChildViewById(rootView, R.id.resale_amount);
            if (resaleAmount == null) {
                id = R.id.resale_amount;
                break missingId;
            }
            ConstraintLayout resaleAmountArea = ViewBindings.findChildViewById(rootView, R.id.resale_amount_area);
            if (resaleAmountArea == null) {
                id = R.id.resale_amount_area;
                break missingId;
            }
            ConstraintLayout resaleArea = ViewBindings.findChildViewById(rootView, R.id.resale_area);
            if (resaleArea == null) {
                id = R.id.resale_area;
                break missingId;
            }
            LinearLayout resaleList = ViewBindings.findChildViewById(rootView, R.id.resale_list);
            if (resaleList == null) {
                id = R.id.resale_list;
                break missingId;
            }
            TextView resaleUnit = ViewBindings.findChildViewById(rootView, R.id.resale_unit);
            if (resaleUnit == null) {
                id = R.id.resale_unit;
                break missingId;
            }
            // The last lookup; passing it means all nine views exist.
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }
            // The argument order mirrors the constructor's parameters. Several of them are
            // ConstraintLayout or TextView, so a swap would compile but assign the wrong view.
            return new LayoutResaleBinding((ConstraintLayout) rootView, body, moreResale, noResale,
                    resaleAmount, resaleAmountArea, resaleArea, resaleList, resaleUnit, title);
        }
        // Turns the failing numeric id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
