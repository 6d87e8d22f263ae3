/*
 * Draws a route on a map view as one stroked line through the turn points of a single zone. The
 * points are the route's directions filtered to that zone. They are built at construction for the
 * route's first zone and rebuilt in draw when the map view shows another zone. drawPath then
 * projects each point's map position to view pixels and joins the points in order. Subclasses
 * reach the path, paint and point list through the protected getters.
 */
package com.torreria.nav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.TypedValue;

import com.torreria.maps.PIMapVenueZone;
import com.torreria.maps.PIMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route's turn points on the zone a map view shows, joined by a line.
 */
public class DefaultRouteOverlay {

    private final Context mContext;
    protected final Route mRoute;
    /**
     * Reset and refilled on every draw, so no path is allocated per frame.
     */
    private final Path mRoutePath = new Path();
    private final Paint mRoutePaint;
    /**
     * Scratch point handed to getViewPoint and overwritten by each projection, which is why every
     * point is added to the path straight away.
     */
    private final PointF mTmpPoint = new PointF();
    private String mCurrentZoneUUID;
    private List<RouteDirection> mPointsInZone;

    public DefaultRouteOverlay(Context context, Route route) {
        mContext = context;
        mRoute = route;
        mCurrentZoneUUID = route.firstLocation.zone;
        mPointsInZone = buildPointsInZone(route, mCurrentZoneUUID);
        mRoutePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRoutePaint.setColor(Color.BLUE);
        mRoutePaint.setStyle(Paint.Style.STROKE);
        mRoutePaint.setStrokeJoin(Paint.Join.ROUND);
        mRoutePaint.setStrokeCap(Paint.Cap.ROUND);
        // 6 dp converted to pixels for the screen density, e.g. 12 px at density 2.
        mRoutePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics()));
    }

    public Context getContext() {
        return mContext;
    }

    /** The zone the overlay draws: the map view's zone once drawn, else the route's first zone. */
    public String getCurrentZoneUUID() {
        return mCurrentZoneUUID;
    }

    protected Path getRoutePath() {
        return mRoutePath;
    }

    protected Paint getRoutePaint() {
        return mRoutePaint;
    }

    protected List<RouteDirection> getPointsInZone() {
        return mPointsInZone;
    }

    /** Draws the route on mapView's current zone. */
    public void draw(Canvas canvas, PIMapView mapView) {
        PIMapVenueZone zone = mapView.getCurrentZone();
        // The points are rebuilt only on an actual zone change; a null zone keeps the current
        // points.
        if (zone != null && !zone.getUUID().equals(mCurrentZoneUUID)) {
            mCurrentZoneUUID = zone.getUUID();
            mPointsInZone = buildPointsInZone(mRoute, mCurrentZoneUUID);
        }
        drawPath(canvas, mapView);
    }

    protected void drawPath(Canvas canvas, PIMapView mapView) {
        mRoutePath.reset();
        PIMapView.PIMapViewProjection projection = mapView.getProjection();
        // The first point starts the path with moveTo and later ones extend it with lineTo; an
        // empty list draws an empty path.
        for (int i = 0; i < mPointsInZone.size(); i++) {
            PILocation location = mPointsInZone.get(i).location;
            // x and y are boxed values, unboxed here to the int parameters; buildPointsInZone has
            // already dropped the nulls.
            PointF point = projection.getViewPoint(location.x, location.y, mTmpPoint);
            if (i == 0) {
                mRoutePath.moveTo(point.x, point.y);
            } else {
                mRoutePath.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(mRoutePath, mRoutePaint);
    }

    /** The route's turn points on zoneUUID with map positions, in order, repeats dropped. */
    protected List<RouteDirection> buildPointsInZone(Route route, String zoneUUID) {
        List<RouteDirection> points = new ArrayList<RouteDirection>();
        // Legs and their directions are read in order, so the line follows the route's order.
        for (RouteLeg leg : route.mLegs) {
            if (leg.directions == null) {
                continue;
            }
            for (RouteDirection direction : leg.directions) {
                PILocation location = direction.location;
                // Skips directions with no location or no map position. With a non-null zoneUUID
                // it also skips those on other zones; a null zoneUUID keeps every zone.
                if (location == null || location.x == null || location.y == null
                        || (zoneUUID != null && !zoneUUID.equals(location.zone))) {
                    continue;
                }
                // Only consecutive repeats are dropped: A, A, B gives A, B, but A, B, A keeps all
                // three.
                if (!points.isEmpty()) {
                    PILocation last = points.get(points.size() - 1).location;
                    if (last.x.equals(location.x) && last.y.equals(location.y)) {
                        continue;
                    }
                }
                points.add(direction);
            }
        }
        return points;
    }
}
