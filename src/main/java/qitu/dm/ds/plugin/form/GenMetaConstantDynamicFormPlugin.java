/*
 * Generates the source text of a Java constants class from an entity's metadata and shows it in a
 * code editor. A click on the createjava button runs afterDoCreateJava, which reads the selected
 * entity and turns its number into a class name. It then writes into one StringBuilder a package
 * and class header, an ENTITYKEY constant, one constant per header, entry and sub-entry field, and
 * a closing brace. codeLineMap records every property name written, so a name met again at a
 * deeper level produces no second constant. The finished text then replaces the contents of the
 * code control.
 */
package qitu.dm.ds.plugin.form;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.form.control.CodeEdit;
import kd.bos.form.control.Control;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * <p>
 * 生成单据元数据常量类动态表单插件
 */
public class GenMetaConstantDynamicFormPlugin extends AbstractFormPlugin {

    /**生成java文件*/
    protected final String CREATEJAVA = "createjava";

    /**被操作动态实体对象*/
    protected final String ENTITYOBJECT = "entityobject";

    /**换行符*/
    protected final String LINEFEED = "\r\n";

    /**
     * Key of the form field holding the target package name; a null or empty value keeps the
     * default package.
     */
    protected final String PACKAGENAME = "packagename";

    /**
     * Key of the code editor control that receives the generated text.
     */
    private static final String CODE = "code";

    /**记录属性代码行*/
    protected Map<String, String> codeLineMap = new HashMap<>();

    /**格式化日期*/
    protected SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**注册监听动作*/
    @Override
    public void registerListener(EventObject evt){
        // Registers only the createjava button for clicks, and click checks for that same key.
        this.addClickListeners(new String[] {CREATEJAVA});
    }


    @Override
    public void click(EventObject evt) {
        Control control = (Control) evt.getSource();
        String key = control.getKey();
        if(CREATEJAVA.equals(key)){
            afterDoCreateJava();
        }
    }

    /**
     * 构建生成java方法
     */
    protected void afterDoCreateJava(){

        DynamicObject dataEntity = this.getModel().getDataEntity();

        //获取主实体对象
        DynamicObject entityObject = dataEntity.getDynamicObject(ENTITYOBJECT);
        // With no entity chosen, a tip is shown and nothing is generated or written to the editor.
        if(entityObject == null){
            this.getView().showTipNotification(ResManager.loadKDString("请选择【主实体对象】", "GenMetaConstantDynamicFormPlugin_0", "qitu-dm-ds"));
            return;
        }

        //主实体对象编号
        String entityNumber = entityObject.getString("number");

        //主实体对象名称
        String entityName = entityObject.getString("name");

        //生成类名
        String javaName = entityNumber + "Constant";

        //重命名，转换驼峰
        javaName = rename(javaName);

        //java文件
        StringBuilder content = new StringBuilder();

        // The metadata lookup uses the number read from the selected entity object, the same value
        // written into ENTITYKEY below.
        MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(entityNumber);
        DataEntityPropertyCollection mainEntityProperties = mainEntityType.getProperties();

        // Order matters: the header comes first, then ENTITYKEY and the properties, and
        // createSuffixCode comes last to close the class brace.
        createPrefixCode(content, javaName, entityName);
        //实体对象编号
        String annotation = "    /**" + entityName + "**/" + LINEFEED;
        String code = "    public static final String ENTITYKEY = \"" + entityNumber + "\";" + LINEFEED;
        content.append(annotation).append(code);

        //处理单据头
        for (IDataEntityProperty property : mainEntityProperties) {

            //生成属性代码
            createProperteyCode(content, property);

            // An entry property gets its own constant first, and the constants for its row fields
            // follow directly after it.
            if(property instanceof EntryProp){
                //分录
                EntryProp entryProp = (EntryProp) property;
                handleEntryProp(entryProp, content);
            }
        }

        createSuffixCode(content);

        //展示到控件上
        outPutJava(content);

        this.getView().showSuccessNotification(ResManager.loadKDString("生成成功。", "GenMetaConstantDynamicFormPlugin_1", "qitu-dm-ds"));
    }

    /**
     * 处理单据分录
     * @param entryProp 单据体实体
     * @param content 代码文件
     */
    private void handleEntryProp(EntryProp entryProp, StringBuilder content){
        // The item type of the entry collection describes one row; each of its properties becomes
        // a constant, and sub-entries recurse one more level.
        DynamicObjectType entryPropType = (DynamicObjectType)entryProp.getDynamicCollectionItemPropertyType();
        for (IDataEntityProperty entryPropProperty : entryPropType.getProperties()) {

            createProperteyCode(content, entryPropProperty);

            if(entryPropProperty instanceof SubEntryProp){
                //子分录
                SubEntryProp subEntryProp = (SubEntryProp) entryPropProperty;
                handleSubEntryProp(subEntryProp, content);
            }
        }
    }

    /**
     * 处理子单据分录
     * @param subEntryProp 子单据体实体
     * @param content 常量类文件
     */
    private void handleSubEntryProp(SubEntryProp subEntryProp, StringBuilder content){
        // Sub-entry rows are the deepest level handled, and their properties are written with no
        // further nesting check.
        DynamicObjectType subEntryPropType = (DynamicObjectType) subEntryProp.getDynamicCollectionItemPropertyType();
        for (IDataEntityProperty subEntryPropProperty : subEntryPropType.getProperties()) {
            createProperteyCode(content, subEntryPropProperty);
        }
    }

    /**
     * 重命名类名
     * @param javaName 类名
     * @return 文件名
     */
    protected String rename(String javaName){

        //带_的分隔符
        String splitStr = "_";
        StringBuilder result = new StringBuilder();

        // Example: number qitu_register gives qitu_registerConstant, which splits into qitu and
        // registerConstant and becomes QituRegisterConstant. Without an underscore, only the first
        // letter is raised.
        if(javaName.contains(splitStr)){
            String[] splitArray = javaName.split(splitStr);

            for (String s : splitArray) {
                result.append(toUpperFirstChar(s));
            }
        }else{
            result = new StringBuilder(toUpperFirstChar(javaName));
        }

        return result.toString();
    }

    /**
     * 首字母大写
     * @param string 源字符串
     * @return 首字母大写后的字符串
     */
    protected String toUpperFirstChar(String string) {
        // An empty string has no chars[0] and throws ArrayIndexOutOfBoundsException; rename passes
        // one when the number starts with an underscore or holds two in a row.
        char[] chars = string.toCharArray();
        if (chars[0] >= 'a' && chars[0] <= 'z') {
            // Subtracting 32 maps ASCII a to z onto A to Z, e.g. 'q' (113) becomes 'Q' (81); any
            // other first character is returned unchanged.
            chars[0] -= 32;
            return String.valueOf(chars);
        }
        return string;
    }

    /**
     * 添加java后缀代码
     * @param content java实体内容
     */
    protected void createSuffixCode(StringBuilder content){
        content.append("}" + LINEFEED);
    }

    /**
     * 生成java前缀代码
     * @param content java实体类
     * @param javaName java类名
     * @param entityName 实体名称
     */
    protected void createPrefixCode(StringBuilder content, String javaName, String entityName){

        //包名
        String packageName = "kd.constant";

        //获取输入的包名，如果不为空，则修改
        Object packageNameValue = this.getModel().getValue(PACKAGENAME);
        if(packageNameValue != null && !packageNameValue.toString().isEmpty()){
            packageName = packageNameValue.toString();
        }

        //获取当前用户名
        String rdNumber = RequestContext.get().getUserName();

        //获得当前日期
        String dateStr = formatter.format(new Date());

        // The javadoc header carries the current user name and the generation time, so two runs on
        // the same entity give different text.
        String prefixCode = "package " + packageName + ";" + LINEFEED + LINEFEED +
                "/**" + LINEFEED +
                " * " + entityName + ResManager.loadKDString("常量类", "GenMetaConstantDynamicFormPlugin_2", "qitu-dm-ds") + LINEFEED +
                " *" + LINEFEED +
                " * @author " + rdNumber + LINEFEED +
                " * @version 1.0" + LINEFEED +
                " * @date " + dateStr + LINEFEED +
                " */" + LINEFEED +
                "public class " + javaName + " {" + LINEFEED;

        content.append(prefixCode);
    }

    /**
     * 创建属性代码
     * @param content java实体内容
     * @param iDataEntityProperty 属性
     */
    protected void createProperteyCode(StringBuilder content, IDataEntityProperty iDataEntityProperty){
        //属性编号
        String propertyName = iDataEntityProperty.getName();
        // A property name already recorded is skipped, so a field name shared between the header
        // and an entry is written once.
        if(codeLineMap.get(propertyName) == null) {
            //属性名称
            LocaleString displayNameObj = iDataEntityProperty.getDisplayName();
            // Properties without a display name are left out, except id, which gets the localized
            // default caption instead.
            if(displayNameObj == null && !"id".equals(propertyName)){
                return;
            }
            String disPlayName = ResManager.loadKDString("缺省id字段", "GenMetaConstantDynamicFormPlugin_3", "qitu-dm-ds");
            if(displayNameObj != null) {
                disPlayName = displayNameObj.getLocaleValue_zh_CN();
            }
            codeLineMap.put(propertyName, disPlayName);

            //转大写
            String uppercasePropertyName = propertyName.toUpperCase();

            String annotation = "    /**" + disPlayName + "**/" + LINEFEED;
            String code = "    public static final String " + uppercasePropertyName + " = \"" + propertyName + "\";" + LINEFEED;

            content.append(annotation).append(code);
        }
    }

    /**
     * 展示java到控件
     * @param content java文件内容
     */
    protected void outPutJava(StringBuilder content){
        // The editor text is set from the whole buffer, so it shows the complete class from
        // package line to closing brace.
        CodeEdit codeshow = this.getView().getControl(CODE);
        codeshow.setText(content.toString());
    }
}
