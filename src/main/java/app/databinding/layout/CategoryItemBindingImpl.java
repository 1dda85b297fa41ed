/*
 * Copies a Category's preview and title into the item's views. setCategory stores the model, sets
 * a dirty bit and requests a rebind. executeBindings then takes a snapshot of the bits and clears
 * them under the lock, and if either relevant bit was set, passes the preview to
 * ImageLoader.loadImage and sets the title text. A null category sends null to both views.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ImageLoader;

import com.alleria.wallcraft.data.model.Category;

public class CategoryItemBindingImpl extends CategoryItemBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Bit 0x1 means the category changed and bit 0x2 means everything was invalidated; starting at
   * -1 sets every bit, so the first executeBindings always binds.
   */
  public  long dirtyFlags = -1L;

  public CategoryItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // The 3 is the number of views collected: index 0 is the root, 1 the preview image and 2 the
    // title, which the next constructor casts by position.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  public CategoryItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root, @NonNull Object[] bindings) {
    super(_bindingComponent, _root, 0
        , (com.alleria.wallcraft.utils.MyImageview) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Tags are cleared once each view is held in a field; setRootTag then ties this binding to the
    // root view.
    this.preview.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(_root);
    // Runs last, after every field is assigned, because it schedules a rebind that reads those
    // fields.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      // The flags are assigned rather than ORed: 2 falls inside the 0x3 mask checked in
      // executeBindings, so the next pass rebinds.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 2 is accepted, which is the id the mapper names category; any other id
      // returns false and leaves the binding unchanged.
      if (2 == variableId) {
        setCategory((Category) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setCategory(@Nullable Category Category) {
    this.mCategory = Category;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and reset in one locked step, so a setter that runs on another thread
    // during binding sets a fresh bit and requests another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String  title1 = null;
    Category  category = mCategory;
    String preview1 = null;

    // Example: after setCategory alone the flags are 0x1, and 0x1 & 0x3 = 1, so the views are
    // updated; with flags 0 nothing is read or written.
    boolean dataIsNull = (dirtyFlags & 0x3L) != 0;
    if (dataIsNull) {
        if (category != null)
        {

            // read category.preview
            preview1 = category.getPreview();
            // read category.title
            title1 = category.getTitle();
        }
    }

    if (dataIsNull) {
      ImageLoader.loadImage(this.preview, preview1);
      TextViewBindingAdapter.setText(this.title, title1);
    }
  }
}
