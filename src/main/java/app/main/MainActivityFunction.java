/*
 * Zero-argument action whose result depends on kind. Kinds 0 to 5 read view-model support objects
 * from a MainActivity target. Any other kind treats the target as a ForceLogoutContinuation and
 * groups its entries by key into an IntObjectMap. That map is returned wrapped in a ResultWrapper.
 */
package app.main;

import app.collection.EmptyArrays;
import app.collection.IntObjectMap;
import app.collection.ValueList;

import app.function.Action0;

import app.profile.ForceLogoutContinuation;
import app.profile.IndexKey;
import app.profile.IndexedEntry;

import app.result.ResultWrapper;

import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity;

import java.util.ArrayList;

public final class MainActivityFunction implements Action0 {
    public final int kind;
    public final Object target;

    public MainActivityFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 3 to 5 return the same three values as kinds 0 to 2: the default factory, the
        // store and the creation extras.
        switch (this.kind) {
            case 0:
                return ((MainActivity) this.target).getDefaultViewModelProviderFactory();
            case 1:
                return ((MainActivity) this.target).getViewModelStore();
            case 2:
                return ((MainActivity) this.target).getDefaultViewModelCreationExtras();
            case 3:
                return ((MainActivity) this.target).getDefaultViewModelProviderFactory();
            case 4:
                return ((MainActivity) this.target).getViewModelStore();
            case 5:
                return ((MainActivity) this.target).getDefaultViewModelCreationExtras();
            default:
                // Any kind above 5 lands here, so the target must be a ForceLogoutContinuation or
                // the cast throws.
                ForceLogoutContinuation forceLogoutContinuation = (ForceLogoutContinuation) this.target;
                ArrayList arrayList = forceLogoutContinuation.entries;
                int size = arrayList.size();
                // The map is presized to the entry count, which is the most distinct keys the loop
                // can add.
                IntObjectMap intObjectMap = new IntObjectMap(size);
                ArrayList arrayList2 = forceLogoutContinuation.entries;
                int size2 = arrayList2.size();
                for (int i = 0; i < size2; i++) {
                    IndexedEntry indexedEntry = (IndexedEntry) arrayList2.get(i);
                    Object value = indexedEntry;
                    Object entryValue = indexedEntry.value;
                    int key = indexedEntry.key;
                    Object keyObj;
                    // A non-null entry value makes the key an IndexKey of key and value, so two
                    // entries with key 7 but different values fall into separate groups, while
                    // entries with null values group by the int key alone.
                    if (entryValue != null) {
                        keyObj = new IndexKey(key, indexedEntry.value);
                    } else {
                        keyObj = key;
                    }
                    // A non-negative result is the slot of an existing key; a negative one encodes
                    // the free slot as its bitwise complement.
                    int iFind = intObjectMap.find(keyObj);
                    boolean absent = iFind < 0;
                    Object existing = absent ? null : intObjectMap.values[iFind];
                    // Entries sharing a key are grouped into one list.
                    if (existing != null) {
                        // The first entry for a key is stored bare. The second turns it into a
                        // two-item ValueList holding the old entry first, and later entries are
                        // appended to that list.
                        if (existing instanceof ValueList) {
                            ValueList valueList = (ValueList) existing;
                            valueList.add(value);
                            value = valueList;
                        } else {
                            Object[] emptyArray = EmptyArrays.EMPTY;
                            ValueList valueList2 = new ValueList(2);
                            valueList2.add(existing);
                            valueList2.add(value);
                            value = valueList2;
                        }
                    }
                    if (absent) {
                        // Decodes the free slot, so a find result of -4 writes to index 3.
                        int i2 = ~iFind;
                        intObjectMap.keys[i2] = keyObj;
                        intObjectMap.values[i2] = value;
                    } else {
                        // A present key has its slot overwritten with the grown list, which may be
                        // the same ValueList instance.
                        intObjectMap.values[iFind] = value;
                    }
                }
                return new ResultWrapper(intObjectMap);
        }
    }
}
