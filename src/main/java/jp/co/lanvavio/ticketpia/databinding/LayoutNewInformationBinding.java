/*
 * Binds layout_new_information, exposing a date label, a description area and title, a list
 * container, and the root itself under a second name. bind looks up four views by id and reuses
 * the root for newInformationContents; if a lookup fails, it throws a NullPointerException naming
 * the first missing id. The inflate overloads are thin wrappers that inflate the layout and call
 * bind.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

  public final class LayoutNewInformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateLabel;

    @NonNull
    public final ConstraintLayout descriptionArea;

    @NonNull
    public final TextView descriptionTitle;

    /**
     * The same object as rootView and getRoot(), not a separate child view.
     */
    @NonNull
    public final ConstraintLayout newInformationContents;

    @NonNull
    public final LinearLayout newInformationList;

    private LayoutNewInformationBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView dateLabel, @NonNull ConstraintLayout descriptionArea,
        @NonNull TextView descriptionTitle, @NonNull ConstraintLayout newInformationContents,
        @NonNull LinearLayout newInformationList) {
      this.rootView = rootView;
      this.dateLabel = dateLabel;
      this.descriptionArea = descriptionArea;
      this.descriptionTitle = descriptionTitle;
      this.newInformationContents = newInformationContents;
      this.newInformationList = newInformationList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutNewInformationBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as inflate(inflater, null, false): no parent, no attaching, and no parent-derived
      // layout params.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout params here. The addView below attaches the root when
      // asked, and then parent must be non-null.
      View root = inflater.inflate(R.layout.layout_new_information, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutNewInformationBinding bind(@NonNull View rootView) {
      // A missing child view breaks out with its id, which is reported below.
      int id;
      missingId: {
        // id is set before each lookup, so a break leaves it naming the view that was not found.
        id = R.id.date_label;
        TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
        if (dateLabel == null) {
          break missingId;
        }

        id = R.id.description_area;
        ConstraintLayout descriptionArea = ViewBindings.findChildViewById(rootView, id);
        if (descriptionArea == null) {
          break missingId;
        }

        id = R.id.description_title;
        TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
        if (descriptionTitle == null) {
          break missingId;
        }

        // Taken from the root instead of looked up, because findChildViewById searches only the
        // root's descendants and would not return the root itself. No id is assigned for this
        // step, so it can never trigger the missing-view error.
        ConstraintLayout newInformationContents = (ConstraintLayout) rootView;

        // id is set again here so that a failure reports new_information_list, not
        // description_title from the step before the root alias.
        id = R.id.new_information_list;
        LinearLayout newInformationList = ViewBindings.findChildViewById(rootView, id);
        if (newInformationList == null) {
          break missingId;
        }

        return new LayoutNewInformationBinding((ConstraintLayout) rootView, dateLabel,
            descriptionArea, descriptionTitle, newInformationContents, newInformationList);
      }
      // Reached only through a break, so id is one of the four looked-up ids, never one for the
      // root.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
