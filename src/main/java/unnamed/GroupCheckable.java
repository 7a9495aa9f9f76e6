package unnamed;

import android.widget.Checkable;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/*
 * A Checkable with an id that can be managed by a CheckableGroup.
 *
 * Key functionalities:
 * - Extends the `Checkable` interface to provide basic checkable behavior.
 * - Defines methods for retrieving the identifier of the checkable object
 *   and for setting an internal listener to respond to state changes.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface GroupCheckable<T extends GroupCheckable<T>> extends Checkable {

  /**
   * CheckableGroup keys children by this id, so ids must be unique within one group.
   */
  @IdRes
  int getId();

  /**
   * Used by CheckableGroup. Passing null detaches the group, as removeChild does.
   */
  void setInternalOnCheckedChangeListener(@Nullable OnCheckedChangeListener<T> listener);

  interface OnCheckedChangeListener<C> {

    /**
     * Receives the object itself and its new checked state.
     */
    void onCheckedChanged(C thisObject, boolean isChecked);
  }
}
