package qitu.dm.ds.plugin.operate;

import kd.bos.entity.operate.DefaultEntityOperate;

/**
 * 登记单入库按钮插件
 **/
public class RegisterInStorageOpPlugin extends DefaultEntityOperate {

}
