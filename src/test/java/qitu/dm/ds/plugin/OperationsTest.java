/*
 * Pins down the in-storage and audit operations, the scheduled task and the workflow participant
 * plug-in on saved data. Each test resets the store, seeds master rows and registers the two
 * service plug-ins. Most tests then start from one stocked-in register bill of 10 pens and 5
 * sheets of paper. Outcomes are read from inventoryOf and lastLine, the bills' statuses, the
 * returned OperationResult, and the static MESSAGES, EXECUTED and REFUSED lists of the service
 * helpers.
 */
package qitu.dm.ds.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static qitu.dm.ds.example.Example.*;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import qitu.dm.ds.plugin.operate.RegisterInStorageOpPlugin;
import qitu.dm.ds.plugin.other.SendMessageTask;
import qitu.dm.ds.plugin.workflow.ApplyBillWorkflowPlugin;

class OperationsTest {
    private final RegisterInStorageOpPlugin inStorage = new RegisterInStorageOpPlugin();

    @BeforeEach
    void setUp() {
        BusinessDataServiceHelper.reset();
        seed();
        registerOperations();
    }

    @Test
    void inStorageAddsStockAndMarksTheBill() {
        DynamicObject bill = registerBill("DJ-002", "C");
        inStorage.invokeOperation("instorage", "qitu_register", bill);
        DynamicObject inventory = inventoryOf(pen);
        assertEquals(new BigDecimal(10), inventory.get("qitu_qtyfield"));
        assertEquals(new BigDecimal(5), inventoryOf(paper).get("qitu_qtyfield"));
        assertEquals(unit.getPkValue(), inventory.get("qitu_unitfield"));
        // In-storage lines are type A and audit lines are type B, and the attachment count comes
        // from the pen row's invoice.
        assertEquals("DJ-002 type A, attachments 1", lastLine(inventory));
        assertEquals("1", bill.getDynamicObjectCollection("entryentity").get(1).get("qitu_billstatusfield"));
        assertEquals("D", bill.get("billstatus"));
    }

    @Test
    void inStorageTakesOneBillAndAddsToAnExistingInventory() {
        DynamicObject first = registerBill("DJ-002", "C");
        OperationResult result = inStorage.invokeOperation("instorage", "qitu_register", first, registerBill("DJ-003", "C"));
        assertEquals("每次只能入库一条数据！", result.getAllErrorInfo().get(0).getMessage());
        // The refused two-bill call writes no inventory and leaves the status C.
        assertNull(inventoryOf(pen));
        assertEquals("C", first.get("billstatus"));
        inStorage.invokeOperation("instorage", "qitu_register", first);
        inStorage.invokeOperation("instorage", "qitu_register", registerBill("DJ-003", "C"));
        // There are two inventories in all, pen and paper, so the second stock-in added to the
        // existing pen inventory: 10 + 10 = 20 across two lines.
        assertEquals(2, BusinessDataServiceHelper.load("qitu_inventory", "", new QFilter[0]).length);
        assertEquals(new BigDecimal(20), inventoryOf(pen).get("qitu_qtyfield"));
        assertEquals(2, inventoryOf(pen).getDynamicObjectCollection("qitu_inventoryentry").size());
        SaveServiceHelper.REFUSED.add("qitu_inventory");
        DynamicObject refused = registerBill("DJ-004", "C");
        // With qitu_inventory in REFUSED, its save fails and the operation throws KDException. The
        // bill stays C, so the status only changes after a successful inventory save.
        assertThrows(KDException.class, () -> inStorage.invokeOperation("instorage", "qitu_register", refused));
        assertEquals("C", refused.get("billstatus"), "a failed inventory save is no stock-in");
    }

    @Test
    void auditDeductsStockWithinIt() {
        inStorage.invokeOperation("instorage", "qitu_register", registerBill("DJ-002", "C"));
        DynamicObject bill = applyBill("SQ-002", pen, 3);
        assertTrue(audit(bill).isSuccess());
        // 10 stocked in minus 3 requested leaves 7, and the bill moves from B to C.
        assertEquals(new BigDecimal(7), inventoryOf(pen).get("qitu_qtyfield"));
        assertEquals("SQ-002 type B, attachments 0", lastLine(inventoryOf(pen)));
        assertEquals("C", bill.get("billstatus"));
    }

    @Test
    void auditOverStockNamesEveryRowAndTouchesNothing() {
        inStorage.invokeOperation("instorage", "qitu_register", registerBill("DJ-002", "C"));
        DynamicObject bill = applyBill("SQ-001", pen, 11);
        DynamicObject row = bill.getDynamicObjectCollection("entryentity").addNew();
        row.set("qitu_good", paper);
        row.set("qitu_qtyfield1", BigDecimal.ONE);
        row = bill.getDynamicObjectCollection("entryentity").addNew();
        row.set("qitu_good", desk);
        row.set("qitu_qtyfield1", BigDecimal.ONE);
        OperationResult result = audit(bill);
        assertFalse(result.isSuccess());
        // Pen asks for 11 of 10, and the desk asks for 1 with no inventory, while paper asks for 1
        // of 5. The failing rows are counted from 1 and joined with 、 into one message, and
        // nothing is deducted.
        assertEquals("第1、3行,实际领取数量不得大于对应物品的库存量", result.getAllErrorInfo().get(0).getMessage());
        assertEquals(new BigDecimal(10), inventoryOf(pen).get("qitu_qtyfield"));
        assertEquals(1, inventoryOf(pen).getDynamicObjectCollection("qitu_inventoryentry").size());
        assertEquals("B", bill.get("billstatus"));
    }

    @Test
    void taskMessagesAndAbandonsOnlyBillsAuditedOverFiveDaysAgo() {
        inStorage.invokeOperation("instorage", "qitu_register", registerBill("DJ-002", "C"));
        DynamicObject recent = applyBill("SQ-002", pen, 1);
        audit(recent);
        DynamicObject old = applyBill("SQ-003", pen, 1);
        audit(old);
        old.set("auditdate", sixDaysAgo());
        // Audited long ago, then unaudited: its status is not C.
        applyBill("SQ-004", pen, 1).set("auditdate", sixDaysAgo());
        // Both audits take 1 pen, leaving 8 of 10. Clearing EXECUTED drops their entries, so only
        // the task's calls are counted. recent is within five days and SQ-004 is not in status C,
        // so only SQ-003 gets the message and the abandon.
        OperationServiceHelper.EXECUTED.clear();
        new SendMessageTask().execute(RequestContext.get(), new HashMap<>());
        List<MessageInfo> messages = MessageCenterServiceHelper.MESSAGES;
        assertEquals(1, messages.size());
        assertEquals(Collections.singletonList(clerk.getPkValue()), messages.get(0).getUserIds());
        assertEquals("亲爱的员工李四，你所提交的办公用品领用申请单SQ-003因超过领用期限已自动废弃，如还需领用，请重新发起申请！",
                messages.get(0).getMessageContent().toString());
        assertEquals(1, OperationServiceHelper.EXECUTED.size());
        Object[] abandon = OperationServiceHelper.EXECUTED.get(0);
        assertEquals("abandon", abandon[0]);
        assertEquals("qitu_applybill", abandon[1]);
        assertEquals(old, ((DynamicObject[]) abandon[2])[0]);
    }

    @Test
    void workflowTakesTheStockManagers() {
        // Only the manager holds the stock-manager mainjob in seed; the clerk's post differs.
        assertEquals(Collections.singletonList(manager.getPkValue()), new ApplyBillWorkflowPlugin().calcUserIds(null));
    }
}
