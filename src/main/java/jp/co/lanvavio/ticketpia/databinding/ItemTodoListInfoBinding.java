/*
 * Holds typed references to the views of the item_todo_list_info layout, one to-do entry with its
 * labels, amount and settlement texts, buttons, and a LinearLayout that holds the performance
 * rows. inflate builds the layout and passes its root to bind. bind finds each required child by
 * ID in order, stops at the first one that is missing, and otherwise passes them all to the
 * private constructor. The fields are final and are set only there, so a returned binding is
 * complete and cannot be changed.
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
 * Implements ViewBinding so that code handling any binding can get this item's root view through
 * getRoot.
 */
public final class ItemTodoListInfoBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout placeArea;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView textSettlementNumber;

  @NonNull
  public final TextView textTodoEventTitle;

  @NonNull
  public final TextView textTodoLimitTitle;

  @NonNull
  public final TextView textTodoTransferTitle;

  @NonNull
  public final TextView textTotalFee;

  @NonNull
  public final ConstraintLayout todoArea;

  @NonNull
  public final Button todoCloakButtonArea;

  /**
   * Container found by ID. Unlike the TextViews, it is a LinearLayout, so callers can add child
   * views to it, such as rows inflated from another layout.
   */
  @NonNull
  public final LinearLayout todoPerfList;

  @NonNull
  public final Button todoTicketdetailButtonArea;

  @NonNull
  public final Button transitionButton;

  /**
   * Private: only bind calls it, after every argument has been found, so the non-null promises on
   * the fields hold.
   */
  private ItemTodoListInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout placeArea, @NonNull TextView placeLabel, @NonNull TextView statusLabel,
      @NonNull TextView textPlace, @NonNull TextView textSettlementNumber,
      @NonNull TextView textTodoEventTitle, @NonNull TextView textTodoLimitTitle,
      @NonNull TextView textTodoTransferTitle, @NonNull TextView textTotalFee,
      @NonNull ConstraintLayout todoArea, @NonNull Button todoCloakButtonArea,
      @NonNull LinearLayout todoPerfList, @NonNull Button todoTicketdetailButtonArea,
      @NonNull Button transitionButton) {
    this.rootView = rootView;
    this.placeArea = placeArea;
    this.placeLabel = placeLabel;
    this.statusLabel = statusLabel;
    this.textPlace = textPlace;
    this.textSettlementNumber = textSettlementNumber;
    this.textTodoEventTitle = textTodoEventTitle;
    this.textTodoLimitTitle = textTodoLimitTitle;
    this.textTodoTransferTitle = textTodoTransferTitle;
    this.textTotalFee = textTotalFee;
    this.todoArea = todoArea;
    this.todoCloakButtonArea = todoCloakButtonArea;
    this.todoPerfList = todoPerfList;
    this.todoTicketdetailButtonArea = todoTicketdetailButtonArea;
    this.transitionButton = transitionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, and attachToRoot stays false so
   * that the inflater returns the item root. When attachToParent is true, the root is added with
   * addView, which requires a non-null parent.
   */
  @NonNull
  public static ItemTodoListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_todo_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated tree. rootView must be a ConstraintLayout, because the constructor call
   * casts it.
   */
  @NonNull
  public static ItemTodoListInfoBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it holds the ID whose lookup returned
    // null.
    int id;
    // Leaving this labeled block without returning means a required view was missing.
    missingId: {
      id = R.id.place_area;
      LinearLayout placeArea = ViewBindings.findChildViewById(rootView, id);
      if (placeArea == null) {
        break missingId;
      }

      id = R.id.place_label;
      TextView placeLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeLabel == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.text_place;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.text_settlement_number;
      TextView textSettlementNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSettlementNumber == null) {
        break missingId;
      }

      id = R.id.text_todo_event_title;
      TextView textTodoEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTodoEventTitle == null) {
        break missingId;
      }

      id = R.id.text_todo_limit_title;
      TextView textTodoLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTodoLimitTitle == null) {
        break missingId;
      }

      id = R.id.text_todo_transfer_title;
      TextView textTodoTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTodoTransferTitle == null) {
        break missingId;
      }

      id = R.id.text_total_fee;
      TextView textTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFee == null) {
        break missingId;
      }

      id = R.id.todo_area;
      ConstraintLayout todoArea = ViewBindings.findChildViewById(rootView, id);
      if (todoArea == null) {
        break missingId;
      }

      id = R.id.todo_cloak_button_area;
      // Here the cloak area is a plain Button found by ID, so no nested binding is built for it.
      Button todoCloakButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (todoCloakButtonArea == null) {
        break missingId;
      }

      id = R.id.todo_perf_list;
      LinearLayout todoPerfList = ViewBindings.findChildViewById(rootView, id);
      if (todoPerfList == null) {
        break missingId;
      }

      id = R.id.todo_ticketdetail_button_area;
      Button todoTicketdetailButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (todoTicketdetailButtonArea == null) {
        break missingId;
      }

      id = R.id.transition_button;
      Button transitionButton = ViewBindings.findChildViewById(rootView, id);
      if (transitionButton == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null. A root of another type fails here with
      // ClassCastException.
      return new ItemTodoListInfoBinding((ConstraintLayout) rootView, placeArea, placeLabel,
          statusLabel, textPlace, textSettlementNumber, textTodoEventTitle, textTodoLimitTitle,
          textTodoTransferTitle, textTotalFee, todoArea, todoCloakButtonArea, todoPerfList,
          todoTicketdetailButtonArea, transitionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
