/*
 * Binds the views of the settings_fragment layout to typed final fields so callers can reach them
 * without repeated lookups. A caller either uses inflate, which inflates the layout and hands its
 * root to bind, or calls bind directly on a view it already has. bind looks up nineteen child
 * views by ID in a fixed order and builds an instance only when every one is present; otherwise it
 * throws, naming the first absent ID. The resulting object holds view references only and keeps no
 * other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalranix.eniacsd.R;

public final class SettingsBinding {
  /**
   * Root of the bound layout, kept private and exposed through getRoot; it is the same object
   * passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.ad, not under a name matching the field, so renaming the field does not
   * change which view is found.
   */
  public final LinearLayout adContainer;

  public final Switch allowLocal;

  public final Button btnAppSelection;

  public final Button btnTg;

  public final Button btnTgChannel;

  public final View divider;

  public final View divider1;

  public final View divider2;

  public final TextView explainAppSelection;

  public final TextView explainIp;

  public final TextView explainIp1;

  public final ImageView ipQr;

  public final TextView ipSocks;

  public final TextView ipSocksLink;

  public final LottieAnimationView loadingAnimation;

  /**
   * Filled from R.id.loading_prent; the field name and the ID differ, so searching the layout for
   * one name will not find the other.
   */
  public final ConstraintLayout loadingParent;

  public final TextView loadingText;

  public final TextView shareVpnNegative;

  public final LinearLayout shareVpnParent;

  /**
   * Private so that instances come only from bind, which has already checked every child-view
   * argument for null.
   */
  private SettingsBinding(ConstraintLayout rootView, LinearLayout adContainer, Switch allowLocal,
      Button btnAppSelection, Button btnTg, Button btnTgChannel, View divider, View divider1,
      View divider2, TextView explainAppSelection, TextView explainIp, TextView explainIp1,
      ImageView ipQr, TextView ipSocks, TextView ipSocksLink,
      LottieAnimationView loadingAnimation, ConstraintLayout loadingParent, TextView loadingText,
      TextView shareVpnNegative, LinearLayout shareVpnParent) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.allowLocal = allowLocal;
    this.btnAppSelection = btnAppSelection;
    this.btnTg = btnTg;
    this.btnTgChannel = btnTgChannel;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.explainAppSelection = explainAppSelection;
    this.explainIp = explainIp;
    this.explainIp1 = explainIp1;
    this.ipQr = ipQr;
    this.ipSocks = ipSocks;
    this.ipSocksLink = ipSocksLink;
    this.loadingAnimation = loadingAnimation;
    this.loadingParent = loadingParent;
    this.loadingText = loadingText;
    this.shareVpnNegative = shareVpnNegative;
    this.shareVpnParent = shareVpnParent;
  }

  /**
   * Returns the same root view that bind received; this is the view to place in a hierarchy when
   * inflate was called with attachToParent false.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters here. Attaching is done by addView below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Passing the freshly inflated tree to bind makes a layout that lacks any required ID fail
    // here rather than at first use of a field.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView, and any missing view aborts the whole binding. If
   * rootView is not a ConstraintLayout, the cast at the end throws ClassCastException.
   */
  public static SettingsBinding bind(View rootView) {
    int id;
    // The labeled block lets every null check jump to one shared error path. id is assigned before
    // each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.ad;
      // Lookups run in the order below, so only the first missing view is reported, even when
      // several are absent.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.allow_local;
      Switch allowLocal = ViewBindings.findChildViewById(rootView, id);
      if (allowLocal == null) {
        break missingId;
      }

      id = R.id.btn_app_selection;
      Button btnAppSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnAppSelection == null) {
        break missingId;
      }

      id = R.id.btn_tg;
      Button btnTg = ViewBindings.findChildViewById(rootView, id);
      if (btnTg == null) {
        break missingId;
      }

      id = R.id.btn_tg_channel;
      Button btnTgChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnTgChannel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.explain_app_selection;
      TextView explainAppSelection = ViewBindings.findChildViewById(rootView, id);
      if (explainAppSelection == null) {
        break missingId;
      }

      id = R.id.explain_ip;
      TextView explainIp = ViewBindings.findChildViewById(rootView, id);
      if (explainIp == null) {
        break missingId;
      }

      id = R.id.explain_ip1;
      TextView explainIp1 = ViewBindings.findChildViewById(rootView, id);
      if (explainIp1 == null) {
        break missingId;
      }

      id = R.id.ip_qr;
      ImageView ipQr = ViewBindings.findChildViewById(rootView, id);
      if (ipQr == null) {
        break missingId;
      }

      id = R.id.ip_socks;
      TextView ipSocks = ViewBindings.findChildViewById(rootView, id);
      if (ipSocks == null) {
        break missingId;
      }

      id = R.id.ip_socks_link;
      TextView ipSocksLink = ViewBindings.findChildViewById(rootView, id);
      if (ipSocksLink == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loading_prent;
      ConstraintLayout loadingParent = ViewBindings.findChildViewById(rootView, id);
      if (loadingParent == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.share_vpn_negative;
      TextView shareVpnNegative = ViewBindings.findChildViewById(rootView, id);
      if (shareVpnNegative == null) {
        break missingId;
      }

      id = R.id.share_vpn_parent;
      LinearLayout shareVpnParent = ViewBindings.findChildViewById(rootView, id);
      if (shareVpnParent == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new SettingsBinding((ConstraintLayout) rootView, adContainer, allowLocal,
          btnAppSelection, btnTg, btnTgChannel, divider, divider1, divider2, explainAppSelection,
          explainIp, explainIp1, ipQr, ipSocks, ipSocksLink, loadingAnimation, loadingParent,
          loadingText, shareVpnNegative, shareVpnParent);
    }
    // Turns the failing numeric ID into its resource name for the message. For example, if
    // allow_local is absent, the ad lookup passes, id becomes R.id.allow_local, that lookup
    // returns null, and the message ends with the resource name of allow_local.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch therefore surfaces as this unchecked exception at binding time, and no
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
