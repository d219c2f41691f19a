/*
 * Holds one priced entry as plain public fields: category, name, code, amount and discount. The
 * constructors that take no discount set it to zero. toString joins all five, so name Milk, code
 * M1, amount 2.5 and discount 0.0 print as the category followed by "Milk (M1) 2.5, 0.0".
 */
package app.model;

import java.math.BigDecimal;

public class LineItem {
    public Conversion.Category category;
    public String name;
    public String code;
    /**
     * volatile makes each read see the latest write from any thread, but a read-modify-write such
     * as adding to the amount is still not atomic.
     */
    public volatile BigDecimal amount;
    public volatile BigDecimal discount;

    public LineItem(Conversion.Category category, String name, String code, BigDecimal amount, BigDecimal discount) {
        this.category = category;
        this.name = name;
        this.code = code;
        this.amount = amount;
        this.discount = discount;
    }

    public LineItem(Conversion.Category category, String name, String code, double amount) {
        this.category = category;
        this.name = name;
        this.code = code;
        // Going through Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1
        // instead of the long binary expansion that new BigDecimal(0.1) gives.
        this.amount = new BigDecimal(Double.toString(amount));
        this.discount = new BigDecimal(Double.toString(0.00));
    }

    public LineItem(Conversion.Category category, String name, String code, BigDecimal amount) {
        this.category = category;
        this.name = name;
        this.code = code;
        this.amount = amount;
        this.discount = new BigDecimal("0.0");
    }

    @Override
    public final String toString() {
        return category + " " + name + " (" + code + ") " + amount + ", " + discount;
    }
}
