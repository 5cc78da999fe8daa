/*
 * Binds the views of the fragment_menu layout to typed fields so callers can reach them without
 * their own id lookups. An instance comes either from an inflate method, which inflates the layout
 * and passes its root to bind, or from calling bind on a root that is already inflated. bind looks
 * up every required child by id in a fixed order and builds the object only after all lookups
 * succeed, so every public field is non-null once construction returns. If a view is absent, bind
 * builds no object and throws, naming the first id that could not be found. After that the object
 * holds only final references and does not change.
 */
package jp.co.lanvavio.ticketpia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.lanvavio.ticketpia.R;

/**
 * getRoot returns the ConstraintLayout that is the layout's root, and the public fields expose its
 * descendants. Each field is assigned once in the private constructor, and only bind calls that
 * constructor, so a caller never sees a partially filled instance.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * This is the view passed to bind, stored as a ConstraintLayout because bind casts it before
   * constructing. It stays private and is reached through getRoot, so the root and its descendants
   * always come from the same bind call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this holds the view found under the matching layout id. The
   * non-null promise rests on bind, which refuses to construct when any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout dummyArea;

  @NonNull
  public final Space dummySpace;

  @NonNull
  public final Space dummySpace2;

  @NonNull
  public final Space dummySpace3;

  @NonNull
  public final ConstraintLayout guidArea;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView humanIcon;

  @NonNull
  public final LinearLayout largeLink;

  @NonNull
  public final ScrollView largeLinkView;

  /**
   * The leftImage fields form a numbered series. Each one is bound to its own id and is looked up
   * independently of the others.
   */
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView leftImage1;

  @NonNull
  public final ImageView leftImage10;

  @NonNull
  public final ImageView leftImage2;

  @NonNull
  public final ImageView leftImage3;

  @NonNull
  public final ImageView leftImage5;

  @NonNull
  public final ImageView leftImage6;

  @NonNull
  public final ImageView leftImage7;

  @NonNull
  public final ImageView leftImage8;

  @NonNull
  public final ImageView leftImage9;

  /**
   * This is typed as Button because bind assigns the lookup result for R.id.loginButton to a
   * Button variable. The matching view in the layout must be a Button or a subclass of it.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final ConstraintLayout loginHeader;

  @NonNull
  public final TextView loginId;

  /**
   * Unlike loginButton, this field is a ConstraintLayout, so a caller that attaches a click
   * listener here attaches it to the whole layout container.
   */
  @NonNull
  public final ConstraintLayout logoutButton;

  @NonNull
  public final TextView logoutButtonTitle;

  @NonNull
  public final ConstraintLayout logoutHeader;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final ConstraintLayout mailOrderLawArea;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout noticeArea;

  @NonNull
  public final ConstraintLayout piasiteArea;

  @NonNull
  public final ConstraintLayout privacyArea;

  @NonNull
  public final ConstraintLayout pushSettingsArea;

  /**
   * The rightImage fields mirror the leftImage series suffix for suffix, and each is found by its
   * own right_image id.
   */
  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView rightImage1;

  @NonNull
  public final ImageView rightImage10;

  @NonNull
  public final ImageView rightImage2;

  @NonNull
  public final ImageView rightImage3;

  @NonNull
  public final ImageView rightImage5;

  @NonNull
  public final ImageView rightImage6;

  @NonNull
  public final ImageView rightImage7;

  @NonNull
  public final ImageView rightImage8;

  @NonNull
  public final ImageView rightImage9;

  @NonNull
  public final ConstraintLayout securityArea;

  @NonNull
  public final ConstraintLayout sendArea;

  @NonNull
  public final ConstraintLayout settingArea;

  @NonNull
  public final ConstraintLayout termsArea;

  /**
   * The text fields are TextViews found by the ids text, text1 through text10 in the same suffix
   * order as the image series.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  /**
   * The constructor only stores references and does no lookups or checks of its own. Being
   * private, it can be reached only through bind, which guarantees that every argument is non-null
   * and that rootView really is a ConstraintLayout.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dummyArea,
      @NonNull Space dummySpace, @NonNull Space dummySpace2, @NonNull Space dummySpace3,
      @NonNull ConstraintLayout guidArea, @NonNull LinearLayout header,
      @NonNull ImageView humanIcon, @NonNull LinearLayout largeLink,
      @NonNull ScrollView largeLinkView, @NonNull ImageView leftImage,
      @NonNull ImageView leftImage1, @NonNull ImageView leftImage10, @NonNull ImageView leftImage2,
      @NonNull ImageView leftImage3, @NonNull ImageView leftImage5, @NonNull ImageView leftImage6,
      @NonNull ImageView leftImage7, @NonNull ImageView leftImage8, @NonNull ImageView leftImage9,
      @NonNull Button loginButton, @NonNull ConstraintLayout loginHeader,
      @NonNull TextView loginId, @NonNull ConstraintLayout logoutButton,
      @NonNull TextView logoutButtonTitle, @NonNull ConstraintLayout logoutHeader,
      @NonNull TextView logoutText, @NonNull ConstraintLayout mailOrderLawArea,
      @NonNull TextView name, @NonNull ConstraintLayout noticeArea,
      @NonNull ConstraintLayout piasiteArea, @NonNull ConstraintLayout privacyArea,
      @NonNull ConstraintLayout pushSettingsArea, @NonNull ImageView rightImage,
      @NonNull ImageView rightImage1, @NonNull ImageView rightImage10,
      @NonNull ImageView rightImage2, @NonNull ImageView rightImage3,
      @NonNull ImageView rightImage5, @NonNull ImageView rightImage6,
      @NonNull ImageView rightImage7, @NonNull ImageView rightImage8,
      @NonNull ImageView rightImage9, @NonNull ConstraintLayout securityArea,
      @NonNull ConstraintLayout sendArea, @NonNull ConstraintLayout settingArea,
      @NonNull ConstraintLayout termsArea, @NonNull TextView text, @NonNull TextView text1,
      @NonNull TextView text10, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull TextView text9) {
    // These assignments can run in any order, because each field receives only its matching
    // argument and no field depends on another.
    this.rootView = rootView;
    this.dummyArea = dummyArea;
    this.dummySpace = dummySpace;
    this.dummySpace2 = dummySpace2;
    this.dummySpace3 = dummySpace3;
    this.guidArea = guidArea;
    this.header = header;
    this.humanIcon = humanIcon;
    this.largeLink = largeLink;
    this.largeLinkView = largeLinkView;
    this.leftImage = leftImage;
    this.leftImage1 = leftImage1;
    this.leftImage10 = leftImage10;
    this.leftImage2 = leftImage2;
    this.leftImage3 = leftImage3;
    this.leftImage5 = leftImage5;
    this.leftImage6 = leftImage6;
    this.leftImage7 = leftImage7;
    this.leftImage8 = leftImage8;
    this.leftImage9 = leftImage9;
    this.loginButton = loginButton;
    this.loginHeader = loginHeader;
    this.loginId = loginId;
    this.logoutButton = logoutButton;
    this.logoutButtonTitle = logoutButtonTitle;
    this.logoutHeader = logoutHeader;
    this.logoutText = logoutText;
    this.mailOrderLawArea = mailOrderLawArea;
    this.name = name;
    this.noticeArea = noticeArea;
    this.piasiteArea = piasiteArea;
    this.privacyArea = privacyArea;
    this.pushSettingsArea = pushSettingsArea;
    this.rightImage = rightImage;
    this.rightImage1 = rightImage1;
    this.rightImage10 = rightImage10;
    this.rightImage2 = rightImage2;
    this.rightImage3 = rightImage3;
    this.rightImage5 = rightImage5;
    this.rightImage6 = rightImage6;
    this.rightImage7 = rightImage7;
    this.rightImage8 = rightImage8;
    this.rightImage9 = rightImage9;
    this.securityArea = securityArea;
    this.sendArea = sendArea;
    this.settingArea = settingArea;
    this.termsArea = termsArea;
    this.text = text;
    this.text1 = text1;
    this.text10 = text10;
    this.text2 = text2;
    this.text3 = text3;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
  }

  /**
   * The return type is narrowed from the plain View that ViewBinding declares to ConstraintLayout,
   * which is safe because bind performed the cast before constructing. Every call returns the same
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false, so the root is neither attached nor given layout params
   * from a parent. The caller must add it to a container and size it. This suits fragments that
   * return getRoot from their view-creation callback.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. With a null parent and true, that call throws a NullPointerException before any
   * binding happens.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. Passing parent
    // still lets the parent build layout params for the root from its layout attributes. Attaching
    // is done separately, so this call always returns the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      // The root is added to the parent before bind runs. If bind then throws because a view is
      // missing, the root stays attached to the parent even though no binding object is returned.
      parent.addView(root);
    }
    // bind performs all the id lookups. A layout that lacks any required view makes inflate throw
    // at this point instead of returning a binding.
    return bind(root);
  }

  /**
   * rootView is expected to be the root of fragment_menu. The constructor call casts it to
   * ConstraintLayout, so passing any other kind of root ends in a ClassCastException once all
   * lookups succeed. The method throws instead of returning null, so callers never need to check
   * the result.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with break. A
    // successful path leaves the method through the return inside the block, so control falls past
    // the block only after a break.
    missingId: {
      // id is assigned before each lookup, not after, so that when a lookup fails id still holds
      // the id that was being searched for. The error path reads id to build its message.
      id = R.id.dummy_area;
      // findChildViewById searches beneath rootView for a view with this id and returns null when
      // there is none. Its result is taken as the declared variable type, so a view of an
      // incompatible class under this id fails with a ClassCastException, not with the
      // missing-view error.
      ConstraintLayout dummyArea = ViewBindings.findChildViewById(rootView, id);
      if (dummyArea == null) {
        // Breaking here skips every later lookup. Only the first missing id is reported, even if
        // several views are absent.
        break missingId;
      }

      id = R.id.dummy_space;
      Space dummySpace = ViewBindings.findChildViewById(rootView, id);
      if (dummySpace == null) {
        break missingId;
      }

      id = R.id.dummy_space2;
      Space dummySpace2 = ViewBindings.findChildViewById(rootView, id);
      if (dummySpace2 == null) {
        break missingId;
      }

      id = R.id.dummy_space3;
      Space dummySpace3 = ViewBindings.findChildViewById(rootView, id);
      if (dummySpace3 == null) {
        break missingId;
      }

      id = R.id.guid_area;
      ConstraintLayout guidArea = ViewBindings.findChildViewById(rootView, id);
      if (guidArea == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.human_icon;
      ImageView humanIcon = ViewBindings.findChildViewById(rootView, id);
      if (humanIcon == null) {
        break missingId;
      }

      id = R.id.large_link;
      LinearLayout largeLink = ViewBindings.findChildViewById(rootView, id);
      if (largeLink == null) {
        break missingId;
      }

      id = R.id.large_link_view;
      ScrollView largeLinkView = ViewBindings.findChildViewById(rootView, id);
      if (largeLinkView == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.left_image1;
      ImageView leftImage1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImage1 == null) {
        break missingId;
      }

      id = R.id.left_image10;
      ImageView leftImage10 = ViewBindings.findChildViewById(rootView, id);
      if (leftImage10 == null) {
        break missingId;
      }

      id = R.id.left_image2;
      ImageView leftImage2 = ViewBindings.findChildViewById(rootView, id);
      if (leftImage2 == null) {
        break missingId;
      }

      id = R.id.left_image3;
      ImageView leftImage3 = ViewBindings.findChildViewById(rootView, id);
      if (leftImage3 == null) {
        break missingId;
      }

      id = R.id.left_image5;
      ImageView leftImage5 = ViewBindings.findChildViewById(rootView, id);
      if (leftImage5 == null) {
        break missingId;
      }

      id = R.id.left_image6;
      ImageView leftImage6 = ViewBindings.findChildViewById(rootView, id);
      if (leftImage6 == null) {
        break missingId;
      }

      id = R.id.left_image7;
      ImageView leftImage7 = ViewBindings.findChildViewById(rootView, id);
      if (leftImage7 == null) {
        break missingId;
      }

      id = R.id.left_image8;
      ImageView leftImage8 = ViewBindings.findChildViewById(rootView, id);
      if (leftImage8 == null) {
        break missingId;
      }

      id = R.id.left_image9;
      ImageView leftImage9 = ViewBindings.findChildViewById(rootView, id);
      if (leftImage9 == null) {
        break missingId;
      }

      // The order of lookups follows the constructor's parameter order and decides which id is
      // reported. For example, if both loginButton and logoutButton are absent, loginButton is
      // found missing first and appears in the exception message.
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginHeader;
      ConstraintLayout loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.loginId;
      TextView loginId = ViewBindings.findChildViewById(rootView, id);
      if (loginId == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ConstraintLayout logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_button_title;
      TextView logoutButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (logoutButtonTitle == null) {
        break missingId;
      }

      id = R.id.logoutHeader;
      ConstraintLayout logoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoutHeader == null) {
        break missingId;
      }

      id = R.id.logout_text;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.mail_order_law_area;
      ConstraintLayout mailOrderLawArea = ViewBindings.findChildViewById(rootView, id);
      if (mailOrderLawArea == null) {
        break missingId;
      }

      // The search is by id only, so a TextView with the id name anywhere under rootView is
      // accepted, even when it sits inside a nested container.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notice_area;
      ConstraintLayout noticeArea = ViewBindings.findChildViewById(rootView, id);
      if (noticeArea == null) {
        break missingId;
      }

      id = R.id.piasite_area;
      ConstraintLayout piasiteArea = ViewBindings.findChildViewById(rootView, id);
      if (piasiteArea == null) {
        break missingId;
      }

      id = R.id.privacy_area;
      ConstraintLayout privacyArea = ViewBindings.findChildViewById(rootView, id);
      if (privacyArea == null) {
        break missingId;
      }

      id = R.id.push_settings_area;
      ConstraintLayout pushSettingsArea = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsArea == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_image1;
      ImageView rightImage1 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage1 == null) {
        break missingId;
      }

      id = R.id.right_image10;
      ImageView rightImage10 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage10 == null) {
        break missingId;
      }

      id = R.id.right_image2;
      ImageView rightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage2 == null) {
        break missingId;
      }

      id = R.id.right_image3;
      ImageView rightImage3 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage3 == null) {
        break missingId;
      }

      id = R.id.right_image5;
      ImageView rightImage5 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage5 == null) {
        break missingId;
      }

      id = R.id.right_image6;
      ImageView rightImage6 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage6 == null) {
        break missingId;
      }

      id = R.id.right_image7;
      ImageView rightImage7 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage7 == null) {
        break missingId;
      }

      id = R.id.right_image8;
      ImageView rightImage8 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage8 == null) {
        break missingId;
      }

      id = R.id.right_image9;
      ImageView rightImage9 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage9 == null) {
        break missingId;
      }

      id = R.id.security_area;
      ConstraintLayout securityArea = ViewBindings.findChildViewById(rootView, id);
      if (securityArea == null) {
        break missingId;
      }

      id = R.id.send_area;
      ConstraintLayout sendArea = ViewBindings.findChildViewById(rootView, id);
      if (sendArea == null) {
        break missingId;
      }

      id = R.id.setting_area;
      ConstraintLayout settingArea = ViewBindings.findChildViewById(rootView, id);
      if (settingArea == null) {
        break missingId;
      }

      id = R.id.terms_area;
      ConstraintLayout termsArea = ViewBindings.findChildViewById(rootView, id);
      if (termsArea == null) {
        break missingId;
      }

      // The text series is checked in the order text, text1, text10, text2 and so on. That order,
      // not numeric order, decides which one is reported first when several are missing.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      // text9 is the last required view. Passing this check means every lookup has produced a
      // non-null view, so the constructor below receives only non-null arguments.
      id = R.id.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups have succeeded. As a result, a root that is
      // not a ConstraintLayout fails with a ClassCastException only when every child view was
      // found.
      return new FragmentMenuBinding((ConstraintLayout) rootView, dummyArea, dummySpace,
          dummySpace2, dummySpace3, guidArea, header, humanIcon, largeLink, largeLinkView,
          leftImage, leftImage1, leftImage10, leftImage2, leftImage3, leftImage5, leftImage6,
          leftImage7, leftImage8, leftImage9, loginButton, loginHeader, loginId, logoutButton,
          logoutButtonTitle, logoutHeader, logoutText, mailOrderLawArea, name, noticeArea,
          piasiteArea, privacyArea, pushSettingsArea, rightImage, rightImage1, rightImage10,
          rightImage2, rightImage3, rightImage5, rightImage6, rightImage7, rightImage8, rightImage9,
          securityArea, sendArea, settingArea, termsArea, text, text1, text10, text2, text3, text5,
          text6, text7, text8, text9);
    }
    // This line is reached only through a break, so id is the id whose lookup failed.
    // getResourceName turns it into a package:type/entry string, so a missing dummy_space yields a
    // name ending in id/dummy_space.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a layout-specific exception, so callers that catch it
    // cannot tell a missing view from other null errors except by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
