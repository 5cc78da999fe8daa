/*
 * Binds layout_lot_rls_select_seat, exposing six descendant views: close and header containers, a
 * close image, a separator, a title text and a RecyclerView. An inflate overload inflates the
 * layout and hands the root to bind, and bind can also be called on its own for an already
 * inflated tree. bind resolves the views by id in a fixed order. It returns a binding only if
 * every one is present and otherwise throws a NullPointerException that names the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

  public final class LayoutLotRlsSelectSeatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout close;

    @NonNull
    public final ImageView closeButtonImage;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Declared only as View, so a view of any class under this id satisfies the lookup; every
     * other field needs its exact class.
     */
    @NonNull
    public final View headerSeparatorView;

    /**
     * The binding only holds this RecyclerView and sets no adapter on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView selectTitleText;

    /**
     * Private, so bind is the only way to create an instance, and it passes only non-null views.
     */
    private LayoutLotRlsSelectSeatBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout close, @NonNull ImageView closeButtonImage,
        @NonNull ConstraintLayout headerLayout, @NonNull View headerSeparatorView,
        @NonNull RecyclerView recyclerView, @NonNull TextView selectTitleText) {
      this.rootView = rootView;
      this.close = close;
      this.closeButtonImage = closeButtonImage;
      this.headerLayout = headerLayout;
      this.headerSeparatorView = headerSeparatorView;
      this.recyclerView = recyclerView;
      this.selectTitleText = selectTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutLotRlsSelectSeatBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLotRlsSelectSeatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against parent without attaching gives the root matching layout params. The
      // explicit addView below then attaches it at most once, and only when requested.
      View root = inflater.inflate(R.layout.layout_lot_rls_select_seat, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutLotRlsSelectSeatBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id, which is reported below.
      int id;
      missingId: {
        // Setting id before each lookup keeps it pointing at the view that failed. For example, if
        // only recycler_view is missing, the break happens with id equal to R.id.recycler_view and
        // the message names that id.
        id = R.id.close;
        ConstraintLayout close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
          break missingId;
        }

        id = R.id.close_button_image;
        ImageView closeButtonImage = ViewBindings.findChildViewById(rootView, id);
        if (closeButtonImage == null) {
          break missingId;
        }

        id = R.id.header_layout;
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
          break missingId;
        }

        id = R.id.header_separator_view;
        View headerSeparatorView = ViewBindings.findChildViewById(rootView, id);
        if (headerSeparatorView == null) {
          break missingId;
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.select_title_text;
        TextView selectTitleText = ViewBindings.findChildViewById(rootView, id);
        if (selectTitleText == null) {
          break missingId;
        }

        // Reached only after all six lookups succeed. The root is cast here, so a root that is not
        // a ConstraintLayout fails with a ClassCastException only once every child was found.
        return new LayoutLotRlsSelectSeatBinding((ConstraintLayout) rootView, close,
            closeButtonImage, headerLayout, headerSeparatorView, recyclerView, selectTitleText);
      }
      // Reached only through a break, so id is one of the six looked-up ids.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
