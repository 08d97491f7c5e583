/*
 * Binds the seven required child views of the fragment_support layout, including a RecyclerView
 * named messages, to public final fields. Callers use inflate to create and optionally attach the
 * layout, or bind for an existing root; both end in bind. bind looks up each ID in order and
 * returns a complete instance, or throws naming the first ID it could not find. The object stores
 * the view references and nothing else.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalranix.eniacsd.R;

public final class SupportBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout adContainer;

  public final Button btnEmail;

  public final Button btnTg;

  public final LottieAnimationView loadingAnimation;

  public final ConstraintLayout loadingParent;

  public final TextView loadingText;

  /**
   * A RecyclerView bound from R.id.messages; this class only stores it, so any adapter or layout
   * manager has to be set up by the caller.
   */
  public final RecyclerView messages;

  private SupportBinding(ConstraintLayout rootView, LinearLayout adContainer, Button btnEmail,
      Button btnTg, LottieAnimationView loadingAnimation, ConstraintLayout loadingParent,
      TextView loadingText, RecyclerView messages) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnEmail = btnEmail;
    this.btnTg = btnTg;
    this.loadingAnimation = loadingAnimation;
    this.loadingParent = loadingParent;
    this.loadingText = loadingText;
    this.messages = messages;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SupportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added to parent by addView only when attachToParent is
    // true; parent then must be non-null.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupportBinding bind(View rootView) {
    int id;
    // Assigning id before each lookup keeps the failing ID available after a break. For example,
    // if btn_email is absent, ad is found first, then id becomes R.id.btn_email and the block
    // exits with that value.
    missingId: {
      id = R.id.ad;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_email;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_tg;
      Button btnTg = ViewBindings.findChildViewById(rootView, id);
      if (btnTg == null) {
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

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was given a root of another
      // type.
      return new SupportBinding((ConstraintLayout) rootView, adContainer, btnEmail, btnTg,
          loadingAnimation, loadingParent, loadingText, messages);
    }
    // The message carries the resource name of the first missing view, so a layout lacking several
    // IDs reports only the earliest one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
