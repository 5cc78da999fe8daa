/*
 * Inflates or wraps the fragment_lot_rls layout and exposes its ConstraintLayout root and fourteen
 * descendant views as typed, non-null fields, among them a RecyclerView, a SwipeRefreshLayout and
 * a CustomNestedScrollView. Construction runs one way: inflate builds the tree from the layout
 * resource and hands it to bind, or a caller passes an existing tree to bind directly. bind checks
 * all fourteen ids before constructing, so a binding exists only when every view was found.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Types are checked per layout, so the header id is a ConstraintLayout here while
 * FragmentFavoriteInformationBinding binds the same id as a LinearLayout.
 */
public final class FragmentLotRlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View, like the view field, so any view class with this id passes bind.
   */
  @NonNull
  public final View blackBackground;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final CustomNestedScrollView customNestedScrollView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout loadingIndicator;

  @NonNull
  public final ConstraintLayout notesView;

  @NonNull
  public final RecyclerView recycleBody;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TextView selectedPerformanceAmount;

  @NonNull
  public final ConstraintLayout selectedPerformanceButton;

  @NonNull
  public final TextView selectedPerformanceTitle;

  @NonNull
  public final ConstraintLayout selectedPerformanceView;

  @NonNull
  public final View view;

  private FragmentLotRlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull View blackBackground, @NonNull ConstraintLayout bottomSheet,
      @NonNull CustomNestedScrollView customNestedScrollView, @NonNull ConstraintLayout header,
      @NonNull ConstraintLayout loadingIndicator, @NonNull ConstraintLayout notesView,
      @NonNull RecyclerView recycleBody, @NonNull SwipeRefreshLayout refreshView,
      @NonNull TextView selectedPerformanceAmount,
      @NonNull ConstraintLayout selectedPerformanceButton,
      @NonNull TextView selectedPerformanceTitle,
      @NonNull ConstraintLayout selectedPerformanceView, @NonNull View view) {
    // Stores each resolved view with no further checks, since bind has already done them.
    this.rootView = rootView;
    this.back = back;
    this.blackBackground = blackBackground;
    this.bottomSheet = bottomSheet;
    this.customNestedScrollView = customNestedScrollView;
    this.header = header;
    this.loadingIndicator = loadingIndicator;
    this.notesView = notesView;
    this.recycleBody = recycleBody;
    this.refreshView = refreshView;
    this.selectedPerformanceAmount = selectedPerformanceAmount;
    this.selectedPerformanceButton = selectedPerformanceButton;
    this.selectedPerformanceTitle = selectedPerformanceTitle;
    this.selectedPerformanceView = selectedPerformanceView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type, so callers get ConstraintLayout methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentLotRlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container, with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotRlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce fitting layout params; attaching waits
    // for addView below, so bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_lot_rls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotRlsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The fourteen lookups run in field order and stop at the first miss: with back,
    // black_background and bottom_sheet found but customNestedScrollView absent, id ends as
    // R.id.customNestedScrollView, and header onward is never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.black_background;
      View blackBackground = ViewBindings.findChildViewById(rootView, id);
      if (blackBackground == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.customNestedScrollView;
      // The result is assigned as CustomNestedScrollView, so a view with this id of another class
      // fails with ClassCastException here rather than through the break.
      CustomNestedScrollView customNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (customNestedScrollView == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ConstraintLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.notes_view;
      ConstraintLayout notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }

      id = R.id.recycle_body;
      RecyclerView recycleBody = ViewBindings.findChildViewById(rootView, id);
      if (recycleBody == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.selected_performance_amount;
      TextView selectedPerformanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (selectedPerformanceAmount == null) {
        break missingId;
      }

      id = R.id.selected_performance_button;
      ConstraintLayout selectedPerformanceButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedPerformanceButton == null) {
        break missingId;
      }

      id = R.id.selected_performance_title;
      TextView selectedPerformanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedPerformanceTitle == null) {
        break missingId;
      }

      id = R.id.selected_performance_view;
      ConstraintLayout selectedPerformanceView = ViewBindings.findChildViewById(rootView, id);
      if (selectedPerformanceView == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all fourteen views were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentLotRlsBinding((ConstraintLayout) rootView, back, blackBackground,
          bottomSheet, customNestedScrollView, header, loadingIndicator, notesView, recycleBody,
          refreshView, selectedPerformanceAmount, selectedPerformanceButton, selectedPerformanceTitle,
          selectedPerformanceView, view);
    }
    // getResourceName gives the readable package:type/entry name for the failing id; for example,
    // a missing view id gives a name ending in id/view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying that name instead of a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
