// Stand-in for Realm's Sort: Realm's native library is an Android build that can't load on this JVM.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
