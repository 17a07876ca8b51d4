/*
 * A chart marker for MPAndroidChart that inflates custom_marker_view. On each highlight it writes
 * the x value, as formatted by the given axis formatter, followed by the raw y value.
 */
package com.dalsalin.beijing.lsly.weight;

import android.content.Context;
import android.widget.TextView;

import com.dalsalin.beijing.lsly.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/** Shows the tapped entry's x label (through the formatter) and its y value. */
public class XYMarkerView extends MarkerView {
    private TextView tvContent;
    private IAxisValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        // The layout is inflated by the super constructor, so the text view can be looked up right
        // after.
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The formatter is called with a null axis, so it must not depend on one. An entry with
        // x=3 and y=12.5 shows the formatter's label for 3, then ": 12.5".
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + ": " + e.getY());
        // The super call then measures and lays the marker out, so the text must be set before it.
        super.refreshContent(e, highlight);
    }
}
