/*
 * Binds the fragment_ticket_history layout, exposing the root ConstraintLayout and five required
 * children as final fields. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind looks up each child by id in a fixed order and throws if any is absent, so an
 * instance exists only with every field set. getRoot returns the same object bind was given.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView;

public final class FragmentTicketHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nothingArea;

  @NonNull
  public final TextView nothingTitle;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final CustomNestedScrollView ticketHistoryListArea;

  @NonNull
  public final RecyclerView ticketHistoryListAreaCell;

  private FragmentTicketHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nothingArea, @NonNull TextView nothingTitle,
      @NonNull SwipeRefreshLayout refreshView,
      @NonNull CustomNestedScrollView ticketHistoryListArea,
      @NonNull RecyclerView ticketHistoryListAreaCell) {
    this.rootView = rootView;
    this.nothingArea = nothingArea;
    this.nothingTitle = nothingTitle;
    this.refreshView = refreshView;
    this.ticketHistoryListArea = ticketHistoryListArea;
    this.ticketHistoryListAreaCell = ticketHistoryListAreaCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which is what bind expects.
    // Attaching happens afterwards only on request, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was not
    // found. For example, a layout lacking refresh_view leaves id at R.id.refresh_view, and the
    // message names that entry.
    missingId: {
      id = R.id.nothing_area;
      ConstraintLayout nothingArea = ViewBindings.findChildViewById(rootView, id);
      if (nothingArea == null) {
        break missingId;
      }

      id = R.id.nothing_title;
      TextView nothingTitle = ViewBindings.findChildViewById(rootView, id);
      if (nothingTitle == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.ticket_history_list_area;
      // Assigned to the project's CustomNestedScrollView type, so a view with this id of another
      // class fails with ClassCastException on assignment.
      CustomNestedScrollView ticketHistoryListArea = ViewBindings.findChildViewById(rootView, id);
      if (ticketHistoryListArea == null) {
        break missingId;
      }

      id = R.id.ticket_history_list_area_cell;
      RecyclerView ticketHistoryListAreaCell = ViewBindings.findChildViewById(rootView, id);
      if (ticketHistoryListAreaCell == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new FragmentTicketHistoryBinding((ConstraintLayout) rootView, nothingArea, nothingTitle,
          refreshView, ticketHistoryListArea, ticketHistoryListAreaCell);
    }
    // Resolves the numeric id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
