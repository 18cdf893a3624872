// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form;

import java.util.Map;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.control.Control;

public interface IFormView {

    IDataModel getModel();

    IPageCache getPageCache();

    /** The form's control of that key, or null when it has none. */
    <T extends Control> T getControl(String key);

    void showTipNotification(String message);

    void showSuccessNotification(String message);

    void showForm(FormShowParameter parameter);

    void updateControlMetadata(String key, Map<String, Object> metadata);

    void updateView(String key);

    void updateView(String key, int row);
}
