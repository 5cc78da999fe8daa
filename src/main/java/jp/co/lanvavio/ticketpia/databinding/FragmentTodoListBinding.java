/*
 * Binds the fragment_todo_list layout. The root ConstraintLayout and fourteen required children
 * (ConstraintLayouts, a Button, ImageViews, TextViews, a SwipeRefreshLayout, a
 * CustomNestedScrollView and a RecyclerView) are held as final public fields. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up each child by id in
 * declaration order and either returns a fully populated binding or throws, naming the first
 * missing id. No other state is kept, and getRoot returns the same root object bind received.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentTodoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loadingIndicator;

  @NonNull
  public final ConstraintLayout loginArea;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ImageView nothingTodoImage;

  @NonNull
  public final TextView nothingTodoText;

  @NonNull
  public final TextView nothingTodoTitle;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Typed as ConstraintLayout despite the name, so code expecting a TextView here would not
   * compile.
   */
  @NonNull
  public final ConstraintLayout textFmPaymentCancelLink;

  @NonNull
  public final CustomNestedScrollView todoListArea;

  @NonNull
  public final RecyclerView todoListAreaCell;

  @NonNull
  public final ConstraintLayout todoNothingArea;

  private FragmentTodoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingIndicator, @NonNull ConstraintLayout loginArea,
      @NonNull Button loginButton, @NonNull ImageView loginImage, @NonNull TextView loginText,
      @NonNull TextView loginTitle, @NonNull ImageView nothingTodoImage,
      @NonNull TextView nothingTodoText, @NonNull TextView nothingTodoTitle,
      @NonNull SwipeRefreshLayout refreshView, @NonNull ConstraintLayout textFmPaymentCancelLink,
      @NonNull CustomNestedScrollView todoListArea, @NonNull RecyclerView todoListAreaCell,
      @NonNull ConstraintLayout todoNothingArea) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.loginArea = loginArea;
    this.loginButton = loginButton;
    this.loginImage = loginImage;
    this.loginText = loginText;
    this.loginTitle = loginTitle;
    this.nothingTodoImage = nothingTodoImage;
    this.nothingTodoText = nothingTodoText;
    this.nothingTodoTitle = nothingTodoTitle;
    this.refreshView = refreshView;
    this.textFmPaymentCancelLink = textFmPaymentCancelLink;
    this.todoListArea = todoListArea;
    this.todoListAreaCell = todoListAreaCell;
    this.todoNothingArea = todoNothingArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout attributes from
    // the XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attachToRoot
    // false makes inflate return the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_todo_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup last attempted, so a break leaves it on the missing
    // view. For example, if login_area is present but login_button is not, the break at that check
    // leaves id at R.id.login_button.
    missingId: {
      id = R.id.loading_indicator;
      // findChildViewById returns null instead of throwing when no descendant has the id; each
      // null check converts that into a break out of the block.
      ConstraintLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.login_area;
      ConstraintLayout loginArea = ViewBindings.findChildViewById(rootView, id);
      if (loginArea == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.nothing_todo_image;
      ImageView nothingTodoImage = ViewBindings.findChildViewById(rootView, id);
      if (nothingTodoImage == null) {
        break missingId;
      }

      id = R.id.nothing_todo_text;
      TextView nothingTodoText = ViewBindings.findChildViewById(rootView, id);
      if (nothingTodoText == null) {
        break missingId;
      }

      id = R.id.nothing_todo_title;
      TextView nothingTodoTitle = ViewBindings.findChildViewById(rootView, id);
      if (nothingTodoTitle == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.text_fm_payment_cancel_link;
      ConstraintLayout textFmPaymentCancelLink = ViewBindings.findChildViewById(rootView, id);
      if (textFmPaymentCancelLink == null) {
        break missingId;
      }

      id = R.id.todo_list_area;
      // Assigned to the project's CustomNestedScrollView type, so a differently typed view with
      // this id fails with ClassCastException here.
      CustomNestedScrollView todoListArea = ViewBindings.findChildViewById(rootView, id);
      if (todoListArea == null) {
        break missingId;
      }

      id = R.id.todo_list_area_cell;
      RecyclerView todoListAreaCell = ViewBindings.findChildViewById(rootView, id);
      if (todoListAreaCell == null) {
        break missingId;
      }

      id = R.id.todo_nothing_area;
      ConstraintLayout todoNothingArea = ViewBindings.findChildViewById(rootView, id);
      if (todoNothingArea == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The root is cast last, so a wrong
      // root type surfaces only after every child was found.
      return new FragmentTodoListBinding((ConstraintLayout) rootView, loadingIndicator, loginArea,
          loginButton, loginImage, loginText, loginTitle, nothingTodoImage, nothingTodoText,
          nothingTodoTitle, refreshView, textFmPaymentCancelLink, todoListArea, todoListAreaCell,
          todoNothingArea);
    }
    // Converts the numeric id into its resource name so the message names the view by its layout
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though the cause is a layout lacking a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
