/*
 * String keys for the office-supply inventory bill: the entity key, its standard header fields,
 * the inventory entry entity and the fields of each entry row. InventoryFormPlugin uses the entry
 * key to find the grid. It uses the text and combo field keys to read the clicked row's bill
 * number and bill type.
 */
package qitu.dm.ds.common;

/**
 * Values are the raw keys, so two classes may define the same name with the same value, as
 * QITU_GOOD does here and in the register constants.
 */
public class QituInventoryConstant {

    /** 办公用品库存实体 **/
    public static final String QITU_INVENTORY = "qitu_inventory";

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

    /** 办公用品库存单据体 **/
    public static final String QITU_INVENTORYENTRY = "qitu_inventoryentry";

    /** 排序号 **/
    public static final String SEQ = "seq";

    /** 修改人系统字段 **/
    public static final String MODIFIERFIELD = "modifierfield";

    /** 修改日期时间 **/
    public static final String MODIFYDATEFIELD = "modifydatefield";

    /** 登记单据 **/
    public static final String QITU_TEXTFIELD = "qitu_textfield";

    /** 单据类型 **/
    public static final String QITU_COMBOFIELD = "qitu_combofield";

    /** 附件 **/
    public static final String QITU_ATTACHMENTFIELD = "qitu_attachmentfield";

    /** 登记日期 **/
    public static final String QITU_DATETIMEFIELD = "qitu_datetimefield";

    /** 登记物品 **/
    public static final String QITU_GOOD = "qitu_good";

    /** 单位 **/
    public static final String QITU_UNITFIELD = "qitu_unitfield";

    /** 数量 **/
    public static final String QITU_QTYFIELD = "qitu_qtyfield";

}
