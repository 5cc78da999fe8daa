/*
 * Inflates or wraps the fragment_history_pager layout and exposes its ConstraintLayout root and
 * nine descendant views, among them a ViewPager2 and a material TabLayout, as typed non-null
 * fields. inflate creates the tree from the layout resource and passes it to bind; bind resolves
 * each id in turn and either returns the complete binding or throws, naming the first id it could
 * not find. Code holding an instance can use every field without null checks.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.lanvavio.ticketpia.R;

public final class FragmentHistoryPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class for this id without bind failing
   * on type.
   */
  @NonNull
  public final View defaultIndicator;

  @NonNull
  public final LinearLayout fragmentTicketPager;

  @NonNull
  public final ConstraintLayout historyLoginArea;

  @NonNull
  public final ViewPager2 historyPager;

  @NonNull
  public final TabLayout historyTabLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ConstraintLayout lotHistoryLoadingProgressBar;

  @NonNull
  public final ConstraintLayout ticketHistoryLoadingProgressBar;

  private FragmentHistoryPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View defaultIndicator, @NonNull LinearLayout fragmentTicketPager,
      @NonNull ConstraintLayout historyLoginArea, @NonNull ViewPager2 historyPager,
      @NonNull TabLayout historyTabLayout, @NonNull Button loginButton,
      @NonNull TextView loginTitle, @NonNull ConstraintLayout lotHistoryLoadingProgressBar,
      @NonNull ConstraintLayout ticketHistoryLoadingProgressBar) {
    // Only assignments; bind has made sure every argument is non-null before calling.
    this.rootView = rootView;
    this.defaultIndicator = defaultIndicator;
    this.fragmentTicketPager = fragmentTicketPager;
    this.historyLoginArea = historyLoginArea;
    this.historyPager = historyPager;
    this.historyTabLayout = historyTabLayout;
    this.loginButton = loginButton;
    this.loginTitle = loginTitle;
    this.lotHistoryLoadingProgressBar = lotHistoryLoadingProgressBar;
    this.ticketHistoryLoadingProgressBar = ticketHistoryLoadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach in every case, so the result is the layout root rather
    // than parent; attaching is done by addView afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_history_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryPagerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Order matters only for the error: if defaultIndicator is present but fragment_ticket_pager
    // is not, id holds R.id.fragment_ticket_pager at the break, and nothing after it is looked up.
    missingId: {
      id = R.id.defaultIndicator;
      View defaultIndicator = ViewBindings.findChildViewById(rootView, id);
      if (defaultIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_ticket_pager;
      LinearLayout fragmentTicketPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketPager == null) {
        break missingId;
      }

      id = R.id.history_login_area;
      ConstraintLayout historyLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (historyLoginArea == null) {
        break missingId;
      }

      id = R.id.historyPager;
      // A view with this id that is not a ViewPager2 ends bind with a ClassCastException from the
      // assignment, not with the missing-view exception below.
      ViewPager2 historyPager = ViewBindings.findChildViewById(rootView, id);
      if (historyPager == null) {
        break missingId;
      }

      id = R.id.history_tab_layout;
      TabLayout historyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyTabLayout == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.lot_history_loading_progressBar;
      ConstraintLayout lotHistoryLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lotHistoryLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.ticket_history_loading_progressBar;
      ConstraintLayout ticketHistoryLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketHistoryLoadingProgressBar == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout at the top of the layout.
      return new FragmentHistoryPagerBinding((ConstraintLayout) rootView, defaultIndicator,
          fragmentTicketPager, historyLoginArea, historyPager, historyTabLayout, loginButton,
          loginTitle, lotHistoryLoadingProgressBar, ticketHistoryLoadingProgressBar);
    }
    // Converts the int id of the first missing view into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
