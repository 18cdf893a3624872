/*
 * String keys for the office-supply register bill: the entity key, its header fields including the
 * registering department, the entry entity key, and the row fields for goods type, goods,
 * quantity, price, amount, recipient, department, company, currency and more. RegisterFormPlugin
 * reads these keys to register F7 listeners, filter the goods list by goods type, colour the
 * status field and fill department and company from the chosen recipient. InventoryFormPlugin uses
 * the entity, id and bill number keys to open a register bill from an inventory row.
 */
package qitu.dm.ds.common;

/**
 * Two department keys exist, QITU_ORGFIELD and QITU_ORGFIELD1, and the register plugin writes the
 * recipient's department into QITU_ORGFIELD1 only.
 */
public class QituRegisterConstant {

    /** 办公用品登记单实体 **/
    public static final String QITU_REGISTER = "qitu_register";

    /** id **/
    public static final String ID = "id";

    /** 编号 **/
    public static final String BILLNO = "billno";

    /** 单据状态 **/
    public static final String BILLSTATUS = "billstatus";

    /** 创建人 **/
    public static final String CREATOR = "creator";

    /** 修改人 **/
    public static final String MODIFIER = "modifier";

    /** 审核人 **/
    public static final String AUDITOR = "auditor";

    /** 审核日期 **/
    public static final String AUDITDATE = "auditdate";

    /** 修改时间 **/
    public static final String MODIFYTIME = "modifytime";

    /** 创建时间 **/
    public static final String CREATETIME = "createtime";

    /** 登记部门 **/
    public static final String ORG = "org";

    /** 单据体 **/
    public static final String ENTRYENTITY = "entryentity";

    /** 排序号 **/
    public static final String SEQ = "seq";

    /** 修改人系统字段 **/
    public static final String MODIFIERFIELD = "modifierfield";

    /** 修改日期时间 **/
    public static final String MODIFYDATEFIELD = "modifydatefield";

    /** 单位 **/
    public static final String QITU_UNITFIELD = "qitu_unitfield";

    /** 采购数量 **/
    public static final String QITU_QTYFIELD = "qitu_qtyfield";

    /** 采购单价 **/
    public static final String QITU_PRICEFIELD = "qitu_pricefield";

    /** 采购金额 **/
    public static final String QITU_AMOUNTFIELD = "qitu_amountfield";

    /** 领用人员 **/
    public static final String QITU_USERFIELD = "qitu_userfield";

    /** 领用部门 **/
    public static final String QITU_ORGFIELD = "qitu_orgfield";

    /** 领用预计归还日期 **/
    public static final String QITU_DATEFIELD = "qitu_datefield";

    /** 发票 **/
    public static final String QITU_ATTACHMENTFIELD = "qitu_attachmentfield";

    /** 登记单状态 **/
    public static final String QITU_BILLSTATUSFIELD = "qitu_billstatusfield";

    /** 物品类型 **/
    public static final String QITU_GOODTYPE = "qitu_goodtype";

    /** 物品名称 **/
    public static final String QITU_GOOD = "qitu_good";

    /** 领用人 **/
    public static final String QITU_REUSER = "qitu_reuser";

    /** 领用部门 **/
    public static final String QITU_ORGFIELD1 = "qitu_orgfield1";

    /** 公司 **/
    public static final String QITU_COMPANY = "qitu_company";

    /** 单据类型 **/
    public static final String QITU_COMBOFIELD = "qitu_combofield";

    /** 采购事由 **/
    public static final String QITU_LARGETEXTFIELD = "qitu_largetextfield";

    /** 采购事由标签 **/
    public static final String QITU_LARGETEXTFIELD_TAG = "qitu_largetextfield_tag";

    /** 采购币别 **/
    public static final String QITU_CURRENCYFIELD = "qitu_currencyfield";


}
