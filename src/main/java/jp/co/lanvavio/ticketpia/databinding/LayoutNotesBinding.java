/*
 * Gives typed access to the views of R.layout.layout_notes. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated root to bind, and both
 * paths end in bind. bind looks up 38 descendant views by id in a fixed order and passes them to
 * the private constructor. Construction happens only after every lookup succeeds, so any instance
 * holds a complete set of views. A layout lacking one of the ids makes bind throw instead of
 * returning a partial binding. All fields are final, so the references never change once the
 * object exists.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class LayoutNotesBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the exact view object handed to bind, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is assigned from a lookup by the id of the same name in snake case.
     * Its declared type is the type that lookup is assigned to in bind, so a layout whose view
     * with that id has a different class fails with ClassCastException inside bind, not later.
     */
    @NonNull
    public final ConstraintLayout aboutNotes;

    @NonNull
    public final TextView aboutNotesMessage;

    @NonNull
    public final TextView aboutNotesTitle;

    @NonNull
    public final ConstraintLayout aptOnlyMessage;

    /**
     * Declared as LinearLayout rather than ConstraintLayout, like the other fields ending in List,
     * so callers get LinearLayout methods on it directly.
     */
    @NonNull
    public final LinearLayout aptOnlyMessageList;

    @NonNull
    public final ConstraintLayout attention;

    @NonNull
    public final LinearLayout attentionList;

    /**
     * The only Button held by this binding; its id is the plain R.id.button.
     */
    @NonNull
    public final Button button;

    /**
     * The only ImageView held by this binding.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final ConstraintLayout consent;

    @NonNull
    public final TextView contactMessage;

    @NonNull
    public final ConstraintLayout contactMessageArea;

    @NonNull
    public final TextView contactMessageTitle;

    @NonNull
    public final ConstraintLayout gotoEventNotesArea;

    @NonNull
    public final TextView gotoEventNotesLabelPrefix;

    @NonNull
    public final TextView gotoEventNotesLabelSuffix;

    @NonNull
    public final TextView gotoEventNotesLabelUrl;

    @NonNull
    public final LinearLayout gotoEventNotesLabelUrlArea;

    @NonNull
    public final TextView gotoEventNotesTitle;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ConstraintLayout maintenance;

    @NonNull
    public final ConstraintLayout memberRegister;

    /**
     * The field name drops the underscore that the resource id R.id.noteslottext_3dsecure has
     * before 3dsecure.
     */
    @NonNull
    public final ConstraintLayout noteslottext3dsecure;

    @NonNull
    public final ConstraintLayout otherNotes;

    @NonNull
    public final LinearLayout otherNotesList;

    @NonNull
    public final TextView otherNotesTitle;

    @NonNull
    public final ConstraintLayout perfNotes;

    @NonNull
    public final LinearLayout perfNotesList;

    @NonNull
    public final TextView perfNotesTitle;

    @NonNull
    public final ConstraintLayout purchaseNotes;

    @NonNull
    public final LinearLayout purchaseNotesList;

    @NonNull
    public final TextView purchaseNotesTitle;

    /**
     * Typed ScrollView. Views nested inside it are still reachable by bind, because the lookup
     * searches all descendants of the root.
     */
    @NonNull
    public final ScrollView scrollArea;

    @NonNull
    public final ConstraintLayout securityCode;

    @NonNull
    public final ConstraintLayout tenbaiArea;

    @NonNull
    public final TextView tenbaiDefaultMessage;

    @NonNull
    public final TextView tenbaiMessage;

    @NonNull
    public final TextView tenbaiTitle;

    /**
     * Stores its arguments without checking them; the non-null guarantee rests entirely on bind
     * having rejected every null lookup first.
     */
    private LayoutNotesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout aboutNotes, @NonNull TextView aboutNotesMessage,
            @NonNull TextView aboutNotesTitle, @NonNull ConstraintLayout aptOnlyMessage,
            @NonNull LinearLayout aptOnlyMessageList, @NonNull ConstraintLayout attention,
            @NonNull LinearLayout attentionList, @NonNull Button button, @NonNull ImageView close,
            @NonNull ConstraintLayout consent, @NonNull TextView contactMessage,
            @NonNull ConstraintLayout contactMessageArea, @NonNull TextView contactMessageTitle,
            @NonNull ConstraintLayout gotoEventNotesArea,
            @NonNull TextView gotoEventNotesLabelPrefix,
            @NonNull TextView gotoEventNotesLabelSuffix, @NonNull TextView gotoEventNotesLabelUrl,
            @NonNull LinearLayout gotoEventNotesLabelUrlArea,
            @NonNull TextView gotoEventNotesTitle, @NonNull ConstraintLayout header,
            @NonNull ConstraintLayout maintenance, @NonNull ConstraintLayout memberRegister,
            @NonNull ConstraintLayout noteslottext3dsecure, @NonNull ConstraintLayout otherNotes,
            @NonNull LinearLayout otherNotesList, @NonNull TextView otherNotesTitle,
            @NonNull ConstraintLayout perfNotes, @NonNull LinearLayout perfNotesList,
            @NonNull TextView perfNotesTitle, @NonNull ConstraintLayout purchaseNotes,
            @NonNull LinearLayout purchaseNotesList, @NonNull TextView purchaseNotesTitle,
            @NonNull ScrollView scrollArea, @NonNull ConstraintLayout securityCode,
            @NonNull ConstraintLayout tenbaiArea, @NonNull TextView tenbaiDefaultMessage,
            @NonNull TextView tenbaiMessage, @NonNull TextView tenbaiTitle) {
        // The parameter order must match the argument order in bind's constructor call. Many
        // neighbouring parameters share the type ConstraintLayout or TextView, so swapping two of
        // them still compiles but wires the wrong views to the fields.
        this.rootView = rootView;
        this.aboutNotes = aboutNotes;
        this.aboutNotesMessage = aboutNotesMessage;
        this.aboutNotesTitle = aboutNotesTitle;
        this.aptOnlyMessage = aptOnlyMessage;
        this.aptOnlyMessageList = aptOnlyMessageList;
        this.attention = attention;
        this.attentionList = attentionList;
        this.button = button;
        this.close = close;
        this.consent = consent;
        this.contactMessage = contactMessage;
        this.contactMessageArea = contactMessageArea;
        this.contactMessageTitle = contactMessageTitle;
        this.gotoEventNotesArea = gotoEventNotesArea;
        this.gotoEventNotesLabelPrefix = gotoEventNotesLabelPrefix;
        this.gotoEventNotesLabelSuffix = gotoEventNotesLabelSuffix;
        this.gotoEventNotesLabelUrl = gotoEventNotesLabelUrl;
        this.gotoEventNotesLabelUrlArea = gotoEventNotesLabelUrlArea;
        this.gotoEventNotesTitle = gotoEventNotesTitle;
        this.header = header;
        this.maintenance = maintenance;
        this.memberRegister = memberRegister;
        this.noteslottext3dsecure = noteslottext3dsecure;
        this.otherNotes = otherNotes;
        this.otherNotesList = otherNotesList;
        this.otherNotesTitle = otherNotesTitle;
        this.perfNotes = perfNotes;
        this.perfNotesList = perfNotesList;
        this.perfNotesTitle = perfNotesTitle;
        this.purchaseNotes = purchaseNotes;
        this.purchaseNotesList = purchaseNotesList;
        this.purchaseNotesTitle = purchaseNotesTitle;
        this.scrollArea = scrollArea;
        this.securityCode = securityCode;
        this.tenbaiArea = tenbaiArea;
        this.tenbaiDefaultMessage = tenbaiDefaultMessage;
        this.tenbaiMessage = tenbaiMessage;
        this.tenbaiTitle = tenbaiTitle;
    }

    /**
     * Returns the same object that bind received, typed as ConstraintLayout to match the cast done
     * there.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater generates no LayoutParams for the root, and the
     * root's own layout_ attributes in the XML are dropped until the view is added somewhere.
     */
    @NonNull
    public static LayoutNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView below throws
     * NullPointerException.
     */
    @NonNull
    public static LayoutNotesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that attaching is done by the explicit addView below. A non-null
        // parent still lets the inflater build LayoutParams of the parent's type for the root.
        View root = inflater.inflate(R.layout.layout_notes, parent, false);
        // Attaching happens before bind runs, so if bind then throws for a missing id, the root
        // has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. Otherwise the cast in the constructor call throws
     * ClassCastException, and that happens only after all 38 lookups have succeeded.
     */
    @NonNull
    public static LayoutNotesBinding bind(@NonNull View rootView) {
        // Receives the resource id of the first lookup that came back null. It is assigned only on
        // the break paths, which are the only way to reach the code after the labelled block.
        int id;
        // The success path returns from inside this block, and each failed lookup breaks out of it
        // to the throw below. Checking stops at the first miss. For example, if both header and
        // tenbai_title are absent, only header is reported, because it is looked up earlier.
        missingId: {
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no descendant has the id. The generic result is cast to the
            // variable's type at this assignment.
            ConstraintLayout aboutNotes = ViewBindings.findChildViewById(rootView, R.id.about_notes);
            if (aboutNotes == null) {
                id = R.id.about_notes;
                break missingId;
            }
            TextView aboutNotesMessage = ViewBindings.findChildViewById(rootView, R.id.about_notes_message);
            if (aboutNotesMessage == null) {
                id = R.id.about_notes_message;
                break missingId;
            }
            TextView aboutNotesTitle = ViewBindings.findChildViewById(rootView, R.id.about_notes_title);
            if (aboutNotesTitle == null) {
                id = R.id.about_notes_title;
                break missingId;
            }
            ConstraintLayout aptOnlyMessage = ViewBindings.findChildViewById(rootView, R.id.apt_only_message);
            if (aptOnlyMessage == null) {
                id = R.id.apt_only_message;
                break missingId;
            }
            LinearLayout aptOnlyMessageList = ViewBindings.findChildViewById(rootView, R.id.apt_only_message_list);
            if (aptOnlyMessageList == null) {
                id = R.id.apt_only_message_list;
                break missingId;
            }
            ConstraintLayout attention = ViewBindings.findChildViewById(rootView, R.id.attention);
            if (attention == null) {
                id = R.id.attention;
                break missingId;
            }
            LinearLayout attentionList = ViewBindings.findChildViewById(rootView, R.id.attention_list);
            if (attentionList == null) {
                id = R.id.attention_list;
                break missingId;
            }
            // Each remaining lookup follows the same pattern: fetch by id, and on null record that
            // id and leave the block. The order here fixes which id an error message names.
            Button button = ViewBindings.findChildViewById(rootView, R.id.button);
            if (button == null) {
                id = R.id.button;
                break missingId;
            }
            ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
            if (close == null) {
                id = R.id.close;
                break missingId;
            }
            ConstraintLayout consent = ViewBindings.findChildViewById(rootView, R.id.consent);
            if (consent == null) {
                id = R.id.consent;
                break missingId;
            }
            TextView contactMessage = ViewBindings.findChildViewById(rootView, R.id.contact_message);
            if (contactMessage == null) {
                id = R.id.contact_message;
                break missingId;
            }
            ConstraintLayout contactMessageArea = ViewBindings.findChildViewById(rootView, R.id.contact_message_area);
            if (contactMessageArea == null) {
                id = R.id.contact_message_area;
                break missingId;
            }
            TextView contactMessageTitle = ViewBindings.findChildViewById(rootView, R.id.contact_message_title);
            if (contactMessageTitle == null) {
                id = R.id.contact_message_title;
                break missingId;
            }
            ConstraintLayout gotoEventNotesArea = ViewBindings.findChildViewById(rootView, R.id.goto_event_notes_area);
            if (gotoEventNotesArea == null) {
                id = R.id.goto_event_notes_area;
                break missingId;
            }
            TextView gotoEventNotesLabelPrefix = ViewBindings.findChildViewById(rootView, R.id.goto_event_notes_label_prefix);
            if (gotoEventNotesLabelPrefix == null) {
                id = R.id.goto_event_notes_label_prefix;
                break missingId;
            }
            TextView gotoEventNotesLabelSuffix = ViewBindings.findChildViewById(rootView, R.id.goto_event_notes_label_suffix);
            if (gotoEventNotesLabelSuffix == null) {
                id = R.id.goto_event_notes_label_suffix;
                break missingId;
            }
            TextView gotoEventNotesLabelUrl = ViewBindings.findChildViewById(rootView, R.id.goto_event_notes_label_url);
            if (gotoEventNotesLabelUrl == null) {
                id = R.id.goto_event_notes_label_url;
                break missingId;
            }
            LinearLayout gotoEventNotesLabelUrlArea = ViewBindings.findChildViewById(rootView, R.id.goto_event_notes_label_url_area);
            if (gotoEventNotesLabelUrlArea == null) {
                id = R.id.goto_event_notes_label_url_area;
                break missingId;
            }
            TextView gotoEventNotesTitle = ViewBindings.findChildViewById(rootView, R.id.goto_event_notes_title);
            if (gotoEventNotesTitle == null) {
                id = R.id.goto_event_notes_title;
                break missingId;
            }
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header == null) {
                id = R.id.header;
                break missingId;
            }
            ConstraintLayout maintenance = ViewBindings.findChildViewById(rootView, R.id.maintenance);
            if (maintenance == null) {
                id = R.id.maintenance;
                break missingId;
            }
            ConstraintLayout memberRegister = ViewBindings.findChildViewById(rootView, R.id.member_register);
            if (memberRegister == null) {
                id = R.id.member_register;
                break missingId;
            }
            // Uses the underscored id R.id.noteslottext_3dsecure even though the variable and
            // field name have no underscore.
            ConstraintLayout noteslottext3dsecure = ViewBindings.findChildViewById(rootView, R.id.noteslottext_3dsecure);
            if (noteslottext3dsecure == null) {
                id = R.id.noteslottext_3dsecure;
                break missingId;
            }
            ConstraintLayout otherNotes = ViewBindings.findChildViewById(rootView, R.id.other_notes);
            if (otherNotes == null) {
                id = R.id.other_notes;
                break missingId;
            }
            LinearLayout otherNotesList = ViewBindings.findChildViewById(rootView, R.id.other_notes_list);
            if (otherNotesList == null) {
                id = R.id.other_notes_list;
                break missingId;
            }
            TextView otherNotesTitle = ViewBindings.findChildViewById(rootView, R.id.other_notes_title);
            if (otherNotesTitle == null) {
                id = R.id.other_notes_title;
                break missingId;
            }
            ConstraintLayout perfNotes = ViewBindings.findChildViewById(rootView, R.id.perf_notes);
            if (perfNotes == null) {
                id = R.id.perf_notes;
                break missingId;
            }
            LinearLayout perfNotesList = ViewBindings.findChildViewById(rootView, R.id.perf_notes_list);
            if (perfNotesList == null) {
                id = R.id.perf_notes_list;
                break missingId;
            }
            TextView perfNotesTitle = ViewBindings.findChildViewById(rootView, R.id.perf_notes_title);
            if (perfNotesTitle == null) {
                id = R.id.perf_notes_title;
                break missingId;
            }
            ConstraintLayout purchaseNotes = ViewBindings.findChildViewById(rootView, R.id.purchase_notes);
            if (purchaseNotes == null) {
                id = R.id.purchase_notes;
                break missingId;
            }
            LinearLayout purchaseNotesList = ViewBindings.findChildViewById(rootView, R.id.purchase_notes_list);
            if (purchaseNotesList == null) {
                id = R.id.purchase_notes_list;
                break missingId;
            }
            TextView purchaseNotesTitle = ViewBindings.findChildViewById(rootView, R.id.purchase_notes_title);
            if (purchaseNotesTitle == null) {
                id = R.id.purchase_notes_title;
                break missingId;
            }
            // The lookups after this one may target views nested inside the scroll view; the
            // descendant search still finds them.
            ScrollView scrollArea = ViewBindings.findChildViewById(rootView, R.id.scroll_area);
            if (scrollArea == null) {
                id = R.id.scroll_area;
                break missingId;
            }
            ConstraintLayout securityCode = ViewBindings.findChildViewById(rootView, R.id.security_code);
            if (securityCode == null) {
                id = R.id.security_code;
                break missingId;
            }
            ConstraintLayout tenbaiArea = ViewBindings.findChildViewById(rootView, R.id.tenbai_area);
            if (tenbaiArea == null) {
                id = R.id.tenbai_area;
                break missingId;
            }
            TextView tenbaiDefaultMessage = ViewBindings.findChildViewById(rootView, R.id.tenbai_default_message);
            if (tenbaiDefaultMessage == null) {
                id = R.id.tenbai_default_message;
                break missingId;
            }
            TextView tenbaiMessage = ViewBindings.findChildViewById(rootView, R.id.tenbai_message);
            if (tenbaiMessage == null) {
                id = R.id.tenbai_message;
                break missingId;
            }
            TextView tenbaiTitle = ViewBindings.findChildViewById(rootView, R.id.tenbai_title);
            if (tenbaiTitle == null) {
                id = R.id.tenbai_title;
                break missingId;
            }
            // Reached only when all 38 lookups returned non-null views. The cast of rootView is
            // the last point at which bind can fail.
            return new LayoutNotesBinding((ConstraintLayout) rootView, aboutNotes, aboutNotesMessage,
                    aboutNotesTitle, aptOnlyMessage, aptOnlyMessageList, attention, attentionList,
                    button, close, consent, contactMessage, contactMessageArea, contactMessageTitle,
                    gotoEventNotesArea, gotoEventNotesLabelPrefix, gotoEventNotesLabelSuffix,
                    gotoEventNotesLabelUrl, gotoEventNotesLabelUrlArea, gotoEventNotesTitle, header,
                    maintenance, memberRegister, noteslottext3dsecure, otherNotes, otherNotesList,
                    otherNotesTitle, perfNotes, perfNotesList, perfNotesTitle, purchaseNotes,
                    purchaseNotesList, purchaseNotesTitle, scrollArea, securityCode, tenbaiArea,
                    tenbaiDefaultMessage, tenbaiMessage, tenbaiTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // header view yields a message ending in id/header.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as NullPointerException with the resolved name appended to a
        // fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
