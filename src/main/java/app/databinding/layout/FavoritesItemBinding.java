/*
 * Declares the two icon views and the bindable favorite wallpaper for the favorites list item,
 * with inflate helpers that use the item_favorites layout. The constructor only stores the given
 * icons and forwards the rest to ViewDataBinding, leaving binding logic to the subclass.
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

public abstract class FavoritesItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView liveIcon;

  @NonNull
  public final AppCompatImageView selectedIcon;

  /**
   * Set by the subclass's setFavorite and may be null, in which case the subclass passes a null
   * preview to the thumbnail loader.
   */
  @Bindable
  public com.alleria.wallcraft.data.model.FavoriteWallPaper mFavorite;

  public FavoritesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView liveIcon, AppCompatImageView selectedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveIcon = liveIcon;
    this.selectedIcon = selectedIcon;
  }

  @NonNull
  public static FavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, de.appbound.wallcraft.R.layout.item_favorites, root, attachToRoot, component);
  }
}
