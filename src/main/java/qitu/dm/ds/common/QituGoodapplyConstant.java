/*
 * Keys for a goods field, an applicant, a reason, an attachment panel and a send-email action.
 * Each is a public static final String holding the raw key.
 */
package qitu.dm.ds.common;

public class QituGoodapplyConstant {
    /** 物品名称 **/
    public static final String QITU_GOOD = "qitu_good";

    /** 申请人 **/
    public static final String QITU_APPLYER = "qitu_applyer";

    /** 申请事由 **/
    public static final String QITU_REMARK = "qitu_remark";

    /** 附件面板 **/
    public static final String ATTACHMENT_PANEL = "qitu_attachmentpanel";

    /** 发送邮件 **/
    public static final String KEY_SENDEMAIL = "sendemail";
}
