/*
 * Animates a float with a spring of the given stiffness. Position and velocity queries hand the
 * work to one SpringModel, which every call shares. Each such query first overwrites the model's
 * finalPosition with the target and then solves from the initial value and velocity.
 * getEndVelocity always reports 0. getDurationNanos estimates settling time with damping fixed at
 * 2·sqrt(k): it works in seconds, iterates with Newton steps, and converts whole milliseconds to
 * nanoseconds.
 */
package unnamed;

import androidx.compose.animation.core.FloatAnimationSpec;

public final class SpringAnimationSpec implements FloatAnimationSpec {
    public final float visibilityThreshold;
    public final SpringModel springModel;

    public SpringAnimationSpec(float stiffness, float visibilityThreshold) {
        this.visibilityThreshold = visibilityThreshold;
        SpringModel springModel = new SpringModel();
        // Starts at 1 but is replaced by the target on every value or velocity query.
        springModel.finalPosition = 1.0f;
        springModel.mNaturalFreq = 7.0710678118654755d;
        if ((float) (7.0710678118654755d * 7.0710678118654755d) <= 0.0f) {
            Preconditions.check("Spring stiffness constant must be positive.");
        }
        // The stiffness is kept as its square root: 50 gives 7.0710678118654755. A negative
        // stiffness yields NaN.
        springModel.mNaturalFreq = Math.sqrt(stiffness);
        this.springModel = springModel;
    }

    @Override
    public final float getEndVelocity(float initialValue, float targetValue, float initialVelocity) {
        return 0.0f;
    }

    @Override
    public final float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Nanoseconds are truncated to whole milliseconds, so 1,999,999 ns is solved at 1 ms.
        long playTimeMillis = playTimeNanos / 1000000;
        SpringModel springModel = this.springModel;
        // Mutates the shared model, so the target passed in the latest call is the one in effect.
        springModel.finalPosition = targetValue;
        // The high 32 bits of the packed result hold the position.
        return Float.intBitsToFloat((int) (springModel.solve(initialValue, initialVelocity, playTimeMillis) >> 32));
    }

    @Override
    public final float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = playTimeNanos / 1000000;
        SpringModel springModel = this.springModel;
        springModel.finalPosition = targetValue;
        // The low 32 bits of the packed result hold the velocity.
        return Float.intBitsToFloat((int) (springModel.solve(initialValue, initialVelocity, playTimeMillis) & 0xffffffffL));
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        double naturalFreq = this.springModel.mNaturalFreq;
        float threshold = this.visibilityThreshold;
        // Stiffness is rebuilt as the frequency squared, rounded through float. Velocity and
        // displacement are both measured in units of the visibility threshold.
        double stiffness = (float) (naturalFreq * naturalFreq);
        // With threshold 0.01, velocity 2 becomes 200, and going from 0 to target 1 gives
        // displacement -100.
        double scaledVelocity = initialVelocity / threshold;
        double scaledDisplacement = (initialValue - targetValue) / threshold;
        // A damping term of 2·sqrt(k) makes the discriminant 4k − 4k = 0, so root is −sqrt(k);
        // k = 50 gives about −7.07. A slightly negative discriminant from rounding is clamped to 0.
        double damping = Math.sqrt(stiffness) * 2.0d;
        double discriminant = (damping * damping) - (stiffness * 4.0d);
        double root = ((-damping) + (discriminant < 0.0d ? 0.0d : Math.sqrt(discriminant))) * 0.5d;
        long millis;
        // No displacement and no velocity means nothing to animate, so the duration is 0.
        if (scaledDisplacement == 0.0d && scaledVelocity == 0.0d) {
            millis = 0;
        } else {
            // Mirrors the problem so displacement is positive, flipping the velocity's sign with
            // it. Here d7 is r·x0 and d10 is c = v − r·x0, the linear coefficient.
            double velocity = scaledDisplacement < 0.0d ? -scaledVelocity : scaledVelocity;
            double abs = Math.abs(scaledDisplacement);
            double d7 = root * abs;
            double d10 = velocity - d7;
            // Time for the term x0·e^(rt) alone to fall to one threshold. With x0 = 100 and r ≈
            // −7.07 it gives ln(0.01)/−7.07 ≈ 0.65 s.
            double estimate = Math.log(Math.abs(1.0d / abs)) / root;
            double log;
            double guess = log = Math.log(Math.abs(1.0d / d10));
            // Six fixed-point steps solve u = ln(1/|c|) − ln|u/r| for u = r·t. That is the time at
            // which |c|·t·e^(rt) drops to 1.
            for (int i = 0; i < 6; i++) {
                log = guess - Math.log(Math.abs(log / root));
            }
            double estimate2 = log / root;
            // Masked bits below the infinity pattern mean the value is finite.
            if ((Double.doubleToRawLongBits(estimate) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                if ((Double.doubleToRawLongBits(estimate2) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                    estimate = Math.max(estimate, estimate2);
                }
            } else {
                estimate = estimate2;
            }
            // Time at which the derivative of (x0 + c·t)·e^(rt) is zero. exp is the displacement
            // at that extremum.
            double inflection = -(d7 + d10) / (root * d10);
            double d13 = root * inflection;
            double d14 = Math.exp(d13) * abs;
            double exp = (Math.exp(d13) * (d10 * inflection)) + d14;
            boolean isNaN = Double.isNaN(inflection);
            double d = -1.0d;
            // d is the level Newton solves for: −1 finds where displacement falls to +1 threshold,
            // and +1 finds where it reaches −1 after passing zero.
            if (!isNaN && !(inflection <= 0.0d)) {
                if (inflection > 0.0d && -exp < 1.0d) {
                    if (d10 < 0.0d && abs > 0.0d) {
                        estimate = 0.0d;
                    }
                } else {
                    // Starts Newton at the curve's inflection, t = −2/r − x0/c, beyond the
                    // extremum.
                    estimate = -(2.0d / root) - (abs / d10);
                    d = 1.0d;
                }
            }
            double step = Double.MAX_VALUE;
            int iterations = 0;
            // Newton steps on f(t) = (c·t + x0)·e^(rt) + d, with f′ as the divisor, stop once a
            // step is at most 0.001 s or after 100 iterations.
            while (step > 0.001d && iterations < 100) {
                iterations++;
                double d17 = root * estimate;
                double next = estimate - ((Math.exp(d17) * ((d10 * estimate) + abs)) + d) / (Math.exp(d17) * (((d17 + 1.0d) * d10) + d7));
                step = Math.abs(estimate - next);
                estimate = next;
            }
            // Seconds become whole milliseconds by truncation, so 0.6519 s gives 651 ms, or
            // 651,000,000 ns.
            millis = (long) (estimate * 1000.0d);
        }
        return millis * 1000000;
    }
}
