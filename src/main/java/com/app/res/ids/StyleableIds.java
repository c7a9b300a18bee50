/*
 * Pairs each array of attribute ids with int constants that give the position of each entry in
 * that array. A caller reads a named attribute by indexing its array with the matching constant.
 * The ids run on consecutively across arrays, and each array starts one past where the previous
 * one ended.
 */
package com.app.res.ids;

/** Styleable attribute arrays and the indices of their entries. */
public final class StyleableIds {

    /**
     * The index constants below run from 0 to 2, one per element, so reordering or resizing this
     * array means renumbering them to match.
     */
    public static final int[] MasterCardFlip = { 2130771968 ,2130771969 ,2130771970};

    public static final int MasterCardFlip_master_cf_front = 0;

    public static final int MasterCardFlip_master_cf_back = 1;

    public static final int MasterCardFlip_master_cf_animationDuration = 2;

    /**
     * Index 1 here reads 2130771972, the second element.
     */
    public static final int[] MasterCircleProgress = { 2130771971 ,2130771972 ,2130771973};

    public static final int MasterCircleProgress_master_stroke_width = 0;

    public static final int MasterCircleProgress_master_color_progress_front = 1;

    public static final int MasterCircleProgress_master_color_progress_back = 2;

    /**
     * The array has a single entry, so its only valid index is 0.
     */
    public static final int[] MasterPageItemContainer = { 2130771974};

    public static final int MasterPageItemContainer_master_init_viewgroup = 0;

    /**
     * Holds nineteen ids, 2130771975 through 2130771993. The index constants 0 to 18 follow in the
     * same order, so index 4 picks 2130771979.
     */
    public static final int[] MasterPullToRefresh = { 2130771975 ,2130771976 ,2130771977 ,2130771978 ,2130771979 ,2130771980 ,2130771981 ,2130771982 ,2130771983 ,2130771984 ,2130771985 ,2130771986 ,2130771987 ,2130771988 ,2130771989 ,2130771990 ,2130771991 ,2130771992 ,2130771993};

    public static final int MasterPullToRefresh_master_ptrRefreshableViewBackground = 0;

    public static final int MasterPullToRefresh_master_ptrHeaderBackground = 1;

    public static final int MasterPullToRefresh_master_ptrHeaderTextColor = 2;

    public static final int MasterPullToRefresh_master_ptrHeaderSubTextColor = 3;

    public static final int MasterPullToRefresh_master_ptrMode = 4;

    public static final int MasterPullToRefresh_master_ptrShowIndicator = 5;

    public static final int MasterPullToRefresh_master_ptrDrawable = 6;

    public static final int MasterPullToRefresh_master_ptrDrawableStart = 7;

    public static final int MasterPullToRefresh_master_ptrDrawableEnd = 8;

    public static final int MasterPullToRefresh_master_ptrOverScroll = 9;

    public static final int MasterPullToRefresh_master_ptrHeaderTextAppearance = 10;

    public static final int MasterPullToRefresh_master_ptrSubHeaderTextAppearance = 11;

    public static final int MasterPullToRefresh_master_ptrAnimationStyle = 12;

    public static final int MasterPullToRefresh_master_ptrScrollingWhileRefreshingEnabled = 13;

    public static final int MasterPullToRefresh_master_ptrListViewExtrasEnabled = 14;

    public static final int MasterPullToRefresh_master_ptrRotateDrawableWhilePulling = 15;

    public static final int MasterPullToRefresh_master_ptrAdapterViewBackground = 16;

    public static final int MasterPullToRefresh_master_ptrDrawableTop = 17;

    /**
     * This is the last valid position in the nineteen-entry array, and it reads 2130771993.
     */
    public static final int MasterPullToRefresh_master_ptrDrawableBottom = 18;

    /**
     * The array has two entries, so index 0 reads 2130771994 and index 1 reads 2130771995.
     */
    public static final int[] MasterRoundAngleImageView = { 2130771994 ,2130771995};

    public static final int MasterRoundAngleImageView_master_roundWidth = 0;

    public static final int MasterRoundAngleImageView_master_roundHeight = 1;
}
