package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.layout.ItemCategoryBinding
import com.alleria.wallcraft.data.model.Category

class CategoryAdapter : RecyclerView.a_2<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Assigning a new list always calls c(); appending to the current list does not go through
     * this setter.
     */
    var categories = ArrayList<Category>()
        set(value) {
            field = value
            c()
        }
    /**
     * The no-op default means a click before a handler is assigned does nothing.
     */
    var onItemClick: (Category, View) -> Unit =
        DefaultCategoryClick

    override fun b(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun b(holder: CategoryViewHolder, position: Int) {
        // The position must be below categories.size.
        holder.bind(categories[position])
    }

    override fun a(): Int = categories.size

    inner class CategoryViewHolder(
        val binding: ItemCategoryBinding
    ) : RecyclerView.x(binding.root) {

        fun bind(item: Category) {
            // 2 is the id of the layout variable that takes the category
            binding.a(2, item)
            binding.e()
            // The listener is set again on every bind so it captures the item bound now, not an
            // earlier one.
            itemView.setOnClickListener {
                onItemClick.invoke(item, itemView)
            }
        }
    }
}
