/*
 * Binds the favourites layout to typed fields. bind looks up the pager, its tab layout, two
 * indicator containers, and the login area with its button under a given root. The inflate
 * variants create that root from fragment_favorite and then call bind. Lookups run in field order
 * and stop at the first view that is not found. A binding is returned only when all six views
 * exist; otherwise bind throws with that view's resource name.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import jp.co.lanvavio.ticketpia.R;

/**
 * Binds fragment_favorite: the tab layout and pager of the favourite pages, one loading indicator
 * per page and the login area with its button.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 favPager;

  @NonNull
  public final TabLayout favTabLayout;

  @NonNull
  public final ConstraintLayout favoriteViewIndicator;

  @NonNull
  public final ConstraintLayout loginArea;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ConstraintLayout newinfoViewIndicator;

  private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 favPager,
      @NonNull TabLayout favTabLayout, @NonNull ConstraintLayout favoriteViewIndicator,
      @NonNull ConstraintLayout loginArea, @NonNull Button loginButton,
      @NonNull ConstraintLayout newinfoViewIndicator) {
    this.rootView = rootView;
    this.favPager = favPager;
    this.favTabLayout = favTabLayout;
    this.favoriteViewIndicator = favoriteViewIndicator;
    this.loginArea = loginArea;
    this.loginButton = loginButton;
    this.newinfoViewIndicator = newinfoViewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container adds layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's root rather than the parent. The
    // root is attached by hand below, so bind gets the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for failure: each null lookup breaks out with id set
    // to that view's ID, which skips the constructor call. For example, if favPager and
    // fav_tab_layout are found but favorite_view_indicator is not, the message names
    // favorite_view_indicator and the last three IDs are never looked up.
    missingId: {
      id = R.id.favPager;
      ViewPager2 favPager = ViewBindings.findChildViewById(rootView, id);
      if (favPager == null) {
        break missingId;
      }

      id = R.id.fav_tab_layout;
      TabLayout favTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (favTabLayout == null) {
        break missingId;
      }

      id = R.id.favorite_view_indicator;
      ConstraintLayout favoriteViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (favoriteViewIndicator == null) {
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

      id = R.id.newinfo_view_indicator;
      ConstraintLayout newinfoViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newinfoViewIndicator == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentFavoriteBinding((ConstraintLayout) rootView, favPager, favTabLayout,
          favoriteViewIndicator, loginArea, loginButton, newinfoViewIndicator);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
