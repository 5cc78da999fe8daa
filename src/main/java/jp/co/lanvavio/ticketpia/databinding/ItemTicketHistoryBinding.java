/*
 * Holds typed references to the views of the item_ticket_history layout, so a caller can fill one
 * ticket-history row without looking each view up again. Both inflate overloads build the layout
 * and pass its root to bind. bind looks up every required child by ID in a fixed order and passes
 * them all to the private constructor, which stores them in final fields. bind throws at the first
 * absent child, so any binding it returns has every field set to a non-null view.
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
 * Implements ViewBinding so that code working with any binding can reach this row's root through
 * getRoot.
 */
public final class ItemTicketHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemTicketHitoryArea;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final TextView stlmntTrmvldDtDisptitle;

  @NonNull
  public final TextView textDealStatus;

  @NonNull
  public final TextView textDealStatusDisp;

  @NonNull
  public final TextView textEventTitle;

  @NonNull
  public final TextView textPayTlamDisp;

  @NonNull
  public final TextView textPaymentNumber;

  @NonNull
  public final TextView textPerfDaDisp;

  @NonNull
  public final TextView textPtktPlaceDisp;

  @NonNull
  public final TextView textResaleActDateDisp;

  @NonNull
  public final TextView textStkndNmNumDisp;

  @NonNull
  public final TextView textStlPlaceDisp;

  @NonNull
  public final TextView textTicketHistoryLink;

  @NonNull
  public final TextView textTktExchngNo;

  @NonNull
  public final TextView textVenueNm;

  @NonNull
  public final TextView textVenueNmTitle;

  /**
   * Not a raw view: bind wraps the included sub-layout in its own LayoutCloakButtonBinding, so
   * that sub-layout's children are reached through this object's fields.
   */
  @NonNull
  public final LayoutCloakButtonBinding ticketHistoryCloakButtonArea;

  @NonNull
  public final Button ticketHistoryLinkButton;

  @NonNull
  public final LinearLayout venueNmTitleArea;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor only stores references and checks nothing.
   */
  private ItemTicketHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemTicketHitoryArea, @NonNull View secondSeparator,
      @NonNull TextView stlmntTrmvldDtDisptitle, @NonNull TextView textDealStatus,
      @NonNull TextView textDealStatusDisp, @NonNull TextView textEventTitle,
      @NonNull TextView textPayTlamDisp, @NonNull TextView textPaymentNumber,
      @NonNull TextView textPerfDaDisp, @NonNull TextView textPtktPlaceDisp,
      @NonNull TextView textResaleActDateDisp, @NonNull TextView textStkndNmNumDisp,
      @NonNull TextView textStlPlaceDisp, @NonNull TextView textTicketHistoryLink,
      @NonNull TextView textTktExchngNo, @NonNull TextView textVenueNm,
      @NonNull TextView textVenueNmTitle,
      @NonNull LayoutCloakButtonBinding ticketHistoryCloakButtonArea,
      @NonNull Button ticketHistoryLinkButton, @NonNull LinearLayout venueNmTitleArea) {
    this.rootView = rootView;
    this.itemTicketHitoryArea = itemTicketHitoryArea;
    this.secondSeparator = secondSeparator;
    this.stlmntTrmvldDtDisptitle = stlmntTrmvldDtDisptitle;
    this.textDealStatus = textDealStatus;
    this.textDealStatusDisp = textDealStatusDisp;
    this.textEventTitle = textEventTitle;
    this.textPayTlamDisp = textPayTlamDisp;
    this.textPaymentNumber = textPaymentNumber;
    this.textPerfDaDisp = textPerfDaDisp;
    this.textPtktPlaceDisp = textPtktPlaceDisp;
    this.textResaleActDateDisp = textResaleActDateDisp;
    this.textStkndNmNumDisp = textStkndNmNumDisp;
    this.textStlPlaceDisp = textStlPlaceDisp;
    this.textTicketHistoryLink = textTicketHistoryLink;
    this.textTktExchngNo = textTktExchngNo;
    this.textVenueNm = textVenueNm;
    this.textVenueNmTitle = textVenueNmTitle;
    this.ticketHistoryCloakButtonArea = ticketHistoryCloakButtonArea;
    this.ticketHistoryLinkButton = ticketHistoryLinkButton;
    this.venueNmTitleArea = venueNmTitleArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a parent and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ItemTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params during inflation. The root is then added by hand if asked. Inflating with attach set
   * would make LayoutInflater return the parent instead of the row root, and bind needs the row
   * root. parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ItemTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view tree that is already inflated. rootView must be a ConstraintLayout, or the cast
   * at the end throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static ItemTicketHistoryBinding bind(@NonNull View rootView) {
    // Set before each lookup. If a lookup fails and control breaks out of the labeled block, id
    // still holds the ID of the missing view.
    int id;
    // Labeled block: the success path returns from inside it, so reaching the code after the block
    // means some required view was absent.
    missingId: {
      id = R.id.item_ticket_hitory_area;
      // findChildViewById searches beneath rootView. A null result for any entry stops binding at
      // once, and the IDs after it are not looked up.
      ConstraintLayout itemTicketHitoryArea = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketHitoryArea == null) {
        break missingId;
      }

      id = R.id.second_separator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = R.id.stlmnt_trmvld_dt_disptitle;
      TextView stlmntTrmvldDtDisptitle = ViewBindings.findChildViewById(rootView, id);
      if (stlmntTrmvldDtDisptitle == null) {
        break missingId;
      }

      id = R.id.text_deal_status;
      TextView textDealStatus = ViewBindings.findChildViewById(rootView, id);
      if (textDealStatus == null) {
        break missingId;
      }

      id = R.id.text_deal_status_disp;
      TextView textDealStatusDisp = ViewBindings.findChildViewById(rootView, id);
      if (textDealStatusDisp == null) {
        break missingId;
      }

      id = R.id.text_event_title;
      TextView textEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEventTitle == null) {
        break missingId;
      }

      id = R.id.text_pay_tlam_disp;
      TextView textPayTlamDisp = ViewBindings.findChildViewById(rootView, id);
      if (textPayTlamDisp == null) {
        break missingId;
      }

      id = R.id.text_payment_number;
      TextView textPaymentNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentNumber == null) {
        break missingId;
      }

      id = R.id.text_perf_da_disp;
      TextView textPerfDaDisp = ViewBindings.findChildViewById(rootView, id);
      if (textPerfDaDisp == null) {
        break missingId;
      }

      id = R.id.text_ptkt_place_disp;
      TextView textPtktPlaceDisp = ViewBindings.findChildViewById(rootView, id);
      if (textPtktPlaceDisp == null) {
        break missingId;
      }

      id = R.id.text_resale_act_date_disp;
      TextView textResaleActDateDisp = ViewBindings.findChildViewById(rootView, id);
      if (textResaleActDateDisp == null) {
        break missingId;
      }

      id = R.id.text_stknd_nm_num_disp;
      TextView textStkndNmNumDisp = ViewBindings.findChildViewById(rootView, id);
      if (textStkndNmNumDisp == null) {
        break missingId;
      }

      id = R.id.text_stl_place_disp;
      TextView textStlPlaceDisp = ViewBindings.findChildViewById(rootView, id);
      if (textStlPlaceDisp == null) {
        break missingId;
      }

      id = R.id.text_ticket_history_link;
      TextView textTicketHistoryLink = ViewBindings.findChildViewById(rootView, id);
      if (textTicketHistoryLink == null) {
        break missingId;
      }

      id = R.id.text_tkt_exchng_no;
      TextView textTktExchngNo = ViewBindings.findChildViewById(rootView, id);
      if (textTktExchngNo == null) {
        break missingId;
      }

      id = R.id.text_venue_nm;
      TextView textVenueNm = ViewBindings.findChildViewById(rootView, id);
      if (textVenueNm == null) {
        break missingId;
      }

      id = R.id.text_venue_nm_title;
      TextView textVenueNmTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVenueNmTitle == null) {
        break missingId;
      }

      id = R.id.ticket_history_cloak_button_area;
      View ticketHistoryCloakButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (ticketHistoryCloakButtonArea == null) {
        break missingId;
      }
      // The found view is wrapped by LayoutCloakButtonBinding.bind. Any exception from that call
      // propagates out of this bind before the remaining lookups run.
      LayoutCloakButtonBinding binding_ticketHistoryCloakButtonArea = LayoutCloakButtonBinding.bind(ticketHistoryCloakButtonArea);

      id = R.id.ticket_history_link_button;
      Button ticketHistoryLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketHistoryLinkButton == null) {
        break missingId;
      }

      id = R.id.venue_nm_title_area;
      LinearLayout venueNmTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (venueNmTitleArea == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast of the root here is what gives getRoot its
      // ConstraintLayout type.
      return new ItemTicketHistoryBinding((ConstraintLayout) rootView, itemTicketHitoryArea,
          secondSeparator, stlmntTrmvldDtDisptitle, textDealStatus, textDealStatusDisp,
          textEventTitle, textPayTlamDisp, textPaymentNumber, textPerfDaDisp, textPtktPlaceDisp,
          textResaleActDateDisp, textStkndNmNumDisp, textStlPlaceDisp, textTicketHistoryLink,
          textTktExchngNo, textVenueNm, textVenueNmTitle, binding_ticketHistoryCloakButtonArea,
          ticketHistoryLinkButton, venueNmTitleArea);
    }
    // Example: if text_deal_status is absent, id still holds R.id.text_deal_status, so
    // getResourceName returns that entry's full resource name for the message. Only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
