package unnamed;

/**
 * Float animation driven by a shared SpringModel whose target is rewritten on each position or
 * velocity query.
 */
public final class SpringAnimationSpec implements FloatAnimation {
    public final float mass;
    public final SpringModel springModel;

    public SpringAnimationSpec(float f, float f2) {
        this.mass = f2;
        SpringModel springModel = new SpringModel();
        springModel.finalPosition = 1.0f;
        springModel.mNaturalFreq = 7.0710678118654755d;
        if ((float) (7.0710678118654755d * 7.0710678118654755d) <= 0.0f) {
            Preconditions.check("Spring stiffness constant must be positive.");
        }
        // f is kept as its square root, so f is the stiffness: f = 50 gives 7.0710678118654755. A
        // negative f yields NaN.
        springModel.mNaturalFreq = Math.sqrt(f);
        this.springModel = springModel;
    }

    @Override
    public final float getEndVelocity(float f, float f2, float f3) {
        // The spring always comes to rest, so the end velocity is 0.
        return 0.0f;
    }

    @Override
    public final float getPositionOffset(long j, float f, float f2, float f3) {
        // Nanoseconds are cut to whole milliseconds for the solver: 16,666,667 ns becomes 16 ms.
        long j2 = j / 1000000;
        SpringModel springModel = this.springModel;
        // The target is stored in the shared model before solving, so calls with different targets
        // must not overlap.
        springModel.finalPosition = f2;
        // The high 32 bits of the packed result hold the position.
        return Float.intBitsToFloat((int) (springModel.solve(f, f3, j2) >> 32));
    }

    @Override
    public final float getVelocity(long j, float f, float f2, float f3) {
        long j2 = j / 1000000;
        SpringModel springModel = this.springModel;
        springModel.finalPosition = f2;
        // The low 32 bits of the packed result hold the velocity.
        return Float.intBitsToFloat((int) (springModel.solve(f, f3, j2) & 0xffffffffL));
    }

    @Override
    public final long getDurationNanos(float f, float f2, float f3) {
        double naturalFreq = this.springModel.mNaturalFreq;
        float f4 = this.mass;
        // Stiffness is rebuilt as the frequency squared, rounded through float. d4 is velocity
        // over mass, d5 displacement over mass.
        double stiffness = (float) (naturalFreq * naturalFreq);
        double d4 = f3 / f4;
        double d5 = (f - f2) / f4;
        // A damping term of 2·sqrt(k) makes d8 = 4k − 4k = 0, so root is −sqrt(k); k = 50 gives
        // about −7.07. A slightly negative d8 from rounding is clamped to 0.
        double d6 = Math.sqrt(stiffness) * 2.0d;
        double d8 = (d6 * d6) - (stiffness * 4.0d);
        double root = ((-d6) + (d8 < 0.0d ? 0.0d : Math.sqrt(d8))) * 0.5d;
        long j;
        // No displacement and no velocity means nothing to animate, so the duration is 0.
        if (d5 == 0.0d && d4 == 0.0d) {
            j = 0;
        } else {
            double velocity = d5 < 0.0d ? -d4 : d4;
            double abs = Math.abs(d5);
            double d7 = root * abs;
            double d10 = velocity - d7;
            double estimate = Math.log(Math.abs(1.0d / abs)) / root;
            double log;
            double d11 = log = Math.log(Math.abs(1.0d / d10));
            // Six fixed rounds refine the log-based estimate before both estimates are compared.
            for (int i = 0; i < 6; i++) {
                log = d11 - Math.log(Math.abs(log / root));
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
            double inflection = -(d7 + d10) / (root * d10);
            double d13 = root * inflection;
            double d14 = Math.exp(d13) * abs;
            double exp = (Math.exp(d13) * (d10 * inflection)) + d14;
            boolean isNaN = Double.isNaN(inflection);
            double d = -1.0d;
            if (!isNaN && !(inflection <= 0.0d)) {
                if (inflection > 0.0d && -exp < 1.0d) {
                    if (d10 < 0.0d && abs > 0.0d) {
                        estimate = 0.0d;
                    }
                } else {
                    estimate = -(2.0d / root) - (abs / d10);
                    d = 1.0d;
                }
            }
            double d16 = Double.MAX_VALUE;
            int i2 = 0;
            // Newton steps stop once a step moves less than 0.001 or after 100 rounds.
            while (d16 > 0.001d && i2 < 100) {
                i2++;
                double d17 = root * estimate;
                double d19 = estimate - ((Math.exp(d17) * ((d10 * estimate) + abs)) + d) / (Math.exp(d17) * (((d17 + 1.0d) * d10) + d7));
                d16 = Math.abs(estimate - d19);
                estimate = d19;
            }
            // The estimate is in seconds; 0.8234 s becomes 823 ms, then 823,000,000 ns on return.
            j = (long) (estimate * 1000.0d);
        }
        return j * 1000000;
    }
}
