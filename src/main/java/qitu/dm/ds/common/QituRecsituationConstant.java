/*
 * Named keys for a set of categories, numbered qitu_00 to qitu_12, plus a year key. The comment on
 * each constant gives the category it stands for.
 */
package qitu.dm.ds.common;

/**
 * Declaration order does not follow the numbering: QITU_11 comes after QITU_YEAR, so look
 * constants up by name rather than by position.
 */
public class QituRecsituationConstant {

    /** 机密公文 **/
    public static final String QITU_00 = "qitu_00";

    /** 秘密公文 **/
    public static final String QITU_01 = "qitu_01";

    /** 内部公文 **/
    public static final String QITU_02 = "qitu_02";

    /** 普通信件 **/
    public static final String QITU_03 = "qitu_03";

    /** 紧急信件 **/
    public static final String QITU_04 = "qitu_04";

    /** 文件夹 **/
    public static final String QITU_05 = "qitu_05";

    /** 资料袋 **/
    public static final String QITU_06 = "qitu_06";

    /** 名师点拨 **/
    public static final String QITU_07 = "qitu_07";

    /** 期刊 **/
    public static final String QITU_08 = "qitu_08";

    /** 快递 **/
    public static final String QITU_09 = "qitu_09";

    /** 样品 **/
    public static final String QITU_10 = "qitu_10";

    /** 传真 **/
    public static final String QITU_12 = "qitu_12";

    /** 年份 **/
    public static final String QITU_YEAR = "qitu_year";

    /** 发放章 **/
    public static final String QITU_11 = "qitu_11";


}
