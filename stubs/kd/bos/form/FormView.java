// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.property.FieldProp;
import kd.bos.form.control.Control;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.IListView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * host: a form or list page. It holds the model of one data entity (for a list, a row that names
 * the list's entity), the controls and the plug-ins, and keeps what it would send to the client.
 */
public class FormView implements IListView {
    private final DynamicObject dataEntity;
    private final IDataModel model = new Model();
    private final List<AbstractFormPlugin> plugins = new ArrayList<>();
    private final Map<String, Control> controls = new HashMap<>();
    private final Map<String, String> pageCache = new HashMap<>();
    /** Tip and success notifications, in order. */
    public final List<String> notifications = new ArrayList<>();
    public final List<FormShowParameter> shownForms = new ArrayList<>();
    public final Map<String, Map<String, Object>> controlMetadata = new HashMap<>();

    public FormView(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    public FormView addControl(Control control) {
        control.setView(this);
        controls.put(control.getKey(), control);
        return this;
    }

    public FormView addPlugin(AbstractFormPlugin plugin) {
        plugins.add(plugin);
        return this;
    }

    /** Opens the form: each plug-in gets the view, then initialize, registerListener, afterBindData. */
    public FormView open() {
        for (AbstractFormPlugin plugin : plugins) {
            plugin.setView(this);
        }
        for (AbstractFormPlugin plugin : plugins) {
            plugin.initialize();
        }
        for (AbstractFormPlugin plugin : plugins) {
            plugin.registerListener(new EventObject(this));
        }
        for (AbstractFormPlugin plugin : plugins) {
            plugin.afterBindData(new EventObject(this));
        }
        return this;
    }

    @Override
    public IDataModel getModel() {
        return model;
    }

    @Override
    public IPageCache getPageCache() {
        return new IPageCache() {
            @Override
            public String get(String key) {
                return pageCache.get(key);
            }

            @Override
            public void put(String key, String value) {
                pageCache.put(key, value);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        return (T) controls.get(key);
    }

    @Override
    public void showTipNotification(String message) {
        // Only recorded in notifications, as is showSuccessNotification; the platform shows the
        // message to the user on the client.
        notifications.add(message);
    }

    @Override
    public void showSuccessNotification(String message) {
        notifications.add(message);
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        shownForms.add(parameter);
    }

    @Override
    public void updateControlMetadata(String key, Map<String, Object> metadata) {
        // Only stored in controlMetadata, whereas the platform sends the new metadata to the
        // client control.
        controlMetadata.put(key, metadata);
    }

    /** The model holds what the client shows, so there is nothing more to send. */
    @Override
    public void updateView(String key) {
    }

    @Override
    public void updateView(String key, int row) {
    }

    @Override
    public ListSelectedRowCollection getCurrentListAllRowCollection() {
        ListSelectedRowCollection rows = new ListSelectedRowCollection();
        // Loads every bill of the entity with no filter, while the platform's list gives the rows
        // it currently holds under its filters.
        for (DynamicObject bill : BusinessDataServiceHelper.load(dataEntity.getDataEntityType().getName(), "", new QFilter[0])) {
            rows.add(new ListSelectedRow(bill.getPkValue(), bill.getString("billstatus")));
        }
        return rows;
    }

    /** Header keys are read and written on the data entity; keys with a row, in that row of its entry. */
    private class Model implements IDataModel {
        /** Between beginInit and endInit, values change without telling the plug-ins. */
        private boolean initializing;

        @Override
        public DynamicObject getDataEntity() {
            return dataEntity;
        }

        @Override
        public Object getValue(String key) {
            return dataEntity.get(key);
        }

        @Override
        public Object getValue(String key, int row) {
            return entryRow(row).get(key);
        }

        @Override
        public void setValue(String key, Object value) {
            set(dataEntity, key, value, 0);
        }

        @Override
        public void setValue(String key, Object value, int row) {
            set(entryRow(row), key, value, row);
        }

        @Override
        public void beginInit() {
            initializing = true;
        }

        @Override
        public void endInit() {
            initializing = false;
        }

        private DynamicObject entryRow(int row) {
            // Takes the first entry collection among the entity's values, whatever entry the key
            // belongs to, while the platform resolves the entry that holds that field.
            for (Object value : dataEntity.getValues().values()) {
                if (value instanceof DynamicObjectCollection) {
                    return ((DynamicObjectCollection) value).get(row);
                }
            }
            throw new IllegalStateException("the form has no entry");
        }

        private void set(DynamicObject target, String key, Object value, int row) {
            Object oldValue = target.get(key);
            target.set(key, value);
            if (initializing) {
                return;
            }
            // The property carries only the key and a null caption, unlike the platform, whose
            // property comes from the form's metadata with its caption.
            PropertyChangedArgs args = new PropertyChangedArgs(new FieldProp(key, null), new ChangeData[]{new ChangeData(row, value, oldValue)});
            for (AbstractFormPlugin plugin : plugins) {
                plugin.propertyChanged(args);
            }
        }
    }
}
