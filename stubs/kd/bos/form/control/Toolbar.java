// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form.control;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.BadgeInfo;

public class Toolbar extends Control {
    /** host: the badge of each item. */
    public final Map<String, BadgeInfo> badges = new HashMap<>();

    public Toolbar(String key) {
        super(key);
    }

    public void setBadgeInfo(String itemKey, BadgeInfo badgeInfo) {
        badges.put(itemKey, badgeInfo);
    }
}
