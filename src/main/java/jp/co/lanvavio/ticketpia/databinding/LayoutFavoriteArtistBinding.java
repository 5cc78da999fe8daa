/*
 * Gives typed access to the layout_favorite_artist layout, whose root is a LinearLayout holding
 * artist views, image containers, image views and a perf_cnt text view. The inflate methods
 * inflate the layout and defer to bind. bind resolves ten children by ID and takes one field,
 * favoriteArtistList, from the root view itself. It then builds the instance, or throws with the
 * name of the first ID not found.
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

public final class LayoutFavoriteArtistBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike most layouts here, so bind's casts and getRoot's return type both use
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout artistArea;

  @NonNull
  public final ImageView artistImage;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView favoriteArtist;

  /**
   * Refers to the same object as rootView. Changes made through either field affect the one root
   * view.
   */
  @NonNull
  public final LinearLayout favoriteArtistList;

  @NonNull
  public final ImageView favoriteArtistNone;

  @NonNull
  public final ConstraintLayout favoriteImageView;

  @NonNull
  public final ConstraintLayout img;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final TextView perfCnt;

  /**
   * Private, so instances exist only after bind has found every child; the constructor itself does
   * not check for null.
   */
  private LayoutFavoriteArtistBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout artistArea, @NonNull ImageView artistImage,
      @NonNull TextView artistName, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView favoriteArtist, @NonNull LinearLayout favoriteArtistList,
      @NonNull ImageView favoriteArtistNone, @NonNull ConstraintLayout favoriteImageView,
      @NonNull ConstraintLayout img, @NonNull ImageView noImage, @NonNull TextView perfCnt) {
    this.rootView = rootView;
    this.artistArea = artistArea;
    this.artistImage = artistImage;
    this.artistName = artistName;
    this.constraintLayout = constraintLayout;
    this.favoriteArtist = favoriteArtist;
    this.favoriteArtistList = favoriteArtistList;
    this.favoriteArtistNone = favoriteArtistNone;
    this.favoriteImageView = favoriteImageView;
    this.img = img;
    this.noImage = noImage;
    this.perfCnt = perfCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters, while attachment is left to the explicit
    // addView. That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_favorite_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteArtistBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each lookup stores its ID before searching, so a break reports the first missing view in
    // this order, starting with artist_area.
    missingId: {
      id = R.id.artist_area;
      ConstraintLayout artistArea = ViewBindings.findChildViewById(rootView, id);
      if (artistArea == null) {
        break missingId;
      }

      id = R.id.artist_image;
      ImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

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

      // No lookup is made here: the list is the root cast to LinearLayout, so this step cannot
      // break. id still holds favorite_artist's value, but the next failing lookup overwrites it
      // before any break. A root that is not a LinearLayout throws ClassCastException at this
      // cast.
      LinearLayout favoriteArtistList = (LinearLayout) rootView;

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

      id = R.id.img;
      ConstraintLayout img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.no_image;
      ImageView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.perf_cnt;
      TextView perfCnt = ViewBindings.findChildViewById(rootView, id);
      if (perfCnt == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. rootView is passed twice: once as the root and
      // once, through favoriteArtistList, as the list.
      return new LayoutFavoriteArtistBinding((LinearLayout) rootView, artistArea, artistImage,
          artistName, constraintLayout, favoriteArtist, favoriteArtistList, favoriteArtistNone,
          favoriteImageView, img, noImage, perfCnt);
    }
    // Turns the stored ID into its resource name, such as one ending in id/perf_cnt, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
