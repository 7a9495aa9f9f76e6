/*
 * Plain JUnit tests of CheckableGroup over a minimal in-memory checkable. They check single
 * selection, the suppressNotify setting and clearSelection, both by the group's checked ids and by
 * the sets its listener receives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class CheckableGroupTest {

  /**
   * Like a real checkable view, it calls the group's internal listener only when the state
   * actually changes.
   */
  static class Chip implements GroupCheckable<Chip> {
    final int id;
    boolean checked;
    OnCheckedChangeListener<Chip> listener;

    Chip(int id) { this.id = id; }

    @Override public int getId() { return id; }
    @Override public void setInternalOnCheckedChangeListener(OnCheckedChangeListener<Chip> l) { listener = l; }
    @Override public boolean isChecked() { return checked; }
    @Override public void toggle() { setChecked(!checked); }
    @Override public void setChecked(boolean c) {
      // This early return means the group sees each change once, including the changes it makes
      // itself.
      if (checked == c) return;
      checked = c;
      if (listener != null) listener.onCheckedChanged(this, c);
    }
  }

  @Test
  public void singleSelectionKeepsOneCheckedChildAndNotifiesOnce() {
    CheckableGroup<Chip> group = new CheckableGroup<>();
    group.setSingleSelection(true);
    Chip a = new Chip(1), b = new Chip(2);
    group.addChild(a);
    group.addChild(b);
    List<Set<Integer>> seen = new ArrayList<>();
    group.setListener(seen::add);

    a.setChecked(true);
    // Checking b unchecks a, and the listener gets {1} then {2}: one call per check, with none for
    // a being unchecked.
    b.setChecked(true);

    assertFalse(a.isChecked());
    assertTrue(b.isChecked());
    assertEquals(Collections.singleton(2), group.getCheckedIds());
    assertEquals(2, group.getFirstCheckedId());
    // getFirstCheckedId agrees with the single id in the checked set.
    assertEquals(List.of(Set.of(1), Set.of(2)), seen);
  }

  @Test
  public void suppressNotifyKeepsTheOnlyCheckedChild() {
    CheckableGroup<Chip> group = new CheckableGroup<>();
    group.setSuppressNotify(true);
    Chip a = new Chip(1);
    group.addChild(a);
    a.setChecked(true);

    // With suppressNotify on, unchecking the only checked child is undone, so a stays checked.
    a.setChecked(false);

    assertTrue(a.isChecked());
    assertEquals(Collections.singleton(1), group.getCheckedIds());
  }

  @Test
  public void multipleSelectionKeepsAllAndClearNotifies() {
    CheckableGroup<Chip> group = new CheckableGroup<>();
    Chip a = new Chip(1), b = new Chip(2);
    group.addChild(a);
    group.addChild(b);
    a.setChecked(true);
    b.setChecked(true);
    assertEquals(Set.of(1, 2), group.getCheckedIds());
    List<Set<Integer>> seen = new ArrayList<>();
    group.setListener(seen::add);

    // Both children are unchecked and the listener is called once, with an empty set.
    group.clearSelection();

    assertFalse(a.isChecked() || b.isChecked());
    assertEquals(List.of(Set.of()), seen);
  }
}
