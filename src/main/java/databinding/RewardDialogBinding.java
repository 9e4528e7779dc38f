/*
 * Ties the root of R.layout.reward_dialog to thirty child views. They include FrameLayout
 * containers, AppCompatImageView images, a NumberTextView, a ProgressBar and many TextViews and
 * plain Views. inflate builds the tree and passes its root to bind. bind looks up every child
 * inside one labeled block, in an order that matches the constructor's parameter list. The first
 * missing child breaks out, and its resource name goes into a NullPointerException. When all
 * thirty are found, the root is cast to LinearLayout and the binding is constructed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anim.NumberTextView;
import androidx.appcompat.widget.AppCompatImageView;

import neo.android.ctscroge.tjb.R;
import strings.StringDecoder;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Five FrameLayout fields exist: adContainer, adLayout, bannerContainer, rootLayout, layout and
   * container. Each is matched by its own id, so which one a caller uses depends only on the id in
   * the layout.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * button, leftImage and rightImage must be AppCompatImageView instances in the layout, since the
   * typed lookup assigns them directly to this type.
   */
  @NonNull
  public final AppCompatImageView button;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final TextView coinNumText;

  @NonNull
  public final View confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final View countdownImageView;

  @NonNull
  public final View covOvertime;

  @NonNull
  public final TextView gameTipText;

  @NonNull
  public final ImageView handImageView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final View lightImageView;

  /**
   * numberText must be an anim.NumberTextView in the layout, as its generic lookup is typed that
   * way.
   */
  @NonNull
  public final NumberTextView numberText;

  /**
   * progressView is a plain View, distinct from the ProgressBar held in progressBar; each comes
   * from its own id.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View actionView;

  @NonNull
  public final TextView countdownText;

  /**
   * Fields are assigned in a different order than the parameters. That is harmless because each
   * assignment names its field. However, the positional order of arguments at every call site must
   * match this list. Many neighbours share a type, such as hintText and hintView, or leftImage and
   * rightImage, and a swap between them compiles but binds the wrong views.
   */
  public RewardDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton, @NonNull FrameLayout adContainer, @NonNull FrameLayout adLayout, @NonNull FrameLayout bannerContainer, @NonNull AppCompatImageView button, @NonNull View cancelButton, @NonNull TextView coinNumText, @NonNull View confirmView, @NonNull TextView contentView, @NonNull TextView continueButton, @NonNull View countdownImageView, @NonNull View covOvertime, @NonNull TextView gameTipText, @NonNull ImageView handImageView, @NonNull TextView hintText, @NonNull TextView hintView, @NonNull AppCompatImageView leftImage, @NonNull View lightImageView, @NonNull NumberTextView numberText, @NonNull View progressView, @NonNull AppCompatImageView rightImage, @NonNull FrameLayout rootLayout, @NonNull TextView titleText, @NonNull FrameLayout layout, @NonNull FrameLayout container, @NonNull TextView coinCountText, @NonNull TextView remainingText, @NonNull ProgressBar progressBar, @NonNull View actionView, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.actionView = actionView;
    this.progressBar = progressBar;
    this.remainingText = remainingText;
    this.coinCountText = coinCountText;
    this.container = container;
    this.layout = layout;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.bannerContainer = bannerContainer;
    this.button = button;
    this.cancelButton = cancelButton;
    this.coinNumText = coinNumText;
    this.confirmView = confirmView;
    this.contentView = contentView;
    this.continueButton = continueButton;
    this.countdownImageView = countdownImageView;
    this.covOvertime = covOvertime;
    this.gameTipText = gameTipText;
    this.handImageView = handImageView;
    this.hintText = hintText;
    this.hintView = hintView;
    this.leftImage = leftImage;
    this.lightImageView = lightImageView;
    this.numberText = numberText;
    this.progressView = progressView;
    this.rightImage = rightImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the inflater is told not to attach. The explicit addView
    // attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each of the thirty lookups, so at any break it names the child
      // just searched for.
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.button;
      // The lookup's type comes from this declaration. If the view with R.id.button is not an
      // AppCompatImageView, the assignment fails at runtime rather than returning null.
      AppCompatImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.coinNumText;
      TextView coinNumText = ViewBindings.findChildViewById(rootView, id);
      if (coinNumText == null) {
        break missingId;
      }

      id = R.id.confirmView;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.countdownImageView;
      View countdownImageView = ViewBindings.findChildViewById(rootView, id);
      if (countdownImageView == null) {
        break missingId;
      }

      id = R.id.covOvertime;
      View covOvertime = ViewBindings.findChildViewById(rootView, id);
      if (covOvertime == null) {
        break missingId;
      }

      id = R.id.gameTipText;
      TextView gameTipText = ViewBindings.findChildViewById(rootView, id);
      if (gameTipText == null) {
        break missingId;
      }

      id = R.id.handImageView;
      ImageView handImageView = ViewBindings.findChildViewById(rootView, id);
      if (handImageView == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hintView;
      // hintText and hintView are separate ids that share the TextView type. Keeping them apart
      // matters both here and in the constructor call.
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.lightImageView;
      View lightImageView = ViewBindings.findChildViewById(rootView, id);
      if (lightImageView == null) {
        break missingId;
      }

      id = R.id.numberText;
      NumberTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rightImage;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The lookups from layout onward follow the same pattern as those above. Their order still
      // matches the constructor, from layout and container through countdownText.
      id = R.id.layout;

      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);

      if (layout == null) {

        break missingId;

      }


      id = R.id.container;


      FrameLayout container = ViewBindings.findChildViewById(rootView, id);


      if (container == null) {


        break missingId;


      }



      // When several children are missing, only the first in this order is reported. For example,
      // if both coinCountText and countdownText are absent, id is R.id.coinCountText at the break,
      // because it is checked first.
      id = R.id.coinCountText;



      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);



      if (coinCountText == null) {



        break missingId;



      }




      id = R.id.remainingText;




      TextView remainingText = ViewBindings.findChildViewById(rootView, id);




      if (remainingText == null) {




        break missingId;




      }





      id = R.id.progressBar;





      // progressBar is a ProgressBar and progressView above is a plain View. They are looked up by
      // different ids and are not interchangeable.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);





      if (progressBar == null) {





        break missingId;





      }






      id = R.id.actionView;






      View actionView = ViewBindings.findChildViewById(rootView, id);






      if (actionView == null) {






        break missingId;






      }







      // countdownText is the last child checked. If it alone is missing, id is R.id.countdownText
      // and the message names it.
      id = R.id.countdownText;







      TextView countdownText = ViewBindings.findChildViewById(rootView, id);







      if (countdownText == null) {







        break missingId;







      }








      // Thirty-one arguments in constructor order, all non-null at this point. A root that is not
      // a LinearLayout makes the cast throw ClassCastException.
      return new RewardDialogBinding((LinearLayout) rootView, actionButton, adContainer, adLayout, bannerContainer, button, cancelButton, coinNumText, confirmView, contentView, continueButton, countdownImageView, covOvertime, gameTipText, handImageView, hintText, hintView, leftImage, lightImageView, numberText, progressView, rightImage, rootLayout, titleText, layout, container, coinCountText, remainingText, progressBar, actionView, countdownText);
    }
    // Reached only through a break. The failed id's package:type/entry name is appended to the
    // decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
