/*
 * Holds one bound ad and renders it into a container view. bindAd stores the ad and its native
 * object and clears adShown. setContainer empties the parent and, when given a layout id, inflates
 * a MoneNativeLayout into it. onAdShown posts renderIfReady to the main thread, which calls the
 * subclass's renderAdLayout at most once until bindAd or setContainer clears adShown again.
 * destroy releases and detaches the views and nulls the ad, view and container references.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.ixdemex.droid.ads.AdsStrings;
import com.ixdemex.droid.views.MoneNativeLayout;

public abstract class NativeAdViewHolder<Wrapper extends AdHolder, AD> implements AdViewController<Wrapper> {

  Wrapper ad;

  AD nativeAd;

  MoneNativeLayout adView;

  boolean adShown;

  ViewGroup parentView;

  private void renderIfReady() {
    // adShown is set before rendering, so a renderAdLayout that throws is not retried until the
    // flag is cleared again.
    if (adShown) return;
    if (nativeAd == null) return;
    adShown = true;

    try {
      DebugLogger.logInfo(AdsStrings.getString(""), AdsStrings.getString("")+String.valueOf(ad.adId));

      //build the adView based on our implementation
      renderAdLayout();

      // adView stays null when setContainer was never called or was given layout 0, so show and
      // the request id are skipped then.
      if (adView != null) {
        //show the layout and set the request id
        adView.show();
        adView.setRequestId(ad.requestId);
      }
    } catch (Exception e) {
      e.printStackTrace();
      DebugLogger.logInfo(AdsStrings.getString(""), AdsStrings.getString("")+String.valueOf(ad.adId)+AdsStrings.getString("")+e.getMessage());
    }
  }

  @Override
  public void onAdShown() {
    DebugLogger.logInfo(AdsStrings.getString(""), AdsStrings.getString(""));

    // renderIfReady touches views, so it runs through MainThreadPoster rather than on the caller's
    // thread.
    MainThreadPoster.post(this::renderIfReady);
  }

  @Override
  public void bindAd(Wrapper ad) {
    // Rebinding the same instance keeps the current render state; a different ad resets adShown so
    // it renders on the next onAdShown.
    if (this.ad == ad) {
      return;
    }
    this.ad = ad;
    DebugLogger.logInfo(AdsStrings.getString(""), AdsStrings.getString("")+String.valueOf(this.ad.adId));
    nativeAd = (AD) ad.nativeAd;
    adShown = false;
  }

  @Override
  public void setContainer(ViewGroup parent, int layout) {
    if (parent == null) {
      return;
    }
    this.parentView = parent;

    if (adView != null) {
      adView.reset();
      adView.release();
    }

    // Every MoneNativeLayout child is released before removeAllViews detaches it, including
    // children this holder did not inflate.
    if (parent.getChildCount() > 0) {
      for (int i = 0; i < parent.getChildCount(); i++) {
        View child = parent.getChildAt(i);
        if (child instanceof MoneNativeLayout) {
          ((MoneNativeLayout) child).release();
        }
      }
    }
    parent.removeAllViews();

    // Inflation uses attachToRoot false and then attaches with addView; the layout root must be a
    // MoneNativeLayout or the cast throws.
    if (layout != 0) {
      //we need to inflate the adView
      this.adView = (MoneNativeLayout) LayoutInflater
        .from(parent.getContext())
        .inflate(layout, parent, false);

      this.parentView.addView(adView);
    }

    // Cleared so the new container gets rendered on the next onAdShown.
    adShown = false;
  }

  @CallSuper
  @Override
  public void destroy() {
    DebugLogger.logInfo(AdsStrings.getString(""), AdsStrings.getString(""));
    try {
      if (adView != null) {
        adView.release();
        if (parentView != null) {
          // Views are detached only while adView is still a child of parentView; a nativeAd that
          // is itself a View is removed from both.
          int viewIndex = parentView.indexOfChild(adView);
          if (viewIndex >= 0) {
            parentView.removeView(adView);
            if (nativeAd instanceof View) {
              adView.removeView((View) nativeAd);
              parentView.removeView((View) nativeAd);
            }
          }
        }
      }
    } catch (Exception e) {
      //nothing to do here
    }
    // The references are cleared even when the teardown above threw, because the catch swallows
    // every exception.
    ad = null;
    parentView = null;
    adView = null;
    nativeAd = null;
  }

  protected abstract void renderAdLayout();

}
