// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;

public class BusinessDataServiceHelper {
    /** host: the in-memory store, entity name to its rows. */
    public static final Map<String, List<DynamicObject>> STORE = new HashMap<>();

    /** host: empties the store and everything else the stand-in keeps. */
    public static void reset() {
        STORE.clear();
        EntityMetadataCache.TYPES.clear();
        OperationServiceHelper.SERVICES.clear();
        OperationServiceHelper.EXECUTED.clear();
        MessageCenterServiceHelper.MESSAGES.clear();
        SaveServiceHelper.REFUSED.clear();
    }

    /** host: a new, unsaved row of the entity. */
    public static DynamicObject newDynamicObject(String entity) {
        return new DynamicObject(new DynamicObjectType(entity));
    }

    /**
     * selectFields is ignored: each matching row comes back whole, and as the stored object
     * itself, so edits reach the store without a save; the platform reads only the named fields
     * from the database into new objects.
     */
    public static DynamicObject[] load(String entity, String selectFields, QFilter[] filters) {
        List<DynamicObject> found = new ArrayList<>();
        for (DynamicObject row : STORE.getOrDefault(entity, new ArrayList<>())) {
            boolean match = true;
            for (QFilter filter : filters) {
                match &= filter.test(row);
            }
            if (match) {
                found.add(row);
            }
        }
        return found.toArray(new DynamicObject[0]);
    }

    public static DynamicObject loadSingle(String entity, String selectFields, QFilter[] filters) {
        DynamicObject[] found = load(entity, selectFields, filters);
        return found.length == 0 ? null : found[0];
    }

    public static DynamicObject loadSingle(Object pk, String entity) {
        return loadSingle(entity, "", new QFilter[]{new QFilter("id", "=", pk)});
    }
}
