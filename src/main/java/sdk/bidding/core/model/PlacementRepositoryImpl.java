/*
 * In-memory map from placement id to PlacementInfo. A later put for the same id replaces the
 * earlier entry, unknown ids give null, and access is not synchronized.
 */
package sdk.bidding.core.model;

import java.util.HashMap;
import java.util.Map;

import unnamed.PlacementInfo;

/**
 * 广告位信息，按广告位 id
 */
public class PlacementRepositoryImpl {
    private final Map<String, PlacementInfo> placements = new HashMap<>();

    public PlacementInfo getPlacement(String placementId) {
        return placements.get(placementId);
    }

    public void putPlacement(String placementId, PlacementInfo placement) {
        placements.put(placementId, placement);
    }
}
