// Stand-in for the Taboola SDK's recommendations response, which no registry serves: the session and the
// placements by name.
package com.taboola.android.tblnative;

import java.util.HashMap;

public class TBLRecommendationsResponse {

    private String session;
    private HashMap<String, TBLPlacement> placementsMap = new HashMap<>();

    public void setSession(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public void setPlacementsMap(HashMap<String, TBLPlacement> placementsMap) {
        this.placementsMap = placementsMap;
    }

    public HashMap<String, TBLPlacement> getPlacementsMap() {
        return placementsMap;
    }
}
