/*
 * Collects a float start and end value for each property of one view, which is held weakly, and
 * turns them into one ObjectAnimator with the chosen duration, interpolator and listeners. Callers
 * add properties with translateX, animateProperty or putValues, set options through setDuration or
 * the public fields, and then call build. Start values read from the view are captured when each
 * property is added, not when the animator starts. If the view has been collected, the property
 * calls record nothing and build returns a placeholder animator with no target.
 */
package ext.animator.builder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import androidx.collection.ArrayMap;

/**
 * Builds a view animation from float view properties.
 * This class relies on {@link ObjectAnimator} for animating.
 */
public class ViewAnimatorBuilder {

    /**
     * Held weakly so the builder does not keep the view alive, which is why translateX,
     * animateProperty and build each check hasTarget before reading it.
     */
    public final WeakReference<View> viewRef;
    /**
     * A value of -1 means unset, and build then leaves the ObjectAnimator's own default duration
     * in place; setDuration never stores a negative value.
     */
    public long duration;
    public Interpolator interpolator;
    public List<Animator.AnimatorListener> animatorListeners;
    public List<ValueAnimator.AnimatorUpdateListener> updateListeners;
    public List<Animator.AnimatorPauseListener> pauseListeners;
    /**
     * Keyed by property, so each property adds at most one holder to the animator.
     */
    public ArrayMap<Property<View, Float>, PropertyValuesHolder> propertyValues;

    public ViewAnimatorBuilder(View view) {
        duration = (long) (-1);
        animatorListeners = new ArrayList<>();
        updateListeners = new ArrayList<>();
        pauseListeners = new ArrayList<>();
        propertyValues = new ArrayMap<>();
        viewRef = new WeakReference<>(view);
    }

    // Animates the translation X from its current value by the given offset
    public ViewAnimatorBuilder translateX(float value) {
        Property<View, Float> property = View.TRANSLATION_X;
        if (hasTarget()) {
            // Example: a current translationX of 10 and a value of 5 give start 10 and end 15.
            float initial = property.get(viewRef.get());
            putValues(property, initial, value + initial);
        }
        return this;
    }

    public ObjectAnimator build() {
        if (hasTarget()) {
            Collection<PropertyValuesHolder> valuesHolders = propertyValues.values();
            Object targetView = viewRef.get();
            PropertyValuesHolder[] propertyValuesHolderArray = new PropertyValuesHolder[valuesHolders.size()];
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView,
                    valuesHolders.toArray(propertyValuesHolderArray));
            if (duration != -1) {
                objectAnimator.setDuration(duration);
            }
            if (interpolator != null) {
                objectAnimator.setInterpolator(interpolator);
            }
            for (Animator.AnimatorListener l : animatorListeners) {
                objectAnimator.addListener(l);
            }
            for (ValueAnimator.AnimatorUpdateListener l : updateListeners) {
                objectAnimator.addUpdateListener(l);
            }
            for (Animator.AnimatorPauseListener l : pauseListeners) {
                objectAnimator.addPauseListener(l);
            }
            return objectAnimator;
        }
        // With no view left, the caller still gets a non-null animator, whose alpha goes from 1 to
        // 1 and which has no target.
        return ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 1f);
    }

    /**
     * Unlike translateX, end is an absolute value; the start is the view's value at the time of
     * this call.
     */
    public final void animateProperty(Property<View, Float> property, float end) {
        if (hasTarget()) {
            float initial = property.get(viewRef.get());
            putValues(property, initial, end);
        }
    }

    public final void putValues(Property<View, Float> property, float start, float end) {
        // A second call for the same property discards the earlier holder instead of adding
        // another one.
        propertyValues.remove(property);
        propertyValues.put(property, PropertyValuesHolder.ofFloat(property, start, end));
    }

    public final boolean hasTarget() {
        return viewRef.get() != null;
    }

    public ViewAnimatorBuilder setDuration(long duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("duration cannot be < 0");
        }
        this.duration = duration;
        return this;
    }

}
