/*
 * Binds layout_no_internet, exposing fourteen descendant views: title and code texts, shop and tel
 * purchase containers with their texts, a notes link container and a separator. The inflate
 * overloads inflate the layout and pass the root to bind, and bind may also be used on a tree
 * inflated elsewhere. bind resolves every view by id in alphabetical order of the id names and
 * constructs the binding only when all fourteen are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

  public final class LayoutNoInternetBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed root to ConstraintLayout, so the layout's top
     * element must be that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noInternetTitle;

    @NonNull
    public final ConstraintLayout notesLink;

    @NonNull
    public final TextView piaCode;

    @NonNull
    public final ConstraintLayout piaCodeArea;

    @NonNull
    public final TextView piaCodeTitle;

    /**
     * Declared as plain View, so any view class under this id is accepted, unlike the other
     * fields, which need their exact types.
     */
    @NonNull
    public final View separator;

    /**
     * Distinct from shopPurchaseArea: each id maps to its own view, and the two are typed
     * differently. Swapping their ids in the layout would make the lookup assignment in bind fail
     * with a ClassCastException.
     */
    @NonNull
    public final LinearLayout shopPurchase;

    @NonNull
    public final ConstraintLayout shopPurchaseArea;

    @NonNull
    public final TextView shopPurchaseHelp;

    @NonNull
    public final TextView shopPurchaseTitle;

    /**
     * Same pairing as the shop fields: a LinearLayout here and a ConstraintLayout in
     * telPurchaseArea, each found by its own id.
     */
    @NonNull
    public final LinearLayout telPurchase;

    @NonNull
    public final ConstraintLayout telPurchaseArea;

    @NonNull
    public final TextView telPurchaseComment;

    @NonNull
    public final TextView telPurchaseTitle;

    /**
     * Private, so instances come only from bind, after it has confirmed that every view exists.
     */
    private LayoutNoInternetBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView noInternetTitle, @NonNull ConstraintLayout notesLink,
        @NonNull TextView piaCode, @NonNull ConstraintLayout piaCodeArea,
        @NonNull TextView piaCodeTitle, @NonNull View separator,
        @NonNull LinearLayout shopPurchase, @NonNull ConstraintLayout shopPurchaseArea,
        @NonNull TextView shopPurchaseHelp, @NonNull TextView shopPurchaseTitle,
        @NonNull LinearLayout telPurchase, @NonNull ConstraintLayout telPurchaseArea,
        @NonNull TextView telPurchaseComment, @NonNull TextView telPurchaseTitle) {
      this.rootView = rootView;
      this.noInternetTitle = noInternetTitle;
      this.notesLink = notesLink;
      this.piaCode = piaCode;
      this.piaCodeArea = piaCodeArea;
      this.piaCodeTitle = piaCodeTitle;
      this.separator = separator;
      this.shopPurchase = shopPurchase;
      this.shopPurchaseArea = shopPurchaseArea;
      this.shopPurchaseHelp = shopPurchaseHelp;
      this.shopPurchaseTitle = shopPurchaseTitle;
      this.telPurchase = telPurchase;
      this.telPurchaseArea = telPurchaseArea;
      this.telPurchaseComment = telPurchaseComment;
      this.telPurchaseTitle = telPurchaseTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      // Always the view passed to bind, returned as ConstraintLayout so callers need no cast.
      return rootView;
    }

    @NonNull
    public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as inflate(inflater, null, false); the caller attaches the returned root.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against parent without attaching gives the root layout params suited to that
      // parent. The conditional addView then performs the only attach, and it needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutNoInternetBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id, which is reported below.
      int id;
      missingId: {
        // Each step stores its id before the lookup so that a break carries the failing id out of
        // the block. When several views are missing, the error names only the first in this order.
        id = R.id.no_internet_title;
        TextView noInternetTitle = ViewBindings.findChildViewById(rootView, id);
        if (noInternetTitle == null) {
          break missingId;
        }

        id = R.id.notes_link;
        ConstraintLayout notesLink = ViewBindings.findChildViewById(rootView, id);
        if (notesLink == null) {
          break missingId;
        }

        id = R.id.pia_code;
        TextView piaCode = ViewBindings.findChildViewById(rootView, id);
        if (piaCode == null) {
          break missingId;
        }

        id = R.id.pia_code_area;
        ConstraintLayout piaCodeArea = ViewBindings.findChildViewById(rootView, id);
        if (piaCodeArea == null) {
          break missingId;
        }

        id = R.id.pia_code_title;
        TextView piaCodeTitle = ViewBindings.findChildViewById(rootView, id);
        if (piaCodeTitle == null) {
          break missingId;
        }

        id = R.id.separator;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
          break missingId;
        }

        id = R.id.shop_purchase;
        LinearLayout shopPurchase = ViewBindings.findChildViewById(rootView, id);
        if (shopPurchase == null) {
          break missingId;
        }

        id = R.id.shop_purchase_area;
        ConstraintLayout shopPurchaseArea = ViewBindings.findChildViewById(rootView, id);
        if (shopPurchaseArea == null) {
          break missingId;
        }

        id = R.id.shop_purchase_help;
        TextView shopPurchaseHelp = ViewBindings.findChildViewById(rootView, id);
        if (shopPurchaseHelp == null) {
          break missingId;
        }

        id = R.id.shop_purchase_title;
        TextView shopPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
        if (shopPurchaseTitle == null) {
          break missingId;
        }

        id = R.id.tel_purchase;
        LinearLayout telPurchase = ViewBindings.findChildViewById(rootView, id);
        if (telPurchase == null) {
          break missingId;
        }

        id = R.id.tel_purchase_area;
        ConstraintLayout telPurchaseArea = ViewBindings.findChildViewById(rootView, id);
        if (telPurchaseArea == null) {
          break missingId;
        }

        id = R.id.tel_purchase_comment;
        TextView telPurchaseComment = ViewBindings.findChildViewById(rootView, id);
        if (telPurchaseComment == null) {
          break missingId;
        }

        id = R.id.tel_purchase_title;
        TextView telPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
        if (telPurchaseTitle == null) {
          break missingId;
        }

        // Reached only when all fourteen lookups succeeded. The root is cast only at this point,
        // after every child was checked.
        return new LayoutNoInternetBinding((ConstraintLayout) rootView, noInternetTitle, notesLink,
            piaCode, piaCodeArea, piaCodeTitle, separator, shopPurchase, shopPurchaseArea,
            shopPurchaseHelp, shopPurchaseTitle, telPurchase, telPurchaseArea, telPurchaseComment,
            telPurchaseTitle);
      }
      // Resolves the numeric id to its package:type/name string for the message, for example one
      // ending in id/pia_code. It throws Resources.NotFoundException if the id is unknown to these
      // resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
