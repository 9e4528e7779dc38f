/*
 * Checks CrosswordViewModel's counters after applyConfig. currentIndex starts at 1, and pageFlow
 * and rowFlow both start at 10. nextPage moves the index on by one and lowers pageFlow.
 * previousPage raises pageFlow back and lowers rowFlow.
 */
package app.levelreward

import android.app.Application
import android.content.Context
import app.bridge.AppContextHolder
import app.levelreward.model.CrosswordViewModel
import app.levelreward.model.TimesCounter
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrosswordViewModelTest {

    // The idiom game: ten tries to the hour; a solved level moves on and spends a try, both kept; an ad's extra
    // round refills the tries and spends one of the rounds.
    @Test
    fun solvingMovesOnAndSpendsATry() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(context)
        // The app context and Prefs store are set before the view model is built, since its counts
        // are kept.
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))

        val viewModel = CrosswordViewModel(context as Application)
        // With TimesCounter(10, 0, 10, 5), both flows read 10 right after, as the asserts below
        // show.
        viewModel.applyConfig(TimesCounter(10, 0, 10, 5))
        assertEquals(1, viewModel.currentIndex)
        assertEquals(10, viewModel.pageFlow.value)
        assertEquals(10, viewModel.rowFlow.value)

        viewModel.nextPage()
        assertEquals(2, viewModel.currentIndex)
        assertEquals(9, viewModel.pageFlow.value)

        // Worked through: pageFlow goes from 9 back to 10 while rowFlow drops from 10 to 9, so the
        // two counters move separately.
        viewModel.previousPage()
        assertEquals(10, viewModel.pageFlow.value)
        assertEquals(9, viewModel.rowFlow.value)
    }
}
