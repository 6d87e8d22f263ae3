package com.torreria.location;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

/**
 * Wraps a location engine and smooths the transition between successive fixes.
 */
class DampeningLocationEngine implements LocationEngine {
    private static final String TAG = DampeningLocationEngine.class.getSimpleName();
    public static final String LOCATION_EXTRAS_INTERPOLATED = "com.torreria.android.api.location.extra.INTERPOLATED";
    public static final String LOCATION_EXTRAS_ZONE_INDEX_KEY = "ZONE_INDEX";
    
    private static final int CHANGE_DURATION = 500; //ms
    /**
     * Never null; enforced by the constructor.
     */
    private LocationEngine mWrapped;
    final AbstractLocationEngine.LocationObservable mCallerListeners = new AbstractLocationEngine.LocationObservable();
    /**
     * The first fix is passed through unanimated because there is no earlier position to move
     * from.
     */
    boolean mFirstFix = true;
    /**
     * Last reported latitude, the start of the next animation.
     */
    double mLastX;
    /**
     * Last reported longitude.
     */
    double mLastY;

    final Interpolator mInterpolator = new DecelerateInterpolator();
    final Transformation mDummyTransformation = new Transformation();
    AnimationHandler mAnimHandler = new AnimationHandler(this);
    LocationTranslateAnimation mAnimation;

    private final LocationEngineListener mDampeningListener = new LocationEngineListener() {

        @Override
        public void onLocationChanged(final Location loc) {
            final Location location = loc;
            final Bundle extras = location.getExtras();
            // Zone-tagged fixes are rejected because the interpolated copies would keep the target
            // zone while showing intermediate coordinates.
            if (extras != null && extras.getInt(LOCATION_EXTRAS_ZONE_INDEX_KEY, -1) >= 0) {
                throw new UnsupportedOperationException(
                        "This class cannot currently be used by location engines "
                        + "that support zone identification");
            }

            // A new fix cancels the running animation; mLastX and mLastY still hold the start of
            // that animation, so the next one begins there.
            if (mAnimation != null) {
                mAnimation.cancel();
                mAnimation = null;
            }

            if (mFirstFix) {
                mLastX = location.getLatitude();
                mLastY = location.getLongitude();
                mCallerListeners.notifyLocationChanged(location);
                mFirstFix = false;
            } else {
                // Interpolate
                mAnimation = new LocationTranslateAnimation(location, mLastX, mLastY);
                // Needed so initialize copies the from and to coordinates into the deltas; sizes
                // are unused.
                mAnimation.initialize(0, 0, 0, 0);
                mAnimation.setInterpolator(mInterpolator);
                mAnimation.setDuration(CHANGE_DURATION);
                mAnimation.setAnimationListener(mAnimListener);
                mAnimation.start();
                // Starts the frame loop; each handled message posts the next until the animation
                // ends.
                mAnimHandler.invalidate();
            }
        }

        @Override
        public void onStatusChanged(final int status, final Bundle extras) {
            mCallerListeners.notifyStatusChanged(status, extras);
        }
    };

    final Animation.AnimationListener mAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(final Animation animation) {
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }

        // Stores the final coordinates as the start of the next animation and reports the fix as
        // not interpolated.
        @Override
        public void onAnimationEnd(final Animation animation) {
            final LocationTranslateAnimation ltAnimation = (LocationTranslateAnimation)animation;
            // Get current X and Y from animation
            mLastX = ltAnimation.getCurrentX();
            mLastY = ltAnimation.getCurrentY();
            mCallerListeners.notifyLocationChanged(ltAnimation.getCurrentLocation(true));
        }
    };

    public DampeningLocationEngine(final LocationEngine wrapped) {
        if (wrapped == null) {
            throw new IllegalArgumentException("wrapped must not be null.");
        }
        mWrapped = wrapped;
    }

    /**
     * The listener is attached only on success, so a failed enable forwards nothing.
     */
    @Override
    public boolean enableLocation() {
        final boolean success = mWrapped.enableLocation();
        if (success) {
            mWrapped.addLocationListener(mDampeningListener);
        }
        return success;
    }

    @Override
    public void disableLocation() {
        // Disable any running animations
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }

        // Listener is removed before disabling so no late fix restarts an animation.
        mWrapped.removeLocationListener(mDampeningListener);
        mWrapped.disableLocation();
    }

    @Override
    public boolean isLocationEnabled() {
        return mWrapped.isLocationEnabled();
    }

    /**
     * During an animation returns the intermediate position stamped with the current time, not the
     * wrapped engine's fix.
     */
    @Override
    public Location getLastFix() {
        if (mAnimation != null) {
            return mAnimation.getCurrentLocation(false);
        }
        return mWrapped.getLastFix();
    }

    @Override
    public void addLocationListener(final LocationEngineListener listener) {
        mCallerListeners.registerObserver(listener);
    }

    @Override
    public void removeLocationListener(final LocationEngineListener listener) {
        mCallerListeners.unregisterObserver(listener);
    }

    @Override
    public boolean supportsAccuracy() {
        return mWrapped.supportsAccuracy();
    }

    @Override
    public void setAccuracy(final int newAccuracy) {
        mWrapped.setAccuracy(newAccuracy);
    }

    @Override
    public int getAccuracy() {
        return mWrapped.getAccuracy();
    }

    /**
     * Drives the animation by reposting itself on the thread whose looper it was created on.
     */
    class AnimationHandler extends Handler {
        final DampeningLocationEngine engine;
        private static final int MSG_INVALIDATE = 1;

        AnimationHandler(final DampeningLocationEngine engine) {
            super();
            this.engine = engine;
        }

        public void invalidate() {
            sendEmptyMessage(MSG_INVALIDATE);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    // Skipped when the animation was cancelled, which ends the loop.
                    if (engine.mAnimation != null) {
                        final boolean result =
                                engine.mAnimation.getTransformation(
                                        AnimationUtils.currentAnimationTimeMillis(),
                                        engine.mDummyTransformation);
                        if (result) {
                            engine.mCallerListeners.notifyLocationChanged(engine.mAnimation.getCurrentLocation(false));
                            // Keep going
                            invalidate();
                        } else {
                            // Animation has ended
                            engine.mAnimation = null;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses Animation only for timing and interpolation; X is latitude and Y longitude, nothing is
     * drawn.
     */
    static class LocationTranslateAnimation extends Animation {
        private Location mLocation;
        private double mFromXValue = 0.0;
        private double mToXValue = 0.0;
        private double mFromYValue = 0.0;
        private double mToYValue = 0.0;
        private double mCurrentX, mCurrentY;
        private double mFromXDelta;
        private double mToXDelta;
        private double mFromYDelta;
        private double mToYDelta;

        public LocationTranslateAnimation(final Location location, final double fromX,
                final double fromY) {
            mLocation = location;
            mFromXValue = fromX;
            mToXValue = location.getLatitude();
            mFromYValue = fromY;
            mToYValue = location.getLongitude();
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation tf) {
            double currentX = mFromXDelta;
            double currentY = mFromYDelta;

            if (mFromXDelta != mToXDelta) {
                currentX = mFromXDelta + ((mToXDelta - mFromXDelta) * interpolatedTime);
            }

            if (mFromYDelta != mToYDelta) {
                currentY = mFromYDelta + ((mToYDelta - mFromYDelta) * interpolatedTime);
            }

            mCurrentX = currentX;
            mCurrentY = currentY;
        }

        /**
         * Gets a copy of the target location placed at the current animated coordinates.
         * @param done Whether the animation is done; if not, the location is marked as interpolated.
         * @return New Location at the current coordinates.
         */
        public Location getCurrentLocation(final boolean done) {
            // Keeps the target fix's provider, accuracy and other fields; only time and
            // coordinates change.
            final Location l = new Location(mLocation);
            Bundle extras = l.getExtras();
            if (extras == null) {
                l.setExtras(new Bundle());
                extras = l.getExtras();
            }
            // Mark the location as interpolated unless the animation is done
            extras.putBoolean(DampeningLocationEngine.LOCATION_EXTRAS_INTERPOLATED, !done);
            l.setTime(System.currentTimeMillis());
            l.setLatitude(getCurrentX());
            l.setLongitude(getCurrentY());
            return l;
        }

        public double getCurrentX() {
            return mCurrentX;
        }

        public double getCurrentY() {
            return mCurrentY;
        }

        /**
         * Deltas are set here, not in the constructor, so initialize must run before start.
         */
        @Override
        public void initialize(final int width, final int height, final int parentWidth,
                final int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mFromXDelta = mFromXValue;
            mToXDelta = mToXValue;
            mFromYDelta = mFromYValue;
            mToYDelta = mToYValue;
            mCurrentX = mFromXValue;
            mCurrentY = mFromYValue;
        }
    }
}
