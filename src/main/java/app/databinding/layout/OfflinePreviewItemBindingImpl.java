/*
 * Loads a saved wallpaper's preview into the item's image as a thumbnail. The views are collected
 * into four slots at construction. setSaveWallpaper flags the change and requests a rebind, and
 * executeBindings takes a snapshot of the flags, reads the preview string and hands it to
 * ImageLoader.loadThumbnail. The selected and live icons are found by id and exposed as fields,
 * and the binding pass does not touch them.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageLoader;

import com.alleria.wallcraft.utils.MyImageview;

public class OfflinePreviewItemBindingImpl extends OfflinePreviewItemBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Index 2 holds the view with id selected and index 3 the view with id live; indexes 0 and 1
    // are the root and the preview image.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(de.appbound.wallcraft.R.id.selected, 2);
    sViewsWithIds.put(de.appbound.wallcraft.R.id.live, 3);
  }

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final MyImageview previewImage;

  /**
   * -1 has every bit set, so the binding is dirty before any setter runs; 0x1 tracks the model and
   * 0x2 a full invalidation.
   */
  public  long dirtyFlags = -1L;

  public OfflinePreviewItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Four slots: root, preview image, selected icon and live icon.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  public OfflinePreviewItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root, @NonNull Object[] bindings) {
    // The argument order follows the superclass: live icon (index 3) before selected icon (index
    // 2).
    super(_bindingComponent, _root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.previewImage = (com.alleria.wallcraft.utils.MyImageview) bindings[1];
    this.previewImage.setTag(null);
    setRootTag(_root);
    // Called last because the rebind it schedules uses the fields assigned above.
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
      // Setting 2 replaces any earlier bits; it still lies within the 0x3 mask, so the next pass
      // rebinds.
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
      // Variable id 1 is the only one accepted; the cast throws ClassCastException if a non-null
      // value is of another type.
      if (1 == variableId) {
        setSaveWallpaper((com.alleria.wallcraft.data.model.SaveWallpaper) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setSaveWallpaper(@Nullable com.alleria.wallcraft.data.model.SaveWallpaper SaveWallpaper) {
    this.mSaveWallpaper = SaveWallpaper;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String  previewImagePreview = null;
    com.alleria.wallcraft.data.model.SaveWallpaper  saveWallpaper = mSaveWallpaper;

    // Example: setSaveWallpaper(null) makes the flags 0x1, so the pass runs and passes a null
    // preview to the thumbnail loader.
    boolean dataIsNull = (dirtyFlags & 0x3L) != 0;
    if (dataIsNull) {
      if (saveWallpaper != null)
      {

        // read saveWallpaper.preview
        previewImagePreview = saveWallpaper.getPreview();
      }
    }

    if (dataIsNull) {
      ImageLoader.loadThumbnail(this.previewImage, previewImagePreview);
    }

  }
}
