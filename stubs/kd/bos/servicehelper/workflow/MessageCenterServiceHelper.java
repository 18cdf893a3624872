// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.servicehelper.workflow;

import java.util.ArrayList;
import java.util.List;

import kd.bos.workflow.engine.msg.info.MessageInfo;

public class MessageCenterServiceHelper {
    /** host: the messages sent. */
    public static final List<MessageInfo> MESSAGES = new ArrayList<>();

    public static void sendMessage(MessageInfo message) {
        MESSAGES.add(message);
    }
}
