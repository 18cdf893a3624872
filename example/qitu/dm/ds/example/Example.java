/*
 * Drives every plug-in of the module in one run, and the steps rely on their order. seed fills the
 * public static rows that every builder and later step reads. registerDemoMetadata must come
 * before the generator's second click. registerOperations must run before any in-storage or audit
 * call. The pen inventory created by the in-storage step is then shared: the audit deducts from
 * it, the inventory form links from its lines, and the task finds the bill audited against it. The
 * two test classes import the static helpers as fixtures.
 */
package qitu.dm.ds.example;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import kd.bos.bill.BillShowParameter;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.form.FormView;
import kd.bos.form.chart.Chart;
import kd.bos.form.control.CodeEdit;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.Toolbar;
import kd.bos.form.field.BasedataEdit;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import qitu.dm.ds.plugin.form.ChartDemoDynamicFormPlugin;
import qitu.dm.ds.plugin.form.GenMetaConstantDynamicFormPlugin;
import qitu.dm.ds.plugin.form.InventoryFormPlugin;
import qitu.dm.ds.plugin.form.RegisterFormPlugin;
import qitu.dm.ds.plugin.form.RegisterListPlugin;
import qitu.dm.ds.plugin.operate.ApplyBillAuditOpServicePlugin;
import qitu.dm.ds.plugin.operate.RegisterInStorageOpPlugin;
import qitu.dm.ds.plugin.operate.RegisterInStorageOpServicePlugin;
import qitu.dm.ds.plugin.other.SendMessageTask;
import qitu.dm.ds.plugin.workflow.ApplyBillWorkflowPlugin;

/**
 * Does the platform's part: makes a little data, opens each form with its plug-in, runs each
 * operation, the scheduled task and the workflow plug-in, and prints one line a result.
 */
public class Example {
    /**
     * Master rows shared by the builders below and, through a static import, by the tests. Each
     * seed call replaces every field with a newly created and saved row.
     */
    public static DynamicObject company, dept, manager, clerk, stationery, furniture, pen, paper, desk, unit;

    public static void main(String[] args) {
        // Runs first because every later builder links to these rows; registerBill, for example,
        // puts pen, paper, stationery and unit into its entries.
        seed();
        // Chart demo
        Chart chart = new Chart("qitu_barchartap");
        new FormView(BusinessDataServiceHelper.newDynamicObject("qitu_chartdemo")).addControl(chart)
                .addPlugin(new ChartDemoDynamicFormPlugin()).open();
        // The first x axis holds the source names under "data", and series 0 holds the values in
        // the same order, so index i pairs them. The tests expect five names, with 234, 354, 137,
        // 1000 and 400.
        String[] sources = (String[]) chart.xAxes.get(0).props.get("data");
        for (int i = 0; i < sources.length; i++) {
            System.out.println("chart: " + sources[i] + " = " + chart.series.get(0).getData()[i]);
        }
        // The tests expect text starting with "function", and expect the path tooltip, formatter
        // to be listed in chart.funcPaths.
        System.out.println("chart tooltip formatter: " + chart.tooltip.get("formatter"));

        // Constant generator
        registerDemoMetadata();
        Control createJava = new Control("createjava");
        CodeEdit code = new CodeEdit("code");
        FormView generator = openGenerator(createJava, code);
        // No entity is chosen yet, so notification 0 is the prompt to choose the main entity
        // object. As the tests check, the code editor stays empty.
        createJava.click();
        System.out.println("generator, no entity chosen: " + generator.notifications.get(0));
        generator.getModel().setValue("entityobject", entityObject("qitu_demo", "示例单据"));
        generator.getModel().setValue("packagename", "qitu.dm.ds.common");
        // This click succeeds, so its success notice lands at index 1, after the prompt from the
        // first click. The code then starts with the package line for qitu.dm.ds.common.
        createJava.click();
        System.out.println("generator, entity chosen:\n" + code.getText() + generator.notifications.get(1));

        // Register form
        BasedataEdit goodEdit = new BasedataEdit("qitu_good", "qitu_good");
        BasedataEdit reuserEdit = new BasedataEdit("qitu_reuser", "bos_user");
        FormView register = openRegister(registerBill("DJ-001", "C"), goodEdit, reuserEdit);
        System.out.println("register status colour: " + register.controlMetadata.get("billstatus"));
        // Row 0 of the bill is stationery, so the tests expect this F7 to offer pen and paper but
        // not the furniture desk.
        for (DynamicObject good : goodEdit.openF7(0)) {
            System.out.println("register goods F7 of row 1 (" + stationery.getString("name") + "): " + good.getString("name"));
        }
        // Changing the row's type from stationery to furniture empties that row's goods, as the
        // tests check, so the next line is expected to print null.
        register.getModel().setValue("qitu_goodtype", furniture, 0);
        System.out.println("register row 1 goods after type change: " + register.getModel().getValue("qitu_good", 0));
        // Row -1 is the header. The tests expect the department and company ids to follow the
        // links set in seed: the clerk's mainorg is dept, and dept's company is company.
        reuserEdit.pick(-1, clerk);
        System.out.println("register recipient " + clerk.getString("name") + ": department id " + register.getModel().getValue("qitu_orgfield1")
                + " (" + dept.getString("name") + "), company id " + register.getModel().getValue("qitu_company") + " (" + company.getString("name") + ")");

        // In-storage
        DynamicObject storedBill = registerBill("DJ-002", "C");
        registerOperations();
        RegisterInStorageOpPlugin inStorage = new RegisterInStorageOpPlugin();
        // Two bills at once are refused with the one-bill-per-run error. Per the tests, nothing is
        // stocked in and storedBill keeps status C.
        printErrors("in-storage of two bills", inStorage.invokeOperation("instorage", "qitu_register", storedBill, registerBill("DJ-003", "A")));
        // Stocks in storedBill alone. The pen inventory gets 10 and a line "DJ-002 type A,
        // attachments 1", each entry is marked "1", and the bill goes from C to D.
        inStorage.invokeOperation("instorage", "qitu_register", storedBill);
        DynamicObject inventory = inventoryOf(pen);
        System.out.println("in-storage: " + pen.getString("name") + " inventory " + inventory.get("qitu_qtyfield") + ", new line " + lastLine(inventory));
        for (DynamicObject row : storedBill.getDynamicObjectCollection("entryentity")) {
            System.out.println("in-storage: entry " + row.getDynamicObject("qitu_good").getString("name") + " marked " + row.get("qitu_billstatusfield"));
        }
        System.out.println("in-storage: bill " + storedBill.get("billno") + " status " + storedBill.get("billstatus"));

        // Apply-bill audit
        printErrors("audit over stock", audit(applyBill("SQ-001", pen, 100)));
        DynamicObject auditedBill = applyBill("SQ-002", pen, 3);
        // Asks for 3 of 10 pens, so the next line shows 7 left and a new line "SQ-002 type B,
        // attachments 0". The bill moves to status C, which the task below looks for.
        printErrors("audit within stock", audit(auditedBill));
        System.out.println("audit: " + pen.getString("name") + " stock left " + inventory.get("qitu_qtyfield") + ", new line " + lastLine(inventory));

        // Inventory form
        EntryGrid grid = new EntryGrid("qitu_inventoryentry");
        FormView inventoryForm = new FormView(inventory).addControl(grid).addPlugin(new InventoryFormPlugin()).open();
        grid.hyperLinkClick("qitu_textfield", 0);
        BillShowParameter shown = (BillShowParameter) inventoryForm.shownForms.get(0);
        System.out.println("inventory link on in-storage line: opens " + shown.getFormId() + " pk " + shown.getPkId() + " as " + shown.getOpenStyle().getShowType());
        grid.hyperLinkClick("qitu_textfield", 1);
        System.out.println("inventory link on audit line: forms opened " + (inventoryForm.shownForms.size() - 1));

        // Register list
        Toolbar toolbar = new Toolbar("toolbarap");
        new FormView(BusinessDataServiceHelper.newDynamicObject("qitu_register")).addControl(toolbar).addPlugin(new RegisterListPlugin()).open();
        // The store now holds register bills in status C (DJ-001), D (DJ-002, stocked in) and A
        // (DJ-003). The tests expect a badge of 2 for this same mix.
        System.out.println("register list badge: " + toolbar.badges.get("qitu_baritemap").getCount() + " bills not stocked in");

        // Scheduled task, with the bill audited above dated six days back, past the deadline
        auditedBill.set("auditdate", sixDaysAgo());
        // SQ-001 stays in status B after its refused audit, so only SQ-002 should draw a message
        // to the clerk and an abandon.
        new SendMessageTask().execute(RequestContext.get(), new HashMap<>());
        for (MessageInfo message : MessageCenterServiceHelper.MESSAGES) {
            System.out.println("task message to " + message.getUserIds() + ": " + message.getMessageTitle() + " / " + message.getMessageContent());
        }
        // EXECUTED is not cleared here and also holds the audit calls made above, hence the
        // filter. In each entry, element 0 is the operation, 1 the entity and 2 the bills.
        for (Object[] operation : OperationServiceHelper.EXECUTED) {
            if ("abandon".equals(operation[0])) {
                System.out.println("task ran abandon on " + operation[1] + " " + ((DynamicObject[]) operation[2])[0].get("billno"));
            }
        }

        // Workflow
        System.out.println("workflow participants (stock managers): " + new ApplyBillWorkflowPlugin().calcUserIds(null)
                + ", " + manager.getString("name") + " is " + manager.get("id"));
    }

    /** Saves a company and a department, a stock manager and a clerk, two goods types, three goods and a unit. */
    public static void seed() {
        company = save("bos_org", "name", "示例公司");
        dept = save("bos_org", "name", "行政部");
        // Links are set on the returned objects after save. The register form follows clerk to
        // dept to company, and the workflow step goes by mainjob.
        dept.set("company", company);
        manager = save("bos_user", "name", "张三");
        manager.set("mainorg", dept);
        manager.set("mainjob", "库存管理员");
        clerk = save("bos_user", "name", "李四");
        clerk.set("mainorg", dept);
        clerk.set("mainjob", "行政专员");
        stationery = save("qitu_goodtype", "name", "文具");
        furniture = save("qitu_goodtype", "name", "家具");
        pen = save("qitu_good", "name", "签字笔");
        pen.set("group", stationery);
        paper = save("qitu_good", "name", "打印纸");
        paper.set("group", stationery);
        desk = save("qitu_good", "name", "办公桌");
        desk.set("group", furniture);
        unit = save("bd_measureunits", "name", "个");
    }

    /**
     * Returns the same instance it saved, and callers keep setting properties on it after the
     * save.
     */
    public static DynamicObject save(String entity, String key, Object value) {
        DynamicObject row = BusinessDataServiceHelper.newDynamicObject(entity);
        row.set(key, value);
        SaveServiceHelper.save(row);
        return row;
    }

    /** A saved register bill: 10 pens with an invoice attached, then 5 sheets of paper. */
    public static DynamicObject registerBill(String billNo, String status) {
        DynamicObject bill = save("qitu_register", "billno", billNo);
        // Status is set after save, on the same object. Callers pass C for a bill ready to stock
        // in, and A or D for the list-badge cases.
        bill.set("billstatus", status);
        DynamicObjectCollection rows = bill.getDynamicObjectCollection("entryentity");
        // Two rows, both stationery: pen with quantity 10 and paper with 5, the amounts the stock
        // checks and the tests count on.
        for (DynamicObject good : new DynamicObject[]{pen, paper}) {
            DynamicObject row = rows.addNew();
            row.set("qitu_goodtype", stationery);
            row.set("qitu_good", good);
            row.set("qitu_unitfield", unit);
            row.set("qitu_qtyfield", new BigDecimal(good == pen ? 10 : 5));
        }
        // Only the pen row gets an attachment, so the pen inventory line written from this bill
        // counts 1 attachment.
        DynamicObject invoice = rows.get(0).getDynamicObjectCollection("qitu_attachmentfield").addNew();
        invoice.set("fbasedataid", "invoice.pdf");
        return bill;
    }

    /** A saved, submitted apply bill of the clerk's, asking a quantity of one good. */
    public static DynamicObject applyBill(String billNo, DynamicObject good, int qty) {
        DynamicObject bill = save("qitu_applybill", "billno", billNo);
        // Status B is the submitted state, and a successful audit moves it to C. The clerk set
        // next is the applicant the task later messages.
        bill.set("billstatus", "B");
        bill.set("qitu_userfield", clerk);
        DynamicObject row = bill.getDynamicObjectCollection("entryentity").addNew();
        row.set("qitu_good", good);
        row.set("qitu_qtyfield1", new BigDecimal(qty));
        return bill;
    }

    /** A moment six days back, past the task's five-day deadline. */
    public static Date sixDaysAgo() {
        // Calendar.add steps back into the previous month or year when needed and keeps the
        // current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        return calendar.getTime();
    }

    /** Registers the in-storage and audit service plug-ins, as the platform does from the metadata. */
    public static void registerOperations() {
        OperationServiceHelper.register("qitu_register", "instorage", new RegisterInStorageOpServicePlugin());
        OperationServiceHelper.register("qitu_applybill", "audit", new ApplyBillAuditOpServicePlugin());
    }

    public static OperationResult audit(DynamicObject bill) {
        // Wraps the single bill in an array with a default option. A refusal comes back as errors
        // in the OperationResult, as printErrors expects.
        return OperationServiceHelper.executeOperate("audit", "qitu_applybill", new DynamicObject[]{bill}, OperateOption.create());
    }

    public static DynamicObject inventoryOf(DynamicObject good) {
        // Uses an empty select list and one filter on the good. The tests expect null when the
        // good has no inventory yet.
        return BusinessDataServiceHelper.loadSingle("qitu_inventory", "", new QFilter[]{new QFilter("qitu_good", "=", good)});
    }

    public static FormView openRegister(DynamicObject bill, BasedataEdit goodEdit, BasedataEdit reuserEdit) {
        return new FormView(bill).addControl(goodEdit).addControl(reuserEdit).addPlugin(new RegisterFormPlugin()).open();
    }

    /** Registers an entity with captioned header fields, an entry and a sub-entry inside it. */
    public static void registerDemoMetadata() {
        DynamicObjectType subEntry = new DynamicObjectType("qitu_subentry");
        subEntry.getProperties().add(new FieldProp("qitu_remark", new LocaleString("备注")));
        DynamicObjectType entry = new DynamicObjectType("entryentity");
        // Both id fields and qitu_hidden have no caption. The tests expect ID exactly once, under
        // a default caption, while qitu_hidden is left out.
        entry.getProperties().add(new FieldProp("id", null));
        entry.getProperties().add(new FieldProp("qitu_good", new LocaleString("物品名称")));
        // The sub-entry sits inside the entry, so QITU_REMARK is only reached two levels down.
        entry.getProperties().add(new SubEntryProp("qitu_subentry", new LocaleString("子单据体"), subEntry));
        MainEntityType type = new MainEntityType("qitu_demo");
        type.getProperties().add(new FieldProp("id", null));
        type.getProperties().add(new FieldProp("billno", new LocaleString("编号")));
        type.getProperties().add(new FieldProp("qitu_hidden", null));
        type.getProperties().add(new EntryProp("entryentity", new LocaleString("单据体"), entry));
        // Keyed by the same number that entityObject("qitu_demo", ...) carries.
        EntityMetadataCache.TYPES.put("qitu_demo", type);
    }

    public static DynamicObject entityObject(String number, String name) {
        // Created but never saved; the generator receives it only as a field value.
        DynamicObject entity = BusinessDataServiceHelper.newDynamicObject("bos_entityobject");
        entity.set("number", number);
        entity.set("name", name);
        return entity;
    }

    public static FormView openGenerator(Control createJava, CodeEdit code) {
        return new FormView(BusinessDataServiceHelper.newDynamicObject("qitu_genconstant")).addControl(createJava).addControl(code)
                .addPlugin(new GenMetaConstantDynamicFormPlugin()).open();
    }

    public static String lastLine(DynamicObject inventory) {
        DynamicObjectCollection lines = inventory.getDynamicObjectCollection("qitu_inventoryentry");
        // Takes the last line; after the first in-storage of the pen this gives "DJ-002 type A,
        // attachments 1". An inventory with no lines makes get(-1) throw
        // IndexOutOfBoundsException.
        DynamicObject line = lines.get(lines.size() - 1);
        return line.get("qitu_textfield") + " type " + line.get("qitu_combofield") + ", attachments " + line.getDynamicObjectCollection("qitu_attachmentfield").size();
    }

    private static void printErrors(String step, OperationResult result) {
        // Prints, for example, "audit over stock: refused" followed by ", " and each message, then
        // ends the line.
        System.out.print(step + ": " + (result.isSuccess() ? "succeeded" : "refused"));
        for (ValidationErrorInfo error : result.getAllErrorInfo()) {
            System.out.print(", " + error.getMessage());
        }
        System.out.println();
    }
}
