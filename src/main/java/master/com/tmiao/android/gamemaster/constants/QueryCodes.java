/*
 * Holds the server qt codes as strings, with QT_ aliases for some numbered codes. None of the
 * fields is final, so any of them can be reassigned at runtime.
 */
package master.com.tmiao.android.gamemaster.constants;

/**
 * 服务器接口的qt编号
 */
public final class QueryCodes {
    public static String CODE_1001 = "1001";
    public static String CODE_1002 = "1002";
    public static String CODE_1003 = "1003";
    /**
     * The alias copies CODE_1003's value when the class is initialised, so reassigning CODE_1003
     * later leaves QT_GIFT_LIST unchanged.
     */
    public static String QT_GIFT_LIST = CODE_1003;
    public static String CODE_1005 = "1005";
    public static String QT_GET_GIFT_CODE = CODE_1005;
    public static String CODE_1007 = "1007";
    public static String CODE_1008 = "1008";
    public static String CODE_1010 = "1010";
    public static String CODE_1012 = "1012";
    public static String CODE_1013 = "1013";
    public static String CODE_1011 = "1011";
    public static String QT_CHECK_GOT_GIFT = CODE_1011;
    public static String CODE_1014 = "1014";
    public static String CODE_1200 = "1200";
    public static String CODE_1201 = "1201";
    public static String CODE_1202 = "1202";
    public static String QT_STRATEGY_LIST = CODE_1200;
    public static String QT_STRATEGY_DETAIL = CODE_1201;
    public static String QT_STRATEGY_SEARCH = CODE_1202;
    public static String CODE_1203 = "1203";
    public static String CODE_1300 = "1300";
    public static String CODE_1400 = "1400";
    public static String CODE_1401 = "1401";
    public static String CODE_1500 = "1500";
    /**
     * Sent as the qt value by ConfigRequestCallback when it asks for the app config.
     */
    public static String CODE_21000 = "21000";
}
