// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.service.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntitySet;
import kd.bos.entity.operate.result.OperationResult;

/** The service of a custom operation type. */
public abstract class EntityOperateService {
    private ExtendedDataEntitySet dataEntitySet;
    private OperationResult operationResult;

    /** host: runs the operation on the bills: validate, then execute. */
    public OperationResult invokeOperation(DynamicObject[] bills) {
        dataEntitySet = new ExtendedDataEntitySet(bills);
        operationResult = new OperationResult();
        if (validate()) {
            executeOperate(bills);
        }
        return operationResult;
    }

    public ExtendedDataEntitySet getExtendDataEntitySet() {
        return dataEntitySet;
    }

    public OperationResult getOperationResult() {
        return operationResult;
    }

    protected boolean validate() {
        return true;
    }

    protected abstract void executeOperate(DynamicObject[] dataEntities);
}
