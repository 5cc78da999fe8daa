/*
 * Binds the fragment_search_detail_sheet layout to typed fields. inflate turns the layout resource
 * into a view tree, bind looks up each required child by id, and the private constructor stores
 * the root plus sixteen views as final references. Callers can only get an instance through
 * inflate or bind, never the constructor, so every field is non-null once an instance exists. The
 * binding keeps no state beyond these references, and getRoot hands back the same ConstraintLayout
 * that bind received.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;
import jp.co.lanvavio.ticketpia.data.extension.CustomNestedScrollView;

public final class FragmentSearchDetailSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView keywordClear;

  @NonNull
  public final RecyclerView searchConditionArea;

  @NonNull
  public final CustomNestedScrollView searchConditionAreaParent;

  @NonNull
  public final LinearLayout searchDetailContents;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout searchDetailSheet;

  @NonNull
  public final View separator1;

  @NonNull
  public final LinearLayout sheetButtonArea;

  @NonNull
  public final Button sheetClearButton;

  @NonNull
  public final EditText sheetEditText;

  @NonNull
  public final ConstraintLayout sheetHeader;

  @NonNull
  public final Button sheetSearchButton;

  @NonNull
  public final CustomNestedScrollView suggestView;

  @NonNull
  public final RecyclerView suggestViewCell;

  private FragmentSearchDetailSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout frameLayout,
      @NonNull TextView headerTitle, @NonNull TextView keywordClear,
      @NonNull RecyclerView searchConditionArea,
      @NonNull CustomNestedScrollView searchConditionAreaParent,
      @NonNull LinearLayout searchDetailContents, @NonNull ConstraintLayout searchDetailSheet,
      @NonNull View separator1, @NonNull LinearLayout sheetButtonArea,
      @NonNull Button sheetClearButton, @NonNull EditText sheetEditText,
      @NonNull ConstraintLayout sheetHeader, @NonNull Button sheetSearchButton,
      @NonNull CustomNestedScrollView suggestView, @NonNull RecyclerView suggestViewCell) {
    this.rootView = rootView;
    this.close = close;
    this.frameLayout = frameLayout;
    this.headerTitle = headerTitle;
    this.keywordClear = keywordClear;
    this.searchConditionArea = searchConditionArea;
    this.searchConditionAreaParent = searchConditionAreaParent;
    this.searchDetailContents = searchDetailContents;
    this.searchDetailSheet = searchDetailSheet;
    this.separator1 = separator1;
    this.sheetButtonArea = sheetButtonArea;
    this.sheetClearButton = sheetClearButton;
    this.sheetEditText = sheetEditText;
    this.sheetHeader = sheetHeader;
    this.sheetSearchButton = sheetSearchButton;
    this.suggestView = suggestView;
    this.suggestViewCell = suggestViewCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDetailSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false so inflate returns the layout's own root, which bind expects, instead of the
    // parent; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_search_detail_sheet, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDetailSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every lookup, so breaking out of this block leaves it holding the
    // missing view's id. For example, if close is found but frameLayout is not, id equals
    // R.id.frameLayout when the error message is built.
    missingId: {
      id = R.id.close;
      // findChildViewById returns null rather than throwing when no descendant carries the id; the
      // null check turns that into a break out of the block.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.keyword_clear;
      TextView keywordClear = ViewBindings.findChildViewById(rootView, id);
      if (keywordClear == null) {
        break missingId;
      }

      id = R.id.search_condition_area;
      RecyclerView searchConditionArea = ViewBindings.findChildViewById(rootView, id);
      if (searchConditionArea == null) {
        break missingId;
      }

      id = R.id.search_condition_area_parent;
      // The result is assigned to the project's CustomNestedScrollView type, so a view with this
      // id of any other class fails here with ClassCastException.
      CustomNestedScrollView searchConditionAreaParent = ViewBindings.findChildViewById(rootView, id);
      if (searchConditionAreaParent == null) {
        break missingId;
      }

      id = R.id.search_detail_contents;
      LinearLayout searchDetailContents = ViewBindings.findChildViewById(rootView, id);
      if (searchDetailContents == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after the first seven lookups have already succeeded.
      ConstraintLayout searchDetailSheet = (ConstraintLayout) rootView;

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.sheet_button_area;
      LinearLayout sheetButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (sheetButtonArea == null) {
        break missingId;
      }

      id = R.id.sheet_clear_button;
      Button sheetClearButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetClearButton == null) {
        break missingId;
      }

      id = R.id.sheet_editText;
      EditText sheetEditText = ViewBindings.findChildViewById(rootView, id);
      if (sheetEditText == null) {
        break missingId;
      }

      id = R.id.sheet_header;
      ConstraintLayout sheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeader == null) {
        break missingId;
      }

      id = R.id.sheet_search_button;
      Button sheetSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetSearchButton == null) {
        break missingId;
      }

      id = R.id.suggest_view;
      CustomNestedScrollView suggestView = ViewBindings.findChildViewById(rootView, id);
      if (suggestView == null) {
        break missingId;
      }

      id = R.id.suggest_view_cell;
      RecyclerView suggestViewCell = ViewBindings.findChildViewById(rootView, id);
      if (suggestViewCell == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new FragmentSearchDetailSheetBinding((ConstraintLayout) rootView, close, frameLayout,
          headerTitle, keywordClear, searchConditionArea, searchConditionAreaParent,
          searchDetailContents, searchDetailSheet, separator1, sheetButtonArea, sheetClearButton,
          sheetEditText, sheetHeader, sheetSearchButton, suggestView, suggestViewCell);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch a layout lacking
    // one of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
