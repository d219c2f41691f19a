/*
 * Holds the converter's single table of factors: each constant builds its Definition once, when
 * the enum initialises, and callers read definition.factor and definition.offset to move values
 * into and out of the base unit. Any two units of one category meet at that shared base unit, so
 * no pairwise table is needed. Declaration order is the order values() returns.
 */
package app.model;

import app.model.Conversion.Category;

/**
 * Every unit the unit converter offers, each with its {@link Definition}: the category it belongs
 * to and how to turn a value into that category's base unit.
 *
 * <p>A value v in a unit U is {@code (v + U.offset) * U.factor} in the base unit, and a base value
 * b is {@code b / T.factor - T.offset} in a unit T. Base units: angle degree, area square metre,
 * data bit, energy joule, force newton, length metre, mass kilogram, volume cubic metre, voltage
 * volt, work (power) watt, speed metre per second, temperature kelvin, time second, acceleration
 * metre per square second, current ampere, electric charge coulomb, luminance candela per square
 * metre, luminous flux (illuminance) lux, pressure pascal, temperature gradient kelvin per second,
 * torque newton metre.
 *
 * <p>Some constant names keep the misspellings the rest of the app uses (CANDELA_SQAURE_FOOT,
 * KEVLIN_PER_HOUR, CALORY, KILOCALORY).
 */
public enum UnitType {
    /**
     * "No unit chosen" marker of the spinners. It is never converted (the caller checks for it
     * first); its definition is neutral (factor 1, offset 0) and its category, ANGLE, is
     * arbitrary.
     */
    CHOOSE(Category.ANGLE, 1.0),

    // Angle, base degree.
    DEGREE(Category.ANGLE, 1.0),
    /**
     * 1 radian gives about 57.2958 degrees; π radians give 180.
     */
    RADIAN(Category.ANGLE, 180.0 / Math.PI),
    /**
     * 100 grad give 90 degrees.
     */
    GRAD(Category.ANGLE, 0.9),

    // Area, base square metre.
    SQUARE_KILOMETER(Category.AREA, 1e6),
    SQUARE_METER(Category.AREA, 1.0),
    /**
     * Area factors are the squares of the length factors: 0.01 squared is 1e-4.
     */
    SQUARE_CENTIMETER(Category.AREA, 1e-4),
    SQUARE_MILLIMETER(Category.AREA, 1e-6),
    SQUARE_MICROMETER(Category.AREA, 1e-12),
    SQUARE_NANOMETER(Category.AREA, 1e-18),
    SQUARE_ANGSTROM(Category.AREA, 1e-20),
    SQUARE_PICOMETER(Category.AREA, 1e-24),
    SQUARE_FEMTOMETER(Category.AREA, 1e-30),
    HECTARE(Category.AREA, 1e4),
    /**
     * 2 acres give 8093.7128448 square metres.
     */
    ACRE(Category.AREA, 4046.8564224),
    ARES(Category.AREA, 100.0),
    /**
     * 0.0254 squared, the INCHES factor squared.
     */
    SQUARE_INCH(Category.AREA, 0.00064516),
    /**
     * 0.3048 squared, so 1 square foot is 144 square inches.
     */
    SQUARE_FOOT(Category.AREA, 0.09290304),

    // Data, base bit; binary multiples (1 kilobit = 1024 bit, 1 kilobyte = 1024 byte).
    BIT(Category.DATA, 1.0),
    /**
     * 1 MEGABIT is 1048576 bit, which is 128 KILOBYTE (1048576 / 8192).
     */
    KILOBIT(Category.DATA, 1024.0),
    MEGABIT(Category.DATA, 1024.0 * 1024.0),
    GIGABIT(Category.DATA, 1024.0 * 1024.0 * 1024.0),
    /**
     * Bytes count 8 bit each, so 1 KILOBYTE is 8192 bit.
     */
    BYTE(Category.DATA, 8.0),
    KILOBYTE(Category.DATA, 8.0 * 1024.0),
    MEGABYTE(Category.DATA, 8.0 * 1024.0 * 1024.0),
    GIGABYTE(Category.DATA, 8.0 * 1024.0 * 1024.0 * 1024.0),
    /**
     * 8 × 1024⁴ = 8796093022208 bit; all these powers of two are exact in a double.
     */
    TERABYTE(Category.DATA, 8.0 * 1024.0 * 1024.0 * 1024.0 * 1024.0),

    // Energy, base joule; the calorie is the thermochemical one (4.184 J).
    MILLIJOULE(Category.ENERGY, 1e-3),
    JOULE(Category.ENERGY, 1.0),
    KILOJOULE(Category.ENERGY, 1e3),
    MEGAJOULE(Category.ENERGY, 1e6),
    CALORY(Category.ENERGY, 4.184),
    KILOCALORY(Category.ENERGY, 4184.0),
    /**
     * Same factor as JOULE, so the two convert one to one.
     */
    WATT_SECOND(Category.ENERGY, 1.0),
    WATT_HOUR(Category.ENERGY, 3600.0),
    KILOWATT_SECOND(Category.ENERGY, 1e3),
    /**
     * 1 kWh is 3.6e6 J, which shows as 3.6 in MEGAJOULE.
     */
    KILOWATT_HOUR(Category.ENERGY, 3.6e6),

    // Force, base newton.
    NEWTON(Category.FORCE, 1.0),
    /**
     * 1 kilogram-force is 1 kg under GRAVITY's acceleration, hence the same 9.80665.
     */
    KILOGRAM_FORCE(Category.FORCE, 9.80665),
    /**
     * PSI, PSF and the pound-force torque units reuse this value.
     */
    POUND_FORCE(Category.FORCE, 4.4482216152605),

    // Length, base metre; pixel, point, pica and em assume 96 dpi and a 16 px em.
    KILOMETER(Category.LENGTH, 1e3),
    HECTOMETER(Category.LENGTH, 100.0),
    METER(Category.LENGTH, 1.0),
    DECIMETER(Category.LENGTH, 0.1),
    CENTIMETER(Category.LENGTH, 0.01),
    MILLIMETER(Category.LENGTH, 1e-3),
    MICROMETER(Category.LENGTH, 1e-6),
    NANOMETER(Category.LENGTH, 1e-9),
    ANGSTROM(Category.LENGTH, 1e-10),
    PICOMETER(Category.LENGTH, 1e-12),
    FEMTOMETER(Category.LENGTH, 1e-15),
    INCHES(Category.LENGTH, 0.0254),
    MILES(Category.LENGTH, 1609.344),
    NAUTICAL_MILES(Category.LENGTH, 1852.0),
    FEET(Category.LENGTH, 0.3048),
    YARD(Category.LENGTH, 0.9144),
    /**
     * 1 PARSEC divided by this factor is about 3.26 light years.
     */
    LIGHT_YEAR(Category.LENGTH, 9.4607304725808e15),
    PARSEC(Category.LENGTH, 3.0856775814913673e16),
    /**
     * 96 pixels make one inch (0.0254 m).
     */
    PIXEL(Category.LENGTH, 0.0254 / 96.0),
    /**
     * 72 points per inch, so 1 point is 96 / 72 ≈ 1.333 pixels.
     */
    POINT(Category.LENGTH, 0.0254 / 72.0),
    /**
     * 12 points, which is 16 pixels.
     */
    PICA(Category.LENGTH, 12.0 * 0.0254 / 72.0),
    /**
     * 16 pixels, the same size as PICA.
     */
    EM(Category.LENGTH, 16.0 * 0.0254 / 96.0),

    // Mass, base kilogram; TON is the metric tonne.
    TON(Category.MASS, 1000.0),
    KILOGRAM(Category.MASS, 1.0),
    GRAM(Category.MASS, 1e-3),
    /**
     * 10 grams.
     */
    DEKAGRAM(Category.MASS, 1e-2),
    MILLIGRAM(Category.MASS, 1e-6),
    MICROGRAM(Category.MASS, 1e-9),
    NANOGRAM(Category.MASS, 1e-12),
    PICOGRAM(Category.MASS, 1e-15),
    FEMTOGRAM(Category.MASS, 1e-18),
    /**
     * 16 ounces give 0.45359237 kg, exactly the POUND factor.
     */
    OUNCE(Category.MASS, 0.028349523125),
    POUND(Category.MASS, 0.45359237),

    // Volume, base cubic metre; GALLON is the US liquid gallon.
    CUBIC_MILLIMETER(Category.VOLUME, 1e-9),
    MILLILITER(Category.VOLUME, 1e-6),
    LITER(Category.VOLUME, 1e-3),
    /**
     * One tenth of a litre.
     */
    DECILITER(Category.VOLUME, 1e-4),
    CUBIC_METER(Category.VOLUME, 1.0),
    /**
     * 231 × CUBIC_INCH, so 1 gallon is about 3.785 litres.
     */
    GALLON(Category.VOLUME, 0.003785411784),
    /**
     * 0.3048 cubed, equal to 1728 × CUBIC_INCH.
     */
    CUBIC_FEET(Category.VOLUME, 0.028316846592),
    /**
     * 0.0254 cubed.
     */
    CUBIC_INCH(Category.VOLUME, 1.6387064e-5),

    // Voltage, base volt.
    MILLIVOLT(Category.VOLTAGE, 1e-3),
    VOLT(Category.VOLTAGE, 1.0),
    KILOVOLT(Category.VOLTAGE, 1e3),
    MEGAVOLT(Category.VOLTAGE, 1e6),

    // Work (power), base watt; HORSEPOWER is the mechanical (imperial) horsepower.
    MILLIWATT(Category.WORK, 1e-3),
    WATT(Category.WORK, 1.0),
    KILOWATT(Category.WORK, 1e3),
    MEGAWATT(Category.WORK, 1e6),
    GIGAWATT(Category.WORK, 1e9),
    /**
     * 2 hp give about 1491.4 W.
     */
    HORSEPOWER(Category.WORK, 745.69987158227022),
    /**
     * Same factor as WATT.
     */
    JOULE_PER_SECOND(Category.WORK, 1.0),

    // Speed, base metre per second.
    MILLIMETER_PER_SECOND(Category.SPEED, 1e-3),
    METER_PER_SECOND(Category.SPEED, 1.0),
    /**
     * 36 km/h × 1000 / 3600 gives 10 m/s.
     */
    KILOMETER_PER_HOUR(Category.SPEED, 1000.0 / 3600.0),
    /**
     * 60 mph give 26.8224 m/s.
     */
    MILES_PER_HOUR(Category.SPEED, 1609.344 / 3600.0),
    /**
     * One nautical mile per hour, about 0.5144 m/s.
     */
    KNOT(Category.SPEED, 1852.0 / 3600.0),
    /** Speed of sound in dry air at 15 °C at sea level, taken as 340.29 m/s. */
    MACH(Category.SPEED, 340.29),

    // Temperature, base kelvin.
    KELVIN(Category.TEMPERATURE, 1.0),
    /**
     * 25 °C: (25 + 273.15) × 1 = 298.15 K; back, 298.15 / 1 − 273.15 = 25.
     */
    CELSIUS(Category.TEMPERATURE, 1.0, 273.15),
    /**
     * 212 °F: (212 + 459.67) × 5/9 = 373.15 K, which reads as 100 in CELSIUS.
     */
    FAHRENHEIT(Category.TEMPERATURE, 5.0 / 9.0, 459.67),

    // Time, base second.
    WEEK(Category.TIME, 604800.0),
    DAY(Category.TIME, 86400.0),
    HOUR(Category.TIME, 3600.0),
    MINUTE(Category.TIME, 60.0),
    SECOND(Category.TIME, 1.0),
    MILLISECOND(Category.TIME, 1e-3),
    MICROSECOND(Category.TIME, 1e-6),
    NANOSECOND(Category.TIME, 1e-9),
    PICOSECOND(Category.TIME, 1e-12),
    FEMTOSECOND(Category.TIME, 1e-15),

    // Acceleration, base metre per square second; GRAVITY is standard gravity.
    METER_PER_SQUARE_SECOND(Category.ACCELERATION, 1.0),
    INCH_PER_SQUARE_SECOND(Category.ACCELERATION, 0.0254),
    /**
     * Same factor as KILOGRAM_FORCE and METER_KILOGRAM.
     */
    GRAVITY(Category.ACCELERATION, 9.80665),

    // Current, base ampere.
    PICOAMPERE(Category.CURRENT, 1e-12),
    NANOAMPERE(Category.CURRENT, 1e-9),
    MICROAMPERE(Category.CURRENT, 1e-6),
    MILLIAMPERE(Category.CURRENT, 1e-3),
    AMPERE(Category.CURRENT, 1.0),
    KILOAMPERE(Category.CURRENT, 1e3),

    // Electric charge, base coulomb.
    ELEMENTARY_CHARGE(Category.ELECTRIC_CHARGE, 1.602176634e-19),
    PICOCOULOMB(Category.ELECTRIC_CHARGE, 1e-12),
    NANOCOULOMB(Category.ELECTRIC_CHARGE, 1e-9),
    MICROCOULOMB(Category.ELECTRIC_CHARGE, 1e-6),
    MILLICOULOMB(Category.ELECTRIC_CHARGE, 1e-3),
    COULOMB(Category.ELECTRIC_CHARGE, 1.0),

    // Luminance, base candela per square metre.
    CANDELA_SQUARE_METER(Category.LUMINANCE, 1.0),
    /**
     * 1 m² is 1e4 cm², so 1 cd/cm² is 1e4 cd/m².
     */
    CANDELA_SQUARE_CENTIMETER(Category.LUMINANCE, 1e4),
    /**
     * Reciprocal of the SQUARE_INCH area, about 1550 cd/m².
     */
    CANDELA_SQUARE_INCH(Category.LUMINANCE, 1.0 / 0.00064516),
    CANDELA_SQAURE_FOOT(Category.LUMINANCE, 1.0 / 0.09290304),
    /**
     * About 3183.1 cd/m².
     */
    LAMBERT(Category.LUMINANCE, 1e4 / Math.PI),
    /**
     * About 3.4263 cd/m².
     */
    FOOT_LAMBERT(Category.LUMINANCE, 1.0 / (Math.PI * 0.09290304)),

    // Luminous flux per area (illuminance), base lux.
    LUX(Category.LUMINOUS_FLUX, 1.0),
    /**
     * One lumen per square centimetre, so 1e4 lux.
     */
    PHOT(Category.LUMINOUS_FLUX, 1e4),
    /**
     * About 10.764 lux: one lumen spread over a SQUARE_FOOT.
     */
    FOOT_CANDLE(Category.LUMINOUS_FLUX, 1.0 / 0.09290304),
    LUMEN_SQUARE_INCH(Category.LUMINOUS_FLUX, 1.0 / 0.00064516),

    // Pressure, base pascal; PSI and PSF are pound-force per square inch and per square foot.
    MILLIPASCAL(Category.PRESSURE, 1e-3),
    PASCAL(Category.PRESSURE, 1.0),
    HECTOPASCAL(Category.PRESSURE, 100.0),
    KILOPASCAL(Category.PRESSURE, 1e3),
    BAR(Category.PRESSURE, 1e5),
    /**
     * Same factor as HECTOPASCAL.
     */
    MILLIBAR(Category.PRESSURE, 100.0),
    /**
     * 760 torr make one ATMOSPHERE, so 1 torr is about 133.322 Pa.
     */
    TORR(Category.PRESSURE, 101325.0 / 760.0),
    /**
     * POUND_FORCE over SQUARE_INCH: about 6894.76 Pa.
     */
    PSI(Category.PRESSURE, 4.4482216152605 / 0.00064516),
    /**
     * POUND_FORCE over SQUARE_FOOT: about 47.88 Pa.
     */
    PSF(Category.PRESSURE, 4.4482216152605 / 0.09290304),
    ATMOSPHERE(Category.PRESSURE, 101325.0),

    // Temperature gradient (rate of change), base kelvin per second.
    KELVIN_PER_SECOND(Category.TEMPERATURE_GRADIENT, 1.0),
    /**
     * 60 K/min give 1 K/s.
     */
    KELVIN_PER_MINUTE(Category.TEMPERATURE_GRADIENT, 1.0 / 60.0),
    KEVLIN_PER_HOUR(Category.TEMPERATURE_GRADIENT, 1.0 / 3600.0),

    // Torque, base newton metre; METER_KILOGRAM is the kilogram-force metre.
    NEWTON_METER(Category.TORQUE, 1.0),
    METER_KILOGRAM(Category.TORQUE, 9.80665),
    /**
     * 0.3048 m × POUND_FORCE's 4.4482216152605 N.
     */
    FOOT_POUND_FORCE(Category.TORQUE, 1.3558179483314004),
    /**
     * 0.0254 m × the same force, one twelfth of FOOT_POUND_FORCE.
     */
    INCH_POUND_FORCE(Category.TORQUE, 0.1129848290276167);

    /** How a unit relates to the base unit of its category. */
    public static final class Definition {
        /** The category the unit belongs to. */
        public final Category category;
        /** Size of the unit in base units, applied after the offset. */
        public final double factor;
        /** Added to a value before it is multiplied by {@link #factor}; 0 for most units. */
        public final double offset;

        /**
         * Package-private, so code outside this package gets a Definition only from a constant's
         * definition or a Conversion.
         */
        Definition(Category category, double factor, double offset) {
            this.category = category;
            this.factor = factor;
            this.offset = offset;
        }

        @Override
        public String toString() {
            // KILOMETER prints LENGTH factor=1000.0 offset=0.0.
            return category + " factor=" + factor + " offset=" + offset;
        }
    }

    /** The unit's category, factor and offset. */
    public final Definition definition;

    /**
     * Offset 0: only CELSIUS and FAHRENHEIT use the three-argument form.
     */
    UnitType(Category category, double factor) {
        this(category, factor, 0.0);
    }

    UnitType(Category category, double factor, double offset) {
        this.definition = new Definition(category, factor, offset);
    }
}
