/*
 * Binds the app list fragment layout: a search view, two radio buttons, a RecyclerView, a filter
 * hint and a loading overlay. inflate creates the tree from fragment_app_list and passes its root
 * to bind, which resolves nine required children by id in a fixed order. Either every child is
 * found and the binding is returned with the ConstraintLayout root, or a NullPointerException
 * names the first missing id. All fields are final and set once, so they reflect the tree as it
 * was when bind ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalranix.eniacsd.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAppListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final LinearLayout howtofilter;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Unlike the matching field in AppBarMainBinding, this field keeps the spelling of its id,
   * loading_prent.
   */
  @NonNull
  public final ConstraintLayout loadingPrent;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final RadioButton radioJustSelected;

  @NonNull
  public final RadioButton radioNotSelected;

  @NonNull
  public final SearchView search;

  /**
   * The parameters come in the same order that bind finds the views, and each one is stored under
   * its own name.
   */
  private FragmentAppListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ad,
      @NonNull LinearLayout howtofilter, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ConstraintLayout loadingPrent, @NonNull TextView loadingText,
      @NonNull RecyclerView messages, @NonNull RadioButton radioJustSelected,
      @NonNull RadioButton radioNotSelected, @NonNull SearchView search) {
    this.rootView = rootView;
    this.ad = ad;
    this.howtofilter = howtofilter;
    this.loadingAnimation = loadingAnimation;
    this.loadingPrent = loadingPrent;
    this.loadingText = loadingText;
    this.messages = messages;
    this.radioJustSelected = radioJustSelected;
    this.radioNotSelected = radioNotSelected;
    this.search = search;
  }

  /**
   * Returns the view that was inflated or passed to bind, which bind has already cast to
   * ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still applies the parent's layout params, and it returns the inflated
    // root instead of parent, so bind receives the layout itself.
    View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
    // A true attachToParent with a null parent fails here, before any lookup is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each lookup sets id before it searches, so a break always leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      // For example, if the layout has ad but not howtofilter, id becomes R.id.howtofilter, the
      // block breaks, and the seven later ids are never checked.
      id = R.id.howtofilter;
      LinearLayout howtofilter = ViewBindings.findChildViewById(rootView, id);
      if (howtofilter == null) {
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

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      // The two radio buttons have separate ids and are checked one at a time, so a layout with
      // only one of them fails at the other.
      id = R.id.radio_just_selected;
      RadioButton radioJustSelected = ViewBindings.findChildViewById(rootView, id);
      if (radioJustSelected == null) {
        break missingId;
      }

      id = R.id.radio_not_selected;
      RadioButton radioNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (radioNotSelected == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root of
      // fragment_app_list is not a ConstraintLayout.
      return new FragmentAppListBinding((ConstraintLayout) rootView, ad, howtofilter,
          loadingAnimation, loadingPrent, loadingText, messages, radioJustSelected,
          radioNotSelected, search);
    }
    // Resolves the int in id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
