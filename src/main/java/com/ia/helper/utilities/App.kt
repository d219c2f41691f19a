/*
 * Builds the Dagger component once at startup from a Module wrapping this Application;
 * appComponent throws if read before onCreate.
 */
package com.ia.helper.utilities

import android.app.Application
import app.binding.core.AppComponent
import app.helper.core.di.DaggerAppComponent
import app.helper.core.module.Module

class App : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        val module = Module(this)
        appComponent = DaggerAppComponent.builder().module(module).build()
    }
}
