/*
 * Writes a package's gem count and price into two text views. setPackages stores the model, marks
 * bit 0x1 dirty and requests a rebind. executeBindings swaps the flags to zero under the lock, and
 * if bit 0x1 or 0x2 was set, reads both strings and sets them through TextViewBindingAdapter.
 * Nothing here is found by view id: the root and both texts are the only slots.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alleria.wallcraft.data.model.Packages;

public class PackagesItemBindingImpl extends PackagesItemBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts with all bits set, so the first pass always writes the texts.
   */
  public  long dirtyFlags = -1L;

  public PackagesItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 3 slots: root at 0, gems text at 1, price text at 2.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  public PackagesItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root, @NonNull Object[] bindings) {
    super(_bindingComponent, _root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // The tags on the bound views are cleared once each view is held in a field.
    this.gemsText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.priceText.setTag(null);
    setRootTag(_root);
    // Must come after the fields are set, since it schedules a rebind that uses them.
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
      // Variable id 3 is the only one handled, matching the name packages in the mapper's id
      // table; other ids return false.
      if (3 == variableId) {
        setPackages((Packages) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setPackages(@Nullable Packages Packages) {
    this.mPackages = Packages;
    synchronized(this) {
      // OR keeps any bit already pending, such as the 0x2 from invalidateAll.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and reset happen under the same lock as the setters, so no change is dropped
    // between the read and the clear.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String  packagesPrice = null;
    String  packagesGems = null;
    Packages  packages = mPackages;

    // Example: 0x1 & 0x3 = 1, so both getters run when packages is non-null and both texts are
    // set; a null model sets both texts to null.
    boolean dataIsNull = (dirtyFlags & 0x3L) != 0;
    if (dataIsNull) {
      if (packages != null)
      {

        // read packages.price
        packagesPrice = packages.getPrice();
        // read packages.gems
        packagesGems = packages.getGems();
      }
    }

    if (dataIsNull) {
      TextViewBindingAdapter.setText(this.gemsText, packagesGems);
      TextViewBindingAdapter.setText(this.priceText, packagesPrice);
    }
  }
}
