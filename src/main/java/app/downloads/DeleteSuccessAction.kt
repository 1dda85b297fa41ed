/*
 * On a completed delete, posts true so the fragment drops the selected items.
 */
package app.downloads

import io.reactivex.functions.Action

class DeleteSuccessAction(private val viewModel: DownloadsViewModel) : Action {

    override fun run() {
        viewModel.getDeleted().value = true
    }
}
