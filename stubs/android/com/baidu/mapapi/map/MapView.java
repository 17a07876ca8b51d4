// Stand-in for the Baidu map SDK's MapView: a plain view that draws its BaiduMap's overlays on a flat projection.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private float downX, downY, lastX, lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE4ECD8);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, while the SDK's MapView uses them to pause, resume
     * and release its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void refresh() {
        requestLayout();
        invalidate();
    }

    /**
     * Pixels per degree, the same on both axes, so latitude gets no Mercator stretching as on the
     * SDK's map; at zoom 12 this is 256 * 4096 / 360 ≈ 2912.7.
     */
    private float scale() {
        return (float) (256 * Math.pow(2, map.zoom) / 360);
    }

    // The icon's bounds: bottom-centred on the point for markers, centred for the user's position.
    private Rect bounds(BitmapDescriptor icon, double lat, double lng, boolean bottom) {
        Drawable d = icon.drawable(getContext());
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 48;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 48;
        int x = (int) (getWidth() / 2f + (lng - map.lng) * scale());
        int y = (int) (getHeight() / 2f - (lat - map.lat) * scale()) + (bottom ? 0 : h / 2);
        return new Rect(x - w / 2, y - h, x + w / 2, y);
    }

    private void draw(Canvas canvas, BitmapDescriptor icon, Rect bounds) {
        Drawable d = icon.drawable(getContext());
        d.setBounds(bounds);
        d.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Marker m : map.markers) {
            draw(canvas, m.options.icon, bounds(m.options.icon, m.options.position.latitude, m.options.position.longitude, true));
        }
        MyLocationConfiguration c = map.myLocationConfiguration;
        if (map.myLocationEnabled && map.myLocation != null && c != null && c.customMarker != null) {
            draw(canvas, c.customMarker, bounds(c.customMarker, map.myLocation.latitude, map.myLocation.longitude, false));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow w = map.infoWindow;
        if (w != null) {
            View v = w.view;
            int x = (int) (getWidth() / 2f + (w.position.longitude - map.lng) * scale()) - v.getMeasuredWidth() / 2;
            int y = (int) (getHeight() / 2f - (w.position.latitude - map.lat) * scale()) + w.yOffset - v.getMeasuredHeight();
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    // A drag pans the map; a tap near a marker's icon calls the marker click listener.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only one-finger drags and taps are handled here; the SDK's map also zooms with pinch
        // gestures.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                map.lng -= (e.getX() - lastX) / scale();
                map.lat += (e.getY() - lastY) / scale();
                lastX = e.getX();
                lastY = e.getY();
                refresh();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(e.getX() - downX) + Math.abs(e.getY() - downY) < 20) {
                    tap((int) e.getX(), (int) e.getY());
                }
                break;
        }
        return true;
    }

    private void tap(int x, int y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker m = map.markers.get(i);
            Rect r = bounds(m.options.icon, m.options.position.latitude, m.options.position.longitude, true);
            r.inset(-20, -20);
            if (r.contains(x, y)) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(m);
                }
                return;
            }
        }
    }
}
