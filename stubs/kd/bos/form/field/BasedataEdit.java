// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.form.field;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.property.FieldProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.events.AfterF7SelectEvent;
import kd.bos.form.field.events.AfterF7SelectListener;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/** A field that picks a row of another entity from its F7 list. */
public class BasedataEdit extends Control {
    private final String baseEntity;
    private final List<BeforeF7SelectListener> beforeListeners = new ArrayList<>();
    private final List<AfterF7SelectListener> afterListeners = new ArrayList<>();

    public BasedataEdit(String key, String baseEntity) {
        super(key);
        this.baseEntity = baseEntity;
    }

    public void addBeforeF7SelectListener(BeforeF7SelectListener listener) {
        beforeListeners.add(listener);
    }

    public void addAfterF7SelectListener(AfterF7SelectListener listener) {
        afterListeners.add(listener);
    }

    /** host: opens the F7 list for a row (-1 on the header) and returns the rows it lists. */
    public DynamicObject[] openF7(int row) {
        ListShowParameter parameter = new ListShowParameter();
        parameter.setFormId(baseEntity);
        for (BeforeF7SelectListener listener : beforeListeners) {
            listener.beforeF7Select(new BeforeF7SelectEvent(this, new FieldProp(getKey(), null), row, parameter));
        }
        return BusinessDataServiceHelper.load(baseEntity, "", parameter.getListFilterParameter().getQFilters().toArray(new QFilter[0]));
    }

    /** host: picks a value from the F7 list for a row (-1 on the header). */
    public void pick(int row, DynamicObject value) {
        if (row < 0) {
            view.getModel().setValue(getKey(), value);
        } else {
            view.getModel().setValue(getKey(), value, row);
        }
        for (AfterF7SelectListener listener : afterListeners) {
            listener.afterF7Select(new AfterF7SelectEvent(this, new ListSelectedRow(value.getPkValue(), value.getString("billstatus"))));
        }
    }
}
