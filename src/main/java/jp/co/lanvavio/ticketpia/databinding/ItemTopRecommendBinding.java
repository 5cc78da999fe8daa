/*
 * Holds typed references to the views of the item_top_recommend layout: three ImageViews and a
 * ConstraintLayout below the root. inflate creates the layout and passes its root to bind. bind
 * finds each child by ID in a fixed order, throws for the first one that is missing, and otherwise
 * passes all of them to the private constructor, which keeps them in final fields.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

/**
 * Implements ViewBinding so that generic code can get the item's root through getRoot.
 */
public final class ItemTopRecommendBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final ImageView releaseBackgroundImage;

  @NonNull
  public final ImageView releaseImage;

  @NonNull
  public final ConstraintLayout topRecommendItem;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private ItemTopRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noImage,
      @NonNull ImageView releaseBackgroundImage, @NonNull ImageView releaseImage,
      @NonNull ConstraintLayout topRecommendItem) {
    this.rootView = rootView;
    this.noImage = noImage;
    this.releaseBackgroundImage = releaseBackgroundImage;
    this.releaseImage = releaseImage;
    this.topRecommendItem = topRecommendItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, with attachToRoot false so that
   * the item root comes back. It is added to the parent afterwards only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemTopRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Lookups run first, so a root of the wrong type with all
   * children present still fails at the cast.
   */
  @NonNull
  public static ItemTopRecommendBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id on the failed lookup, and the code after the block
    // turns it into an exception.
    missingId: {
      id = R.id.no_image;
      ImageView noImage = ViewBindings.findChildViewById(rootView, id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.release_background_image;
      ImageView releaseBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (releaseBackgroundImage == null) {
        break missingId;
      }

      id = R.id.release_image;
      ImageView releaseImage = ViewBindings.findChildViewById(rootView, id);
      if (releaseImage == null) {
        break missingId;
      }

      id = R.id.top_recommend_item;
      // Found by ID beneath the root, so this is a separate view from the root, although both are
      // ConstraintLayouts.
      ConstraintLayout topRecommendItem = ViewBindings.findChildViewById(rootView, id);
      if (topRecommendItem == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new ItemTopRecommendBinding((ConstraintLayout) rootView, noImage, releaseBackgroundImage,
          releaseImage, topRecommendItem);
    }
    // Example: if release_image is missing, the no_image and release_background_image lookups have
    // already succeeded, id holds R.id.release_image, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
