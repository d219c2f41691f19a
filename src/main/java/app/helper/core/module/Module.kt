package app.helper.core.module

import android.app.Application

/**
 * Supplies the application to the component built from it.
 */
class Module(val app: Application)
