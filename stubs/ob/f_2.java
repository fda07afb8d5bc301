// Stand-in for Firebase Firestore's DocumentSnapshot (library not served), under the short name the
// callers use: b(field) = getLong(field). toObject maps the fields onto a bean: by its setter
// set<Field>, else by the field of that name; a Timestamp becomes a Date where the property is a
// Date; the @IdField (@DocumentId) field gets the document id; unknown fields are ignored.
package ob;

import annotations.IdField;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class f_2 {
    private final String id;
    private final Map<String, Object> data;

    /** data is null for a document that does not exist. */
    public f_2(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    public Object get(String field) {
        // Looks up the whole string as one key, where the real get treats dots as a nested field
        // path.
        return data == null ? null : data.get(field);
    }

    public Long getLong(String field) {
        Object value = get(field);
        // A non-numeric value throws ClassCastException here, where the real getLong throws a
        // RuntimeException naming the field.
        return value == null ? null : ((Number) value).longValue();
    }

    public Long b(String field) {
        return getLong(field);
    }

    public <T> T toObject(Class<T> type) {
        if (data == null) return null;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                set(bean, entry.getKey(), entry.getValue());
            }
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(IdField.class)) {
                        field.setAccessible(true);
                        field.set(bean, id);
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    private static void set(Object bean, String key, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                method.invoke(bean, convert(value, method.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(key);
                field.setAccessible(true);
                // Private fields are set too, where the real mapper uses only setters and public
                // fields.
                field.set(bean, convert(value, field.getType()));
                return;
            } catch (NoSuchFieldException ignored) {
                // not declared here: try the superclass
            }
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Timestamp && type == Date.class) return ((Timestamp) value).toDate();
        if (value instanceof Number) {
            Number n = (Number) value;
            // Narrowing truncates silently (3000000000 becomes -1294967296), where the real mapper
            // rejects an out-of-range int.
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        return value;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{id=" + id + ", data=" + data + "}";
    }
}
