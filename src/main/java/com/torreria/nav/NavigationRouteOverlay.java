package com.torreria.nav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.location.Location;
import android.util.TypedValue;

import com.torreria.maps.PIMapLocation;
import com.torreria.maps.PIMapVenueZone;
import com.torreria.maps.PIMapView;
import com.torreria.maps.PIMapView.PIMapViewProjection;

import java.util.List;

/**
 * Route overlay that tracks the user's progress along the route segments inside the current zone
 * and tells a listener when to snap, reroute or finish.
 */
public class NavigationRouteOverlay extends DefaultRouteOverlay {
    private static final String TAG = NavigationRouteOverlay.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Minimum tolerance around the route; it is also the floor for the accuracy-based tolerance.
     */
    private static final int ROUTE_ERROR_IN_METERS = 5;
    private static final float FOOT_IN_METER = 3.28084f;

    private OnRouteUpdateListener mOnRouteUpdateListener;
    private final PointF mUserLocationPoint;

    private int mCurrentRoutePointIndex = 0;
    private PILocation mLastPointInRoute;

    /**
     * Fixed tolerance in map pixels, derived from ROUTE_ERROR_IN_METERS; the adjusted value below
     * is never smaller than this one.
     */
    private int mRouteErrorInPixels;
    private int mAdjustedRouteErrorInPixels;

    /**
     * Reused for every update so that no triangle objects are allocated per location fix;
     * getMinRoutePointUserIsIn also overwrites mTestSegment.
     */
    private SegmentTriangle mCurrentSegment = new SegmentTriangle();
    private SegmentTriangle mTestSegment = new SegmentTriangle();

    public interface OnRouteUpdateListener {
        public void onRerouteNeeded();

        public void onSnapToPoint(PointF location);

        public void onRouteCompleted();
    }

    public NavigationRouteOverlay(Context context, Route route) {
        super(context, route);

        mLastPointInRoute = route.lastLocation;

        // mTestPaint, mTestPath and mTempPoint are final fields assigned here because they are
        // declared further down in the class.
        mUserLocationPoint = new PointF(); // reuse, don't create it in onDraw
        mTestPaint = createTestPaint();
        mTestPath = new Path();
        mTempPoint = new PointF();
    }

    public void setOnRouteUpdateListener(OnRouteUpdateListener onRouteUpdateListener) {
        mOnRouteUpdateListener = onRouteUpdateListener;
    }

    private final Paint mTestPaint;

    private Paint createTestPaint() {
        final Paint routePaint = new Paint();
        routePaint.setDither(true);
        routePaint.setColor(Color.MAGENTA);
        routePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        routePaint.setStrokeJoin(Paint.Join.ROUND);
        routePaint.setStrokeCap(Paint.Cap.ROUND);
        routePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getContext().getResources().getDisplayMetrics()));
        return routePaint;
    }

    private final Path mTestPath;
    private final PointF mTempPoint;

    @Override
    protected void drawPath(Canvas canvas, PIMapView mapView) {
        final Path routePath = getRoutePath();
        final List<RouteDirection> points = getPointsInZone();
        routePath.reset();

        final PIMapViewProjection proj = mapView.getProjection();

        final int routePointSize = points.size();

        // Every point is moved to, but a line is added only to points after the current index, so
        // segments already passed are left undrawn.
        for (int i = 0; i < routePointSize; i++) {
            final RouteDirection spot = (RouteDirection) points.get(i);
            final PointF viewPoint = proj.getViewPoint(spot.location.x.intValue(), spot.location.y.intValue(),
                    mTempPoint);
            // only draw the part of the route ahead of the current point
            if (i > mCurrentRoutePointIndex)
                routePath.lineTo(viewPoint.x, viewPoint.y);
            routePath.moveTo(viewPoint.x, viewPoint.y);
        }
        canvas.drawPath(routePath, getRoutePaint());
    }

    /**
     * Converts the fix to map coordinates and recomputes both tolerances before checking progress,
     * because checkRouteProgress reads the point and both pixel thresholds.
     */
    public void updateUserLocation(PIMapView mapView, Location location, boolean isRerouting) {
        final PIMapViewProjection proj = mapView.getProjection();
        final PIMapLocation testProj = proj.fromCoordinates(location.getLatitude(),
                location.getLongitude());
        mUserLocationPoint.x = testProj.getMapX();
        mUserLocationPoint.y = testProj.getMapY();

        calculateErrorPixels(mapView, location.getAccuracy());

        checkRouteProgress(isRerouting);
    }

    /**
     * The checks run in a fixed order, and the first one that matches returns: completion, passing
     * the segment, being closer to the next segment, being inside any segment, being off course,
     * and finally snapping to the current segment.
     */
    private void checkRouteProgress(boolean isRerouting) {
        final List<RouteDirection> directions = buildPointsInZone(mRoute, getCurrentZoneUUID());
        final int count = directions.size();

        // Completion only counts when the index sits on the last point of this zone's list and
        // that point is the route's final location; a zone that merely ends elsewhere does not
        // finish the route.
        if (mCurrentRoutePointIndex == (count - 1)
                && directions.get(count - 1).location.getPoint().equals(
                        mLastPointInRoute.getPoint())) {
            if (isRouteCompleted() && (mOnRouteUpdateListener != null)) {
                mOnRouteUpdateListener.onRouteCompleted();
                return;
            }
        }

        // There must be at least one segment ahead; with fewer than two points left the else
        // branch asks for a reroute.
        if (mCurrentRoutePointIndex < (count - 1)) {
            // current segment
            final RouteDirection currStart = directions.get(mCurrentRoutePointIndex);
            final RouteDirection currEnd = directions.get(mCurrentRoutePointIndex + 1);

            mCurrentSegment.update(currStart.location.getPoint(), currEnd.location.getPoint(),
                    mUserLocationPoint);

            // 'test' segment - test if current is not the last point
            final RouteDirection nextEnd;

            // On the last segment there is no +2 point, so the test segment collapses to the
            // single point currEnd.
            if ((mCurrentRoutePointIndex + 2) <= (count - 1))
                nextEnd = directions.get(mCurrentRoutePointIndex + 2); // +1,+2
            else
                nextEnd = directions.get(mCurrentRoutePointIndex + 1); // +1,+1

            mTestSegment.update(currEnd.location.getPoint(), nextEnd.location.getPoint(),
                    mUserLocationPoint);

            // bail early if the segment ahead ends at the destination and
            // the user reached it
            if (currEnd.equals(nextEnd)
                    && nextEnd.location.getPoint().equals(mLastPointInRoute.getPoint())) {
                if (isRouteCompleted() && (mOnRouteUpdateListener != null)) {
                    mOnRouteUpdateListener.onRouteCompleted();
                    return;
                }
            }

            // check if user is past segment
            if (isUserPastSegment(mCurrentSegment)) {
                mCurrentRoutePointIndex++;
                if (mOnRouteUpdateListener != null) {
                    mOnRouteUpdateListener.onSnapToPoint(getSnapPoint(mTestSegment));
                }
                return;
            }

            // check if we moved closer to a 'test' segment ahead of
            // current segment
            if (!currEnd.equals(nextEnd) && isCloserToTestSegment(mCurrentSegment, mTestSegment)) {
                mCurrentRoutePointIndex++;
                if (mOnRouteUpdateListener != null) {
                    mOnRouteUpdateListener.onSnapToPoint(getSnapPoint(mTestSegment));
                }
                return;
            }

            // check if we moved to any point along a segment
            final int newIndex = getMinRoutePointUserIsIn(directions);
            if (newIndex >= 0) {
                mCurrentRoutePointIndex = newIndex;
                if (mOnRouteUpdateListener != null) {
                    mOnRouteUpdateListener.onSnapToPoint(getSnapPoint(mTestSegment));
                }
                return;
            }

            // if we passed the above tests and the user is still off course
            if (isUserOffCourse(mCurrentSegment) && mOnRouteUpdateListener != null && !isRerouting) {
                mOnRouteUpdateListener.onRerouteNeeded();
                return;
            }

            // otherwise, simply snap to current line
            if (mOnRouteUpdateListener != null) {
                mOnRouteUpdateListener.onSnapToPoint(getSnapPoint(mCurrentSegment));
            }
        } else {
            // if we are at the end of the route *still off course* and we are
            // not rerouting
            if (mOnRouteUpdateListener != null && !isRerouting) {
                mOnRouteUpdateListener.onRerouteNeeded();
            }
        }
    }

    /**
     * Example: with 2 feet per pixel, 5 m gives about 16.4 ft, or 8 px; a 10 m accuracy gives 32.8
     * ft, or 16 px, for the adjusted tolerance. The smaller feet-per-pixel axis is used.
     */
    private void calculateErrorPixels(PIMapView mapView, float accuracy) {
        final PIMapVenueZone zone = mapView.getCurrentZone();
        final float pxPerFoot = (float) Math.min(zone.getFeetPerPixelX(), zone.getFeetPerPixelY());

        mAdjustedRouteErrorInPixels = (int) (Math.max(accuracy * FOOT_IN_METER,
                ROUTE_ERROR_IN_METERS * FOOT_IN_METER) / pxPerFoot);
        mRouteErrorInPixels = (int) (ROUTE_ERROR_IN_METERS * FOOT_IN_METER / pxPerFoot);
    }

    private PointF getSnapPoint(SegmentTriangle segment) {
        return segment.mSnapPoint;
    }

    /**
     * Returns the current index at once if the user is within that segment; otherwise it returns
     * the last segment that matched, or -1 if none did. It uses the strict fixed tolerance.
     */
    private int getMinRoutePointUserIsIn(List<RouteDirection> directions) {
        final int count = directions.size();
        int index = -1;

        for (int i = 0; i < count - 1; i++) {
            final RouteDirection currStart = directions.get(i);
            final RouteDirection currEnd = directions.get(i + 1);

            mTestSegment.update(currStart.location.getPoint(), currEnd.location.getPoint(),
                    mUserLocationPoint);

            if (isUserInSegment(mTestSegment, false)) {
                if (i == mCurrentRoutePointIndex)
                    return i; // if it's our segment, we're done
                index = i; // other wise keep going
            }
        }
        // on the last segment that passed if any
        if (index >= 0) {
            final RouteDirection currStart = directions.get(index);
            final RouteDirection currEnd = directions.get(index + 1);
            mTestSegment.update(currStart.location.getPoint(), currEnd.location.getPoint(),
                    mUserLocationPoint);
        }

        return index;
    }

    /**
     * The user counts as inside a segment only when the projection falls between A and B and the
     * distance is under the tolerance; test segments use the looser accuracy-based tolerance.
     */
    private boolean isUserInSegment(SegmentTriangle segment, boolean isTestSegment) {
        if (segment.isAcuteOrRight()) {
            if (isTestSegment)
                return segment.mHeight < mAdjustedRouteErrorInPixels;
            return segment.mHeight < mRouteErrorInPixels;
        }
        return false;
    }

    /**
     * B is the segment's end, so an obtuse angle there means the user's projection lies beyond B.
     */
    private boolean isUserPastSegment(SegmentTriangle segment) {
        // angle b is obtuse when the user passes the point
        return segment.isAngleBObtuse();
    }

    private boolean isCloserToTestSegment(SegmentTriangle segment, SegmentTriangle testSegment) {
        return isUserInSegment(testSegment, true)
                && (testSegment.mHeight < segment.mHeight);
    }

    /**
     * The user is off course when farther than the loose tolerance from the line, or when beyond
     * either end and farther than the strict tolerance.
     */
    private boolean isUserOffCourse(SegmentTriangle segment) {
        return segment.mHeight > mAdjustedRouteErrorInPixels
                || (segment.isAngleAObtuse() && segment.mHeight > mRouteErrorInPixels)
                || (segment.isAngleBObtuse() && segment.mHeight > mRouteErrorInPixels);
    }

    /**
     * Compares pixel distance to the destination against the accuracy-based tolerance.
     */
    private boolean isRouteCompleted() {
        final float distanceBetween = (float) distanceBetween(mUserLocationPoint,
                mLastPointInRoute.getPoint());
        return distanceBetween < mAdjustedRouteErrorInPixels;
    }

    static double distanceBetween(PointF point1, PointF point2) {
        return Math.sqrt(Math.pow(point2.x - point1.x, 2) + Math.pow(point2.y - point1.y, 2));
    }

    /**
     * Triangle formed by a route segment (points A and B) and the user
     * location (point C). Used to find the user's distance to the segment and
     * the point on the segment to snap to.
     */
    static class SegmentTriangle {
        private PointF mPointA = new PointF();
        private PointF mPointB = new PointF();
        private PointF mPointC = new PointF();

        PointF mSnapPoint = new PointF();

        private double mAngleA = 0;
        private double mAngleB = 0;
        private double mAngleC = 0;

        private double mAngleInDegreesA = 0;
        private double mAngleInDegreesB = 0;
        private double mAngleInDegreesC = 0;

        private double mSegmentA = 0;
        private double mSegmentB = 0;
        private double mSegmentC = 0;

        double mHeight = 0;

        /**
         * All angles are in both radians and degrees; if two points coincide, a side is zero and
         * the acos yields NaN, so every angle comparison is false.
         */
        final void update(PointF pointA, PointF pointB, PointF pointC) {
            mPointA.set(pointA);
            mPointB.set(pointB);
            mPointC.set(pointC);

            mSegmentA = distanceBetween(mPointB, mPointC);
            mSegmentB = distanceBetween(mPointA, mPointC);
            mSegmentC = distanceBetween(mPointA, mPointB);

            // law of cosines
            mAngleA = Math
                    .acos((Math.pow(mSegmentB, 2) + Math.pow(mSegmentC, 2) - Math.pow(mSegmentA, 2))
                            / (2 * mSegmentB * mSegmentC));
            mAngleB = Math
                    .acos((Math.pow(mSegmentA, 2) + Math.pow(mSegmentC, 2) - Math.pow(mSegmentB, 2))
                            / (2 * mSegmentA * mSegmentC));
            mAngleC = Math
                    .acos((Math.pow(mSegmentA, 2) + Math.pow(mSegmentB, 2) - Math.pow(mSegmentC, 2))
                            / (2 * mSegmentA * mSegmentB));

            mAngleInDegreesA = Math.toDegrees(mAngleA);
            mAngleInDegreesB = Math.toDegrees(mAngleB);
            mAngleInDegreesC = Math.toDegrees(mAngleC);

            mHeight = getTriangleHeight();

            setSnapPoint();
        }

        // distance from point C to the line through A and B
        private double getTriangleHeight() {
            double height = 0;

            // The 90-degree results are overwritten by the branches below whenever one of them
            // matches.
            if (isAngleA90()) {
                height = mSegmentB;
            } else if (isAngleB90()) {
                height = mSegmentA;
            }
            if (isAcute()) {
                height = (float) (mSegmentB * Math.sin(mAngleA));
            } else if (mAngleInDegreesA > 90) {
                final double alpha = Math.toRadians(180 - mAngleInDegreesA);
                height = (float) (mSegmentB * Math.sin(alpha));
            } else if (mAngleInDegreesB > 90) {
                final double alpha = Math.toRadians(180 - mAngleInDegreesB);
                height = (float) (mSegmentA * Math.sin(alpha));
            }
            return height;
        }

        private boolean isAngleA90() {
            return mAngleInDegreesA == 90;
        }

        private boolean isAngleB90() {
            return mAngleInDegreesB == 90;
        }

        private boolean isAcute() {
            return mAngleInDegreesA < 90 && mAngleInDegreesB < 90;
        }

        final boolean isAngleBObtuse() {
            return mAngleInDegreesB > 90;
        }

        final boolean isAngleAObtuse() {
            return mAngleInDegreesA > 90;
        }

        final boolean isAcuteOrRight() {
            return !isAngleAObtuse() && !isAngleBObtuse();
        }

        private boolean isABVertical() {
            return mPointA.x == mPointB.x;
        }

        private boolean isABHorizontal() {
            return mPointA.y == mPointB.y;
        }

        /**
         * Beyond either end, the user's own point is used; otherwise C is projected onto line AB.
         * The vertical and horizontal cases avoid an infinite or zero slope.
         */
        private void setSnapPoint() {
            if (isAngleAObtuse()) {
                mSnapPoint.set(mPointC);
            } else if (isAngleA90()) {
                mSnapPoint.set(mPointA);
            } else if (isAngleBObtuse()) {
                mSnapPoint.set(mPointC);
            } else if (isAngleB90()) {
                mSnapPoint.set(mPointB);
            } else if (isABVertical()) {
                mSnapPoint.set(mPointA.x, mPointC.y);
            } else if (isABHorizontal()) {
                mSnapPoint.set(mPointC.x, mPointA.y);
            } else {
                final double slope = (mPointA.y - mPointB.y) / (mPointA.x - mPointB.x);
                final double aY = mPointA.y - (slope * mPointA.x);
                // The line through C perpendicular to AB has slope -1/slope; the horizontal case
                // is excluded above, so slope is not zero here.
                final double invertedSlope = -1 / slope;
                final double cY = mPointC.y - (invertedSlope * mPointC.x);
                // intersection of line AB with its perpendicular through C
                final float actualX = (float) ((cY - aY) / (slope - invertedSlope));
                mSnapPoint.set(actualX, (float) ((slope * actualX) + aY));
            }
        }

        @Override
        public String toString() {
            return "mSegmentA=" + mSegmentA + " mSegmentB=" + mSegmentB + " mSegmentC="
                    + mSegmentC
                    + " mAngleA=" + mAngleInDegreesA + " mAngleB=" + mAngleInDegreesB
                    + " mAngleC="
                    + mAngleInDegreesC
                    + " height=" + mHeight
                    + " mPointC=" + mPointC.x + "," + mPointC.y
                    + " snapPoint=" + mSnapPoint.x + "," + mSnapPoint.y;
        }
    }

}
