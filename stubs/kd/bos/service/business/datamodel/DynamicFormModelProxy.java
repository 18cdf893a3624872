// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.service.business.datamodel;

import java.util.Map;

import kd.bos.servicehelper.BusinessDataServiceHelper;

public class DynamicFormModelProxy {
    private final String formId;

    public DynamicFormModelProxy(String formId, String pageId, Map<String, Object> customParams) {
        this.formId = formId;
    }

    public Object createNewData() {
        return BusinessDataServiceHelper.newDynamicObject(formId);
    }
}
