/*
 * Binding for the live wallpaper preview item. It finds the root FrameLayout and four child views
 * once, at construction, and stores the bound WallPaper. dirtyFlags, guarded by this, is the only
 * state the rebind path touches.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleria.wallcraft.data.model.WallPaper;

/**
 * Binding for item_preview_live. It keeps a WallPaper and the four views but writes nothing to
 * them.
 */
public class PreviewLiveItemBindingImpl extends PreviewLiveItemBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each child view id to its slot in the bindings array; slot 0 is the root, which is why
    // the array has 5 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(de.appbound.wallcraft.R.id.live, 1);
    sViewsWithIds.put(de.appbound.wallcraft.R.id.title, 2);
    sViewsWithIds.put(de.appbound.wallcraft.R.id.selected, 3);
    sViewsWithIds.put(de.appbound.wallcraft.R.id.preview, 4);
  }

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Starts at -1, with all bits set; the constructor's invalidateAll then replaces it with 2.
   */
  public  long dirtyFlags = -1L;

  public PreviewLiveItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // mapBindings walks the view tree once and fills the array by these ids; the casts below throw
    // if the layout's views have other types.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  public PreviewLiveItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root, @NonNull Object[] bindings) {
    // Passes 0 observed fields, which is why onFieldChange always returns false.
    super(_bindingComponent, _root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.alleria.wallcraft.utils.MyImageview) bindings[4]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's layout tag; setRootTag then attaches this binding to the root view so it
    // can be found from there later.
    this.rootLayout.setTag(null);
    setRootTag(_root);
    // Marks the binding dirty and requests a rebind, which later runs executeBindings.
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
      // Sets bit 1 (value 2) so hasPendingBindings reports true until the next executeBindings.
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
      // Only variable id 1 is handled. Any other id returns false.
      if (1 == variableId) {
        setWallpaper((WallPaper) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setWallpaper(@Nullable WallPaper Wallpaper) {
    // Only stores the field; it sets no dirty bit and requests no rebind.
    this.mWallpaper = Wallpaper;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Only clears the flags, which makes hasPendingBindings return false. No view is written.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
