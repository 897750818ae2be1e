/*
 * Growable list of values filled from a JSON array, one value at a time, or by spreading arrays,
 * collections, iterables or iterators. Entries from JSON become JsonWrapper objects, while addAll
 * picks its copy path from the runtime type of its argument.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonWrapper;

public final class ValueList {

   public final ArrayList items;

   public ValueList(JSONArray array) {
      ArrayList list = new ArrayList();
      // A null array gives an empty list rather than an error.
      if(array != null) {
         for(int i = 0; i < array.length(); ++i) {
            // optJSONObject returns null for entries that are not objects, so they are skipped;
            // e.g. [{...}, 5, {...}] yields two items.
            JSONObject object = array.optJSONObject(i);
            if(object != null) {
               JsonWrapper wrapper = new JsonWrapper(object);
               list.add(wrapper);
            }
         }
      }

      this.items = list;
   }

   public ValueList(int capacity) {
      this.items = new ArrayList(capacity);
   }

   public ValueList() {
      this.items = new ArrayList();
   }

   public void add(Object value) {
      this.items.add(value);
   }

   /**
    * A null argument is ignored.
    */
   public void addAll(Object values) {
      if(values != null) {
         if(values instanceof Object[]) {
            Object[] array = (Object[])values;
            if(array.length > 0) {
               ArrayList items = this.items;
               int size = items.size();
               int count = array.length;
               // Capacity grows once, up front, for the whole array, before the elements are
               // appended in order.
               items.ensureCapacity(size + count);
               Collections.addAll(items, array);
            }

         } else {
            // Collection is tested before Iterable because every Collection is also Iterable and
            // can be added in one call.
            if(values instanceof Collection) {
               this.items.addAll((Collection)values);
            } else {
               if(values instanceof Iterable) {
                  Iterator iterator = ((Iterable)values).iterator();

                  while(iterator.hasNext()) {
                     Object element = iterator.next();
                     this.items.add(element);
                  }
               } else {
                  // Anything else, such as a primitive array, a Map or a String, is rejected with
                  // its class named in the message.
                  if(!(values instanceof Iterator)) {
                     StringBuilder message = new StringBuilder();
                     message.append("Don't know how to spread ");
                     Class type = values.getClass();
                     message.append(type);
                     UnsupportedOperationException exception = new UnsupportedOperationException(message.toString());
                     throw exception;
                  }

                  Iterator iterator = (Iterator)values;

                  while(iterator.hasNext()) {
                     Object element = iterator.next();
                     this.items.add(element);
                  }
               }

            }
         }
      }
   }
}
