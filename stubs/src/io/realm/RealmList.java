// Stand-in for Realm's RealmList: Realm's native library is an Android build that can't load on this JVM.
package io.realm;

import java.util.ArrayList;

/**
 * An unmanaged RealmList is a plain in-memory list, so this is an ArrayList under Realm's name.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
