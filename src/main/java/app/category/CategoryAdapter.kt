/*
 * Shows categories in a RecyclerView, inflating one data-bound item per row and passing row taps
 * to a click handler that callers can replace. Callers either replace the whole list through the
 * categories setter or append to it, and after an append they must notify the adapter themselves.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.layout.CategoryItemBinding
import com.alleria.wallcraft.data.model.Category

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Assigning a new list always calls notifyDataSetChanged(); appending to the current list does not go through
     * this setter.
     */
    var categories = ArrayList<Category>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * The default handler does nothing, so taps are ignored until a caller assigns a handler.
     */
    var onItemClick: (Category, View) -> Unit =
        DefaultCategoryClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    inner class CategoryViewHolder(
        val binding: CategoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Category) {
            // 2 is the id of the layout variable that takes the category
            binding.setVariable(2, item)
            // Forces the binding to run now, so the row shows this item before it is laid out.
            binding.executePendingBindings()
            // The listener is set again on every bind, so a recycled row reports its current item.
            itemView.setOnClickListener {
                // onItemClick is read at tap time, so a handler assigned after binding still
                // applies.
                onItemClick.invoke(item, itemView)
            }
        }
    }
}
