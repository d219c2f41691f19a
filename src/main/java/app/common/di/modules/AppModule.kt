/*
 * Factory functions the component calls to build screen helpers; @JvmStatic makes them static
 * methods callable from Java, and nothing is cached or shared between calls.
 */
package app.common.di.modules

import app.theme.ThemeManager
import app.ui.AdsActivity
import app.ui.HelperActivity
import app.ui.MessageHelper

/**
 * Provides the helpers each screen uses; every call makes a fresh one.
 */
object AppModule {
    @JvmStatic
    fun provideFuncs(store: ThemeManager): HelperActivity = HelperActivity()

    @JvmStatic
    fun provideAdsHandler(store: ThemeManager): AdsActivity = AdsActivity()

    @JvmStatic
    fun provideMessages(store: ThemeManager): MessageHelper = MessageHelper()
}
