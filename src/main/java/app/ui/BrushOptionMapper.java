/*
 * Chooses, for one brush kind, which Brush field holds each option and which setter object writes
 * it. Every method switches on kind. A matching case wraps the field value in an Optional, or
 * wraps a new BrushSettingsApplier or BrushOptionSetter built from the brush and an integer code.
 * Any other kind defers to the BrushOptionProvider method it overrides. Each getter has exactly
 * the same kind cases as its create...Setter counterpart, so the two must be changed together.
 * Optional.of rejects null, so a case whose field held null would throw rather than return empty.
 */
package app.ui;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.util.BrushSettingsApplier;

import app.brush.BrushOptionProvider;

import java.util.Optional;

// Maps brush options to values and setters; each case of kind serves one brush type.
public final class BrushOptionMapper extends BrushOptionProvider {

    /**
     * Fixed at construction, so a mapper answers for a single kind. Kinds 0, 1 and 3 to 10 have
     * cases here; kind 2, negatives and values above 10 fall through to the base class in every
     * method.
     */
    public final int kind;

    public BrushOptionMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 1 and 5 both read mOptionWcLoad, so they show the same stored value, while kind 0
     * reads mOptionScatWc5_Load. Example: new BrushOptionMapper(5).getLoad(b) yields
     * Optional.of(b.mOptionWcLoad); with kind 2 it returns whatever BrushOptionProvider.getLoad
     * gives.
     */
    @Override
    public Optional getLoad(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(brush.mOptionScatWc5_Load);
            case 1:
                return Optional.of(brush.mOptionWcLoad);
            case 5:
                return Optional.of(brush.mOptionWcLoad);
            default:
                return super.getLoad(brush);
        }
    }

    /**
     * Same split as getLoad: kind 0 has its own ScatWc4 field, kinds 1 and 5 share mOptionWcMix.
     */
    @Override
    public Optional getMix(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(brush.mOptionScatWc4_Mix);
            case 1:
                return Optional.of(brush.mOptionWcMix);
            case 5:
                return Optional.of(brush.mOptionWcMix);
            default:
                return super.getMix(brush);
        }
    }

    /**
     * For kinds 3 and 5 rotation is read from mOptionBmp2_Random; kinds 0 and 10 use their own
     * Rotate fields.
     */
    @Override
    public Optional getRotation(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(brush.mOptionScatWc3_Rotate);
            case 3:
                return Optional.of(brush.mOptionBmp2_Random);
            case 5:
                return Optional.of(brush.mOptionBmp2_Random);
            case 10:
                return Optional.of(brush.mOptionScat3_Rotate);
            default:
                return super.getRotation(brush);
        }
    }

    /**
     * Kinds 3 and 5 share mOptionBmp1_Angle, from the same Bmp group that supplies their rotation
     * and along values.
     */
    @Override
    public Optional getAngle(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(brush.mOptionScatWc3_Angle);
            case 3:
                return Optional.of(brush.mOptionBmp1_Angle);
            case 5:
                return Optional.of(brush.mOptionBmp1_Angle);
            case 10:
                return Optional.of(brush.mOptionScat3_Angle);
            default:
                return super.getAngle(brush);
        }
    }

    /**
     * The stored option is an int flag turned into a Boolean: exactly 1 gives true, any other
     * value such as 0 or 2 gives false. Kinds 3 and 5 take it from mOptionBmp1_Rotate.
     */
    @Override
    public Optional isAlong(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(brush.mOptionScatWc3_Along == 1);
            case 3:
                return Optional.of(brush.mOptionBmp1_Rotate == 1);
            case 5:
                return Optional.of(brush.mOptionBmp1_Rotate == 1);
            case 10:
                return Optional.of(brush.mOptionScat3_Along == 1);
            default:
                return super.isAlong(brush);
        }
    }

    /**
     * Strength, like size and scatter randomness below, exists only for kinds 0 and 10, read from
     * the ScatWc and Scat field groups respectively.
     */
    @Override
    public Optional getStrength(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(brush.mOptionScatWc0_Strong);
            case 10:
                return Optional.of(brush.mOptionScat0_Strong);
            default:
                return super.getStrength(brush);
        }
    }

    @Override
    public Optional getSize(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(brush.mOptionScatWc1_Size);
            case 10:
                return Optional.of(brush.mOptionScat1_Size);
            default:
                return super.getSize(brush);
        }
    }

    /**
     * Kinds 3 and 5 read one shared mOptionBmp0_Interval field, yet createIntervalSetter gives
     * them different codes, 14 and 25.
     */
    @Override
    public Optional getInterval(Brush brush) {
        switch (this.kind) {
            case 3:
                return Optional.of(brush.mOptionBmp0_Interval);
            case 5:
                return Optional.of(brush.mOptionBmp0_Interval);
            default:
                return super.getInterval(brush);
        }
    }

    @Override
    public Optional getScatterRandom(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(brush.mOptionScatWc2_Random);
            case 10:
                return Optional.of(brush.mOptionScat2_Random);
            default:
                return super.getScatterRandom(brush);
        }
    }

    /**
     * The CJ and HJ values here and below come only from kind 3's Bmp fields and kind 10's Scat
     * fields.
     */
    @Override
    public Optional getCjValue(Brush brush) {
        switch (this.kind) {
            case 3:
                return Optional.of(brush.mOptionBmp4_CJ);
            case 10:
                return Optional.of(brush.mOptionScat5_CJ);
            default:
                return super.getCjValue(brush);
        }
    }

    @Override
    public Optional getHjValue(Brush brush) {
        switch (this.kind) {
            case 3:
                return Optional.of(brush.mOptionBmp5_HJ);
            case 10:
                return Optional.of(brush.mOptionScat6_HJ);
            default:
                return super.getHjValue(brush);
        }
    }

    /**
     * Same 1-means-true rule as isAlong; kind 4 reads mOptionPtn_Apply, kinds 3 and 10 their Bmp3
     * and Scat4 flags.
     */
    @Override
    public Optional isApplied(Brush brush) {
        switch (this.kind) {
            case 3:
                return Optional.of(brush.mOptionBmp3_Apply == 1);
            case 4:
                return Optional.of(brush.mOptionPtn_Apply == 1);
            case 10:
                return Optional.of(brush.mOptionScat4_Apply == 1);
            default:
                return super.isApplied(brush);
        }
    }

    /**
     * Kinds 1, 4 and 8 all read the one mSoftEdge field, unlike the options stored separately per
     * kind.
     */
    @Override
    public Optional getSoftEdge(Brush brush) {
        switch (this.kind) {
            case 1:
                return Optional.of(brush.mSoftEdge);
            case 4:
                return Optional.of(brush.mSoftEdge);
            case 8:
                return Optional.of(brush.mSoftEdge);
            default:
                return super.getSoftEdge(brush);
        }
    }

    /**
     * Edge width, getIriNuki's value and blur strength below each belong to a single kind: 7, 9
     * and 6.
     */
    @Override
    public Optional getEdgeWidth(Brush brush) {
        switch (this.kind) {
            case 7:
                return Optional.of(brush.mEdgeWidth);
            default:
                return super.getEdgeWidth(brush);
        }
    }

    @Override
    public Optional getIriNuki(Brush brush) {
        switch (this.kind) {
            case 9:
                return Optional.of(brush.mIriNuki);
            default:
                return super.getIriNuki(brush);
        }
    }

    @Override
    public Optional getBlurStrength(Brush brush) {
        switch (this.kind) {
            case 6:
                return Optional.of(brush.mOptionBlur_Strong);
            default:
                return super.getBlurStrength(brush);
        }
    }

    /**
     * The three pattern options below answer only for kind 4, which reads the mOptionPtn fields;
     * isDirectionFixed applies the 1-means-true rule.
     */
    @Override
    public Optional getPatternDirection(Brush brush) {
        switch (this.kind) {
            case 4:
                return Optional.of(brush.mOptionPtn_Direction);
            default:
                return super.getPatternDirection(brush);
        }
    }

    @Override
    public Optional getPatternRandom(Brush brush) {
        switch (this.kind) {
            case 4:
                return Optional.of(brush.mOptionPtn_Random);
            default:
                return super.getPatternRandom(brush);
        }
    }

    @Override
    public Optional isDirectionFixed(Brush brush) {
        switch (this.kind) {
            case 4:
                return Optional.of(brush.mOptionPtn_Direction_fix == 1);
            default:
                return super.isDirectionFixed(brush);
        }
    }

    /**
     * Every setter factory builds a new object per call, bound to the brush argument.
     * BrushSettingsApplier codes here run 2 to 29 and BrushOptionSetter codes 0 to 13, each used
     * exactly once, so a code with its class pairs one kind with one option.
     */
    @Override
    public Optional createPatternRandomSetter(Brush brush) {
        switch (this.kind) {
            case 4:
                return Optional.of(new BrushSettingsApplier(brush, 24));
            default:
                return super.createPatternRandomSetter(brush);
        }
    }

    /**
     * Kind 10's setters are all BrushOptionSetter, while kinds 0, 3 and 5 here use
     * BrushSettingsApplier with codes 8, 15 and 29.
     */
    @Override
    public Optional createAlongSetter(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(new BrushSettingsApplier(brush, 8));
            case 3:
                return Optional.of(new BrushSettingsApplier(brush, 15));
            case 5:
                return Optional.of(new BrushSettingsApplier(brush, 29));
            case 10:
                return Optional.of(new BrushOptionSetter(brush, 10));
            default:
                return super.createAlongSetter(brush);
        }
    }

    /**
     * Example: kind 0 gives BrushSettingsApplier(brush, 4) and kind 10 gives
     * BrushOptionSetter(brush, 9), matching getScatterRandom's two cases.
     */
    @Override
    public Optional createScatterRandomSetter(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(new BrushSettingsApplier(brush, 4));
            case 10:
                return Optional.of(new BrushOptionSetter(brush, 9));
            default:
                return super.createScatterRandomSetter(brush);
        }
    }

    @Override
    public Optional createSizeSetter(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(new BrushSettingsApplier(brush, 2));
            case 10:
                return Optional.of(new BrushOptionSetter(brush, 11));
            default:
                return super.createSizeSetter(brush);
        }
    }

    @Override
    public Optional createStrengthSetter(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(new BrushSettingsApplier(brush, 5));
            case 10:
                return Optional.of(new BrushOptionSetter(brush, 12));
            default:
                return super.createStrengthSetter(brush);
        }
    }

    /**
     * Kind 8 uses BrushOptionSetter code 3 while kinds 1 and 4 use BrushSettingsApplier codes 11
     * and 23, even though all three read mSoftEdge.
     */
    @Override
    public Optional createSoftEdgeSetter(Brush brush) {
        switch (this.kind) {
            case 1:
                return Optional.of(new BrushSettingsApplier(brush, 11));
            case 4:
                return Optional.of(new BrushSettingsApplier(brush, 23));
            case 8:
                return Optional.of(new BrushOptionSetter(brush, 3));
            default:
                return super.createSoftEdgeSetter(brush);
        }
    }

    /**
     * Kinds 1 and 5 share the load field but get different codes, 10 and 26.
     */
    @Override
    public Optional createLoadSetter(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(new BrushSettingsApplier(brush, 7));
            case 1:
                return Optional.of(new BrushSettingsApplier(brush, 10));
            case 5:
                return Optional.of(new BrushSettingsApplier(brush, 26));
            default:
                return super.createLoadSetter(brush);
        }
    }

    /**
     * Kind 5's mix setter is the only BrushOptionSetter among kinds 0, 1, 3, 4 and 5, whose other
     * setters all use BrushSettingsApplier; kind 1, which reads the same mOptionWcMix field, gets
     * BrushSettingsApplier code 12.
     */
    @Override
    public Optional createMixSetter(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(new BrushSettingsApplier(brush, 9));
            case 1:
                return Optional.of(new BrushSettingsApplier(brush, 12));
            case 5:
                return Optional.of(new BrushOptionSetter(brush, 0));
            default:
                return super.createMixSetter(brush);
        }
    }

    /**
     * Codes follow getAngle's cases: 6 for kind 0, 18 for kind 3, 27 for kind 5, and
     * BrushOptionSetter 7 for kind 10.
     */
    @Override
    public Optional createAngleSetter(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(new BrushSettingsApplier(brush, 6));
            case 3:
                return Optional.of(new BrushSettingsApplier(brush, 18));
            case 5:
                return Optional.of(new BrushSettingsApplier(brush, 27));
            case 10:
                return Optional.of(new BrushOptionSetter(brush, 7));
            default:
                return super.createAngleSetter(brush);
        }
    }

    /**
     * Rotation setters mirror getRotation's four cases; kinds 3 and 5 get 19 and 28 despite
     * reading the same Bmp2 field.
     */
    @Override
    public Optional createRotationSetter(Brush brush) {
        switch (this.kind) {
            case 0:
                return Optional.of(new BrushSettingsApplier(brush, 3));
            case 3:
                return Optional.of(new BrushSettingsApplier(brush, 19));
            case 5:
                return Optional.of(new BrushSettingsApplier(brush, 28));
            case 10:
                return Optional.of(new BrushOptionSetter(brush, 5));
            default:
                return super.createRotationSetter(brush);
        }
    }

    /**
     * Kind 4's apply flag uses code 21, while its pattern direction, fixed-direction and random
     * setters use 20, 22 and 24.
     */
    @Override
    public Optional createApplySetter(Brush brush) {
        switch (this.kind) {
            case 3:
                return Optional.of(new BrushSettingsApplier(brush, 17));
            case 4:
                return Optional.of(new BrushSettingsApplier(brush, 21));
            case 10:
                return Optional.of(new BrushOptionSetter(brush, 8));
            default:
                return super.createApplySetter(brush);
        }
    }

    @Override
    public Optional createCjValueSetter(Brush brush) {
        switch (this.kind) {
            case 3:
                return Optional.of(new BrushSettingsApplier(brush, 16));
            case 10:
                return Optional.of(new BrushOptionSetter(brush, 6));
            default:
                return super.createCjValueSetter(brush);
        }
    }

    @Override
    public Optional createPatternDirectionSetter(Brush brush) {
        switch (this.kind) {
            case 4:
                return Optional.of(new BrushSettingsApplier(brush, 20));
            default:
                return super.createPatternDirectionSetter(brush);
        }
    }

    @Override
    public Optional createDirectionFixedSetter(Brush brush) {
        switch (this.kind) {
            case 4:
                return Optional.of(new BrushSettingsApplier(brush, 22));
            default:
                return super.createDirectionFixedSetter(brush);
        }
    }

    /**
     * Kinds 6 to 9 each have one option, each built as a BrushOptionSetter: code 1 for blur, 2 for
     * edge width, 3 for soft edge of kind 8, 4 for getIriNuki's value.
     */
    @Override
    public Optional createEdgeWidthSetter(Brush brush) {
        switch (this.kind) {
            case 7:
                return Optional.of(new BrushOptionSetter(brush, 2));
            default:
                return super.createEdgeWidthSetter(brush);
        }
    }

    /**
     * Code 13 appears in both classes here, BrushSettingsApplier for kind 3 and BrushOptionSetter
     * for kind 10, so the number alone does not identify a setter without its class.
     */
    @Override
    public Optional createHjValueSetter(Brush brush) {
        switch (this.kind) {
            case 3:
                return Optional.of(new BrushSettingsApplier(brush, 13));
            case 10:
                return Optional.of(new BrushOptionSetter(brush, 13));
            default:
                return super.createHjValueSetter(brush);
        }
    }

    @Override
    public Optional createBlurStrengthSetter(Brush brush) {
        switch (this.kind) {
            case 6:
                return Optional.of(new BrushOptionSetter(brush, 1));
            default:
                return super.createBlurStrengthSetter(brush);
        }
    }

    @Override
    public Optional createIntervalSetter(Brush brush) {
        switch (this.kind) {
            case 3:
                return Optional.of(new BrushSettingsApplier(brush, 14));
            case 5:
                return Optional.of(new BrushSettingsApplier(brush, 25));
            default:
                return super.createIntervalSetter(brush);
        }
    }

    @Override
    public Optional createIriNukiSetter(Brush brush) {
        switch (this.kind) {
            case 9:
                return Optional.of(new BrushOptionSetter(brush, 4));
            default:
                return super.createIriNukiSetter(brush);
        }
    }
}
