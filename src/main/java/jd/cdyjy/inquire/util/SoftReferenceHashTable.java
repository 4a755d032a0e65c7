package jd.cdyjy.inquire.util;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * Values are held by soft references, so the garbage collector may clear them under memory
 * pressure. Hashtable throws NullPointerException on null keys and values.
 */
public class SoftReferenceHashTable<K,V> {

    Hashtable<K,SoftReference<V>> mTable = new Hashtable<K,SoftReference<V> >();
    
    /**
     * Puts an object objValue referred by an object objKey into the hash table.
     * 
     * @return object that was previously referred by objKey, null if none or garbage collected
     * 
     */
    public V put (K objKey, V objValue) {
        SoftReference<V> retVal = mTable.put(objKey, new SoftReference<V>(objValue));
        if (retVal == null)
            return null;
        else
            return retVal.get();
    }

    /**
     * Gets an object referred to by key objKey from the hash table.
     * 
     * @param objKey object of the key
     * @return object that is referred by objKey, null if it was garbage collected or not found in the table
     */
    public V get (K objKey) {
        SoftReference<V> retrieved = mTable.get(objKey);
        if (retrieved == null)
            return null;
        else {
            V obj = retrieved.get();
            // A cleared reference is dropped on read, so the table does not keep empty entries.
            if (obj == null)
                mTable.remove(objKey);
            return obj;
        }
    }

    /**
     * Removes the object reffered by objKey from the hash table.
     * 
     * @return V the object that has bee removed, null if not found.
     */
    public V remove (K objKey) {
        SoftReference<V> retVal = mTable.remove(objKey);
        if (retVal == null)
            return null;
        else
            return retVal.get();
    }
}
