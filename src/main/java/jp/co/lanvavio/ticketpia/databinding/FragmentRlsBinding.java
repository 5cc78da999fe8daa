/*
 * Binds the views of the fragment_rls layout to typed final fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up ten required views by id, in
 * alphabetical order of the id names, and returns a binding only when all ten are present. A null
 * lookup sends control past the return to a NullPointerException naming the first absent id, so no
 * field of a built binding is null.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView;

public final class FragmentRlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View, so a view of any type with the black_background id is accepted; the same
   * holds for the field named view.
   */
  @NonNull
  public final View blackBackground;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final CustomNestedScrollView customNestedScrollView;

  /**
   * R.id.header is bound here as a ConstraintLayout, while the new-information binding expects a
   * LinearLayout for the same id; each binding checks the type only within its own layout.
   */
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
  public final View view;

  /**
   * Parameters are positional and several share a type, such as the four ConstraintLayouts. The
   * call at the end of bind must keep this order, because a swap between two of the same type
   * still compiles.
   */
  private FragmentRlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull View blackBackground, @NonNull ConstraintLayout bottomSheet,
      @NonNull CustomNestedScrollView customNestedScrollView, @NonNull ConstraintLayout header,
      @NonNull ConstraintLayout loadingIndicator, @NonNull ConstraintLayout notesView,
      @NonNull RecyclerView recycleBody, @NonNull SwipeRefreshLayout refreshView,
      @NonNull View view) {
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
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added by addView below only when asked; parent,
    // if given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_rls, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRlsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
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
      // As with every lookup, a view that has this id but another type throws ClassCastException
      // at this assignment rather than reaching the missing-id report.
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentRlsBinding((ConstraintLayout) rootView, back, blackBackground, bottomSheet,
          customNestedScrollView, header, loadingIndicator, notesView, recycleBody, refreshView,
          view);
    }
    // The name has the form package:type/entry. For R.id.back this gives
    // "jp.co.lanvavio.ticketpia:id/back", so the message names the layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
