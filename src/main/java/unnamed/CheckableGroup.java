/*
 * Keeps checkedIds in step with the checked state of registered children. Each child gets an
 * internal listener that routes its own check changes through selectChild or deselectChild, and
 * the group notifies its listener with a copy of the id set only when that set actually changed.
 * In single-selection mode selectChild first unchecks the current selection, so at most one id
 * stays checked. Changes made by addChild and removeChild are not reported to the listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Tracks the checked state of a set of GroupCheckable children by their ids and
 * notifies a listener whenever the set of checked ids changes. In single selection
 * mode, checking a child unchecks the previously checked one.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@UiThread
public class CheckableGroup<T extends GroupCheckable<T>> {

  public boolean singleSelection;
  public final Map<Integer, T> childrenById = new HashMap<>();
  public final Set<Integer> checkedIds = new HashSet<>();
  @Nullable public CheckedIdsListener listener;
  /**
   * Passed as requireSelection from each child's listener: while true, unchecking the last checked
   * child is refused and the child is checked again.
   */
  public boolean suppressNotify;

  public interface CheckedIdsListener {
    void onCheckedIdsChanged(@NonNull Set<Integer> checkedIds);
  }

  public void addChild(T child) {
    childrenById.put(child.getId(), child);

    // A child that arrives checked is recorded without notifying; in single-selection mode it
    // replaces any current selection.
    if (child.isChecked()) {
      selectChild(child);
    }

    child.setInternalOnCheckedChangeListener(
      new GroupCheckable.OnCheckedChangeListener<T>() {
        @Override
        public void onCheckedChanged(T child, boolean isChecked) {
          if (isChecked) {
            if (!selectChild(child)) {
              // already checked.
              return;
            }
          } else {
            if (!deselectChild(child, suppressNotify)) {
              // already unchecked.
              return;
            }
          }
          notifyListener();
        }
      });
  }

  public void selectById(@IdRes int id) {
    T child = childrenById.get(id);
    if (child == null) {
      return;
    }
    if (selectChild(child)) {
      notifyListener();
    }
  }

  public void removeChild(T child) {
    child.setInternalOnCheckedChangeListener(null);
    childrenById.remove(child.getId());
    checkedIds.remove(child.getId());
  }

  public void setListener(@Nullable CheckedIdsListener listener) {
    this.listener = listener;
  }

  public void setSuppressNotify(boolean suppressNotify) {
    this.suppressNotify = suppressNotify;
  }

  /**
   * Changing the mode clears every selection and notifies if anything was checked; setting the
   * same mode again does nothing.
   */
  public void setSingleSelection(boolean singleSelection) {
    if (this.singleSelection == singleSelection) {
      return;
    }
    this.singleSelection = singleSelection;
    clearSelection();
  }

  public boolean isSingleSelection() {
    return singleSelection;
  }

  public void clearSelection() {
    boolean hasSelectionChanged = !checkedIds.isEmpty();
    for (T child : childrenById.values()) {
      // Passing false lets clearing uncheck the last selected child even while suppressNotify is
      // set.
      deselectChild(child, false);
    }
    if (hasSelectionChanged) {
      notifyListener();
    }
  }

  @NonNull
  public Set<Integer> getCheckedIds() {
    return new HashSet<>(checkedIds);
  }

  @NonNull
  public List<Integer> getCheckedIdsInGroup(@NonNull ViewGroup viewGroup) {
    // The result follows the order of viewGroup's direct children, not set order, and leaves out
    // checked ids whose views are not GroupCheckable children of viewGroup.
    Set<Integer> checkedIds = getCheckedIds();
    List<Integer> idList = new ArrayList<>();

    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View child = viewGroup.getChildAt(i);

      if (child instanceof GroupCheckable && checkedIds.contains(child.getId())) {
        idList.add(child.getId());
      }
    }

    return idList;
  }

  @IdRes
  public int getFirstCheckedId() {
    // Returns NO_ID in multi-selection mode even when ids are checked, which makes selectChild
    // skip the deselection step there.
    return singleSelection && !checkedIds.isEmpty() ? checkedIds.iterator().next() : View.NO_ID;
  }

  public final boolean selectChild(@NonNull GroupCheckable<T> child) {
    int id = child.getId();

    if (checkedIds.contains(id)) {
      return false;
    }

    T firstCheckedView = childrenById.get(getFirstCheckedId());
    if (firstCheckedView != null) {
      deselectChild(firstCheckedView, false);
    }

    // The id is recorded before setChecked, so if setChecked calls back into the internal
    // listener, selectChild there finds the id present, returns false and no second notification
    // is sent.
    boolean added = checkedIds.add(id);
    if (!child.isChecked()) {
      child.setChecked(true);
    }
    return added;
  }

  public final boolean deselectChild(
    @NonNull GroupCheckable<T> child, boolean requireSelection) {
    int id = child.getId();

    if (!checkedIds.contains(id)) {
      return false;
    }

    if (requireSelection && checkedIds.size() == 1 && checkedIds.contains(id)) {
      // Do not deselect if selection is required and this is the only selected view.
      child.setChecked(true);
      return false;
    }

    boolean removed = checkedIds.remove(id);
    if (child.isChecked()) {
      child.setChecked(false);
    }
    return removed;
  }

  public final void notifyListener() {
    // The listener gets a fresh copy of the set, so changes it makes to that copy do not reach
    // checkedIds.
    CheckedIdsListener listener = this.listener;
    if (listener != null) {
      listener.onCheckedIdsChanged(getCheckedIds());
    }
  }
}
