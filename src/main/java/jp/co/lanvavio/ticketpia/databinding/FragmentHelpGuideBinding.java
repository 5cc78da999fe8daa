/*
 * Inflates or wraps the fragment_help_guide layout and exposes its LinearLayout root and five
 * descendant views as typed fields, plus the root a second time as helpGuideLayout. inflate builds
 * the tree and delegates to bind; bind checks each required id in turn and either returns a full
 * binding or throws, naming the first id it could not find.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class FragmentHelpGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout helpGuideCloseButton;

  @NonNull
  public final ImageView helpGuideCloseButtonImage;

  @NonNull
  public final TextView helpGuideContents;

  @NonNull
  public final ConstraintLayout helpGuideHeader;

  @NonNull
  public final LinearLayout helpGuideLayout;

  @NonNull
  public final ScrollView helpGuideScrollText;

  private FragmentHelpGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout helpGuideCloseButton,
      @NonNull ImageView helpGuideCloseButtonImage, @NonNull TextView helpGuideContents,
      @NonNull ConstraintLayout helpGuideHeader, @NonNull LinearLayout helpGuideLayout,
      @NonNull ScrollView helpGuideScrollText) {
    this.rootView = rootView;
    this.helpGuideCloseButton = helpGuideCloseButton;
    this.helpGuideCloseButtonImage = helpGuideCloseButtonImage;
    this.helpGuideContents = helpGuideContents;
    this.helpGuideHeader = helpGuideHeader;
    this.helpGuideLayout = helpGuideLayout;
    this.helpGuideScrollText = helpGuideScrollText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that helpGuideLayout holds.
    return rootView;
  }

  @NonNull
  public static FragmentHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView below, so
    // bind gets the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpGuideBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // If help_guide_close_button is present but help_guide_close_button_image is absent, id equals
    // R.id.help_guide_close_button_image when the block exits, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.help_guide_close_button;
      ConstraintLayout helpGuideCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideCloseButton == null) {
        break missingId;
      }

      id = R.id.help_guide_close_button_image;
      ImageView helpGuideCloseButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideCloseButtonImage == null) {
        break missingId;
      }

      id = R.id.help_guide_contents;
      TextView helpGuideContents = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideContents == null) {
        break missingId;
      }

      id = R.id.help_guide_header;
      ConstraintLayout helpGuideHeader = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideHeader == null) {
        break missingId;
      }

      // The root itself is taken by cast instead of a lookup, because findChildViewById searches
      // only below rootView and would not find it; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout helpGuideLayout = (LinearLayout) rootView;

      id = R.id.help_guide_scroll_text;
      ScrollView helpGuideScrollText = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideScrollText == null) {
        break missingId;
      }

      // The first and sixth arguments are one view, so the binding holds the root under two names.
      return new FragmentHelpGuideBinding((LinearLayout) rootView, helpGuideCloseButton,
          helpGuideCloseButtonImage, helpGuideContents, helpGuideHeader, helpGuideLayout,
          helpGuideScrollText);
    }
    // The message carries the full resource name from getResourceName rather than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
