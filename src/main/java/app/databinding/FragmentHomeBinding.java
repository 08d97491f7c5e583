/*
 * Gives typed access to eighteen child views of the fragment_home layout, among them a WebView,
 * two badge views, two floating action buttons and an editable country code field. inflate builds
 * the tree and hands its root to bind. bind resolves each child by id in a fixed order, stopping
 * at the first one it cannot find and throwing a NullPointerException that names that id. When all
 * eighteen are present, it builds the binding with the ConstraintLayout root, so no field is null
 * once construction succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalranix.eniacsd.R;
import com.shashank.sony.fancyfacebookbadgelib.FacebookNotificationBadge;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ad;

  /**
   * This is one of two badge views here; the other is networkWarning, and each is found under its
   * own id.
   */
  @NonNull
  public final FacebookNotificationBadge appsWarning;

  @NonNull
  public final Button btnGoToBuy;

  /**
   * Filled from the view with id d_code_parent.
   */
  @NonNull
  public final LinearLayout dCodeParent;

  @NonNull
  public final AppCompatImageView imgDropDown;

  @NonNull
  public final AppCompatImageView imgFlag;

  @NonNull
  public final ImageView imgPrize;

  @NonNull
  public final WebView info;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Filled from the view whose id is location_p, not location_parent; search the layout for that
   * id when moving this view.
   */
  @NonNull
  public final LinearLayout locationParent;

  @NonNull
  public final FacebookNotificationBadge networkWarning;

  @NonNull
  public final TextView operatorDesc;

  @NonNull
  public final FloatingActionButton operators;

  @NonNull
  public final FloatingActionButton reloadData;

  @NonNull
  public final TextView stateText;

  /**
   * Filled from the view with id txt_c_code, so the field name is longer than the id it comes
   * from.
   */
  @NonNull
  public final EditText txtCountryCode;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtTimeRemaining;

  /**
   * Takes the children in the same order that bind finds them. Two parameters, locationP and
   * txtCCode, are stored under the longer field names locationParent and txtCountryCode.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ad,
      @NonNull FacebookNotificationBadge appsWarning, @NonNull Button btnGoToBuy,
      @NonNull LinearLayout dCodeParent, @NonNull AppCompatImageView imgDropDown,
      @NonNull AppCompatImageView imgFlag, @NonNull ImageView imgPrize, @NonNull WebView info,
      @NonNull LottieAnimationView loadingAnimation, @NonNull LinearLayout locationP,
      @NonNull FacebookNotificationBadge networkWarning, @NonNull TextView operatorDesc,
      @NonNull FloatingActionButton operators, @NonNull FloatingActionButton reloadData,
      @NonNull TextView stateText, @NonNull EditText txtCCode, @NonNull TextView txtCountry,
      @NonNull TextView txtTimeRemaining) {
    this.rootView = rootView;
    this.ad = ad;
    this.appsWarning = appsWarning;
    this.btnGoToBuy = btnGoToBuy;
    this.dCodeParent = dCodeParent;
    this.imgDropDown = imgDropDown;
    this.imgFlag = imgFlag;
    this.imgPrize = imgPrize;
    this.info = info;
    this.loadingAnimation = loadingAnimation;
    this.locationParent = locationP;
    this.networkWarning = networkWarning;
    this.operatorDesc = operatorDesc;
    this.operators = operators;
    this.reloadData = reloadData;
    this.stateText = stateText;
    this.txtCountryCode = txtCCode;
    this.txtCountry = txtCountry;
    this.txtTimeRemaining = txtTimeRemaining;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still applies the parent's layout params, and it returns the fragment's
    // own root instead of parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The order of these lookups decides which id is reported. Only the first missing view appears
    // in the message, even if several are absent.
    missingId: {
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      // A layout with network_warning but without apps_warning fails at this step, with id equal
      // to R.id.apps_warning, and none of the sixteen later views are looked up.
      id = R.id.apps_warning;
      FacebookNotificationBadge appsWarning = ViewBindings.findChildViewById(rootView, id);
      if (appsWarning == null) {
        break missingId;
      }

      id = R.id.btn_go_to_buy;
      Button btnGoToBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToBuy == null) {
        break missingId;
      }

      id = R.id.d_code_parent;
      LinearLayout dCodeParent = ViewBindings.findChildViewById(rootView, id);
      if (dCodeParent == null) {
        break missingId;
      }

      id = R.id.img_drop_down;
      AppCompatImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.img_flag;
      AppCompatImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.img_prize;
      ImageView imgPrize = ViewBindings.findChildViewById(rootView, id);
      if (imgPrize == null) {
        break missingId;
      }

      // This step only stores the WebView reference; nothing is loaded into it during binding.
      id = R.id.info;
      WebView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // This id is spelled location_p in the layout, while the field that receives it is
      // locationParent.
      id = R.id.location_p;
      LinearLayout locationP = ViewBindings.findChildViewById(rootView, id);
      if (locationP == null) {
        break missingId;
      }

      id = R.id.network_warning;
      FacebookNotificationBadge networkWarning = ViewBindings.findChildViewById(rootView, id);
      if (networkWarning == null) {
        break missingId;
      }

      id = R.id.operator_desc;
      TextView operatorDesc = ViewBindings.findChildViewById(rootView, id);
      if (operatorDesc == null) {
        break missingId;
      }

      // Both floating action buttons, operators and reload_data, are required. Removing either one
      // from the layout makes every bind call throw.
      id = R.id.operators;
      FloatingActionButton operators = ViewBindings.findChildViewById(rootView, id);
      if (operators == null) {
        break missingId;
      }

      id = R.id.reload_data;
      FloatingActionButton reloadData = ViewBindings.findChildViewById(rootView, id);
      if (reloadData == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // This id is spelled txt_c_code in the layout, while the field that receives it is
      // txtCountryCode.
      id = R.id.txt_c_code;
      EditText txtCCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCCode == null) {
        break missingId;
      }

      id = R.id.txt_country;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_time_remaining;
      TextView txtTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeRemaining == null) {
        break missingId;
      }

      // If the root of fragment_home is not a ConstraintLayout, the cast throws ClassCastException
      // instead of the missing-view error.
      return new FragmentHomeBinding((ConstraintLayout) rootView, ad, appsWarning, btnGoToBuy,
          dCodeParent, imgDropDown, imgFlag, imgPrize, info, loadingAnimation, locationP,
          networkWarning, operatorDesc, operators, reloadData, stateText, txtCCode, txtCountry,
          txtTimeRemaining);
    }
    // Resolves the int in id to its full resource name, so a missing img_flag, for example, is
    // reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
