package io.realm;

// Stand-in for Realm's RealmObject (see Realm).
public abstract class RealmObject {
}
