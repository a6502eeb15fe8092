// Stand-in for Realm's RealmObject: Realm's native library is an Android build that can't load on this JVM.
package io.realm;

/**
 * Base class of the app's models. The app calls none of Realm's RealmObject members; the models
 * only extend it, so it holds nothing.
 */
public abstract class RealmObject {
}
