/*
 * Binds the views of the fragment_top layout to typed fields so callers can reach them without
 * their own lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind, and both paths end in bind. bind looks up 31 child ids in
 * a fixed order and stops at the first one it cannot find. Otherwise it hands every found view,
 * plus the root, to the private constructor. All references are final, so later changes to the
 * view tree do not change which views the fields point to, and getRoot returns the root that was
 * bound.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

/**
 * Instances come only from bind, because the constructor is private; a successful bind therefore
 * means every public field points at a view that was found under the root.
 */
public final class FragmentTopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView body;

  @NonNull
  public final RecyclerView browsingHistory;

  @NonNull
  public final LinearLayout browsingHistoryArea;

  @NonNull
  public final TextView browsingHistorySubTitle;

  @NonNull
  public final TextView browsingHistoryTitle;

  @NonNull
  public final ConstraintLayout favoriteArtistHeader;

  @NonNull
  public final TextView favoriteArtistSubTitle;

  @NonNull
  public final TextView favoriteArtistTitle;

  @NonNull
  public final ImageButton hamburger;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ConstraintLayout indicator;

  @NonNull
  public final LinearLayout indicatorArea;

  @NonNull
  public final ConstraintLayout loadingIndicator;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final Button readMoreButton;

  @NonNull
  public final RecyclerView recommendArea;

  @NonNull
  public final ConstraintLayout recommendBackButton;

  @NonNull
  public final ConstraintLayout recommendContentsArea;

  @NonNull
  public final ConstraintLayout recommendNextButton;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rmtRlsList;

  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final ConstraintLayout searchBar;

  /**
   * Its id is written textView2 in the layout rather than in the underscore style of the other
   * ids, so the field name equals the id as it stands.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout topFavoriteArtistArea;

  @NonNull
  public final RecyclerView topFavoriteArtistList;

  @NonNull
  public final RecyclerView topGenreListArea;

  @NonNull
  public final TextView topGenreListTitle;

  @NonNull
  public final LinearLayout topRmtRlsListArea;

  @NonNull
  public final TextView topRmtRlsListTitle;

  private FragmentTopBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView body,
      @NonNull RecyclerView browsingHistory, @NonNull LinearLayout browsingHistoryArea,
      @NonNull TextView browsingHistorySubTitle, @NonNull TextView browsingHistoryTitle,
      @NonNull ConstraintLayout favoriteArtistHeader, @NonNull TextView favoriteArtistSubTitle,
      @NonNull TextView favoriteArtistTitle, @NonNull ImageButton hamburger,
      @NonNull LinearLayout header, @NonNull ConstraintLayout indicator,
      @NonNull LinearLayout indicatorArea, @NonNull ConstraintLayout loadingIndicator,
      @NonNull Button loginButton, @NonNull TextView loginText, @NonNull Button readMoreButton,
      @NonNull RecyclerView recommendArea, @NonNull ConstraintLayout recommendBackButton,
      @NonNull ConstraintLayout recommendContentsArea,
      @NonNull ConstraintLayout recommendNextButton, @NonNull SwipeRefreshLayout refreshView,
      @NonNull RecyclerView rmtRlsList, @NonNull ConstraintLayout search,
      @NonNull ConstraintLayout searchBar, @NonNull TextView textView2,
      @NonNull LinearLayout topFavoriteArtistArea, @NonNull RecyclerView topFavoriteArtistList,
      @NonNull RecyclerView topGenreListArea, @NonNull TextView topGenreListTitle,
      @NonNull LinearLayout topRmtRlsListArea, @NonNull TextView topRmtRlsListTitle) {
    this.rootView = rootView;
    this.body = body;
    this.browsingHistory = browsingHistory;
    this.browsingHistoryArea = browsingHistoryArea;
    this.browsingHistorySubTitle = browsingHistorySubTitle;
    this.browsingHistoryTitle = browsingHistoryTitle;
    this.favoriteArtistHeader = favoriteArtistHeader;
    this.favoriteArtistSubTitle = favoriteArtistSubTitle;
    this.favoriteArtistTitle = favoriteArtistTitle;
    this.hamburger = hamburger;
    this.header = header;
    this.indicator = indicator;
    this.indicatorArea = indicatorArea;
    this.loadingIndicator = loadingIndicator;
    this.loginButton = loginButton;
    this.loginText = loginText;
    this.readMoreButton = readMoreButton;
    this.recommendArea = recommendArea;
    this.recommendBackButton = recommendBackButton;
    this.recommendContentsArea = recommendContentsArea;
    this.recommendNextButton = recommendNextButton;
    this.refreshView = refreshView;
    this.rmtRlsList = rmtRlsList;
    this.search = search;
    this.searchBar = searchBar;
    this.textView2 = textView2;
    this.topFavoriteArtistArea = topFavoriteArtistArea;
    this.topFavoriteArtistList = topFavoriteArtistList;
    this.topGenreListArea = topGenreListArea;
    this.topGenreListTitle = topGenreListTitle;
    this.topRmtRlsListArea = topRmtRlsListArea;
    this.topRmtRlsListTitle = topRmtRlsListTitle;
  }

  /**
   * Returns the same view that was passed to bind, which for the inflate paths is the freshly
   * inflated layout root, not the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
   * against and the view is not attached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides whether the new root is added to parent; parent may be null only when
   * attachToParent is false, since a true flag with a null parent reaches parent.addView and
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching: with true the inflater would return parent
    // instead of the inflated root, and bind would then search and cast the wrong view. The parent
    // is still supplied so the inflater can build layout parameters that fit it.
    View root = inflater.inflate(R.layout.fragment_top, parent, false);
    // Attaching happens before bind, so if an id is missing the NullPointerException is thrown
    // after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 31 child ids against rootView in declaration order; the labeled block lets any
   * failed lookup jump straight to the error path without nesting the checks. Throws
   * NullPointerException naming the first absent id, and ClassCastException if a found view or the
   * root is not of the expected class.
   */
  @NonNull
  public static FragmentTopBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id that was
    // not found.
    int id;
    missingId: {
      id = R.id.body;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The generic result is cast to the variable's type on assignment,
      // which throws ClassCastException if the view with this id is of another class.
      NestedScrollView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.browsing_history;
      RecyclerView browsingHistory = ViewBindings.findChildViewById(rootView, id);
      if (browsingHistory == null) {
        break missingId;
      }

      id = R.id.browsing_history_area;
      LinearLayout browsingHistoryArea = ViewBindings.findChildViewById(rootView, id);
      if (browsingHistoryArea == null) {
        break missingId;
      }

      id = R.id.browsing_history_sub_title;
      TextView browsingHistorySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (browsingHistorySubTitle == null) {
        break missingId;
      }

      id = R.id.browsing_history_title;
      TextView browsingHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (browsingHistoryTitle == null) {
        break missingId;
      }

      id = R.id.favorite_artist_header;
      ConstraintLayout favoriteArtistHeader = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArtistHeader == null) {
        break missingId;
      }

      id = R.id.favorite_artist_sub_title;
      TextView favoriteArtistSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArtistSubTitle == null) {
        break missingId;
      }

      id = R.id.favorite_artist_title;
      TextView favoriteArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArtistTitle == null) {
        break missingId;
      }

      id = R.id.hamburger;
      ImageButton hamburger = ViewBindings.findChildViewById(rootView, id);
      if (hamburger == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.indicator;
      ConstraintLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_area;
      LinearLayout indicatorArea = ViewBindings.findChildViewById(rootView, id);
      if (indicatorArea == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ConstraintLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      Button readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.recommend_area;
      RecyclerView recommendArea = ViewBindings.findChildViewById(rootView, id);
      if (recommendArea == null) {
        break missingId;
      }

      id = R.id.recommend_back_button;
      ConstraintLayout recommendBackButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendBackButton == null) {
        break missingId;
      }

      id = R.id.recommend_contents_area;
      ConstraintLayout recommendContentsArea = ViewBindings.findChildViewById(rootView, id);
      if (recommendContentsArea == null) {
        break missingId;
      }

      id = R.id.recommend_next_button;
      ConstraintLayout recommendNextButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendNextButton == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rmt_rls_list;
      RecyclerView rmtRlsList = ViewBindings.findChildViewById(rootView, id);
      if (rmtRlsList == null) {
        break missingId;
      }

      id = R.id.search;
      ConstraintLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.top_favorite_artist_area;
      LinearLayout topFavoriteArtistArea = ViewBindings.findChildViewById(rootView, id);
      if (topFavoriteArtistArea == null) {
        break missingId;
      }

      id = R.id.top_favorite_artist_list;
      RecyclerView topFavoriteArtistList = ViewBindings.findChildViewById(rootView, id);
      if (topFavoriteArtistList == null) {
        break missingId;
      }

      id = R.id.top_genre_list_area;
      RecyclerView topGenreListArea = ViewBindings.findChildViewById(rootView, id);
      if (topGenreListArea == null) {
        break missingId;
      }

      id = R.id.top_genre_list_title;
      TextView topGenreListTitle = ViewBindings.findChildViewById(rootView, id);
      if (topGenreListTitle == null) {
        break missingId;
      }

      id = R.id.top_rmt_rls_list_area;
      LinearLayout topRmtRlsListArea = ViewBindings.findChildViewById(rootView, id);
      if (topRmtRlsListArea == null) {
        break missingId;
      }

      id = R.id.top_rmt_rls_list_title;
      TextView topRmtRlsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (topRmtRlsListTitle == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded; the cast assumes the root element is a
      // ConstraintLayout and throws ClassCastException for any other root.
      return new FragmentTopBinding((ConstraintLayout) rootView, body, browsingHistory,
          browsingHistoryArea, browsingHistorySubTitle, browsingHistoryTitle, favoriteArtistHeader,
          favoriteArtistSubTitle, favoriteArtistTitle, hamburger, header, indicator, indicatorArea,
          loadingIndicator, loginButton, loginText, readMoreButton, recommendArea,
          recommendBackButton, recommendContentsArea, recommendNextButton, refreshView, rmtRlsList,
          search, searchBar, textView2, topFavoriteArtistArea, topFavoriteArtistList,
          topGenreListArea, topGenreListTitle, topRmtRlsListArea, topRmtRlsListTitle);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry; for example
    // a missing browsing_history yields a name ending in id/browsing_history.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If both search and search_bar are
    // absent, the message names search, because its lookup runs first and ends the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
