/*
 * Binds the seven required child views of the fragment_slideshow layout, two buttons, a WebView
 * and the shared loading views, to public final fields. inflate inflates the layout detached, adds
 * it to parent only when asked, and then hands the root to bind. bind resolves every ID in a fixed
 * order and produces an instance only if all of them exist; otherwise it throws for the first one
 * missing.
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

public final class SlideshowBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout adContainer;

  public final Button btnBuy;

  public final Button btnTest;

  /**
   * A WebView despite the field name, looked up under R.id.html_text, so callers must use WebView
   * methods on it.
   */
  public final WebView htmlText;

  public final LottieAnimationView loadingAnimation;

  public final ConstraintLayout loadingParent;

  public final TextView loadingText;

  private SlideshowBinding(ConstraintLayout rootView, LinearLayout adContainer, Button btnBuy,
      Button btnTest, WebView htmlText, LottieAnimationView loadingAnimation,
      ConstraintLayout loadingParent, TextView loadingText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBuy = btnBuy;
    this.btnTest = btnTest;
    this.htmlText = htmlText;
    this.loadingAnimation = loadingAnimation;
    this.loadingParent = loadingParent;
    this.loadingText = loadingText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SlideshowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlideshowBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so when a check breaks out of this block, id holds exactly
    // the ID that returned null. If html_text is missing, for example, the first three lookups
    // succeed and the error names html_text.
    missingId: {
      id = R.id.ad;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.html_text;
      WebView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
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

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SlideshowBinding((ConstraintLayout) rootView, adContainer, btnBuy, btnTest,
          htmlText, loadingAnimation, loadingParent, loadingText);
    }
    // Builds the error message from the resource name of the missing ID; no binding is returned
    // for an incomplete layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
