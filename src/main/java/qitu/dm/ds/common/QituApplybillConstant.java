/*
 * Gathers the string keys of one bill entity: the entity key, its standard header fields, the
 * entry entity key, the fields of each entry row, and one extra view-inventory key. Code can then
 * refer to them by constant instead of by literal. Every member is a public static final String
 * whose value is the key itself, in lower case.
 */
package qitu.dm.ds.common;

/**
 * Holds only constants and has no methods, so changing a value changes every lookup that uses that
 * constant.
 */
public class QituApplybillConstant {

    /** 单据申请单实体 **/
    public static final String QITU_APPLYBILL = "qitu_applybill";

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

    /** 单据体 **/
    public static final String ENTRYENTITY = "entryentity";

    /** 排序号 **/
    public static final String SEQ = "seq";

    /** 修改人系统字段 **/
    public static final String MODIFIERFIELD = "modifierfield";

    /** 修改日期时间 **/
    public static final String MODIFYDATEFIELD = "modifydatefield";

    /** 物品名称 **/
    public static final String QITU_GOOD = "qitu_good";

    /** 单位 **/
    public static final String QITU_UNITFIELD = "qitu_unitfield";

    /** 购买金额 **/
    public static final String QITU_QTYFIELD = "qitu_qtyfield";

    /** 库存数量 **/
    public static final String QITU_QTYFIELD1 = "qitu_qtyfield1";

    /** 领用人员 **/
    public static final String QITU_USERFIELD = "qitu_userfield";

    /** 领用部门 **/
    public static final String QITU_ORGFIELD = "qitu_orgfield";

    /** 公司 **/
    public static final String QITU_COMPANY = "qitu_company";

    /** 查看库存 **/
    public static final String KEY_VIEW_INVENTORY = "viewinventory";

}
