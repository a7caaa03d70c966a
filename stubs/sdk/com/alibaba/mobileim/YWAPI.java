// Stands in for the Alibaba YunWang IM SDK's YWAPI: one local IM kit per account, no network.
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public final class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<>();

    private YWAPI() {
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = KITS.get(userId);
        if (kit == null) {
            kit = new YWIMKit();
            KITS.put(userId, kit);
        }
        return kit;
    }
}
