/*
 * Holds typed references to the item_top_favorite_artist layout: the root LinearLayout and one
 * TextView inside it. inflate creates the layout and passes its root to bind. bind takes the root
 * itself as one of the two views and looks up only the TextView.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class ItemTopFavoriteArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, because bind fills both from the root.
   */
  @NonNull
  public final LinearLayout itemFavoriteArtist;

  @NonNull
  public final TextView itemFavoriteArtistText;

  /**
   * Private so that only bind creates instances, after the TextView has been found.
   */
  private ItemTopFavoriteArtistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFavoriteArtist, @NonNull TextView itemFavoriteArtistText) {
    this.rootView = rootView;
    this.itemFavoriteArtist = itemFavoriteArtist;
    this.itemFavoriteArtistText = itemFavoriteArtistText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the artist row root is returned, then adds it by hand when
   * attachToParent is true. A null parent is not allowed in that case.
   */
  @NonNull
  public static ItemTopFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_favorite_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFavoriteArtistBinding bind(@NonNull View rootView) {
    // The root itself fills this field, so it is cast instead of searched for. The cast throws
    // ClassCastException if the root is not a LinearLayout.
    LinearLayout itemFavoriteArtist = (LinearLayout) rootView;

    int id;
    // Only one lookup happens inside the labeled block. A break means item_favorite_artist_text
    // was not found beneath the root.
    missingId: {
      id = R.id.item_favorite_artist_text;
      TextView itemFavoriteArtistText = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteArtistText == null) {
        break missingId;
      }

      return new ItemTopFavoriteArtistBinding((LinearLayout) rootView, itemFavoriteArtist,
          itemFavoriteArtistText);
    }
    // id can only hold R.id.item_favorite_artist_text here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
