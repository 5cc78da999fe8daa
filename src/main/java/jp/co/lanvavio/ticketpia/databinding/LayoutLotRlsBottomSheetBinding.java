/*
 * Holds typed references to the views of the layout_lot_rls_bottom_sheet resource, so callers can
 * reach them without doing their own ID lookups. Both inflate overloads build the view tree and
 * pass its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * looks up each required child by ID in a fixed order. It then either hands all of them, with the
 * root, to the private constructor, or throws on the first one it cannot find. The result keeps
 * only final references and does not change after construction, so one instance belongs to one
 * inflated tree.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutLotRlsBottomSheetBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below refers to a descendant of rootView found by bind. The declared class
   * is the type the lookup is cast to, so a view of an incompatible class in the layout makes bind
   * fail with ClassCastException rather than leave a field null.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final RadioGroup buttonSelection;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout finishButton;

  @NonNull
  public final TextView finishButtonText;

  @NonNull
  public final RadioButton finishRadiobutton;

  @NonNull
  public final TextView gotoEventSelectNotesLabel;

  @NonNull
  public final ConstraintLayout hopeButton;

  @NonNull
  public final ConstraintLayout hopeButtonBackground;

  @NonNull
  public final TextView hopeButtonNote;

  @NonNull
  public final TextView hopeButtonText;

  @NonNull
  public final RadioButton hopeRadiobutton;

  @NonNull
  public final ConstraintLayout innerHeader;

  @NonNull
  public final ConstraintLayout notesArea;

  @NonNull
  public final TextView notesHopeMethod;

  @NonNull
  public final TextView notesHopeText;

  @NonNull
  public final TextView notesProposalText;

  @NonNull
  public final ConstraintLayout proposalButton;

  @NonNull
  public final ConstraintLayout proposalButtonBackground;

  @NonNull
  public final TextView proposalButtonNote;

  @NonNull
  public final TextView proposalButtonText;

  @NonNull
  public final TextView proposalButtonTitle;

  @NonNull
  public final RadioButton proposalRadiobutton;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final TextView selectCaution;

  /**
   * Declared as plain View, so the lookup for select_item_separator accepts a view of any class.
   */
  @NonNull
  public final View selectItemSeparator;

  @NonNull
  public final TextView selectNotes;

  @NonNull
  public final ConstraintLayout selectNotesArea;

  @NonNull
  public final ConstraintLayout selectSeatFooter;

  @NonNull
  public final LinearLayout selectSeatList;

  @NonNull
  public final ConstraintLayout selectSeatScrollArea;

  @NonNull
  public final TextView selectSubtitle1;

  @NonNull
  public final TextView selectSubtitle2;

  @NonNull
  public final TextView selectTitle;

  private LayoutLotRlsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout button, @NonNull RadioGroup buttonSelection, @NonNull ImageView close,
      @NonNull ConstraintLayout finishButton, @NonNull TextView finishButtonText,
      @NonNull RadioButton finishRadiobutton, @NonNull TextView gotoEventSelectNotesLabel,
      @NonNull ConstraintLayout hopeButton, @NonNull ConstraintLayout hopeButtonBackground,
      @NonNull TextView hopeButtonNote, @NonNull TextView hopeButtonText,
      @NonNull RadioButton hopeRadiobutton, @NonNull ConstraintLayout innerHeader,
      @NonNull ConstraintLayout notesArea, @NonNull TextView notesHopeMethod,
      @NonNull TextView notesHopeText, @NonNull TextView notesProposalText,
      @NonNull ConstraintLayout proposalButton, @NonNull ConstraintLayout proposalButtonBackground,
      @NonNull TextView proposalButtonNote, @NonNull TextView proposalButtonText,
      @NonNull TextView proposalButtonTitle, @NonNull RadioButton proposalRadiobutton,
      @NonNull Button purchaseButton, @NonNull TextView selectCaution,
      @NonNull View selectItemSeparator, @NonNull TextView selectNotes,
      @NonNull ConstraintLayout selectNotesArea, @NonNull ConstraintLayout selectSeatFooter,
      @NonNull LinearLayout selectSeatList, @NonNull ConstraintLayout selectSeatScrollArea,
      @NonNull TextView selectSubtitle1, @NonNull TextView selectSubtitle2,
      @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.button = button;
    this.buttonSelection = buttonSelection;
    this.close = close;
    this.finishButton = finishButton;
    this.finishButtonText = finishButtonText;
    this.finishRadiobutton = finishRadiobutton;
    this.gotoEventSelectNotesLabel = gotoEventSelectNotesLabel;
    this.hopeButton = hopeButton;
    this.hopeButtonBackground = hopeButtonBackground;
    this.hopeButtonNote = hopeButtonNote;
    this.hopeButtonText = hopeButtonText;
    this.hopeRadiobutton = hopeRadiobutton;
    this.innerHeader = innerHeader;
    this.notesArea = notesArea;
    this.notesHopeMethod = notesHopeMethod;
    this.notesHopeText = notesHopeText;
    this.notesProposalText = notesProposalText;
    this.proposalButton = proposalButton;
    this.proposalButtonBackground = proposalButtonBackground;
    this.proposalButtonNote = proposalButtonNote;
    this.proposalButtonText = proposalButtonText;
    this.proposalButtonTitle = proposalButtonTitle;
    this.proposalRadiobutton = proposalRadiobutton;
    this.purchaseButton = purchaseButton;
    this.selectCaution = selectCaution;
    this.selectItemSeparator = selectItemSeparator;
    this.selectNotes = selectNotes;
    this.selectNotesArea = selectNotesArea;
    this.selectSeatFooter = selectSeatFooter;
    this.selectSeatList = selectSeatList;
    this.selectSeatScrollArea = selectSeatScrollArea;
    this.selectSubtitle1 = selectSubtitle1;
    this.selectSubtitle2 = selectSubtitle2;
    this.selectTitle = selectTitle;
  }

  /**
   * Returns the same ConstraintLayout on every call; every other field lies somewhere inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the result is attached to nothing; adding getRoot to a container is left to the caller.
   */
  @NonNull
  public static LayoutLotRlsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException before any binding happens.
   */
  @NonNull
  public static LayoutLotRlsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build LayoutParams from parent while still
    // returning the layout's own root; with true, inflate would return parent instead, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_lot_rls_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so with attachToParent true a tree that lacks a
    // required view is already inside parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout. rootView must itself be a ConstraintLayout, or the
   * cast in the return throws ClassCastException, but that cast happens only after every child
   * lookup has succeeded.
   */
  @NonNull
  public static LayoutLotRlsBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so control reaches
    // the error path below with id still holding the ID that was just tried.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing view is
      // reported even when several are absent, and views later in the list are not checked.
      id = R.id.button;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when rootView is not a ViewGroup; in that case control goes to the error path
      // on this first lookup.
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Example: if button is found but no view has the button_selection ID, id becomes
      // R.id.button_selection, this check breaks out, and the message names button_selection.
      id = R.id.button_selection;
      RadioGroup buttonSelection = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelection == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.finish_button;
      ConstraintLayout finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.finish_button_text;
      TextView finishButtonText = ViewBindings.findChildViewById(rootView, id);
      if (finishButtonText == null) {
        break missingId;
      }

      id = R.id.finish_radiobutton;
      RadioButton finishRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (finishRadiobutton == null) {
        break missingId;
      }

      id = R.id.goto_event_select_notes_label;
      TextView gotoEventSelectNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (gotoEventSelectNotesLabel == null) {
        break missingId;
      }

      id = R.id.hope_button;
      ConstraintLayout hopeButton = ViewBindings.findChildViewById(rootView, id);
      if (hopeButton == null) {
        break missingId;
      }

      id = R.id.hope_button_background;
      ConstraintLayout hopeButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (hopeButtonBackground == null) {
        break missingId;
      }

      id = R.id.hope_button_note;
      TextView hopeButtonNote = ViewBindings.findChildViewById(rootView, id);
      if (hopeButtonNote == null) {
        break missingId;
      }

      id = R.id.hope_button_text;
      TextView hopeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (hopeButtonText == null) {
        break missingId;
      }

      id = R.id.hope_radiobutton;
      RadioButton hopeRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (hopeRadiobutton == null) {
        break missingId;
      }

      id = R.id.inner_header;
      ConstraintLayout innerHeader = ViewBindings.findChildViewById(rootView, id);
      if (innerHeader == null) {
        break missingId;
      }

      id = R.id.notes_area;
      ConstraintLayout notesArea = ViewBindings.findChildViewById(rootView, id);
      if (notesArea == null) {
        break missingId;
      }

      id = R.id.notes_hope_method;
      TextView notesHopeMethod = ViewBindings.findChildViewById(rootView, id);
      if (notesHopeMethod == null) {
        break missingId;
      }

      id = R.id.notes_hope_text;
      TextView notesHopeText = ViewBindings.findChildViewById(rootView, id);
      if (notesHopeText == null) {
        break missingId;
      }

      id = R.id.notes_proposal_text;
      TextView notesProposalText = ViewBindings.findChildViewById(rootView, id);
      if (notesProposalText == null) {
        break missingId;
      }

      id = R.id.proposal_button;
      ConstraintLayout proposalButton = ViewBindings.findChildViewById(rootView, id);
      if (proposalButton == null) {
        break missingId;
      }

      id = R.id.proposal_button_background;
      ConstraintLayout proposalButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (proposalButtonBackground == null) {
        break missingId;
      }

      id = R.id.proposal_button_note;
      TextView proposalButtonNote = ViewBindings.findChildViewById(rootView, id);
      if (proposalButtonNote == null) {
        break missingId;
      }

      id = R.id.proposal_button_text;
      TextView proposalButtonText = ViewBindings.findChildViewById(rootView, id);
      if (proposalButtonText == null) {
        break missingId;
      }

      id = R.id.proposal_button_title;
      TextView proposalButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (proposalButtonTitle == null) {
        break missingId;
      }

      id = R.id.proposal_radiobutton;
      RadioButton proposalRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (proposalRadiobutton == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.select_caution;
      TextView selectCaution = ViewBindings.findChildViewById(rootView, id);
      if (selectCaution == null) {
        break missingId;
      }

      id = R.id.select_item_separator;
      View selectItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (selectItemSeparator == null) {
        break missingId;
      }

      id = R.id.select_notes;
      TextView selectNotes = ViewBindings.findChildViewById(rootView, id);
      if (selectNotes == null) {
        break missingId;
      }

      id = R.id.select_notes_area;
      ConstraintLayout selectNotesArea = ViewBindings.findChildViewById(rootView, id);
      if (selectNotesArea == null) {
        break missingId;
      }

      id = R.id.select_seat_footer;
      ConstraintLayout selectSeatFooter = ViewBindings.findChildViewById(rootView, id);
      if (selectSeatFooter == null) {
        break missingId;
      }

      id = R.id.select_seat_list;
      LinearLayout selectSeatList = ViewBindings.findChildViewById(rootView, id);
      if (selectSeatList == null) {
        break missingId;
      }

      id = R.id.select_seat_scroll_area;
      ConstraintLayout selectSeatScrollArea = ViewBindings.findChildViewById(rootView, id);
      if (selectSeatScrollArea == null) {
        break missingId;
      }

      id = R.id.select_subtitle1;
      TextView selectSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (selectSubtitle1 == null) {
        break missingId;
      }

      id = R.id.select_subtitle2;
      TextView selectSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (selectSubtitle2 == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The argument order must match the
      // constructor's parameter order exactly, because neighbouring parameters often share a type
      // and a swapped pair would still compile.
      return new LayoutLotRlsBottomSheetBinding((ConstraintLayout) rootView, button,
          buttonSelection, close, finishButton, finishButtonText, finishRadiobutton,
          gotoEventSelectNotesLabel, hopeButton, hopeButtonBackground, hopeButtonNote, hopeButtonText,
          hopeRadiobutton, innerHeader, notesArea, notesHopeMethod, notesHopeText, notesProposalText,
          proposalButton, proposalButtonBackground, proposalButtonNote, proposalButtonText,
          proposalButtonTitle, proposalRadiobutton, purchaseButton, selectCaution,
          selectItemSeparator, selectNotes, selectNotesArea, selectSeatFooter, selectSeatList,
          selectSeatScrollArea, selectSubtitle1, selectSubtitle2, selectTitle);
    }
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // ":id/select_title" when the last lookup failed; it throws Resources.NotFoundException
    // instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying the resource name, never as
    // a null field, which keeps the @NonNull promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
