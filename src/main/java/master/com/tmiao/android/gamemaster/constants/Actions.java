/*
 * Intent action names built by appending a suffix directly to this class's full name with no
 * separator. For example, the install action ends in "ActionsINSTALL_PACKAGE", so every value is
 * unique to this class.
 */
package master.com.tmiao.android.gamemaster.constants;

public final class Actions {
    /**
     * 查询已安装应用
     */
    public static final String  ACTION_QUERY_INSTALLED_PACKAGES = Actions.class.getName() + "QUERY_INSTALLED_PACKAGES";

    /**
     * 查询已安装游戏
     */
    public static final String ACTION_QUERY_INSTALLED_GAMES = Actions.class.getName() + "QUERY_INSTALLED_GAMES";

    /**
     * 安装应用
     */
    public static final String ACTION_INSTALL_PACKAGE = Actions.class.getName() + "INSTALL_PACKAGE";

    /**
     * 卸载应用
     */
    public static final String ACTION_REMOVE_PACKAGE = Actions.class.getName() + "REMOVE_PACKAGE";

    /**
     * 当前应用已切换
     */
    public static final String ACTION_CHANGED_CURRENT_APPLICATION = Actions.class.getName() + "CHANGED_CURRENT_APPLICATION";
}
