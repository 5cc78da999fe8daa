/*
 * Binds the layout_selected_performance view tree to typed final fields: a back image, a header, a
 * purchase button, a RecyclerView list and the area around it. inflate creates the tree, may add
 * it to a parent, and ends in bind, which can also wrap a root inflated elsewhere. bind checks the
 * five child ids in order and throws a NullPointerException naming the first one absent. Otherwise
 * it passes the views to the private constructor along with the root cast to ConstraintLayout.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutSelectedPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final ConstraintLayout selectedListArea;

  private LayoutSelectedPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ConstraintLayout header, @NonNull Button purchaseButton,
      @NonNull RecyclerView selectedList, @NonNull ConstraintLayout selectedListArea) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.purchaseButton = purchaseButton;
    this.selectedList = selectedList;
    this.selectedListArea = selectedListArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent rather than the root bind needs, so
    // attachment is done by addView. That call requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_selected_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedPerformanceBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that a break leaves it on the failing view. For example,
    // with back and header found but purchase_button absent, the message names purchase_button and
    // selected_list is never searched.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.selected_list_area;
      ConstraintLayout selectedListArea = ViewBindings.findChildViewById(rootView, id);
      if (selectedListArea == null) {
        break missingId;
      }

      // The root is cast only here, once all five children resolve, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-id exception.
      return new LayoutSelectedPerformanceBinding((ConstraintLayout) rootView, back, header,
          purchaseButton, selectedList, selectedListArea);
    }
    // getResourceName maps the failing numeric id to its resource name so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
