/*
 * Declares the view fields and the bindable Category for the category list item, with inflate
 * helpers that build it from the item_category layout. The constructor only stores the two views
 * passed in and forwards the component, root and local field count to ViewDataBinding, leaving
 * binding logic to the subclass.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alleria.wallcraft.data.model.Category;
import com.alleria.wallcraft.utils.MyImageview;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final MyImageview preview;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the last Category passed to the subclass's setter; it is read during executeBindings and
   * may be null.
   */
  @Bindable
  public Category mCategory;

  public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyImageview preview, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preview = preview;
    this.title = title;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so callers without a custom component can inflate
    // with three arguments.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, de.appbound.wallcraft.R.layout.item_category, root, attachToRoot, component);
  }
}
