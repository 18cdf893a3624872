// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.servicehelper.user;

import kd.bos.servicehelper.BusinessDataServiceHelper;

public class UserServiceHelper {

    public static long getUserMainOrgId(long userId) {
        return (Long) BusinessDataServiceHelper.loadSingle(userId, "bos_user").getDynamicObject("mainorg").getPkValue();
    }

    public static String getUserMainJob(Long userId) {
        return BusinessDataServiceHelper.loadSingle(userId, "bos_user").getString("mainjob");
    }
}
