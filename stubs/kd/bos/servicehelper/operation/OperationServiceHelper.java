// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.service.operation.EntityOperateService;

public class OperationServiceHelper {
    /** host: "entity/opKey" to its service plug-in or operation service. */
    public static final Map<String, Object> SERVICES = new HashMap<>();
    /** host: each operation run, as {opKey, entity, bills}. */
    public static final List<Object[]> EXECUTED = new ArrayList<>();

    /** host: registers a service plug-in or an operation service for an operation. */
    public static void register(String entity, String opKey, Object service) {
        SERVICES.put(entity + "/" + opKey, service);
    }

    /**
     * option is ignored, and of the plug-in's events only onAddValidators and
     * endOperationTransaction run, with no transaction; the platform also raises events such as
     * beforeExecuteOperationTransaction.
     */
    public static OperationResult executeOperate(String opKey, String entity, DynamicObject[] bills, OperateOption option) {
        EXECUTED.add(new Object[]{opKey, entity, bills});
        Object service = SERVICES.get(entity + "/" + opKey);
        if (service instanceof EntityOperateService) {
            return ((EntityOperateService) service).invokeOperation(bills);
        }
        OperationResult result = new OperationResult();
        AbstractOperationServicePlugIn plugIn = (AbstractOperationServicePlugIn) service;
        if (plugIn != null) {
            AddValidatorsEventArgs args = new AddValidatorsEventArgs();
            plugIn.onAddValidators(args);
            ExtendedDataEntity[] entities = new ExtendedDataEntity[bills.length];
            for (int i = 0; i < bills.length; i++) {
                entities[i] = new ExtendedDataEntity(bills[i]);
            }
            for (AbstractValidator validator : args.validators) {
                validator.setDataEntities(entities);
                validator.validate();
                for (ValidationErrorInfo error : validator.errors) {
                    result.addErrorInfo(error);
                }
            }
            if (!result.isSuccess()) {
                return result;
            }
        }
        // Only audit changes the bills; other opKeys, such as save or delete, store or remove
        // nothing here.
        if ("audit".equals(opKey)) {
            for (DynamicObject bill : bills) {
                bill.set("billstatus", "C");
                bill.set("auditdate", new Date());
            }
            SaveServiceHelper.save(bills);
        }
        if (plugIn != null) {
            plugIn.endOperationTransaction(new EndOperationTransactionArgs(bills));
        }
        return result;
    }
}
