/*
 * Gives typed access to the item_lot_ticket_history layout: a ConstraintLayout root holding an
 * area container, a Button and six text views. The inflate overloads build the view tree and
 * always finish through bind, which finds the eight children in a fixed order and builds the
 * binding only when none is missing. If one is missing, bind throws with that view's resource
 * name, so every field of a returned binding is non-null.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemLotTicketHistoryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.item_lot_ticket_hitory_area; the field name and the lookup ID must stay
   * matched to that layout ID if either is changed.
   */
  @NonNull
  public final ConstraintLayout itemLotTicketHitoryArea;

  @NonNull
  public final Button lotTicketHistoryLinkButton;

  @NonNull
  public final TextView textLotRlsNm;

  @NonNull
  public final TextView textLotRsltEmlDldtDisp;

  @NonNull
  public final TextView textLotStatus;

  @NonNull
  public final TextView textLotStatusMsg;

  @NonNull
  public final TextView textPrpslAcptDtDisp;

  @NonNull
  public final TextView textPrpslchngCnclAcptEddtDisp;

  /**
   * Private, so instances come only from bind; it copies the given references into the final
   * fields without checking them.
   */
  private ItemLotTicketHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLotTicketHitoryArea,
      @NonNull Button lotTicketHistoryLinkButton, @NonNull TextView textLotRlsNm,
      @NonNull TextView textLotRsltEmlDldtDisp, @NonNull TextView textLotStatus,
      @NonNull TextView textLotStatusMsg, @NonNull TextView textPrpslAcptDtDisp,
      @NonNull TextView textPrpslchngCnclAcptEddtDisp) {
    this.rootView = rootView;
    this.itemLotTicketHitoryArea = itemLotTicketHitoryArea;
    this.lotTicketHistoryLinkButton = lotTicketHistoryLinkButton;
    this.textLotRlsNm = textLotRlsNm;
    this.textLotRsltEmlDldtDisp = textLotRsltEmlDldtDisp;
    this.textLotStatus = textLotStatus;
    this.textLotStatusMsg = textLotStatusMsg;
    this.textPrpslAcptDtDisp = textPrpslAcptDtDisp;
    this.textPrpslchngCnclAcptEddtDisp = textPrpslchngCnclAcptEddtDisp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view with no parent; it is not yet added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent shape the layout parameters;
    // attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lot_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotTicketHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to report its ID.
    int id;
    // On any failed lookup the break skips the return, and id still holds the ID that failed,
    // ready for the error message.
    missingId: {
      id = R.id.item_lot_ticket_hitory_area;
      ConstraintLayout itemLotTicketHitoryArea = ViewBindings.findChildViewById(rootView, id);
      if (itemLotTicketHitoryArea == null) {
        break missingId;
      }

      id = R.id.lot_ticket_history_link_button;
      Button lotTicketHistoryLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (lotTicketHistoryLinkButton == null) {
        break missingId;
      }

      id = R.id.text_lot_rls_nm;
      TextView textLotRlsNm = ViewBindings.findChildViewById(rootView, id);
      if (textLotRlsNm == null) {
        break missingId;
      }

      id = R.id.text_lot_rslt_eml_dldt_disp;
      TextView textLotRsltEmlDldtDisp = ViewBindings.findChildViewById(rootView, id);
      if (textLotRsltEmlDldtDisp == null) {
        break missingId;
      }

      id = R.id.text_lot_status;
      TextView textLotStatus = ViewBindings.findChildViewById(rootView, id);
      if (textLotStatus == null) {
        break missingId;
      }

      id = R.id.text_lot_status_msg;
      TextView textLotStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (textLotStatusMsg == null) {
        break missingId;
      }

      id = R.id.text_prpsl_acpt_dt_disp;
      TextView textPrpslAcptDtDisp = ViewBindings.findChildViewById(rootView, id);
      if (textPrpslAcptDtDisp == null) {
        break missingId;
      }

      // Last check in the sequence; if it alone is missing, the seven earlier views were found but
      // are discarded and the message names text_prpslchng_cncl_acpt_eddt_disp.
      id = R.id.text_prpslchng_cncl_acpt_eddt_disp;
      TextView textPrpslchngCnclAcptEddtDisp = ViewBindings.findChildViewById(rootView, id);
      if (textPrpslchngCnclAcptEddtDisp == null) {
        break missingId;
      }

      // Only reached with every child non-null; the root cast to ConstraintLayout is applied here,
      // after the lookups.
      return new ItemLotTicketHistoryBinding((ConstraintLayout) rootView, itemLotTicketHitoryArea,
          lotTicketHistoryLinkButton, textLotRlsNm, textLotRsltEmlDldtDisp, textLotStatus,
          textLotStatusMsg, textPrpslAcptDtDisp, textPrpslchngCnclAcptEddtDisp);
    }
    // Converts the failing numeric ID into its resource name; a missing layout element is reported
    // as a NullPointerException rather than a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
