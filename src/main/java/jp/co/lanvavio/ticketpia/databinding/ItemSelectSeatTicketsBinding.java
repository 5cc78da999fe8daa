/*
 * Binds a ticket row whose root is a RelativeLayout. It inflates the layout and finds two
 * LinearLayout groups, minus and plus button layouts, and the seat title, comment, price and
 * ticket-count text views, keeping each as a final field. Either inflate overload ends in bind.
 * bind walks the eight ids in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. getRoot returns RelativeLayout, unlike the ConstraintLayout roots of the other
 * bindings shown.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemSelectSeatTicketsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind requires the layout's root to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 枚数ボタン
   */
  @NonNull
  public final LinearLayout amountButtonLayout;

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
   * 文言
   */
  @NonNull
  public final LinearLayout textsLayout;

  /**
   * 購入枚数
   */
  @NonNull
  public final TextView ticketAmount;

  /**
   * Private; only bind calls it, once every view has been found.
   */
  private ItemSelectSeatTicketsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout amountButtonLayout, @NonNull ConstraintLayout minusButton,
      @NonNull ConstraintLayout plusButton, @NonNull TextView seatComment,
      @NonNull TextView seatPrice, @NonNull TextView seatTitle,
      @NonNull LinearLayout textsLayout, @NonNull TextView ticketAmount) {
    this.rootView = rootView;
    this.amountButtonLayout = amountButtonLayout;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.seatComment = seatComment;
    this.seatPrice = seatPrice;
    this.seatTitle = seatTitle;
    this.textsLayout = textsLayout;
    this.ticketAmount = ticketAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSeatTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSeatTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_seat_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSeatTicketsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order decides what is reported. For example, with texts_layout and ticket_amount
      // both gone, the message names texts_layout.
      id = R.id.amount_button_layout;
      LinearLayout amountButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountButtonLayout == null) {
        break missingId;
      }

      // The same ids appear in ItemSelectSeatBinding. Each lookup is limited to rootView's tree,
      // so each binding gets its own layout's views.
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

      id = R.id.texts_layout;
      LinearLayout textsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textsLayout == null) {
        break missingId;
      }

      id = R.id.ticket_amount;
      TextView ticketAmount = ViewBindings.findChildViewById(rootView, id);
      if (ticketAmount == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all eight lookups pass. A root of another type
      // throws ClassCastException.
      return new ItemSelectSeatTicketsBinding((RelativeLayout) rootView, amountButtonLayout,
          minusButton, plusButton, seatComment, seatPrice, seatTitle, textsLayout, ticketAmount);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
