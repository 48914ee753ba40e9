/*
 * Checks that StartValueProvider and EndValueResolver read the start and end of a RangeViewModel's
 * range, here 2 and 9, and give 0 for any other BaseViewModel.
 */
package app.viewmodel

import app.model.Range
import app.viewmodel.resolve.EndValueResolver
import app.viewmodel.resolve.StartValueProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class ResolverTest {
    private class Page(range: Range) : RangeViewModel(range)
    private class Plain : BaseViewModel()

    @Test
    fun rangeViewModelsResolveToTheirEndsAndOthersToZero() {
        val page = Page(Range(2, 9))
        assertEquals(2, StartValueProvider().resolve(page))
        assertEquals(9, EndValueResolver().resolve(page))
        assertEquals(0, StartValueProvider().resolve(Plain()))
        assertEquals(0, EndValueResolver().resolve(Plain()))
    }
}
