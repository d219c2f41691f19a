/*
 * Declares one singleton object that serves as a Context key typed to Any.
 */
package app.singleton

import common.context.Context

object SharedInstance : Context.Key<Any>
