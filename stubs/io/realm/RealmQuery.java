// Stand-in for Realm's query: conditions on the model's fields (ANDed, `or` starts an OR branch),
// an optional sort, and the find calls, run over the objects the Realm stand-in stores.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Class<E> type;
    private final List<List<Predicate<Object>>> branches = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> type) {
        this.type = type;
        branches.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return where(row -> Objects.equals(value(row, field), value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return where(row -> Objects.equals(value(row, field), value));
    }

    public RealmQuery<E> or() {
        branches.add(new ArrayList<>());
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> greaterThan(String field, java.util.Date value) {
        return where(row -> {
            Comparable v = (Comparable) value(row, field);
            return v != null && v.compareTo(value) > 0;
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort sortOrder) {
        Comparator<Object> byField = Comparator.comparing(row -> (Comparable) value(row, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    public RealmResults<E> findAll() {
        // These results stay as first found and are queried again after a commit only once a
        // change listener is added, unlike Realm, where results on a looper thread update on their
        // own.
        RealmResults<E> results = new RealmResults<>(this::find);
        results.reload();
        return results;
    }

    /** Find all, delivered to the change listeners on the main looper, then again after each commit. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(this::find);
        // Any thread may call this stub, which always delivers on the main looper, unlike Realm,
        // which throws IllegalStateException on a thread without a Looper.
        new Handler(Looper.getMainLooper()).post(results::reload);
        return results;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (Object row : Realm.rows()) {
            if (type.isInstance(row) && matches(row)) {
                found.add(type.cast(row));
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private RealmQuery<E> where(Predicate<Object> condition) {
        branches.get(branches.size() - 1).add(condition);
        return this;
    }

    private boolean matches(Object row) {
        for (List<Predicate<Object>> branch : branches) {
            if (branch.stream().allMatch(c -> c.test(row))) {
                return true;
            }
        }
        return false;
    }

    private Object value(Object row, String field) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(row);
            } catch (NoSuchFieldException e) {
                // looked up in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + field + " in " + type.getName());
    }
}
