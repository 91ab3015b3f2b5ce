package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

// In-memory stand-in for Realm's RealmQuery (see Realm).
public class RealmQuery<E extends RealmObject> {

    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        List<E> matching = new ArrayList<>();
        for (E row : rows)
            if (value.equals(read(row, fieldName)))
                matching.add(row);
        return new RealmQuery<>(matching);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<E> findAll() {
        return rows;
    }

    private static Object read(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // A field name found nowhere gives null here, so equalTo matches no row, unlike Realm,
        // which throws.
        return null;
    }
}
