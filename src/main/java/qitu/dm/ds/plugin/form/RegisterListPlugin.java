/*
 * After each data bind of the list, counts the rows of the current list whose bill status is
 * anything other than "D" and shows that count as a badge on the toolbar item qitu_baritemap.
 */
package qitu.dm.ds.plugin.form;

import java.util.EventObject;

import kd.bos.entity.BadgeInfo;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.control.Toolbar;
import kd.bos.list.IListView;
import kd.bos.list.plugin.AbstractListPlugin;

public class RegisterListPlugin extends AbstractListPlugin {

    private static final String KEY_BARITEMAP = "qitu_baritemap";
    private final static String TOOLBARAP = "toolbarap";


    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        Toolbar toolbar = this.getView().getControl(TOOLBARAP);
        IListView listView = (IListView) this.getView();
        // Only rows in the list's current row collection are counted; for example 8 rows with 3 of
        // them in status D give a badge of 5.
        ListSelectedRowCollection allRows = listView.getCurrentListAllRowCollection();
        int count = 0;
        for (int i = 0; i < allRows.size(); i ++) {
            ListSelectedRow row = allRows.get(i);
            // 统计单据状态不为D（未入库）的单据
            if (!"D".equals(row.getBillStatus().toString())) {
                count++;
            }
        }
        BadgeInfo info = new BadgeInfo();
        info.setColor("#FF0000");
        info.setCount(count);
        // With show-zero on, a list whose rows are all in status D still shows a badge reading 0.
        info.setShowZero(true);
        toolbar.setBadgeInfo(KEY_BARITEMAP,info);
    }
}
