/*
 * Binds a layout whose root ConstraintLayout holds one required text view, keeping both for the
 * caller. inflate creates the tree and defers to bind. bind throws a NullPointerException naming
 * proviso_text if that view is absent.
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
 * 但し書きテキスト
 */
public final class ItemSelectSeatOrderProvisoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 但し書きコメント
   */
  @NonNull
  public final TextView provisoText;

  /**
   * Private; bind is its only caller, after checking provisoText.
   */
  private ItemSelectSeatOrderProvisoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView provisoText) {
    this.rootView = rootView;
    this.provisoText = provisoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSeatOrderProvisoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSeatOrderProvisoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_select_seat_order_proviso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSeatOrderProvisoBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed, and a failed lookup throws right
    // away.
    int id = R.id.proviso_text;
    TextView provisoText = ViewBindings.findChildViewById(rootView, id);
    if (provisoText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a root of another type fails with ClassCastException.
    return new ItemSelectSeatOrderProvisoBinding((ConstraintLayout) rootView, provisoText);
  }
}
