/*
 * Holds a mutable title, message and image string, constructible only inside this module.
 */
package app.model2

class MessageCard internal constructor(
    var title: String,
    var message: String,
    var image: String
)
