/*
 * Default option table for brush types: all 19 value methods and all 19 setter factories return an
 * empty Optional, so a subclass overrides only the options its type supports and every other
 * option stays empty. The class is abstract but declares no abstract method, so a subclass may
 * override any subset, or none.
 */
package app.brush;

import com.brivoro.android.paint.tablet.model.Brush;

import java.util.Optional;

/**
 * Which options a brush type shows in the brush detail page: each get/is method gives the current
 * value of one option and each create method a setter for it. A type without the option gets an
 * empty Optional, so the page leaves that control hidden. BrushOptionMapper overrides them per type.
 */
public abstract class BrushOptionProvider {

    /**
     * Value methods: the brush argument is not read by any default, and a subclass reads it to
     * wrap the current value. The Optional is untyped, so each overriding method and its callers
     * must agree on the element type for that option.
     */
    public Optional getLoad(Brush brush) {
        return Optional.empty();
    }

    public Optional getMix(Brush brush) {
        return Optional.empty();
    }

    public Optional getRotation(Brush brush) {
        return Optional.empty();
    }

    public Optional getAngle(Brush brush) {
        return Optional.empty();
    }

    /**
     * The is-prefixed methods follow the same contract as the get methods; only the name differs.
     */
    public Optional isAlong(Brush brush) {
        return Optional.empty();
    }

    public Optional getStrength(Brush brush) {
        return Optional.empty();
    }

    public Optional getSize(Brush brush) {
        return Optional.empty();
    }

    public Optional getInterval(Brush brush) {
        return Optional.empty();
    }

    public Optional getScatterRandom(Brush brush) {
        return Optional.empty();
    }

    public Optional getCjValue(Brush brush) {
        return Optional.empty();
    }

    public Optional getHjValue(Brush brush) {
        return Optional.empty();
    }

    public Optional isApplied(Brush brush) {
        return Optional.empty();
    }

    public Optional getSoftEdge(Brush brush) {
        return Optional.empty();
    }

    public Optional getEdgeWidth(Brush brush) {
        return Optional.empty();
    }

    public Optional getIriNuki(Brush brush) {
        return Optional.empty();
    }

    public Optional getBlurStrength(Brush brush) {
        return Optional.empty();
    }

    public Optional getPatternDirection(Brush brush) {
        return Optional.empty();
    }

    public Optional getPatternRandom(Brush brush) {
        return Optional.empty();
    }

    /**
     * Last of the 19 value methods; each has one create method below.
     */
    public Optional isDirectionFixed(Brush brush) {
        return Optional.empty();
    }

    /**
     * Setter factories start here. Their order differs from the value methods above, so pair them
     * by name, not by position.
     */
    public Optional createPatternRandomSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createAlongSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createScatterRandomSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createSizeSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createStrengthSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createSoftEdgeSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createLoadSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createMixSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createAngleSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createRotationSetter(Brush brush) {
        return Optional.empty();
    }

    /**
     * This is the setter paired with isApplied; its name drops the -ed.
     */
    public Optional createApplySetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createCjValueSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createPatternDirectionSetter(Brush brush) {
        return Optional.empty();
    }

    /**
     * Paired with isDirectionFixed above.
     */
    public Optional createDirectionFixedSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createEdgeWidthSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createHjValueSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createBlurStrengthSetter(Brush brush) {
        return Optional.empty();
    }

    public Optional createIntervalSetter(Brush brush) {
        return Optional.empty();
    }

    /**
     * Nothing here ties a value method to its setter, so a subclass can override one without the
     * other.
     */
    public Optional createIriNukiSetter(Brush brush) {
        return Optional.empty();
    }
}
