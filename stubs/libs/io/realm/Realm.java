package io.realm;

import android.content.Context;

import java.util.*;

// In-memory stand-in for Realm, whose native core does not load on the JVM: a list per class.
public class Realm {

    private static Realm defaultInstance;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        defaultInstance = new Realm();
    }

    public static Realm getDefaultInstance() {
        return defaultInstance;
    }

    public void executeTransaction(Transaction transaction) {
        // The block runs directly, with no commit or rollback, unlike Realm, which cancels the
        // transaction when the block throws.
        transaction.execute(this);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(new ArrayList<>((List<E>) (List<?>) tables.getOrDefault(clazz, new ArrayList<>())));
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects)
            tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        tables.remove(clazz);
    }

    public void deleteAll() {
        tables.clear();
    }
}
