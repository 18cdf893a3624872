// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ErrorLevel;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {
    private static long lastId;
    /** host: entities whose saveOperate fails and stores nothing. */
    public static final Set<String> REFUSED = new HashSet<>();

    /** host: stores the rows; a row saved for the first time gets a new id. */
    public static void save(DynamicObject... rows) {
        for (DynamicObject row : rows) {
            // An entry row has no entity of its own: it is kept inside its bill.
            if (row.getDataEntityType() == null) {
                continue;
            }
            List<DynamicObject> stored = BusinessDataServiceHelper.STORE.computeIfAbsent(row.getDataEntityType().getName(), k -> new ArrayList<>());
            if (row.getPkValue() == null) {
                row.set("id", ++lastId);
            }
            if (!stored.contains(row)) {
                stored.add(row);
            }
        }
    }

    public static OperationResult saveOperate(String entity, DynamicObject[] rows, OperateOption option) {
        OperationResult result = new OperationResult();
        if (REFUSED.contains(entity)) {
            result.addErrorInfo(new ValidationErrorInfo("", "", 0, 0, "err", "save", "refused", ErrorLevel.Error));
            return result;
        }
        save(rows);
        return result;
    }

    public static void update(DynamicObject row) {
        save(row);
    }
}
