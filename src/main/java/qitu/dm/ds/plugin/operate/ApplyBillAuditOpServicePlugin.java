/*
 * Runs as the audit operation on apply bills. A registered validator first compares each line's
 * issued quantity with stock. Then, during the operation's transaction, each entry line takes its
 * quantity off the inventory record of its good. Each changed inventory record also gets a history
 * line naming the apply bill and is saved at once, and a failed save throws to stop the operation.
 */
package qitu.dm.ds.plugin.operate;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

import qitu.dm.ds.plugin.other.ApplyBillAuditValidator;

public class ApplyBillAuditOpServicePlugin extends AbstractOperationServicePlugIn {


    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        super.onAddValidators(e);
        // ApplyBillAuditValidator is the check that compares issued quantity with stock before the
        // subtraction in endOperationTransaction runs.
        e.addValidator(new ApplyBillAuditValidator());
    }

    @Override
    public void endOperationTransaction(EndOperationTransactionArgs e) {
        super.endOperationTransaction(e);
        for (DynamicObject dataEntity : e.getDataEntities()) {
            // 明细获取
            DynamicObjectCollection enCol = dataEntity.getDynamicObjectCollection("entryentity");
            // Bills without entry lines change no stock and write no history.
            if (null != enCol && enCol.size() > 0) {
                for (DynamicObject enInfo : enCol) {
                    // 物品、数量获取
                    DynamicObject good = enInfo.getDynamicObject("qitu_good");
                    BigDecimal qty = enInfo.getBigDecimal("qitu_qtyfield1");
                    // 查询库存
                    DynamicObject inventory = BusinessDataServiceHelper.loadSingle(
                            "qitu_inventory",
                            "id,billno,qitu_good.id,qitu_good.billno,qitu_good.name,qitu_qtyfield,qitu_inventoryentry,billstatus," +
                                    "qitu_inventoryentry.qitu_textfield,qitu_inventoryentry.qitu_datetimefield,qitu_inventoryentry.qitu_combofield," +
                                    "qitu_inventoryentry.qitu_attachmentfield",
                            new QFilter[]{
                                    new QFilter("qitu_good", "=", good.getPkValue())
                            }
                    );
                    // Goods with no inventory record are skipped, so their quantity is neither
                    // deducted nor logged.
                    if (null != inventory) {
                        // Example: a stock of 10 and a qitu_qtyfield1 of 3 leave 7 on the
                        // inventory record.
                        BigDecimal qtyfield = inventory.getBigDecimal("qitu_qtyfield");
                        // 修改库存数量
                        qtyfield = qtyfield.subtract(qty);
                        inventory.set("qitu_qtyfield", qtyfield);
                        // 子单据增行
                        DynamicObjectCollection dyCol = inventory.getDynamicObjectCollection("qitu_inventoryentry");
                        // The new history line records the apply bill number and the current time
                        // against the stock change.
                        DynamicObject newEnInfo = dyCol.addNew();
                        newEnInfo.set("qitu_textfield", dataEntity.get("billno"));
                        newEnInfo.set("qitu_datetimefield", new Date());
                        // "B" separates these lines from the "A" lines written by the register
                        // in-storage operation.
                        newEnInfo.set("qitu_combofield", "B");
                        // 保存
                        OperationResult result = SaveServiceHelper.saveOperate("qitu_inventory", new DynamicObject[]{inventory}, OperateOption.create());
                        // Each entry line loads and saves its inventory record separately, so the
                        // save result is checked per line rather than once per bill.
                        if (!result.isSuccess()) {
                            throw new KDException(ResManager.loadKDString("库存单保存失败，请检查!", "ApplyBillAuditOpServicePlugin_0", "qitu-dm-ds"));
                        }
                    }
                }
            }
        }
    }
}
