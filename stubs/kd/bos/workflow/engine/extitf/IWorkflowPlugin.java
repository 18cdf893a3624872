// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.workflow.engine.extitf;

import java.util.List;

import kd.bos.workflow.api.AgentExecution;

public interface IWorkflowPlugin {

    List<Long> calcUserIds(AgentExecution execution);
}
