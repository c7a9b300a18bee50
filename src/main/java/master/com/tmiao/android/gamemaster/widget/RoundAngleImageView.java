/*
 * ImageView that clips its own drawing to a rounded rectangle the size of the view; the corner
 * radii come from XML and default to 0, which leaves the corners square.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.res.ids.StyleableIds;

/**
 * 圆角图片: an ImageView whose corners are cut round, master_roundWidth by master_roundHeight.
 */
public class RoundAngleImageView extends ImageView {
    private final float roundWidth;
    private final float roundHeight;
    private final Path path = new Path();

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.MasterRoundAngleImageView);
        roundWidth = ta.getDimension(StyleableIds.MasterRoundAngleImageView_master_roundWidth, 0);
        roundHeight = ta.getDimension(StyleableIds.MasterRoundAngleImageView_master_roundHeight, 0);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current width and height, so a resized view
        // is clipped to its new size; clipping before super.onDraw means the image itself is cut.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundWidth, roundHeight, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
