/*
 * Binds the layout_search_suggest view tree, a LinearLayout root holding an arrow, a content
 * container, a text label and a plain view. inflate builds the tree, optionally adds it to a
 * parent, and hands the root to bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first missing id. Otherwise it passes the views to the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout suggestContents;

  @NonNull
  public final TextView suggestText;

  @NonNull
  public final View view;

  private LayoutSearchSuggestBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout suggestContents, @NonNull TextView suggestText,
      @NonNull View view) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.suggestContents = suggestContents;
    this.suggestText = suggestText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and has no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; addView then attaches
    // by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchSuggestBinding bind(@NonNull View rootView) {
    // id keeps the last requested id so the exception can name the missing view. Order is arrow,
    // suggest_contents, suggest_text, view, and the first miss ends the search.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.suggest_contents;
      ConstraintLayout suggestContents = ViewBindings.findChildViewById(rootView, id);
      if (suggestContents == null) {
        break missingId;
      }

      id = R.id.suggest_text;
      TextView suggestText = ViewBindings.findChildViewById(rootView, id);
      if (suggestText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a non-LinearLayout root surfaces
      // as a ClassCastException rather than a missing-id error.
      return new LayoutSearchSuggestBinding((LinearLayout) rootView, arrow, suggestContents,
          suggestText, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
