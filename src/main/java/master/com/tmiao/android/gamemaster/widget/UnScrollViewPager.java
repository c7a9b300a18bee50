/*
 * Both touch hooks return false, so the pager neither intercepts a gesture from its pages nor
 * consumes one, leaving touches to the pages and to the parent.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose page changes only from code: it takes no swipe.
 */
public class UnScrollViewPager extends ViewPager {

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
