/*
 * Binds the app bar layout from a view that already exists, such as the included view that
 * ActivityMain2Binding passes in. This class has no inflate method. bind checks seven children in
 * a fixed order and stops at the first one it cannot find, throwing an exception that names it.
 * When all seven are present, it returns a binding that holds them together with the
 * CoordinatorLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalranix.eniacsd.R;
import com.shashank.sony.fancyfacebookbadgelib.FacebookNotificationBadge;

import androidx.viewbinding.ViewBindings;

public final class AppBarMainBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final FacebookNotificationBadge badge;

  /**
   * Filled from the view with id fab, so the field name differs from the id used in the layout.
   */
  @NonNull
  public final FloatingActionButton supportFab;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Filled from the view with id loading_prent; search the layout for that id when moving this
   * view.
   */
  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout ad,
      @NonNull FacebookNotificationBadge badge, @NonNull FloatingActionButton fab,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ConstraintLayout loadingPrent,
      @NonNull TextView loadingText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ad = ad;
    this.badge = badge;
    this.supportFab = fab;
    this.loadingAnimation = loadingAnimation;
    this.loadingOverlay = loadingPrent;
    this.loadingText = loadingText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The lookups run in the same order as the constructor arguments. A break leaves id at the
    // lookup that failed, so if both badge and toolbar are missing, only badge is reported.
    missingId: {
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.badge;
      FacebookNotificationBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The layout id keeps this spelling; only the field it ends up in is named loadingOverlay.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, the cast throws ClassCastException rather than the
      // missing-view error.
      return new AppBarMainBinding((CoordinatorLayout) rootView, ad, badge, fab, loadingAnimation,
          loadingPrent, loadingText, toolbar);
    }
    // getResourceName turns the stored int into a readable name, so the message shows the id's
    // name and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
