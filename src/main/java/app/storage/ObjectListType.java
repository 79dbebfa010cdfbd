/*
 * Subclasses Gson's TypeToken so the List<Object> type argument is kept at runtime.
 */
package app.storage;

import java.util.List;

class ObjectListType extends com.google.gson.reflect.TypeToken<List<Object>> {}
