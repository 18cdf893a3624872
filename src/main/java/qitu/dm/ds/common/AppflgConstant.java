/*
 * Holds the application identifier string used as the app key.
 */
package qitu.dm.ds.common;

public class AppflgConstant {

    /** 应用标识 **/
    public static final String KEY_APP_NAME = "dm-ds";

}
