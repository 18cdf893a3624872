// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.entity.operate;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.operation.OperationServiceHelper;

/** The operation that a form button runs. */
public class DefaultEntityOperate {

    /** host: runs the operation on the chosen bills through their registered service. */
    public OperationResult invokeOperation(String opKey, String entity, DynamicObject... bills) {
        return OperationServiceHelper.executeOperate(opKey, entity, bills, OperateOption.create());
    }
}
