// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.list;

import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.IFormView;

public interface IListView extends IFormView {

    /** One row per stored bill of the list's entity. */
    ListSelectedRowCollection getCurrentListAllRowCollection();
}
