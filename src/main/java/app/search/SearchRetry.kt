/*
 * Retry action that reruns the fragment's current search at the view model's current page.
 */
package app.search

class SearchRetry (private val fragment: SearchFragment) : ()->Unit {
    override fun invoke() {
        fragment.viewModel.search(fragment.searchTag, false)
    }

}
