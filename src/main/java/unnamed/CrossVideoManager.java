/*
 * Picks cross-promotion video entries to show and turns reward results into reports, using state
 * inherited from CrossPromotionManager (pendingList, pendingById, lastCrossData, showChecker,
 * context). getCurrentVideo runs the show checks first, then calls prepareNext to choose an entry
 * and attaches the path of its cached video file. Entries are keyed by id in pendingById and
 * ordered in pendingList, so both must change together. updateDataFromServer fills entries from
 * the current placement and persists them as JSON. handleCrossResult checks each rewarded id
 * against CrossRules and reports to RewardManager under type 4.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garrotor.android.GarrotorStrings;
import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.PlacementConfig;
import com.garrotor.core.share.data.RewardSnapshot;

import java.io.File;
import java.util.List;

public class CrossVideoManager extends CrossPromotionManager {

    public CrossVideoManager(Context context) {
        super(context);
    }

    /**
     * Takes the entry at nextIndex and stores it in lastCrossData. If that entry's package is
     * already installed, it removes the entry from both collections and retries. For example, with
     * [A installed, B not] and index 0 chosen, A is dropped and the retry runs on [B]. Each retry
     * shrinks the list by one, so the recursion ends at an uninstalled entry, a null entry or an
     * empty list. An empty list sets lastCrossData to null.
     */
    private void prepareNext() {
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
        if (pendingList.size() == 0) {
            DebugLogger.logError(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
            lastCrossData = null;
            return;
        }
        int index = nextIndex(pendingList.size());
        CrossData data = pendingList.get(index);
        if (data != null) {
            String packageName = data.getPkgName();
            if (PackageUtils.isPackageInstalled(context, packageName)) {
                // Both collections are cleared so that id lookups in handleCrossResult and
                // openJumpLink stop finding the dropped entry.
                pendingById.remove(data.getId());
                pendingList.remove(index);
                DebugLogger.logDebug(GarrotorStrings.getString(""), data.getId() + GarrotorStrings.getString(""));
                prepareNext();
                return;
            }
        }
        lastCrossData = data;
    }

    /**
     * Only a snapshot of reward type 4 counts, and if several match, the last one wins. Without
     * one, failure is reported at once. An id missing from pendingById reports failure and returns
     * straight away. A rule failure only stops the loop, so ids granted earlier keep success true.
     * For example, with ids [3, 7], where 3 passes and 7 is expired, the result is onResult(true,
     * 4, error for 7).
     */
    public void handleCrossResult(List<RewardSnapshot> snapshots) {
        List<Integer> rewardIds = null;
        for (RewardSnapshot s : snapshots) {
            if (s.getRewardType() == 4) {
                rewardIds = s.getRewardIds();
            }
        }
        boolean success = false;
        String error = "";
        if (rewardIds == null) {
            error = GarrotorStrings.getString("");
            RewardManager.getInstance().onResult(false, 4, error);
            return;
        }
        // The checks run in a fixed order: eligibility, expiry, block, then limit. The first one
        // that fails sets the error for that id.
        for (Integer i : rewardIds) {
            CrossData data = pendingById.get(i);
            if (data == null) {
                error = i + GarrotorStrings.getString("");
                RewardManager.getInstance().onResult(success, 4, error);
                return;
            } else if (!CrossRules.isEligible(context, data)) {
                error = i + GarrotorStrings.getString("");
                break;
            } else if (CrossRules.isExpired(data)) {
                error = i + GarrotorStrings.getString("");
                break;
            } else if (CrossRules.isBlocked(data)) {
                error = i + GarrotorStrings.getString("");
                break;
            } else if (CrossRules.isLimited(data)) {
                error = i + GarrotorStrings.getString("");
                break;
            } else {
                success = true;
                error = GarrotorStrings.getString("");
                setValue(i, data.getRewardAmount());
                RewardManager.getInstance().onRewardGranted();
                // The absolute difference gives a non-negative duration whichever of the start and
                // end times is larger.
                FissionEventReporter.reportShowIdValue(i, Math.abs(getStartTimeFor(i) - getEndTimeFor(i)));
            }
        }
        RewardManager.getInstance().onResult(success, 4, error);
    }

    /**
     * Up to two entries are built, one keyed by getAdType() and one by getWeight(). Each is built
     * only when its key is above zero. An existing entry with that id is reused and its fields are
     * overwritten. Nothing happens when there is no current placement.
     */
    public void updateDataFromServer() {
        PlacementConfig placement = RewardManager.getInstance().getCurrentPlacement();
        if (placement == null) {
            return;
        }
        if (placement.getAdType() > 0) {
            CrossData data = pendingById.get(placement.getAdType());
            if (data == null) {
                data = new CrossData();
            }
            data.setId(placement.getAdType());
            data.setPkgName(placement.getImageUrl());
            data.setVideoLink(placement.getTitle());
            data.setJumpLink(placement.getIconName());
            data.setIconUrl(placement.getClickUrl());
            data.setAppName(placement.getSubtitle());
            data.setDesc(GarrotorStrings.getString(""));
            int key = placement.getAdType();
            // The entry is saved as JSON under its id before handleCrossData gets it.
            setStringValue(key, data.toJsonStr());
            handleCrossData(data);
        }
        if (placement.getWeight() > 0) {
            CrossData data = pendingById.get(placement.getWeight());
            if (data == null) {
                data = new CrossData();
            }
            data.setId(placement.getWeight());
            data.setPkgName(placement.getIconUrl());
            data.setVideoLink(placement.getDesc());
            data.setJumpLink(placement.getLandingUrl());
            data.setIconUrl(placement.getVideoUrl());
            data.setAppName(placement.getPackageName());
            data.setDesc(GarrotorStrings.getString(""));
            int key = placement.getWeight();
            setStringValue(key, data.toJsonStr());
            handleCrossData(data);
        }
    }

    public void refresh() {
        rewardInstalledApps();
    }

    /**
     * The counter is keyed by the current placement's id, not by crossId. It is skipped when there
     * is no placement, but setText still runs.
     */
    public void onCrossFinished(int crossId) {
        setText(GarrotorStrings.getString(""));
        PlacementConfig placement = RewardManager.getInstance().getCurrentPlacement();
        if (placement != null) {
            incrementCounterAt(placement.getId());
        }
    }

    /**
     * Returns the same list instance that prepareNext removes entries from, so callers see those
     * removals.
     */
    public List<CrossData> getQueue() {
        return pendingList;
    }

    /**
     * Only acts when the id is known and its jump link is non-empty. Otherwise it logs a warning
     * and returns. The link is saved through PrefsStore before setText runs.
     */
    public void openJumpLink(int id) {
        CrossData data = pendingById.get(id);
        if (data == null) {
            DebugLogger.logWarning(GarrotorStrings.getString(""), id + GarrotorStrings.getString(""));
            return;
        }
        String jumpLink = data.getJumpLink();
        if (TextUtils.isEmpty(jumpLink)) {
            DebugLogger.logWarning(GarrotorStrings.getString(""), id + GarrotorStrings.getString(""));
            return;
        }
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString("") + jumpLink);
        PrefsStore.save(context, jumpLink);
        setText(GarrotorStrings.getString(""));
    }

    /**
     * The show checks run in order: invalid config, count limit, background, cooldown, size limit.
     * The first one that is true returns null before prepareNext runs, so pendingList is not
     * touched.
     */
    public CrossData getCurrentVideo() {
        if (showChecker.isInvalidConfig()) {
            return null;
        }
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
        if (showChecker.enforceCountLimit()) {
            return null;
        }
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
        if (showChecker.isInBackground()) {
            return null;
        }
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
        if (showChecker.isWithinCooldown()) {
            return null;
        }
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
        if (showChecker.enforceSizeLimit()) {
            return null;
        }
        DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString(""));

        prepareNext();
        if (lastCrossData != null) {
            String videoLink = lastCrossData.getVideoLink();
            String key = VideoCache.getKey(videoLink);
            File file = VideoCache.getFile(context, key);
            // When no cached file exists, the entry is still returned, with its video path left as
            // it was.
            if (file != null) {
                lastCrossData.setVideoPath(file.getPath());
                DebugLogger.logDebug(GarrotorStrings.getString(""), GarrotorStrings.getString("") + lastCrossData.getVideoPath());
            } else {
                DebugLogger.logWarning(GarrotorStrings.getString(""), GarrotorStrings.getString("") + lastCrossData.getId() + GarrotorStrings.getString(""));
            }
        } else {
            DebugLogger.logWarning(GarrotorStrings.getString(""), GarrotorStrings.getString(""));
        }
        return lastCrossData;
    }
}
