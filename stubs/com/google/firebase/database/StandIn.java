// Support for the Firebase stand-ins in stubs/ (Realtime Database, Firestore, Auth, Storage; none is served here).
// Not a Firebase class. State of every stand-in belongs to the running Application: one per process on a device,
// a fresh one for each Robolectric test. Callbacks are posted to the main looper, as on a device.
package com.google.firebase.database;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandIn {
    private StandIn() {}

    /** The running Application (null outside Android). */
    public static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A task that completes on the main looper with this result, or fails with this exception. */
    public static <T> Task<T> task(T result, Exception failure) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> {
            if (failure != null) source.setException(failure);
            else source.setResult(result);
        });
        return source.getTask();
    }

    /** Values in Firebase order: null, false, true, numbers, strings, then anything else. */
    public static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }

    // ---- bean mapping: objects <-> plain values (Map<String,Object>, List, Long, Double, String, Boolean) ----

    private static final class Prop {
        Method getter, setter;
        Field field;
        Type type() { return setter != null ? setter.getGenericParameterTypes()[0] : field != null ? field.getGenericType() : getter.getGenericReturnType(); }
    }

    private static final Map<Class<?>, Map<String, Prop>> PROPS = new ConcurrentHashMap<>();

    private static Map<String, Prop> props(Class<?> c) {
        Map<String, Prop> cached = PROPS.get(c);
        if (cached != null) return cached;
        Map<String, Prop> map = new LinkedHashMap<>();
        for (Field f : c.getFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m)) map.computeIfAbsent(f.getName(), k -> new Prop()).field = f;
        }
        for (Method m : c.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic() || m.getDeclaringClass() == Object.class
                    || m.getDeclaringClass().isInterface()) continue; // e.g. Parcelable.getStability()
            String n = m.getName();
            int params = m.getParameterTypes().length;
            if (params == 0 && m.getReturnType() != void.class && n.startsWith("get") && n.length() > 3) {
                map.computeIfAbsent(decap(n.substring(3)), k -> new Prop()).getter = m;
            } else if (params == 0 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class) && n.startsWith("is") && n.length() > 2) {
                map.computeIfAbsent(decap(n.substring(2)), k -> new Prop()).getter = m;
            } else if (params == 1 && n.startsWith("set") && n.length() > 3) {
                map.computeIfAbsent(decap(n.substring(3)), k -> new Prop()).setter = m;
            }
        }
        PROPS.put(c, map);
        return map;
    }

    private static String decap(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static boolean plainLeaf(Object o) {
        return o instanceof String || o instanceof Boolean || o instanceof Long || o instanceof Double;
    }

    /** Any value the app stores (beans, maps, lists, arrays, numbers...) as a plain value. */
    public static Object toPlain(Object o) {
        return toPlain(o, 0);
    }

    private static Object toPlain(Object o, int depth) {
        // The limit here is 64 levels; the Firebase mapper allows a depth of 500 before it fails.
        if (depth > 64) throw new DatabaseException("Exceeded maximum depth of 64 while serializing " + o.getClass().getName());
        if (o == null || plainLeaf(o)) return o;
        if (o instanceof Number) {
            return o instanceof Float ? (Object) ((Float) o).doubleValue() : (Object) ((Number) o).longValue();
        }
        // A Character becomes a one-letter String here, whereas the Firebase mapper rejects
        // Characters and asks for Strings.
        if (o instanceof Character || o instanceof Enum) return o instanceof Enum ? ((Enum<?>) o).name() : o.toString();
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            // Map keys of any type are turned into strings here, whereas the Firebase mapper
            // rejects maps with non-string keys.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) out.put(String.valueOf(e.getKey()), toPlain(e.getValue(), depth + 1));
            return out;
        }
        // Arrays are written as lists here, whereas the Firebase mapper refuses to serialize
        // arrays and asks for Lists.
        if (o instanceof Collection || o.getClass().isArray()) {
            List<Object> out = new ArrayList<>();
            if (o instanceof Collection) for (Object x : (Collection<?>) o) out.add(toPlain(x, depth + 1));
            else for (int i = 0; i < java.lang.reflect.Array.getLength(o); i++) out.add(toPlain(java.lang.reflect.Array.get(o, i), depth + 1));
            return out;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, Prop> e : props(o.getClass()).entrySet()) {
                Prop p = e.getValue();
                if (p.getter != null) out.put(e.getKey(), toPlain(p.getter.invoke(o), depth + 1));
                else if (p.field != null) out.put(e.getKey(), toPlain(p.field.get(o), depth + 1));
            }
        } catch (ReflectiveOperationException ex) {
            throw new DatabaseException("Could not serialize object of type " + o.getClass().getName(), ex);
        }
        return out;
    }

    /** A plain value as the given type: beans by their setters/public fields, numbers converted, unknown names ignored. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object convert(Object v, Type type) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        Class<?> c = raw(type);
        if (v == null) {
            if (c == boolean.class) return false;
            if (c == char.class) return '\0';
            if (c.isPrimitive()) return convertNumber(0L, c);
            return null;
        }
        if (c == Object.class) return v;
        if (c == String.class) {
            if (v instanceof String) return v;
            throw new DatabaseException("Failed to convert value of type " + v.getClass().getName() + " to String");
        }
        if (c == Boolean.class || c == boolean.class) {
            if (v instanceof Boolean) return v;
            throw new DatabaseException("Failed to convert value of type " + v.getClass().getName() + " to boolean");
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (v instanceof Number) return convertNumber((Number) v, c);
            throw new DatabaseException("Failed to convert a value of type " + v.getClass().getName() + " to " + c.getName());
        }
        // Any stored value is turned into text and an unknown name throws IllegalArgumentException
        // here, whereas Firebase expects a String and reports a missing constant as a
        // DatabaseException.
        if (c.isEnum()) return Enum.valueOf((Class<Enum>) c, String.valueOf(v));
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
        if (Map.class.isAssignableFrom(c)) {
            Map<String, Object> source = v instanceof List ? indexMap((List<?>) v) : (Map<String, Object>) asMap(v, c);
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : source.entrySet()) out.put(e.getKey(), convert(e.getValue(), args.length == 2 ? args[1] : Object.class));
            return out;
        }
        if (Collection.class.isAssignableFrom(c)) {
            Collection<?> source = v instanceof Map ? ((Map<?, ?>) v).values() : (Collection<?>) v;
            List<Object> out = new ArrayList<>();
            for (Object x : source) out.add(convert(x, args.length == 1 ? args[0] : Object.class));
            return out;
        }
        Map<String, Object> map = asMap(v, c);
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object bean = ctor.newInstance();
            Map<String, Prop> props = props(c);
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Prop p = props.get(e.getKey());
                if (p == null || (p.setter == null && p.field == null)) continue;
                Object value = convert(e.getValue(), p.type());
                if (p.setter != null) p.setter.invoke(bean, value);
                else p.field.set(bean, value);
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize object of type " + c.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object v, Class<?> c) {
        if (v instanceof Map) return (Map<String, Object>) v;
        throw new DatabaseException("Can't convert object of type " + v.getClass().getName() + " to type " + c.getName());
    }

    private static Map<String, Object> indexMap(List<?> list) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) if (list.get(i) != null) out.put(String.valueOf(i), list.get(i));
        return out;
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        return Object.class; // wildcards and type variables: keep the plain value
    }

    private static Object convertNumber(Number n, Class<?> c) {
        // Narrowing here wraps silently, so a stored 4294967297 becomes 1 as an int, whereas
        // Firebase throws when a value lies outside the 32-bit range.
        if (c == int.class || c == Integer.class) return n.intValue();
        if (c == long.class || c == Long.class) return n.longValue();
        if (c == double.class || c == Double.class) return n.doubleValue();
        if (c == float.class || c == Float.class) return n.floatValue();
        if (c == short.class || c == Short.class) return n.shortValue();
        if (c == byte.class || c == Byte.class) return n.byteValue();
        return n;
    }
}
