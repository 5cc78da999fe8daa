/*
 * Binds the views of the fragment_new_information layout to typed final fields. Either inflate
 * overload builds the view tree from that layout and passes its root to bind. bind looks up eight
 * required views by id, in alphabetical order of the id names, and builds the binding only when
 * every one is found. When a lookup returns null, bind throws a NullPointerException naming that
 * id, so a returned binding never holds a null field. The constructor is private, so bind is the
 * only way an instance is made.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentNewInformationBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot returns it, and it is not
   * exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final CustomNestedScrollView newInformationArea;

  @NonNull
  public final RecyclerView newInformationAreaCell;

  @NonNull
  public final ConstraintLayout newInformationNothingArea;

  @NonNull
  public final ImageView nothingNewInformationImage;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TextView textNothingNewInformation;

  @NonNull
  public final TextView textNothingNewInformationText;

  private FragmentNewInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull CustomNestedScrollView newInformationArea,
      @NonNull RecyclerView newInformationAreaCell,
      @NonNull ConstraintLayout newInformationNothingArea,
      @NonNull ImageView nothingNewInformationImage, @NonNull SwipeRefreshLayout refreshView,
      @NonNull TextView textNothingNewInformation,
      @NonNull TextView textNothingNewInformationText) {
    this.rootView = rootView;
    this.header = header;
    this.newInformationArea = newInformationArea;
    this.newInformationAreaCell = newInformationAreaCell;
    this.newInformationNothingArea = newInformationNothingArea;
    this.nothingNewInformationImage = nothingNewInformationImage;
    this.refreshView = refreshView;
    this.textNothingNewInformation = textNothingNewInformation;
    this.textNothingNewInformationText = textNothingNewInformationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, but still passes parent so that, when one is
    // given, the root gets layout params built for that container; attaching, if asked for, is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_new_information, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewInformationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.header;
      // findChildViewById returns null when no view below rootView has this id. The generic result
      // is cast at this assignment, so a view of another type with this id throws
      // ClassCastException here instead of being reported as missing.
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.new_information_area;
      CustomNestedScrollView newInformationArea = ViewBindings.findChildViewById(rootView, id);
      if (newInformationArea == null) {
        break missingId;
      }

      id = R.id.new_information_area_cell;
      RecyclerView newInformationAreaCell = ViewBindings.findChildViewById(rootView, id);
      if (newInformationAreaCell == null) {
        break missingId;
      }

      id = R.id.new_information_nothing_area;
      ConstraintLayout newInformationNothingArea = ViewBindings.findChildViewById(rootView, id);
      if (newInformationNothingArea == null) {
        break missingId;
      }

      id = R.id.nothing_new_information_image;
      ImageView nothingNewInformationImage = ViewBindings.findChildViewById(rootView, id);
      if (nothingNewInformationImage == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.text_nothing_new_information;
      TextView textNothingNewInformation = ViewBindings.findChildViewById(rootView, id);
      if (textNothingNewInformation == null) {
        break missingId;
      }

      id = R.id.text_nothing_new_information_text;
      TextView textNothingNewInformationText = ViewBindings.findChildViewById(rootView, id);
      if (textNothingNewInformationText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, the root of this layout; any other root type fails
      // this cast with ClassCastException.
      return new FragmentNewInformationBinding((ConstraintLayout) rootView, header,
          newInformationArea, newInformationAreaCell, newInformationNothingArea,
          nothingNewInformationImage, refreshView, textNothingNewInformation,
          textNothingNewInformationText);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null; with both
    // header and refresh_view absent, the message names header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
