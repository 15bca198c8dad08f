/*
 * Fills one path in the primary color, and the path is rebuilt from the view's current size on
 * each draw.
 */
package com.pelvomex.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** The home header's background: a solid block whose bottom edge curves downwards. */
public class ArcView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The curve's depth is a sixth of the height: with height 600 the sides end at 500 and the
        // control point is at 700, so the curve's middle reaches 600, the view's bottom.
        int arc = height / 6;
        // The path is a field reused on each draw, so it must be reset or old segments would pile
        // up.
        path.reset();
        // The path starts at the origin, the top-left corner.
        path.lineTo(0, height - arc);
        path.quadTo(width / 2f, height + arc, width, height - arc);
        path.lineTo(width, 0);
        path.close();
        canvas.drawPath(path, paint);
    }
}
