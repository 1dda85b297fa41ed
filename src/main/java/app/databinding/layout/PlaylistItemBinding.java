/*
 * Declares the live and selected icons and the bindable playlist wallpaper for a playlist item,
 * with inflate helpers bound to the item_playlist layout. The constructor stores the two icons and
 * hands the component, root and local field count to ViewDataBinding, leaving all binding
 * behaviour to the subclass.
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

import com.alleria.wallcraft.data.model.PlayListWallpaper;

public abstract class PlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView liveIcon;

  @NonNull
  public final AppCompatImageView selectedIcon;

  /**
   * Set through setPlaylistWallpaper in the subclass and may be null.
   */
  @Bindable
  public PlayListWallpaper mPlaylistWallpaper;

  public PlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView liveIcon, AppCompatImageView selectedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveIcon = liveIcon;
    this.selectedIcon = selectedIcon;
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, de.appbound.wallcraft.R.layout.item_playlist, root, attachToRoot, component);
  }
}
