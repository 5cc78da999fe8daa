/*
 * Gives typed access to the layout_cloak_button layout: an icon, a text view, a LinearLayout named
 * foreground and a Button. The inflate methods inflate the layout and pass it to bind. bind looks
 * up the four children in order and constructs the instance only if each one is found; otherwise
 * it throws, naming the first ID that was not found.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

public final class LayoutCloakButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCloakIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final LinearLayout foreground;

  /**
   * Found by the ID ticket_history_cloak_button, so a layout that renames this ID makes bind throw
   * instead of leaving the field null.
   */
  @NonNull
  public final Button ticketHistoryCloakButton;

  private LayoutCloakButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCloakIcon, @NonNull TextView buttonText,
      @NonNull LinearLayout foreground, @NonNull Button ticketHistoryCloakButton) {
    this.rootView = rootView;
    this.buttonCloakIcon = buttonCloakIcon;
    this.buttonText = buttonText;
    this.foreground = foreground;
    this.ticketHistoryCloakButton = ticketHistoryCloakButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloakButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloakButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but never attaches the view here, which avoids adding
    // it twice when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cloak_button, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloakButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order icon, text, foreground, button. A break leaves id set to the
    // failing lookup, so the exception always names the earliest missing view.
    missingId: {
      id = R.id.button_cloak_icon;
      ImageView buttonCloakIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloakIcon == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.foreground;
      LinearLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.ticket_history_cloak_button;
      Button ticketHistoryCloakButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketHistoryCloakButton == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. It throws ClassCastException if the bound view
      // is not a ConstraintLayout.
      return new LayoutCloakButtonBinding((ConstraintLayout) rootView, buttonCloakIcon, buttonText,
          foreground, ticketHistoryCloakButton);
    }
    // Maps the stored ID to its resource name, for example one ending in id/foreground, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
