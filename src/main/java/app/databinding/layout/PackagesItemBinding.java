/*
 * Holds the gems and price text views and the bindable Packages for a package list item; the
 * constructor only stores the views and forwards the rest to ViewDataBinding.
 */
package app.databinding.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alleria.wallcraft.data.model.Packages;

public abstract class PackagesItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView gemsText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Written by the subclass's setPackages; a null value makes the subclass bind both texts to
   * null.
   */
  @Bindable
  public Packages mPackages;

  public PackagesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView gemsText, AppCompatTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gemsText = gemsText;
    this.priceText = priceText;
  }

}
