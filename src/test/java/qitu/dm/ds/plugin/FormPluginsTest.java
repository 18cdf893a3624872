/*
 * Pins down what each form and list plug-in writes, reusing Example's builders through a static
 * import. Every test gets a freshly reset store, new seed rows and the qitu_demo metadata. It then
 * opens a FormView with the controls it needs and reads results back from the controls, the model,
 * notifications, control metadata, page cache or shown forms. The controls are instance fields,
 * and JUnit Jupiter creates a new instance per test method by default, so no click or pick carries
 * over.
 */
package qitu.dm.ds.plugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static qitu.dm.ds.example.Example.*;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.property.FieldProp;
import kd.bos.form.FormView;
import kd.bos.form.ShowType;
import kd.bos.form.chart.Chart;
import kd.bos.form.control.CodeEdit;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.Toolbar;
import kd.bos.form.field.BasedataEdit;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import qitu.dm.ds.plugin.form.ChartDemoDynamicFormPlugin;
import qitu.dm.ds.plugin.form.InventoryFormPlugin;
import qitu.dm.ds.plugin.form.RegisterFormPlugin;
import qitu.dm.ds.plugin.form.RegisterListPlugin;
import qitu.dm.ds.plugin.operate.RegisterInStorageOpPlugin;

class FormPluginsTest {
    private final BasedataEdit goodEdit = new BasedataEdit("qitu_good", "qitu_good");
    private final BasedataEdit reuserEdit = new BasedataEdit("qitu_reuser", "bos_user");
    private final Control createJava = new Control("createjava");
    private final CodeEdit code = new CodeEdit("code");

    @BeforeEach
    void setUp() {
        // reset precedes seed because some assertions count every saved row of an entity, such as
        // the badge of 2 below.
        BusinessDataServiceHelper.reset();
        seed();
        registerDemoMetadata();
    }

    @Test
    void chartShowsFiveSourcesAsBars() {
        Chart chart = new Chart("qitu_barchartap");
        new FormView(BusinessDataServiceHelper.newDynamicObject("qitu_chartdemo")).addControl(chart).addPlugin(new ChartDemoDynamicFormPlugin()).open();
        // Names and values pair by index, so the fourth source carries 1000.
        assertArrayEquals(new String[]{"视频广告", "联盟广告", "邮件营销", "直接访问", "搜索引擎"}, (String[]) chart.xAxes.get(0).props.get("data"));
        assertArrayEquals(new Number[]{234, 354, 137, 1000, 400}, chart.series.get(0).getData());
        // The listed path marks tooltip.formatter as function text rather than a plain string.
        assertTrue(chart.funcPaths.contains(Arrays.asList("tooltip", "formatter")));
        assertTrue(((String) chart.tooltip.get("formatter")).startsWith("function"), "a function path holds a function");
        assertTrue(chart.refreshed);
    }

    @Test
    void generatorWritesConstantsOfHeaderEntryAndSubEntry() {
        FormView view = openGenerator(createJava, code);
        view.getModel().setValue("entityobject", entityObject("qitu_demo", "示例单据"));
        view.getModel().setValue("packagename", "qitu.dm.ds.common");
        createJava.click();
        String text = code.getText();
        assertTrue(text.startsWith("package qitu.dm.ds.common;"));
        // The number qitu_demo gives QituDemoConstant: each underscore-separated part is
        // capitalised, and Constant is appended.
        assertTrue(text.contains("public class QituDemoConstant {"));
        // Each constant is preceded by its caption comment, with \r\n line breaks and a four-space
        // indent. The id field has no caption, yet it gets a default one here.
        assertTrue(text.contains("/**缺省id字段**/\r\n    public static final String ID = \"id\";"));
        assertTrue(text.contains("/**物品名称**/\r\n    public static final String QITU_GOOD = \"qitu_good\";"));
        assertTrue(text.contains("QITU_REMARK = \"qitu_remark\";"));
        // The header and the entry both declare id, yet the constant appears once. Splitting on
        // "String ID " gives one more piece than the number of occurrences, so 2 pieces mean 1.
        assertEquals(1, text.split("String ID ").length - 1, "id stands once");
        // qitu_hidden also has no caption, but unlike id it gets no default, so it is skipped.
        assertFalse(text.contains("QITU_HIDDEN"), "fields without a caption are skipped");
        assertEquals("生成成功。", view.notifications.get(0));
    }

    @Test
    void generatorNeedsAnEntityAndDefaultsThePackage() {
        FormView view = openGenerator(createJava, code);
        createJava.click();
        assertEquals("请选择【主实体对象】", view.notifications.get(0));
        assertNull(code.getText());
        view.getModel().setValue("entityobject", entityObject("qitu_demo", "示例单据"));
        createJava.click();
        // packagename was never set, so the package falls back to kd.constant.
        assertTrue(code.getText().startsWith("package kd.constant;"));
    }

    @Test
    void inventoryLinkOpensTheRegisterBillOfAnInStorageLineOnly() {
        DynamicObject bill = registerBill("DJ-002", "C");
        registerOperations();
        new RegisterInStorageOpPlugin().invokeOperation("instorage", "qitu_register", bill);
        audit(applyBill("SQ-002", pen, 3));
        EntryGrid grid = new EntryGrid("qitu_inventoryentry");
        FormView view = new FormView(inventoryOf(pen)).addControl(grid).addPlugin(new InventoryFormPlugin()).open();
        grid.hyperLinkClick("qitu_textfield", 0);
        BillShowParameter shown = (BillShowParameter) view.shownForms.get(0);
        assertEquals("qitu_register", shown.getFormId());
        assertEquals(bill.getPkValue(), shown.getPkId());
        assertEquals(ShowType.MainNewTabPage, shown.getOpenStyle().getShowType());
        grid.hyperLinkClick("qitu_textfield", 1);
        assertEquals(1, view.shownForms.size(), "an audit line opens nothing");
    }

    @Test
    void registerFormColoursFiltersClearsAndFillsTheRecipient() {
        FormView view = openRegister(registerBill("DJ-001", "B"), goodEdit, reuserEdit);
        // Status B colours the billstatus field through its fc property, while status A, in the
        // next test, sets no metadata.
        assertEquals("#FF0000", view.controlMetadata.get("billstatus").get("fc"));
        assertArrayEquals(new DynamicObject[]{pen, paper}, goodEdit.openF7(0));
        IDataModel model = view.getModel();
        // Only row 1 changes type, so row 1 loses its goods and row 0 keeps pen.
        model.setValue("qitu_goodtype", furniture, 1);
        assertNull(model.getValue("qitu_good", 1));
        assertEquals(pen, model.getValue("qitu_good", 0));
        reuserEdit.pick(-1, clerk);
        assertEquals(dept.getPkValue(), model.getValue("qitu_orgfield1"));
        assertEquals(company.getPkValue(), model.getValue("qitu_company"));
    }

    @Test
    void registerFormChangeBranches() {
        FormView view = openRegister(registerBill("DJ-001", "A"), goodEdit, reuserEdit);
        IDataModel model = view.getModel();
        assertTrue(view.controlMetadata.isEmpty(), "status A keeps the default colour");
        model.setValue("qitu_goodtype", null, 0);
        // With no goods type, the F7 is unfiltered and lists all three goods.
        assertArrayEquals(new DynamicObject[]{pen, paper, desk}, goodEdit.openF7(0));
        reuserEdit.pick(-1, clerk);
        // Clearing the recipient after a pick empties the department and the company again.
        model.setValue("qitu_reuser", null);
        assertNull(model.getValue("qitu_orgfield1"), "a pick leaves no change unheard");
        assertNull(model.getValue("qitu_company"));
        RegisterFormPlugin plugin = new RegisterFormPlugin();
        FormView batch = new FormView(registerBill("DJ-002", "A")).addPlugin(plugin).open();
        // Calls the plug-in directly with one event of two change rows. Row 0 carries stationery
        // in both values and keeps its pen, while row 1 carries furniture and stationery and loses
        // its goods. The plug-in must therefore carry on past the unchanged row.
        plugin.propertyChanged(new PropertyChangedArgs(new FieldProp("qitu_goodtype", null),
                new ChangeData[]{new ChangeData(0, stationery, stationery), new ChangeData(1, furniture, stationery)}));
        assertEquals(pen, batch.getModel().getValue("qitu_good", 0));
        assertNull(batch.getModel().getValue("qitu_good", 1), "an unchanged row does not end the change set");
        // With "stopChange" set to "true" in the page cache, the type change on row 1 leaves paper
        // in place.
        view.getPageCache().put("stopChange", "true");
        model.setValue("qitu_goodtype", furniture, 1);
        assertEquals(paper, model.getValue("qitu_good", 1));
    }

    @Test
    void registerListBadgeCountsBillsNotStockedIn() {
        registerBill("DJ-001", "C");
        registerBill("DJ-002", "D");
        registerBill("DJ-003", "A");
        Toolbar toolbar = new Toolbar("toolbarap");
        new FormView(BusinessDataServiceHelper.newDynamicObject("qitu_register")).addControl(toolbar).addPlugin(new RegisterListPlugin()).open();
        // C and A count but D, already stocked in, does not, so the badge is 2.
        assertEquals(2, toolbar.badges.get("qitu_baritemap").getCount());
    }
}
