/*
 * Drives the Pangu ad SDK's request, activity and holder code under Robolectric. Bid requests are
 * checked by building one from a placement stored in the runtime's placement repository plus a
 * cached advertising id, then reading back its JSON. AdActivity is started with intent extras to
 * see which ad view it picks, and the interstitial holders are checked against a handler that
 * counts shows. Before each test the context holder points at the Robolectric application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mbridge.msdk.out.MBInterstitialHandler;
import com.pangu.android.sdk.AdFormat;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.core.impl.base.AdActivity;
import adsdk.core.impl.view.MediaAdView;
import adsdk.core.impl.view.StaticAdView;
import adsdk.core.impl.view.TemplateAdView;
import sdk.bidding.core.model.PlacementRepositoryImpl;
import sdk.bidding.core.runtime.AdRuntime;

@RunWith(RobolectricTestRunner.class)
public class PanguTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContextHolder.setContext(app);
    }

    @Test
    public void bidRequestDescribesTheImpression() throws Exception {
        PlacementInfo placement = new PlacementInfo();
        placement.format = AdFormat.VIDEO_BANNER;
        placement.bidFloor = new PlacementInfo.BidFloor();
        placement.bidFloor.price = 0.5;
        placement.bidFloor.currency = "USD";
        // Both specs stay empty, yet mime types are asserted below, so those values are filled in
        // by the request code rather than by this test.
        placement.videoSpec = new PlacementInfo.VideoSpec();
        placement.bannerSpec = new PlacementInfo.BannerSpec();
        ((PlacementRepositoryImpl) AdRuntime.getPlacementRepository()).putPlacement("p1", placement);
        // The cached advertising id ends up as the request's user id.
        GaidCache.getInstance().setGaid("gaid-1");

        JSONObject json = new BidRequest("p1", "req-1", "imp-1").toJson();
        JSONObject imp = json.getJSONArray("imp").getJSONObject(0);
        assertEquals("p1", imp.getString("tag_id"));
        assertEquals("imp-1", imp.getString("imp_id"));
        assertEquals(0.5, imp.getDouble("bid_floor"), 0);
        assertEquals("video/mp4", imp.getJSONObject("video").getJSONArray("mimes").getString(0));
        assertEquals("image/jpeg", imp.getJSONObject("banner").getJSONArray("mimes").getString(0));
        assertEquals("gaid-1", json.getJSONObject("user").getString("id"));
        assertEquals("req-1", json.getString("id"));
        assertEquals(app.getPackageName(), json.getJSONObject("app").getString("bundle"));
        assertEquals("android", json.getJSONObject("device").getString("os"));

        // an unknown placement gives an empty impression
        assertEquals(0, new BidRequest("p2", "req-2", "imp-2").toJson().getJSONArray("imp")
                .getJSONObject(0).length());
    }

    @Test
    public void fullscreenRequestLoadsWithOrWithoutAPayload() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullscreenAdRequest direct = new FullscreenAdRequest("p1", activity);
        direct.load();
        // Without a payload the ad is loaded by placement only and its payload stays null.
        assertEquals("p1", direct.ad.placementId);
        assertNull(direct.ad.payload);

        FullscreenAdRequest bid = new FullscreenAdRequest("p1", activity);
        // A payload set before load is passed on with the ad; release then drops the ad reference.
        bid.setPayload("won-bid");
        bid.load();
        assertEquals("won-bid", bid.ad.payload);
        bid.release();
        assertNull(bid.ad);
    }

    /**
     * Starts AdActivity through its whole setup lifecycle with material, template type and banner
     * flag as extras, and returns the layout it built.
     */
    private PanguAdLayout layout(int material, int templateType, boolean banner) {
        Intent intent = new Intent(app, AdActivity.class).putExtra(AdActivity.EXTRA_MATERIAL, material)
                .putExtra(AdActivity.EXTRA_TEMPLATE, templateType).putExtra(AdActivity.EXTRA_BANNER, banner);
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get().layout;
    }

    @Test
    public void adActivityLaysOutTheViewForItsMaterial() {
        PanguAdLayout staticAd = layout(1, 0, false);
        assertTrue(staticAd.adView instanceof StaticAdView);
        assertEquals(3, staticAd.container.getChildCount());
        assertEquals(View.INVISIBLE, staticAd.container.getChildAt(0).getVisibility());
        // performClick returns true only when a click listener handled it, so the overlay must
        // have one.
        assertTrue(staticAd.overlay.performClick());
        assertEquals(ScreenUtil.dpToPx(20), staticAd.infoButton.getLayoutParams().width);
        assertTrue(staticAd.infoButton.getDrawable() != null);

        // Trace of the choice: material 2 or template type 13 gives a media view, template type 3
        // a template view, and the banner flag turns material 1 from a static view into a template
        // view.
        assertTrue(layout(2, 0, false).adView instanceof MediaAdView);
        assertTrue(layout(0, 13, false).adView instanceof MediaAdView);
        assertTrue(layout(0, 3, false).adView instanceof TemplateAdView);
        assertTrue(layout(1, 0, true).adView instanceof TemplateAdView);
    }

    @Test
    public void holdersShowAndReleaseTheirAds() {
        PanguError error = new PanguError(3, "no fill");
        // The message is read through the AdResultCode type, so PanguError must be usable as one.
        assertEquals("no fill", ((AdResultCode) error).getErrorMessage());
        assertEquals(3, error.getCode());

        MBInterstitialHandler handler = new MBInterstitialHandler();
        InterstitialAdTask task = new InterstitialAdTask(new InterstitialAdWrapper(handler));
        // The task shows through the wrapped handler, counted once.
        task.show();
        assertEquals(1, handler.getShowCount());

        MBInterstitialHandler second = new MBInterstitialHandler();
        MintegralInterstitial ad = new MintegralInterstitial(second);
        InterstitialAdHolder holder = new InterstitialAdHolder(ad);
        holder.show();
        // After release the handler keeps its single show, and the ad refuses to show again,
        // returning false.
        holder.release();
        assertEquals(1, second.getShowCount());
        assertFalse(ad.showAd());
    }
}
