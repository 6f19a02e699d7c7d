/*
 * Records each ad callback as one string in call order, so a test can compare the whole sequence
 * of events at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The game's side of the ad events: each event heard as "kind placement". */
class GameEvents implements AdEventListener {
    /**
     * Never cleared, so one instance keeps every event it has heard since it was made.
     */
    final List<String> heard = new ArrayList<>();

    @Override
    public void OnAdFail(int adId) {
        heard.add("fail " + adId);
    }

    @Override
    public void OnAdClosed(int adId) {
        heard.add("closed " + adId);
    }

    @Override
    public void OnAdClick(int adId) {
        heard.add("click " + adId);
    }

    @Override
    public void OnAdShow(int adId) {
        heard.add("show " + adId);
    }

    @Override
    public void OnRewarded(int adId) {
        heard.add("rewarded " + adId);
    }
}
