/*
 * Runs app screens under Robolectric to check start-up behavior and data binding. The first test
 * launches MainActivity twice in one test: the first launch must hand over to TranslateAppSetting
 * and finish, and the second must not finish. The second test first commits the Intro preference,
 * then launches each of fourteen screens with a "unit" extra. It reads each screen's private
 * binding field by reflection and walks the binding's class chain, requiring every View field to
 * be non-null.
 */
package com.ia.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstLaunchGoesOnToTheLanguageScreen() {
        // setup() takes the activity through creation to resume, so anything done at launch has
        // already happened when get() returns.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Screens.started(main).contains(TranslateAppSetting::class.java.name))
        assertTrue(main.isFinishing)
        // Later launches stay on the main screen.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(second.isFinishing)
    }

    @Test
    fun everyScreenOpensWithItsLayoutBound() {
        // commit() writes before returning, so every launch below already sees Intro set to true.
        RuntimeEnvironment.getApplication().getSharedPreferences("Intro", Context.MODE_PRIVATE)
            .edit().putBoolean("Intro", true).commit()
        val screens = listOf(
            MainActivity::class.java, AllFunctions::class.java, AppSetting::class.java,
            CurrencyConvertor::class.java, IntroduceApp::class.java, LoopActivity::class.java,
            QRcodeCreator::class.java, QRcodeReader::class.java, Save::class.java,
            SaveDetail::class.java, TextEditor::class.java, TranslateAppSetting::class.java,
            UnitConverterActivity::class.java, UnitRecyclerView::class.java
        )
        for (screen in screens) {
            // The converter opens for a unit category, as the category list starts it.
            val intent = Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("unit", RuntimeEnvironment.getApplication().getString(R.string.Unit6))
            val activity: Activity = Robolectric.buildActivity(screen, intent).setup().get()
            val binding = bindingOf(activity)
            assertNotNull(screen.simpleName, binding)
            // The !! cannot throw here, because assertNotNull above already fails the test on
            // null.
            var type: Class<*> = binding!!.javaClass
            // The walk covers the binding's own class and its superclasses but stops before
            // ViewDataBinding, whose own fields are not checked.
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    if (View::class.java.isAssignableFrom(field.type)) {
                        field.isAccessible = true
                        assertNotNull("${screen.simpleName}: ${type.simpleName}.${field.name}", field.get(binding))
                    }
                }
                type = type.superclass
            }
        }
    }

    private fun bindingOf(activity: Activity): ViewDataBinding? {
        // getDeclaredField looks only in the activity's own class, so a screen without a field
        // named binding fails the test with NoSuchFieldException.
        val field = activity.javaClass.getDeclaredField("binding")
        field.isAccessible = true
        return field.get(activity) as ViewDataBinding?
    }
}
