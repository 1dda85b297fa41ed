/*
 * Declares the two icon views and the bindable saved wallpaper for the offline preview item, with
 * inflate helpers tied to the item_offline_preview layout. The constructor stores the icons and
 * forwards the component, root and local field count to ViewDataBinding, leaving all binding work
 * to the subclass.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OfflinePreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView liveIcon;

  @NonNull
  public final AppCompatImageView selectedIcon;

  /**
   * Written by setSaveWallpaper in the subclass and read once per binding pass; null is allowed.
   */
  @Bindable
  public com.alleria.wallcraft.data.model.SaveWallpaper mSaveWallpaper;

  public OfflinePreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView liveIcon, AppCompatImageView selectedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveIcon = liveIcon;
    this.selectedIcon = selectedIcon;
  }

  @NonNull
  public static OfflinePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so the four-argument overload can be used without
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflinePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, de.appbound.wallcraft.R.layout.item_offline_preview, root, attachToRoot, component);
  }
}
