// Stand-in for Realm's RealmObjectProxy: Realm's native library is an Android build that can't load on this JVM.
package io.realm.internal;

/**
 * Implemented only by Realm's generated proxies, which are not built here: the models' constructors
 * check for it and then inject the proxy's context, a branch that is never taken.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
