/*
 * Maps layout resource ids to binding classes for seven list-item layouts. A static table turns
 * each layout resource id into a local case number from 1 to 7. getDataBinder uses that number to
 * pick a case, checks the root view's tag string against the one expected for that layout, and
 * constructs the matching binding implementation. getLayoutId maps the other way, from tag string
 * to resource id, and convertBrIdToString turns variable ids into their names. Unknown layouts and
 * tags yield null or 0 rather than an error.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding.layout.CategoryItemBindingImpl;
import app.databinding.layout.FavoritesItemBindingImpl;
import app.databinding.layout.OfflinePreviewItemBindingImpl;
import app.databinding.layout.PackagesItemBindingImpl;
import app.databinding.layout.PlaylistItemBindingImpl;
import app.databinding.layout.PreviewItemBindingImpl;
import app.databinding.layout.PreviewLiveItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class LayoutDataBinderMapper extends DataBinderMapper {
  /**
   * Keyed by layout resource id, with the case number used by getDataBinder as the value; the
   * capacity of 7 matches the seven entries put in the static block below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(de.appbound.wallcraft.R.layout.item_category, 1);
    layoutIds.put(de.appbound.wallcraft.R.layout.item_favorites, 2);
    layoutIds.put(de.appbound.wallcraft.R.layout.item_offline_preview, 3);
    layoutIds.put(de.appbound.wallcraft.R.layout.item_packages, 4);
    layoutIds.put(de.appbound.wallcraft.R.layout.item_playlist, 5);
    layoutIds.put(de.appbound.wallcraft.R.layout.item_preview, 6);
    layoutIds.put(de.appbound.wallcraft.R.layout.item_preview_live, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, 
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout not in the table skips the whole
    // block and ends at return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every case below matches on the root's tag, so a view without one cannot be paired with
      // any binding and this fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The expected tag, including its trailing _0, must match exactly; for example
          // item_category gives case 1, a root tagged "layout/item_category_0" yields a
          // CategoryItemBindingImpl, and any other tag throws.
          if("layout/item_category_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/item_favorites_0".equals(tag)) {
            return new FavoritesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorites is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/item_offline_preview_0".equals(tag)) {
            return new OfflinePreviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offline_preview is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_packages_0".equals(tag)) {
            return new PackagesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_packages is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/item_playlist_0".equals(tag)) {
            return new PlaylistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/item_preview_0".equals(tag)) {
            return new PreviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/item_preview_live_0".equals(tag)) {
            return new PreviewLiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_live is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The array form returns null for a null or empty array; for a known layout it only checks
    // that the first view has a tag, then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag not listed below.
    if (tag == null) {
      return 0;
    }
    // Each string here must stay identical to the tag checked in getDataBinder, or the two
    // directions of the mapping will disagree.
    switch (tag) {
      case "layout/item_category_0": return de.appbound.wallcraft.R.layout.item_category;
      case "layout/item_favorites_0": return de.appbound.wallcraft.R.layout.item_favorites;
      case "layout/item_offline_preview_0": return de.appbound.wallcraft.R.layout.item_offline_preview;
      case "layout/item_packages_0": return de.appbound.wallcraft.R.layout.item_packages;
      case "layout/item_playlist_0": return de.appbound.wallcraft.R.layout.item_playlist;
      case "layout/item_preview_0": return de.appbound.wallcraft.R.layout.item_preview;
      case "layout/item_preview_live_0": return de.appbound.wallcraft.R.layout.item_preview_live;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 1 to 3 are the variable ids that the binding classes' setVariable methods compare
    // against; any other id gives null.
    switch (localId) {
      case 1: return "wallpaper";
      case 2: return "category";
      case 3: return "packages";
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, holding one mapper from the base adapters library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }
}
