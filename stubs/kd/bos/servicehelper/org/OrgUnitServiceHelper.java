// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.servicehelper.org;

import java.util.HashMap;
import java.util.Map;

import kd.bos.servicehelper.BusinessDataServiceHelper;

public class OrgUnitServiceHelper {

    /** The company of an administrative org, under "id". */
    public static Map<String, Object> getCompanyByAdminOrg(long orgId, boolean onlyCompany) {
        Map<String, Object> company = new HashMap<>();
        company.put("id", BusinessDataServiceHelper.loadSingle(orgId, "bos_org").getDynamicObject("company").getPkValue());
        return company;
    }
}
