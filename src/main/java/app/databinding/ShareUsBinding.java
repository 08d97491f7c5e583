/*
 * Binds the seven required child views of the fragment_share_us layout, among them a WebView and a
 * LottieAnimationView, to public final fields. inflate inflates the layout without attaching it,
 * optionally adds it to parent itself, and then passes the root to bind. bind checks each ID in
 * turn and either returns a fully populated instance or throws for the first absent view, so
 * callers never see a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalranix.eniacsd.R;

public final class ShareUsBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout adContainer;

  public final Button btnIntrodus;

  public final Button btnShare;

  public final LottieAnimationView loadingAnimation;

  /**
   * Bound from R.id.loading_prent, the same ID that the other binding classes here use for their
   * loadingParent field.
   */
  public final ConstraintLayout loadingParent;

  public final TextView loadingText;

  public final WebView webview;

  private ShareUsBinding(ConstraintLayout rootView, LinearLayout adContainer, Button btnIntrodus,
      Button btnShare, LottieAnimationView loadingAnimation, ConstraintLayout loadingParent,
      TextView loadingText, WebView webview) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnIntrodus = btnIntrodus;
    this.btnShare = btnShare;
    this.loadingAnimation = loadingAnimation;
    this.loadingParent = loadingParent;
    this.loadingText = loadingText;
    this.webview = webview;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShareUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so a non-null parent only supplies layout parameters. Attaching
    // happens through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareUsBinding bind(View rootView) {
    int id;
    // Each step records id before its lookup, so a break leaves id naming the view that was
    // missing. For example, if btn_share is absent, id equals R.id.btn_share when the block exits.
    missingId: {
      id = R.id.ad;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_introdus;
      Button btnIntrodus = ViewBindings.findChildViewById(rootView, id);
      if (btnIntrodus == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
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

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ShareUsBinding((ConstraintLayout) rootView, adContainer, btnIntrodus, btnShare,
          loadingAnimation, loadingParent, loadingText, webview);
    }
    // getResourceName converts the numeric ID into a readable resource name, so the message
    // identifies the layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
