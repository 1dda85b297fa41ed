/*
 * Finishes a deletion: removes the selected items from the adapter, then closes the progress
 * dialog.
 */
package app.favorites

class ConfirmDeleteCallback(private val parent: DeleteClickListener) : () -> Unit {
    override fun invoke() {
        confirmDelete()
    }

    private fun confirmDelete() {
        parent.fragment.adapter.deleteSelected()
        parent.fragment.progressDialog?.dismiss()
    }
}
