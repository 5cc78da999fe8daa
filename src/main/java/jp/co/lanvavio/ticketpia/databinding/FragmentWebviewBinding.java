/*
 * Binds the six child views of the fragment_webview layout, including a CustomWebView, under a
 * ConstraintLayout root. Both inflate methods end in bind, which looks the ids up in the order
 * back, close, loading_indicator, refresh_view, share, webView. It throws NullPointerException
 * naming the first one it cannot find, and otherwise builds an instance through the private
 * constructor.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;
import jp.co.lanvavio.ticketpia.data.extension.CustomWebView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout loadingIndicator;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final ImageView share;

  /**
   * bind assigns the lookup result straight to this type, so the view with id webView must be a
   * CustomWebView or a subclass; otherwise ClassCastException is thrown there.
   */
  @NonNull
  public final CustomWebView webView;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView close, @NonNull ConstraintLayout loadingIndicator,
      @NonNull SwipeRefreshLayout refreshView, @NonNull ImageView share,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.loadingIndicator = loadingIndicator;
    this.refreshView = refreshView;
    this.share = share;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent in place of the layout root; attaching, when
    // asked, happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ConstraintLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The id keeps its camel-case spelling as R.id.webView; it is the last lookup, so it is
      // reported missing only when the five before it were found.
      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((ConstraintLayout) rootView, back, close, loadingIndicator,
          refreshView, share, webView);
    }
    // The id left in id is turned into its resource name, e.g. one ending in id/share when share
    // is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
