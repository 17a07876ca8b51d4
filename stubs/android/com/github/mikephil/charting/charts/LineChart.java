// Stand-in for MPAndroidChart's LineChart: plain lines, dots, fill and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Unlike MPAndroidChart, the area under a line is filled only from a fill drawable, never from a
 * fill colour, when drawFilled is set.
 */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c) {
        for (LineDataSet s : data.dataSets) {
            if (s.values.isEmpty()) continue;
            Path path = new Path();
            for (Entry e : s.values) {
                if (path.isEmpty()) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            if (s.drawFilled && s.fillDrawable != null) {
                Path fill = new Path(path);
                fill.lineTo(px(s.values.get(s.values.size() - 1).getX()), cb);
                fill.lineTo(px(s.values.get(0).getX()), cb);
                fill.close();
                c.save();
                c.clipPath(fill);
                s.fillDrawable.setBounds((int) cl, (int) ct, (int) cr, (int) cb);
                s.fillDrawable.draw(c);
                c.restore();
            }
            paint.setColor(s.color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.lineWidth * density);
            c.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : s.values) {
                if (s.drawCircles) c.drawCircle(px(e.getX()), py(e.getY()), 3 * density, paint);
                if (data.drawValues) c.drawText(format(e.getY()), px(e.getX()), py(e.getY()) - 5 * density, paint);
            }
        }
    }
}
