/*
 * Declares the four views of the live preview item and its bindable wallpaper, with inflate
 * helpers for the item_preview_live layout. The constructor stores the live image, title, selected
 * icon and preview image in that order and forwards the component, root and local field count to
 * ViewDataBinding. The layout mapper builds a PreviewLiveItemBindingImpl for this layout when the
 * root tag matches.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alleria.wallcraft.data.model.WallPaper;
import com.alleria.wallcraft.utils.MyImageview;

public abstract class PreviewLiveItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView liveImage;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final MyImageview previewImage;

  /**
   * Public and bindable; holds the wallpaper for this item and may be null.
   */
  @Bindable
  public WallPaper mWallpaper;

  public PreviewLiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView liveImage, AppCompatTextView title, AppCompatImageView selectedIcon,
      MyImageview previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveImage = liveImage;
    this.title = title;
    this.selectedIcon = selectedIcon;
    this.previewImage = previewImage;
  }

  @NonNull
  public static PreviewLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, de.appbound.wallcraft.R.layout.item_preview_live, root, attachToRoot, component);
  }
}
