/*
 * Narrows a TabLayout's underline by reworking each tab view inside its first child, the tab
 * strip. Every tab gets an equal share of the strip's width plus fixed side margins, so the
 * indicator drawn under it is shorter by those margins.
 */
package com.dalsalin.beijing.lsly.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class TabLayoutHelper {

    /** Narrows the indicator by giving each tab view left and right margins, in dp. */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // If the first child is not the LinearLayout strip, the method returns and changes
        // nothing.
        if (!(tabs.getChildAt(0) instanceof LinearLayout)) return;
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        // Converts dp to pixels and truncates. At density 3, a leftDip of 10 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            // Padding is cleared so that only the margins decide how much narrower the tab is.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's width equally among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
