/*
 * Wraps the layout_search_artist view tree so callers reach its child views through typed final
 * fields instead of repeated id lookups. Callers either inflate the layout, optionally adding it
 * to a parent, or pass an already inflated root to bind. Both routes end in bind, which resolves
 * every required child and hands them to the private constructor. The root must be a LinearLayout
 * and is exposed twice, through getRoot and through searchArtistList. A missing child id stops
 * construction with a NullPointerException naming that id, so a built instance holds no null
 * views.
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

public final class LayoutSearchArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView favoriteArtist;

  @NonNull
  public final ImageView favoriteArtistNone;

  @NonNull
  public final ConstraintLayout favoriteImageView;

  @NonNull
  public final TextView perfCnt;

  @NonNull
  public final ConstraintLayout searchArtist;

  @NonNull
  public final LinearLayout searchArtistList;

  @NonNull
  public final View separator;

  private LayoutSearchArtistBinding(@NonNull LinearLayout rootView, @NonNull TextView artistName,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView favoriteArtist,
      @NonNull ImageView favoriteArtistNone, @NonNull ConstraintLayout favoriteImageView,
      @NonNull TextView perfCnt, @NonNull ConstraintLayout searchArtist,
      @NonNull LinearLayout searchArtistList, @NonNull View separator) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.constraintLayout = constraintLayout;
    this.favoriteArtist = favoriteArtist;
    this.favoriteArtistNone = favoriteArtistNone;
    this.favoriteImageView = favoriteImageView;
    this.perfCnt = perfCnt;
    this.searchArtist = searchArtist;
    this.searchArtistList = searchArtistList;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout's own root, and bind needs that root. Attaching is done by hand
    // afterwards, so a true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.layout_search_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchArtistBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested resource id, so a break out of the labelled
    // block leaves it naming the view that was missing. Lookups run in a fixed order and stop at
    // the first miss. For example, if artist_name and constraintLayout resolve but favorite_artist
    // does not, the message names favorite_artist and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.favorite_artist;
      ImageView favoriteArtist = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArtist == null) {
        break missingId;
      }

      id = R.id.favorite_artist_none;
      ImageView favoriteArtistNone = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArtistNone == null) {
        break missingId;
      }

      id = R.id.favorite_image_view;
      ConstraintLayout favoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageView == null) {
        break missingId;
      }

      id = R.id.perf_cnt;
      TextView perfCnt = ViewBindings.findChildViewById(rootView, id);
      if (perfCnt == null) {
        break missingId;
      }

      id = R.id.search_artist;
      ConstraintLayout searchArtist = ViewBindings.findChildViewById(rootView, id);
      if (searchArtist == null) {
        break missingId;
      }

      // The list field is the root itself, cast rather than looked up, so it cannot be missing. A
      // root that is not a LinearLayout fails here with a ClassCastException instead.
      LinearLayout searchArtistList = (LinearLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new LayoutSearchArtistBinding((LinearLayout) rootView, artistName, constraintLayout,
          favoriteArtist, favoriteArtistNone, favoriteImageView, perfCnt, searchArtist,
          searchArtistList, separator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
