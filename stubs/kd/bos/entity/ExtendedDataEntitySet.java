// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class ExtendedDataEntitySet {
    private final Map<String, List<ExtendedDataEntity>> map = new HashMap<>();

    /** host: the bills of an operation, grouped by entity. */
    public ExtendedDataEntitySet(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            map.computeIfAbsent(bill.getDataEntityType().getName(), k -> new ArrayList<>()).add(new ExtendedDataEntity(bill));
        }
    }

    public Map<String, List<ExtendedDataEntity>> getExtDataEntityMap() {
        return map;
    }
}
