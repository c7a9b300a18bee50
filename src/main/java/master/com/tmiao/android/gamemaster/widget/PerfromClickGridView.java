/*
 * GridView subclass with only the constructor that layout inflation calls; every behaviour is the
 * stock grid's.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The tool box's grid.
 */
public class PerfromClickGridView extends GridView {

    public PerfromClickGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
