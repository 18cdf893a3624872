/*
 * Adds behaviour to the office-supply register bill form. After binding, it colours the status
 * field by status. Before the goods selection list opens, it limits the goods to the row's goods
 * type. When field values change, it clears the row's goods on a goods-type change and fills
 * department and company from a newly chosen recipient. Programmatic value changes are wrapped in
 * beginInit and endInit and followed by explicit updateView calls.
 */
package qitu.dm.ds.plugin.form;

import java.math.BigDecimal;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.control.events.ItemClickListener;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.AfterF7SelectEvent;
import kd.bos.form.field.events.AfterF7SelectListener;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;
import qitu.dm.ds.common.QituRegisterConstant;

/**
 * <p>登记单</p>
 */
public class RegisterFormPlugin extends AbstractBillPlugIn implements BeforeF7SelectListener, ItemClickListener, AfterF7SelectListener {


    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);

        // Each listener is added only when its control exists in the form layout.
        BasedataEdit good = getView().getControl(QituRegisterConstant.QITU_GOOD);
        if (good != null) {
            good.addBeforeF7SelectListener(this);
        }

        BasedataEdit reuser = getView().getControl(QituRegisterConstant.QITU_REUSER);
        if (null != reuser) {
            reuser.addAfterF7SelectListener(this);
        }
    }


    /**
     * 按单据状态设置字体颜色
     */
    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        IFormView view = getView();
        IDataModel model = getModel();
        //单据状态
        String billStatus = (String)model.getValue(QituRegisterConstant.BILLSTATUS);

        // A String switch needs a non-null status. B gets red, C green and D a lighter red, and
        // any other status keeps the default colour; the fc key sets the field's font colour.
        switch (billStatus){
            case "B":
                //驳回
                HashMap<String, Object> fieldMap1 = new HashMap<>();
                fieldMap1.put("fc", "#FF0000");
                view.updateControlMetadata(QituRegisterConstant.BILLSTATUS, fieldMap1);
                break;
            case "C":
                //审核通过
                HashMap<String, Object> fieldMap2 = new HashMap<>();
                fieldMap2.put("fc", "#00B050");
                view.updateControlMetadata(QituRegisterConstant.BILLSTATUS, fieldMap2);
                break;
            case "D":
                //已领用
                HashMap<String, Object> fieldMap3 = new HashMap<>();
                fieldMap3.put("fc", "#FF5C5C");
                view.updateControlMetadata(QituRegisterConstant.BILLSTATUS, fieldMap3);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeF7Select(BeforeF7SelectEvent e) {
        String fieldKey = e.getProperty().getName();
        ListShowParameter showParameter = (ListShowParameter) e.getFormShowParameter();

        // Only the goods field is filtered; for other F7 fields the list opens unchanged.
        if(QituRegisterConstant.QITU_GOOD.equals(fieldKey)){
            int row = e.getRow();
            // 按物品类型过滤可选物品
            DynamicObject goodType = (DynamicObject) getModel().getValue(QituRegisterConstant.QITU_GOODTYPE, row);
            if (goodType != null && goodType.getPkValue() != null) {
                // Only goods whose group equals the row's goods type are listed; with no type
                // chosen, the whole list is offered.
                QFilter qFilter = new QFilter("group", "=", goodType.getPkValue());
                showParameter.getListFilterParameter().getQFilters().add(qFilter);
            }
        }
    }

    @Override
    public void afterF7Select(AfterF7SelectEvent e) {
        getModel().beginInit();
        e.getListSelectedRow();
        getModel().endInit();

    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        // While the page cache holds "true" under stopChange, every change is ignored.
        String stopChange = getPageCache().get("stopChange");
        if("true".equals(stopChange)){
            return;
        }

        String fieldKey = e.getProperty().getName();

        // 字段值发生变化集合, 数组行索引从0开始.
        final ChangeData[] changeSet = e.getChangeSet();

        // The change set may hold several cells, and each one is checked and handled with its own
        // row index.
        for (int i = 0; i < changeSet.length; i++) {

            ChangeData changeData = changeSet[i];

            Object newValue = changeData.getNewValue();
            Object oldValue = changeData.getOldValue();
            int rowIndex = changeData.getRowIndex();

            // 判断如果值相等的情况下，不需要处理
            if (newValue == null && oldValue == null) {
                continue;
            }
            // Only real changes go on; the checks here and below skip pairs that are both null,
            // equal values, DynamicObjects with the same primary key and BigDecimals equal by
            // compareTo.
            if (newValue != null && newValue.equals(oldValue)) {
                continue;
            }
            // 如果是动态对象
            if (oldValue instanceof DynamicObject && newValue instanceof DynamicObject) {
                if (((DynamicObject) oldValue).getPkValue().equals(((DynamicObject) newValue).getPkValue())) {
                    continue;
                }
            }
            // compareTo ignores scale, so 1.0 replaced by 1.00 counts as no change, though equals
            // would call them different.
            if (oldValue instanceof BigDecimal && newValue instanceof BigDecimal) {
                if (((BigDecimal) oldValue).compareTo((BigDecimal) newValue) == 0) {
                    continue;
                }
            }
            switch (fieldKey) {
                // 物品类型
                case QituRegisterConstant.QITU_GOODTYPE:
                    changeGoodType(oldValue, newValue, rowIndex);
                    break;
                // 领用人
                case QituRegisterConstant.QITU_REUSER:
                    // Values set between beginInit and endInit raise no further property-changed
                    // events, so filling department and company does not re-enter this handler.
                    // The view is then refreshed by hand.
                    getModel().beginInit();
                    if (null != newValue) {
                        DynamicObject user = (DynamicObject) newValue;
                        // The user's main organisation becomes the department. That organisation's
                        // company, taken from the id entry of the returned map, becomes the
                        // company.
                        long deptId = UserServiceHelper.getUserMainOrgId(user.getLong("id"));
                        getModel().setValue(QituRegisterConstant.QITU_ORGFIELD1, deptId);
                        Map<String, Object> companyMap = OrgUnitServiceHelper.getCompanyByAdminOrg(deptId, false);
                        getModel().setValue(QituRegisterConstant.QITU_COMPANY, companyMap.get("id"));
                    } else {
                        // Clearing the recipient clears both derived fields.
                        getModel().setValue(QituRegisterConstant.QITU_ORGFIELD1, null);
                        getModel().setValue(QituRegisterConstant.QITU_COMPANY, null);
                    }
                    getModel().endInit();
                    IFormView view = getView();
                    view.updateView(QituRegisterConstant.QITU_ORGFIELD1);
                    view.updateView(QituRegisterConstant.QITU_COMPANY);
                    break;
                default:
            }
        }
    }

    /**
     * 切换物品类型时清空该行物品
     */
    private void changeGoodType(Object oldValue, Object newValue, int rowIndex) {
        IDataModel model = getModel();
        model.beginInit();
        // Goods chosen earlier may not belong to the new type, so the row's goods is emptied, and
        // updateView pushes that silent change to the row's cell.
        model.setValue(QituRegisterConstant.QITU_GOOD, null, rowIndex);
        model.endInit();
        IFormView view = getView();
        view.updateView(QituRegisterConstant.QITU_GOOD, rowIndex);
    }
}
