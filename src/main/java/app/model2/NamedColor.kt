/*
 * Holds a mutable name, GradientDrawable and integer image, constructible only inside this module.
 */
package app.model2

import android.graphics.drawable.GradientDrawable

class NamedColor internal constructor(
    var name: String, var color: GradientDrawable,
    var image: Int
)
