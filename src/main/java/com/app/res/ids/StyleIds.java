/*
 * Holds style resource ids as int constants whose values rise by exactly one from each constant to
 * the next, so code can refer to styles by number.
 */
package com.app.res.ids;

/** Style resource ids. */
public final class StyleIds {

    public static final int FW2_Custom_Dialog = 2131165184;

    public static final int MasterAppTheme = 2131165185;

    public static final int AppTranslucentTheme = 2131165186;

    public static final int FloatingTheme = 2131165187;

    public static final int _MasterAppTheme = 2131165188;

    public static final int PopWindowAnimStyle = 2131165189;
}
