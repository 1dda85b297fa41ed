/*
 * Declares the live image and preview image views and the bindable wallpaper for the preview item,
 * with inflate helpers that use the item_preview layout. The constructor stores both views as
 * given and forwards the component, root and local field count to ViewDataBinding.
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

import com.alleria.wallcraft.data.model.WallPaper;
import com.alleria.wallcraft.utils.MyImageview;

public abstract class PreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView liveImage;

  @NonNull
  public final MyImageview previewImage;

  /**
   * Written by setWallpaper in the subclass; nothing in this class reads it.
   */
  @Bindable
  public WallPaper mWallpaper;

  public PreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView liveImage, MyImageview previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveImage = liveImage;
    this.previewImage = previewImage;
  }

  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, de.appbound.wallcraft.R.layout.item_preview, root, attachToRoot, component);
  }
}
