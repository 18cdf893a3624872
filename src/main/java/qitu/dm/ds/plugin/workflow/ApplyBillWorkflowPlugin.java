/*
 * Picks a workflow node's handlers by checking every user's main job against one localized job
 * name and returning the ids that match.
 */
package qitu.dm.ds.plugin.workflow;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.bos.workflow.api.AgentExecution;
import kd.bos.workflow.engine.extitf.IWorkflowPlugin;

public class ApplyBillWorkflowPlugin implements IWorkflowPlugin {
    public List<Long> calcUserIds(AgentExecution execution) {
        List<Long> judgerIdList = new ArrayList<>();
        DynamicObjectCollection userCol = QueryServiceHelper.query("bos_user", "id,name,email", new QFilter[]{new QFilter("id", "is not null", null)});
        if (null != userCol && userCol.size() > 0) {
            for(int i = 0; i < userCol.size(); ++i) {
                // Each user costs one job lookup, so the time this takes grows with the number of
                // users.
                String jobStr = UserServiceHelper.getUserMainJob((Long) userCol.get(i).get("id"));     //根据岗位选择节点处理人
                // Calling equals on the loaded text means a user with a null job simply fails to
                // match.
                if (ResManager.loadKDString("库存管理员", "ApplyBillWorkflowPlugin_0", "qitu-dm-ds") .equals(jobStr)) {
                    judgerIdList.add((Long) userCol.get(i).get("id"));
                }
            }
        }

        // Empty when the query returns nothing or no job matches.
        return judgerIdList;
    }

}
