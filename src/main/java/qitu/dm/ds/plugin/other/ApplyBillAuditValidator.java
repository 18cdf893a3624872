/*
 * For each apply bill, checks every entry line's issued quantity against the stock of that line's
 * good. It adds one error per bill that lists the offending row numbers.
 */
package qitu.dm.ds.plugin.other;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class ApplyBillAuditValidator extends AbstractValidator {


    @Override
    public void validate() {
        for (ExtendedDataEntity entity : this.getDataEntities()) {
            DynamicObject dataEntity = entity.getDataEntity();
            // 获取明细行实体
            DynamicObjectCollection enCol = dataEntity.getDynamicObjectCollection("entryentity");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < enCol.size(); i ++) {
                DynamicObject enInfo = enCol.get(i);
                // 实际领取数量
                BigDecimal acQty = enInfo.getBigDecimal("qitu_qtyfield1");
                // 获取物品
                DynamicObject goodInfo = enInfo.getDynamicObject("qitu_good");
                // 查询物品对应库存实体
                DynamicObject inventory = BusinessDataServiceHelper.loadSingle(
                        "qitu_inventory",
                        "id,qitu_qtyfield",
                        new QFilter[]{
                                new QFilter("qitu_good", "=", goodInfo.getPkValue())
                        }
                );
                // 库存数量
                BigDecimal qty = BigDecimal.ZERO;
                // A good with no inventory record counts as zero stock, so any positive quantity
                // on it is flagged.
                if (null != inventory) {
                    qty = inventory.getBigDecimal("qitu_qtyfield");
                }
                // 实际领取数量是否大于库存
                if (acQty.compareTo(qty) > 0) {
                    sb.append(i + 1);
                    sb.append("、");
                }
            }
            if (sb.length() > 0) {
                // Drops the trailing separator: rows 2 and 4 build "2、4、", which becomes "2、4" in
                // the message.
                sb.deleteCharAt(sb.length() - 1);
                this.addErrorMessage(entity, String.format(ResManager.loadKDString("第%s行,实际领取数量不得大于对应物品的库存量", "ApplyBillAuditValidator_0", "qitu-dm-ds"), sb));
            }
        }
    }
}
