/*
 * Wraps the favorite-artist item layout and keeps typed references to its child views, so callers
 * can fill them without searching the tree again. Both inflate overloads create the view from
 * R.layout.item_favorite_artist and pass it to bind, which looks up each required child once and
 * builds the binding. Code that already holds an inflated view can call bind directly. A missing
 * child makes bind throw instead of returning a partial binding, so every public field is non-null
 * once an instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemFavoriteArtistBinding implements ViewBinding {
  /**
   * Same object as the artist field, because bind passes the cast root view for both; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout artist;

  @NonNull
  public final ImageView artistImage;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ConstraintLayout artistNameArea;

  @NonNull
  public final ConstraintLayout img;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final TextView perfCnt;

  private ItemFavoriteArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout artist, @NonNull ImageView artistImage,
      @NonNull TextView artistName, @NonNull ConstraintLayout artistNameArea,
      @NonNull ConstraintLayout img, @NonNull ImageView noImage, @NonNull TextView perfCnt) {
    this.rootView = rootView;
    this.artist = artist;
    this.artistImage = artistImage;
    this.artistName = artistName;
    this.artistNameArea = artistNameArea;
    this.img = img;
    this.noImage = noImage;
    this.perfCnt = perfCnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters; the addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_favorite_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast happens before any lookup, so a root that is not a ConstraintLayout fails with
   * ClassCastException before any missing-ID message.
   */
  @NonNull
  public static ItemFavoriteArtistBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to report its ID.
    ConstraintLayout artist = (ConstraintLayout) rootView;

    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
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

      id = R.id.artist_name_area;
      ConstraintLayout artistNameArea = ViewBindings.findChildViewById(rootView, id);
      if (artistNameArea == null) {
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

      return new ItemFavoriteArtistBinding((ConstraintLayout) rootView, artist, artistImage,
          artistName, artistNameArea, img, noImage, perfCnt);
    }
    // Example: if artist_image is found but artist_name is not, id still holds R.id.artist_name
    // here, and the message ends with a name of the form package:id/artist_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
