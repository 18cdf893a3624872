/*
 * Scheduled job that loads apply bills by audit date and status and builds a localized message for
 * each bill with the submitter's name and the bill number. It sends that message to the submitter
 * alone and then runs the abandon operation on the same bill. The message always goes out before
 * abandon runs. A date parse failure is rethrown unchecked.
 */
package qitu.dm.ds.plugin.other;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;

/**
 * Scheduled task: for each apply bill with status C and an audit date more than five days ago, it
 * messages the submitter and then abandons the bill.
 */
public class SendMessageTask extends AbstractTask {
    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        try {
            // Formatting the shifted date to yyyy-MM-dd and parsing it back drops the time of day,
            // so the cutoff is midnight at the start of the day five days back. A run at any hour
            // on day 10 of a month compares against the start of day 5, which matches bills
            // audited on day 4 or earlier.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // 创建日历实例
            Calendar calendar = Calendar.getInstance();
            // 向前推5天
            calendar.add(Calendar.DAY_OF_MONTH, -5);
            // 获取时间
            Date fiveDaysAgo = calendar.getTime();
            // 格式化日期
            String formattedDate = sdf.format(fiveDaysAgo);
            // 获取申请单
            DynamicObject[] dynamicObjects = BusinessDataServiceHelper.load(
                    "qitu_applybill",
                    "id,qitu_userfield,billno",
                    new QFilter[] {
                            // 审核日期 早于 5天前
                            new QFilter("auditdate", "<", sdf.parse(formattedDate)),
                            // 单据状态为：已审核
                            new QFilter("billstatus", "=", 'C')
                    }
            );
            // 遍历申请单数据，并向所提交的员工进行消息推送
            for (DynamicObject dynamicObject : dynamicObjects) {
                // Only id, qitu_userfield and billno are loaded, and these are the fields the
                // message reads.
                MessageInfo messageInfo = new MessageInfo();
                // 消息标题
                LocaleString title = new LocaleString();
                title.setLocaleValue_zh_CN(ResManager.loadKDString("gj测试消息标题", "SendMessageTask_0", "qitu-dm-ds"));
                // The English title is a literal, while the two Chinese titles come from the
                // resource bundle.
                title.setLocaleValue_en("gj test send message title");
                title.setLocaleValue_zh_TW(ResManager.loadKDString("gj測試消息標題", "SendMessageTask_1", "qitu-dm-ds"));
                messageInfo.setMessageTitle(title);
                // 消息内容
                LocaleString content = new LocaleString();
                // The body joins three resource strings with the submitter's name, read through
                // the qitu_userfield reference, and the bill number.
                content.setLocaleValue_zh_CN(
                        ResManager.loadKDString("亲爱的员工", "SendMessageTask_2", "qitu-dm-ds") +
                                dynamicObject.getDynamicObject("qitu_userfield").getString("name") +
                                ResManager.loadKDString("，你所提交的办公用品领用申请单", "SendMessageTask_3", "qitu-dm-ds") +
                                dynamicObject.getString("billno") +
                                ResManager.loadKDString("因超过领用期限已自动废弃，如还需领用，请重新发起申请！", "SendMessageTask_4", "qitu-dm-ds")
                );
                messageInfo.setMessageContent(content);
                // 消息推送用户
                ArrayList<Long> ids = new ArrayList<>();
                // 提交人ID
                ids.add((Long) dynamicObject.getDynamicObject("qitu_userfield").get("id"));
                messageInfo.setUserIds(ids);
                // 消息类型
                messageInfo.setType("message");
                // 消息标签
                messageInfo.setTag(ResManager.loadKDString("gj测试", "SendMessageTask_5", "qitu-dm-ds"));
                // 推送消息
                MessageCenterServiceHelper.sendMessage(messageInfo);
                // 废弃单据
                OperateOption option = OperateOption.create();
                // 跳过权限检查与校验
                option.setVariableValue("ishasright", String.valueOf(true));
                option.setVariableValue("ignoreValidation", String.valueOf(true));
                // The abandon operation uses the entity name taken from the loaded bill's type.
                // Its result is not read, and the message for this bill has already been sent by
                // then.
                OperationServiceHelper.executeOperate("abandon", dynamicObject.getDataEntityType().getName(), new DynamicObject[]{dynamicObject}, option);
            }
        } catch (ParseException e) {
            // Only the parse of the cutoff string can raise ParseException, so it is rethrown
            // unchecked before any bill is loaded.
            throw new RuntimeException(e);
        }
    }
}
