/*
 * Reads what an activity's window shows by walking its view tree, and lists the activities a
 * screen has started, so tests can check the outcome of a tap without knowing view ids or which
 * kind of message displayed it.
 */
package com.ia.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/**
 * Reads of what a screen shows, shared by the job tests.
 */
object Screens {

    /** Texts of the visible TextViews in the activity's window, message bars included. */
    fun texts(activity: Activity): List<String> {
        val found = ArrayList<String>()
        fun walk(view: View) {
            // A view that is not VISIBLE hides its whole subtree, so its children are never
            // visited.
            if (view.visibility != View.VISIBLE) return
            // Buttons and edit fields are TextViews too, so their text is collected as well.
            if (view is TextView) found.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // Starting at the decor view takes in bars drawn over the content as well as the content
        // itself.
        walk(activity.window.decorView)
        return found
    }

    /** Whether the window shows the string with this id, e.g. in a message bar. */
    fun shows(activity: Activity, stringId: Int): Boolean =
        texts(activity).contains(activity.getString(stringId))

    /** Class names of the activities started from this one so far; reading them consumes them. */
    fun started(activity: Activity): List<String?> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
}
