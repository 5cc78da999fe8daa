/*
 * Holds typed references into the layout_todo_list layout, whose root is a LinearLayout. inflate
 * builds the tree and passes it to bind, which looks up five children in a fixed order and returns
 * the holder only when each is found. The first absent child stops the lookups and becomes a
 * NullPointerException naming that ID, so no field is ever left null.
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

public final class LayoutTodoListBinding implements ViewBinding {
    /**
     * Exposed only through getRoot(), and unlike in LayoutTicketHistoryBinding none of the public
     * fields is the root itself.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dateLabel;

    @NonNull
    public final ConstraintLayout descriptionArea;

    @NonNull
    public final TextView descriptionTitle;

    @NonNull
    public final LinearLayout todoList;

    @NonNull
    public final ConstraintLayout todoListContents;

    private LayoutTodoListBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
            @NonNull ConstraintLayout descriptionArea, @NonNull TextView descriptionTitle,
            @NonNull LinearLayout todoList, @NonNull ConstraintLayout todoListContents) {
        this.rootView = rootView;
        this.dateLabel = dateLabel;
        this.descriptionArea = descriptionArea;
        this.descriptionTitle = descriptionTitle;
        this.todoList = todoList;
        this.todoListContents = todoListContents;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTodoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTodoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false but with a parent given lets the parent shape the
        // root's layout params without adding it. attachToParent then adds it explicitly and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_todo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTodoListBinding bind(@NonNull View rootView) {
        // Set just before each break so the code after the labelled block knows which lookup
        // failed, and it is definitely assigned there because every break assigns it first.
        int id;
        missingId: {
            TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.date_label);
            if (dateLabel == null) {
                id = R.id.date_label;
                break missingId;
            }
            ConstraintLayout descriptionArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.description_area);
            if (descriptionArea == null) {
                id = R.id.description_area;
                break missingId;
            }
            TextView descriptionTitle = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.description_title);
            if (descriptionTitle == null) {
                id = R.id.description_title;
                break missingId;
            }
            LinearLayout todoList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.todo_list);
            if (todoList == null) {
                id = R.id.todo_list;
                break missingId;
            }
            ConstraintLayout todoListContents = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.todo_list_contents);
            if (todoListContents == null) {
                id = R.id.todo_list_contents;
                break missingId;
            }
            // The root is cast to LinearLayout only after all five children are found, and a root
            // of another type throws ClassCastException here.
            return new LayoutTodoListBinding((LinearLayout) rootView, dateLabel, descriptionArea,
                    descriptionTitle, todoList, todoListContents);
        }
        // e.g. a missing date_label gives "Missing required view with ID:
        // jp.co.lanvavio.ticketpia:id/date_label".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
