/*
 * Binds the order product fragment layout: name, email and discount code fields, several price and
 * explanation text views, buttons for ordering and changing operator or plan, and a WebView with
 * an overlay. inflate builds the tree from fragment_order_product and passes its root to bind.
 * bind resolves twenty required children by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it returns the binding with the ConstraintLayout
 * root, and every field stays set to the view found at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalranix.eniacsd.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderProductBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ad;

  /**
   * This field keeps the spelling of its id, btn_chane_operator, whereas the plan button, whose id
   * is btn_chane_plan, is stored as btnChangePlan.
   */
  @NonNull
  public final Button btnChaneOperator;

  @NonNull
  public final Button btnChangePlan;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final EditText editTextDiscountCode;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Filled from the view with id loading_prent.
   */
  @NonNull
  public final ConstraintLayout loadingParent;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView operatorText;

  /**
   * Filled from the view with id paymet_view, so the field name and the id are spelled
   * differently.
   */
  @NonNull
  public final WebView paymentView;

  /**
   * Filled from the view with id paymet_view_overlay.
   */
  @NonNull
  public final ConstraintLayout paymentViewOverlay;

  @NonNull
  public final TextView textViewDiscountedPrice;

  @NonNull
  public final TextView textViewEmailExplanation;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView txtExplain;

  /**
   * A separate view with id txt_explain1, looked up right after txt_explain.
   */
  @NonNull
  public final TextView txtExplain1;

  @NonNull
  public final TextView txtReload;

  /**
   * Parameter names follow the layout ids. Four of them, btnChanePlan, loadingPrent, paymetView
   * and paymetViewOverlay, are stored under field names spelled differently.
   */
  private FragmentOrderProductBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ad,
      @NonNull Button btnChaneOperator, @NonNull Button btnChanePlan, @NonNull Button btnOrder,
      @NonNull EditText editTextDiscountCode, @NonNull EditText editTextEmail,
      @NonNull EditText editTextName, @NonNull ImageView imgReload,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ConstraintLayout loadingPrent,
      @NonNull TextView loadingText, @NonNull TextView operatorText, @NonNull WebView paymetView,
      @NonNull ConstraintLayout paymetViewOverlay, @NonNull TextView textViewDiscountedPrice,
      @NonNull TextView textViewEmailExplanation, @NonNull TextView textViewPrice,
      @NonNull TextView txtExplain, @NonNull TextView txtExplain1, @NonNull TextView txtReload) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnChaneOperator = btnChaneOperator;
    this.btnChangePlan = btnChanePlan;
    this.btnOrder = btnOrder;
    this.editTextDiscountCode = editTextDiscountCode;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.imgReload = imgReload;
    this.loadingAnimation = loadingAnimation;
    this.loadingParent = loadingPrent;
    this.loadingText = loadingText;
    this.operatorText = operatorText;
    this.paymentView = paymetView;
    this.paymentViewOverlay = paymetViewOverlay;
    this.textViewDiscountedPrice = textViewDiscountedPrice;
    this.textViewEmailExplanation = textViewEmailExplanation;
    this.textViewPrice = textViewPrice;
    this.txtExplain = txtExplain;
    this.txtExplain1 = txtExplain1;
    this.txtReload = txtReload;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still applies the parent's layout params, and it returns the layout's
    // own root instead of parent, so bind receives the fragment's tree.
    View root = inflater.inflate(R.layout.fragment_order_product, parent, false);
    // A true attachToParent with a null parent fails here, before binding starts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each lookup sets id before it searches, so after a break id always names the view that was
    // not found.
    missingId: {
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.btn_chane_operator;
      Button btnChaneOperator = ViewBindings.findChildViewById(rootView, id);
      if (btnChaneOperator == null) {
        break missingId;
      }

      // If btn_chane_operator is present but btn_chane_plan is not, the block breaks here, the
      // message names btn_chane_plan, and the twelve later ids are not checked.
      id = R.id.btn_chane_plan;
      Button btnChanePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnChanePlan == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      // These three ids are camelCase in the layout, unlike most ids here, and are referenced
      // exactly as they are written there.
      id = R.id.editTextDiscountCode;
      EditText editTextDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextDiscountCode == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.img_reload;
      ImageView imgReload = ViewBindings.findChildViewById(rootView, id);
      if (imgReload == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loading_prent;
      ConstraintLayout loadingPrent = ViewBindings.findChildViewById(rootView, id);
      if (loadingPrent == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.operator_text;
      TextView operatorText = ViewBindings.findChildViewById(rootView, id);
      if (operatorText == null) {
        break missingId;
      }

      // The WebView is only looked up here; nothing is loaded into it during binding.
      id = R.id.paymet_view;
      WebView paymetView = ViewBindings.findChildViewById(rootView, id);
      if (paymetView == null) {
        break missingId;
      }

      id = R.id.paymet_view_overlay;
      ConstraintLayout paymetViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (paymetViewOverlay == null) {
        break missingId;
      }

      id = R.id.textViewDiscountedPrice;
      TextView textViewDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.textViewEmailExplanation;
      TextView textViewEmailExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailExplanation == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.txt_explain;
      TextView txtExplain = ViewBindings.findChildViewById(rootView, id);
      if (txtExplain == null) {
        break missingId;
      }

      id = R.id.txt_explain1;
      TextView txtExplain1 = ViewBindings.findChildViewById(rootView, id);
      if (txtExplain1 == null) {
        break missingId;
      }

      id = R.id.txt_reload;
      TextView txtReload = ViewBindings.findChildViewById(rootView, id);
      if (txtReload == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root of
      // fragment_order_product is not a ConstraintLayout.
      return new FragmentOrderProductBinding((ConstraintLayout) rootView, ad, btnChaneOperator,
          btnChanePlan, btnOrder, editTextDiscountCode, editTextEmail, editTextName, imgReload,
          loadingAnimation, loadingPrent, loadingText, operatorText, paymetView, paymetViewOverlay,
          textViewDiscountedPrice, textViewEmailExplanation, textViewPrice, txtExplain, txtExplain1,
          txtReload);
    }
    // Resolves the int left in id to its full resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
