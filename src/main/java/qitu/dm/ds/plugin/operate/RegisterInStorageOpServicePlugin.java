/*
 * Performs the stock-in of a single register bill. Validation refuses a batch of more than one
 * register. Execution then reloads that register and, for each entry line, adds the line's
 * quantity to the inventory record of its good, creating the record with zero stock when none
 * exists. Each inventory record receives a history line with the register number, the time and the
 * line's attachments, and is saved before the entry line is flagged. Once all lines are done, the
 * register's status becomes D.
 */
package qitu.dm.ds.plugin.operate;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.ExtendedDataEntitySet;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ErrorLevel;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import kd.bos.service.business.datamodel.DynamicFormModelProxy;
import kd.bos.service.operation.EntityOperateService;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 登记单入库按钮插件
 **/
public class RegisterInStorageOpServicePlugin extends EntityOperateService {

    @Override
    protected boolean validate() {
        ExtendedDataEntitySet extendedDataEntitySet = this.getExtendDataEntitySet();
        Map<String, List<ExtendedDataEntity>> entityMap = extendedDataEntitySet.getExtDataEntityMap();
        // Registers are looked up under the entity key qitu_register in the operation's extended
        // data set.
        List<ExtendedDataEntity> registerEntities = entityMap.get("qitu_register");
        // 每次只能入库一条数据
        if (registerEntities.size() > 1) {
            this.getOperationResult().addErrorInfo(new ValidationErrorInfo("", "",0, 0, "err", "billtitle", ResManager.loadKDString("每次只能入库一条数据！", "RegisterInStorageOpServicePlugin_0", "qitu-dm-ds"), ErrorLevel.Error));
            return false;
        }
        // The base class validations run only after the count check has passed.
        return super.validate();
    }

    @Override
    protected void executeOperate(DynamicObject[] dynamicObjects) {
        // An empty batch does nothing and leaves every status as it is.
        if (dynamicObjects.length > 0) {
            // The passed object is replaced by a fresh load by primary key, so the entry lines are
            // read from the stored register.
            DynamicObject register = dynamicObjects[0];
            // 获取登记表
            register = BusinessDataServiceHelper.loadSingle(register.getPkValue(), "qitu_register");
            // 获取登记明细
            DynamicObjectCollection enCol = register.getDynamicObjectCollection("entryentity");
            // A register with no entry lines skips the loop and is still set to status D below.
            if (null != enCol && enCol.size() > 0) {
                for (DynamicObject enInfo : enCol) {
                    // 物品、数量、附件等获取
                    DynamicObject good = enInfo.getDynamicObject("qitu_good");
                    BigDecimal qty = enInfo.getBigDecimal("qitu_qtyfield");
                    DynamicObjectCollection attCol = enInfo.getDynamicObjectCollection("qitu_attachmentfield");
                    // 查询库存
                    DynamicObject inventory = BusinessDataServiceHelper.loadSingle(
                            "qitu_inventory",
                            "id,billno,qitu_good.id,qitu_good.billno,qitu_good.name,qitu_qtyfield,qitu_inventoryentry,billstatus," +
                                    "qitu_inventoryentry.qitu_textfield,qitu_inventoryentry.qitu_datetimefield,qitu_inventoryentry.qitu_combofield," +
                                    "qitu_inventoryentry.qitu_attachmentfield,qitu_unitfield",
                            new QFilter[]{
                                    new QFilter("qitu_good", "=", good.getPkValue())
                            }
                    );
                    // A missing inventory record is built from the qitu_inventory form model under
                    // a random page id, then given the good, the line's unit if any, and zero
                    // stock.
                    if (null == inventory) {
                        // 获取到动态模型
                        HashMap<String, Object> customParams = new HashMap<>();
                        DynamicFormModelProxy modelProxy = new DynamicFormModelProxy("qitu_inventory", UUID.randomUUID().toString(), customParams);
                        // 获取动态数据对象
                        inventory = (DynamicObject) modelProxy.createNewData();
                        inventory.set("qitu_good", good.getPkValue());
                        // The unit is copied only when the entry line has one.
                        if (null != enInfo.getDynamicObject("qitu_unitfield")) {
                            // 设置单位
                            inventory.set("qitu_unitfield", enInfo.getDynamicObject("qitu_unitfield").getPkValue());
                        }
                        inventory.set("qitu_qtyfield", BigDecimal.ZERO);
                    }
                    // Example: a new record starts at 0, and a line quantity of 5 makes it 5; an
                    // existing stock of 12 would become 17.
                    BigDecimal qtyfield = inventory.getBigDecimal("qitu_qtyfield");
                    // 修改库存数量
                    qtyfield = qtyfield.add(qty);
                    inventory.set("qitu_qtyfield", qtyfield);
                    // Status C is set on every stock-in, whether the record is new or already
                    // existed.
                    inventory.set("billstatus", "C");
                    // 子单据增行
                    DynamicObjectCollection dyCol = inventory.getDynamicObjectCollection("qitu_inventoryentry");
                    DynamicObject newEnInfo = dyCol.addNew();
                    newEnInfo.set("qitu_textfield", register.get("billno"));
                    newEnInfo.set("qitu_datetimefield", new Date());
                    // "A" separates stock-in lines from the "B" lines written when an apply bill
                    // is audited.
                    newEnInfo.set("qitu_combofield", "A");
                    // 添加附件至库存单
                    DynamicObjectCollection attNewCol = newEnInfo.getDynamicObjectCollection("qitu_attachmentfield");
                    // Each attachment is linked into the history line's own attachment collection
                    // by copying its fbasedataid and fbasedataid_id reference values.
                    for (DynamicObject att : attCol) {
                        DynamicObject dynamicObject = attNewCol.addNew();
                        dynamicObject.set("fbasedataid", att.get("fbasedataid"));
                        dynamicObject.set("fbasedataid_id", att.get("fbasedataid_id"));
                    }
                    // 保存
                    OperationResult result = SaveServiceHelper.saveOperate("qitu_inventory", new DynamicObject[]{inventory}, OperateOption.create());

                    // An entry is marked "1" only when its inventory save succeeds. A failed save
                    // stops the operation with an error, and the register keeps its status.
                    if (result.isSuccess()) {
                        // 已入库状态更新
                        enInfo.set("qitu_billstatusfield", "1");
                        // 保存
                        SaveServiceHelper.update(enInfo);
                    } else {
                        throw new KDException(ResManager.loadKDString("库存单保存失败，请检查!", "RegisterInStorageOpServicePlugin_1", "qitu-dm-ds"));
                    }
                }
            }
            // 单据更改为入库状态
            register.set("billstatus", "D");
            // The register status changes only after the loop, so it becomes D only if no line
            // threw.
            SaveServiceHelper.update(register);
        }
    }
}
