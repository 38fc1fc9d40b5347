/*
 * Set views over a map, chosen by kind: 0 is the entry set of a CompactMap, 1 its key set, and any
 * other value the key set of an androidx ArrayMap. For the CompactMap views each operation first
 * calls delegateOrNull(). When that returns a map, the call goes to that map's own view; otherwise
 * it works directly on CompactMap's key, value and entry arrays. Clearing either CompactMap view
 * clears the whole map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapView extends AbstractSet {
   public final byte kind;
   public final Map map;

   public MapView(Map map, byte kind) {
      super();
      this.kind = kind;
      this.map = map;
   }

   @Override
   public void clear() {
      switch (this.kind) {
         case 0:
            ((CompactMap)this.map).clear();
            break;
         case 1:
            ((CompactMap)this.map).clear();
            break;
         default:
            // For ArrayMap views, AbstractSet's clear, contains and remove all walk iterator(), so
            // they go through the ArrayMap key-set iterator.
            super.clear();
      }

   }

   @Override
   public boolean contains(Object o) {
      switch (this.kind) {
         case 0: {
            CompactMap compactMap = (CompactMap)this.map;
            Map delegate = compactMap.delegateOrNull();
            if (delegate != null) {
               return delegate.entrySet().contains(o);
            }

            if (o instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)o;
               // An entry matches only when its key is present and the value stored at that index
               // equals its value. A present key with a different value gives false.
               int index = compactMap.indexOf(entry.getKey());
               if (index != -1 && Equality.areEqual(compactMap.valuesArray()[index], entry.getValue())) {
                  return true;
               }
            }

            return false;
         }
         case 1:
            return ((CompactMap)this.map).containsKey(o);
         default:
            return super.contains(o);
      }
   }

   @Override
   public final Iterator iterator() {
      switch (this.kind) {
         case 0: {
            CompactMap compactMap = (CompactMap)this.map;
            Map delegate = compactMap.delegateOrNull();
            return delegate != null ? delegate.entrySet().iterator() : new CompactMapIterator(compactMap, (byte)1);
         }
         case 1: {
            CompactMap compactMap = (CompactMap)this.map;
            Map delegate = compactMap.delegateOrNull();
            return delegate != null ? delegate.keySet().iterator() : new CompactMapIterator(compactMap, (byte)0);
         }
         default:
            return ((androidx.collection.ArrayMap)this.map).keySet().iterator();
      }
   }

   @Override
   public boolean remove(Object element) {
      switch (this.kind) {
         case 0: {
            CompactMap compactMap = (CompactMap)this.map;
            Map delegate = compactMap.delegateOrNull();
            if (delegate != null) {
               return delegate.entrySet().remove(element);
            }

            if (element instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)element;
               // When needsAllocArrays() reports true there is nothing to search, so no entry is
               // removed.
               if (!compactMap.needsAllocArrays()) {
                  int mask = compactMap.hashTableMask();
                  Object key = entry.getKey();
                  Object value = entry.getValue();
                  Object table = compactMap.table;
                  Objects.requireNonNull(table);
                  // removeEntry yields the index of the removed slot, or -1 when no stored entry
                  // has both this key and this value.
                  int index = Dispatch.removeEntry(key, value, mask, table, compactMap.entriesArray(), compactMap.keysArray(), compactMap.valuesArray());
                  if (index != -1) {
                     compactMap.moveLastEntry(index, mask);
                     --compactMap.entryCount;
                     // bumps the modification count
                     compactMap.metadata += 32;
                     return true;
                  }
               }
            }

            return false;
         }
         case 1: {
            CompactMap compactMap = (CompactMap)this.map;
            Map delegate = compactMap.delegateOrNull();
            if (delegate != null) {
               return delegate.keySet().remove(element);
            }

            // removeHelper returns the NOT_FOUND marker when the key is absent, so comparing
            // against that marker gives the boolean result.
            return compactMap.removeHelper(element) != CompactMap.NOT_FOUND;
         }
         default:
            return super.remove(element);
      }
   }

   @Override
   public final int size() {
      switch (this.kind) {
         case 0:
            return ((CompactMap)this.map).size();
         case 1:
            return ((CompactMap)this.map).size();
         default:
            return ((androidx.collection.ArrayMap)this.map).size();
      }
   }
}
