/*
 * A click handler that ignores the tap, used as CategoryAdapter's default.
 */
package app.category

import android.view.View
import com.alleria.wallcraft.data.model.Category

internal object DefaultCategoryClick : (Category, View) -> Unit {
    override fun invoke(category: Category, view: View) {

    }
}
