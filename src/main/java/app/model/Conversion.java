/*
 * Pairs a source unit with a base-unit definition, so a value goes through the category's base
 * unit: from's definition takes it in, and the caller takes it out to the target unit.
 */
package app.model;

/**
 * One unit conversion within a category: the source unit {@link #from} and the category's base
 * unit {@link #to}.
 *
 * <p>A value v in {@code from} is {@code (v + from.definition.offset) * from.definition.factor}
 * in the base unit. {@link #to} is the base unit itself (factor 1, offset 0), so applying it is an
 * identity; the caller then divides by the target unit's factor and subtracts its offset.
 */
public class Conversion {

    /**
     * The quantity a unit measures. Every {@link UnitType} belongs to exactly one category, and
     * units only convert into units of the same category.
     */
    public enum Category {
        ANGLE,
        AREA,
        DATA,
        ENERGY,
        FORCE,
        LENGTH,
        MASS,
        VOLUME,
        VOLTAGE,
        /** Power; the app labels it "work". Base unit watt. */
        WORK,
        SPEED,
        TEMPERATURE,
        TIME,
        ACCELERATION,
        CURRENT,
        ELECTRIC_CHARGE,
        LUMINANCE,
        /** Illuminance in lux (luminous flux per area). */
        LUMINOUS_FLUX,
        PRESSURE,
        TEMPERATURE_GRADIENT,
        TORQUE
    }

    /** The unit the value is given in. */
    public final UnitType from;

    /** The base unit of the category: factor 1, offset 0. */
    public final UnitType.Definition to;

    /**
     * Each construction makes a new Definition; category is stored only in to, and from keeps its
     * own category.
     */
    public Conversion(Category category, UnitType from) {
        this.from = from;
        // Example: 5 KILOMETER gives 5000 in base; to leaves it at 5000; dividing by the MILES
        // factor 1609.344 gives about 3.107.
        this.to = new UnitType.Definition(category, 1.0, 0.0);
    }
}
