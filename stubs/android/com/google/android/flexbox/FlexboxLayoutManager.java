// Stand-in for Flexbox's FlexboxLayoutManager: hands on to RecyclerView's LinearLayoutManager, one item a row.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class FlexboxLayoutManager extends LinearLayoutManager {
    public FlexboxLayoutManager(Context context) {
        super(context);
    }
}
