/*
 * Binds one seat-selection row. It inflates the row's layout, finds eight child views by id, and
 * keeps them as final fields beside the root ConstraintLayout. Both inflate overloads end in bind,
 * and callers can also call bind directly on a view they already have. bind checks each id in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id. A binding therefore either holds every view or is never created.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

/**
 * 座席選択
 */
public final class ItemSelectSeatBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed back by getRoot; every other field is a view found inside
   * this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 枚数ボタン(マイナス)
   */
  @NonNull
  public final ConstraintLayout minusButton;

  /**
   * 枚数ボタン(プラス)
   */
  @NonNull
  public final ConstraintLayout plusButton;

  /**
   * 座席のコメント
   */
  @NonNull
  public final TextView seatComment;

  /**
   * 金額
   */
  @NonNull
  public final TextView seatPrice;

  /**
   * 座席のタイトル
   */
  @NonNull
  public final TextView seatTitle;

  /**
   * 座席選択のエリア
   */
  @NonNull
  public final ConstraintLayout selectArea;

  /**
   * 購入枚数
   */
  @NonNull
  public final TextView ticketAmount;

  /**
   * 単位
   */
  @NonNull
  public final TextView unitAmount;

  /**
   * Private, so instances only come from bind, which has already checked that no argument is null.
   */
  private ItemSelectSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout minusButton, @NonNull ConstraintLayout plusButton,
      @NonNull TextView seatComment, @NonNull TextView seatPrice, @NonNull TextView seatTitle,
      @NonNull ConstraintLayout selectArea, @NonNull TextView ticketAmount,
      @NonNull TextView unitAmount) {
    this.rootView = rootView;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.seatComment = seatComment;
    this.seatPrice = seatPrice;
    this.seatTitle = seatTitle;
    this.selectArea = selectArea;
    this.ticketAmount = ticketAmount;
    this.unitAmount = unitAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so here the parent
    // only supplies layout params. The add happens just below, and bind receives the row's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_select_seat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a break id still holds the one that failed. For
      // example, if seat_price and unit_amount are both absent, the message names seat_price,
      // because it is checked first.
      id = R.id.minus_button;
      ConstraintLayout minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ConstraintLayout plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.seat_comment;
      TextView seatComment = ViewBindings.findChildViewById(rootView, id);
      if (seatComment == null) {
        break missingId;
      }

      id = R.id.seat_price;
      TextView seatPrice = ViewBindings.findChildViewById(rootView, id);
      if (seatPrice == null) {
        break missingId;
      }

      id = R.id.seat_title;
      TextView seatTitle = ViewBindings.findChildViewById(rootView, id);
      if (seatTitle == null) {
        break missingId;
      }

      id = R.id.select_area;
      ConstraintLayout selectArea = ViewBindings.findChildViewById(rootView, id);
      if (selectArea == null) {
        break missingId;
      }

      id = R.id.ticket_amount;
      TextView ticketAmount = ViewBindings.findChildViewById(rootView, id);
      if (ticketAmount == null) {
        break missingId;
      }

      id = R.id.unit_amount;
      TextView unitAmount = ViewBindings.findChildViewById(rootView, id);
      if (unitAmount == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ItemSelectSeatBinding((ConstraintLayout) rootView, minusButton, plusButton,
          seatComment, seatPrice, seatTitle, selectArea, ticketAmount, unitAmount);
    }
    // Turns the numeric id into its resource name for the message, so a missing select_area is
    // reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
