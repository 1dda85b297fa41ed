/*
 * Function0 that builds the SearchViewModel lookup with an optional qualifier and parameter
 * supplier; SearchFragment passes null for both.
 */
package app.search

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// resolves the search view model from Koin for the given owner
class SearchViewModelLazy(private val owner: LifecycleOwner,
                          private val qualifier: Qualifier?,
                          private val parameters: (() -> DefinitionParameters)?) :
        Function0<SearchViewModel> {
    override fun invoke(): SearchViewModel {
        // The cast throws ClassCastException unless the owner also implements ComponentCallbacks,
        // as fragments and activities do.
        return (owner as ComponentCallbacks).getKoin().getViewModel(
                ViewModelParameters(SearchViewModel::class, owner,qualifier, parameters = parameters))
    }
}
