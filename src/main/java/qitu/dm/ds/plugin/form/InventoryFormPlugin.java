/*
 * Makes the bill-number cell of inventory entry rows act as a link to the matching office-supply
 * register bill. registerListener attaches the plugin to the entry grid's hyperlink clicks.
 * hyperLinkClick reads the clicked row's bill number and type, looks up the register bill by that
 * number and opens it in a new main tab.
 */
package qitu.dm.ds.plugin.form;

import static qitu.dm.ds.common.QituInventoryConstant.QITU_COMBOFIELD;
import static qitu.dm.ds.common.QituInventoryConstant.QITU_INVENTORYENTRY;
import static qitu.dm.ds.common.QituInventoryConstant.QITU_TEXTFIELD;
import static qitu.dm.ds.common.QituRegisterConstant.BILLNO;
import static qitu.dm.ds.common.QituRegisterConstant.ID;
import static qitu.dm.ds.common.QituRegisterConstant.QITU_REGISTER;

import java.util.EventObject;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.ShowType;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.form.events.HyperLinkClickListener;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * <p>
 *     库存表单插件
 */
public class InventoryFormPlugin extends AbstractBillPlugIn implements HyperLinkClickListener {


    @Override
    public void hyperLinkClick(HyperLinkClickEvent hyperLinkClickEvent) {
        String key = hyperLinkClickEvent.getFieldName();

        // Clicks on other link fields of the grid are ignored.
        if (QITU_TEXTFIELD.equals(key)) {
            int index = hyperLinkClickEvent.getRowIndex();

            BillShowParameter billShowParameter = new BillShowParameter();
            billShowParameter.setFormId(QITU_REGISTER);
            // The caption is set before the lookup, but the parameter is shown only when a
            // register bill is found.
            billShowParameter.setCaption(new LocaleString(ResManager.loadKDString("办公用品登记单", "InventoryFormPlugin_0", "qitu-dm-ds")).toString());

            //登记单据
            String billNo = (String)this.getModel().getValue(QITU_TEXTFIELD, index);

            //单据类型
            String comboField = (String)this.getModel().getValue(QITU_COMBOFIELD, index);

            // Rows of type "B" open nothing. Other types resolve the bill number to a register
            // bill and open it; a bill number that matches no register bill opens nothing.
            if(!"B".equals(comboField)) {
                // Only the id is loaded, filtered by billno on the register entity; a null result
                // is treated as no match.
                DynamicObject register = BusinessDataServiceHelper.loadSingle(QITU_REGISTER, ID, new QFilter[]{new QFilter(BILLNO, "=", billNo)});
                if (null == register) {
                    return;
                }

                // The found primary key tells the bill form which record to open.
                billShowParameter.setPkId(register.getPkValue());
                billShowParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);

                this.getView().showForm(billShowParameter);
            }
        }
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);

        // Hyperlink events reach hyperLinkClick only after this registration on the entry grid.
        EntryGrid entry = this.getView().getControl(QITU_INVENTORYENTRY);

        entry.addHyperClickListener(this);
    }
}
