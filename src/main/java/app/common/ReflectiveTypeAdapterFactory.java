/*
 * Gson TypeAdapterFactory that builds a JSON-object adapter for any non-primitive class by
 * reflection. create asks getBoundFields to walk the class and its superclasses, resolving generic
 * field types and making one BoundField per JSON name. BoundTypeAdapter then reads by looking each
 * incoming name up in that map and writes by iterating it in insertion order. Which fields take
 * part comes from the Excluder, their names from @SerializedName or the FieldNamingStrategy, and
 * each field's adapter from @JsonAdapter through AnnotationAdapterFactory or else from Gson.
 */
package app.common;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionAccessor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    public final FieldNamingStrategy fieldNamingStrategy;
    public final Excluder excluder;
    public final AnnotationAdapterFactory jsonAdapterFactory;

    /**
     * Makes each kept field accessible in getBoundFields, before any BoundField calls get or set
     * on it.
     */
    public final ReflectionAccessor defaultExcluder = new AccessibleEnabler();

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingStrategy, Excluder excluder, AnnotationAdapterFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingStrategy = fieldNamingStrategy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    /**
     * True when the field is kept for this direction: excludeField returns true only if neither
     * the field's type nor the field itself is excluded.
     */
    public boolean includeField(Field f, boolean serialize) {
        return excludeField(f, serialize, excluder);
    }

    public static boolean excludeField(Field f, boolean serialize, Excluder excluder) {
        return !excluder.excludeClass(f.getType(), serialize) && !excluder.excludeField(f, serialize);
    }

    /**
     * One JSON name bound to one Java field; serialized and deserialized decide whether writes and
     * reads use this binding.
     */
    public static abstract class BoundField {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        public BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        public abstract boolean isJsonWritten(Object value) throws IOException, IllegalAccessException;

        public abstract void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

        public abstract void readField(JsonReader reader, Object target) throws IOException, IllegalAccessException;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();

        // Returning null lets Gson try its other factories; every non-primitive class, interfaces
        // included, passes this check.
        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        // Fetched once per adapter and reused for every read.
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new BoundTypeAdapter<>(constructor, getBoundFields(gson, type, raw));
    }

    public final BoundField createBoundField(final Gson gson, final Field field, final String name,
                                       final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        // Remembered so readField never stores null into a field of this type.
        final boolean isPrimitive = ClassUtils.isPrimitiveType(fieldType.getRawType());
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter<?> mapped = null;
        if (annotation != null) {
            mapped = jsonAdapterFactory.getAnnotationAdapter(constructorConstructor, gson, fieldType,
                    annotation);
        }
        // With an annotation adapter, writes go straight through it; otherwise each write wraps
        // Gson's adapter in TypeAdapterRuntimeWrapper together with the declared field type.
        final boolean jsonAdapterPresent = mapped != null;
        if (mapped == null) {
            mapped = gson.getAdapter(fieldType);
        }

        final TypeAdapter<?> fieldAdapter = mapped;
        return new BoundField(name, serialize, deserialize) {
            final TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) fieldAdapter;

            @Override
            public void writeField(JsonWriter writer, Object value) throws IOException,
                    IllegalAccessException {
                Object fieldValue = field.get(value);
                TypeAdapter t =
                        jsonAdapterPresent ? typeAdapter : new TypeAdapterRuntimeWrapper<Object>(gson, typeAdapter, fieldType.getType());
                t.write(writer, fieldValue);
            }

            @Override
            public void readField(JsonReader reader, Object target) throws IOException,
                    IllegalAccessException {
                Object fieldValue = typeAdapter.read(reader);
                // A JSON null read for a primitive field is skipped, so the field keeps the value
                // set at construction, e.g. 0 for an int.
                if (fieldValue != null || !isPrimitive) {
                    field.set(target, fieldValue);
                }
            }

            @Override
            public boolean isJsonWritten(Object value) throws IOException, IllegalAccessException {
                if (!serialized)
                    return false;
                // A field that holds a reference to its own owning object is not written; null and
                // every other value are.
                return field.get(value) != value;
            }
        };
    }

    public final Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        // Interfaces have no instance fields to bind, so their adapter gets an empty map.
        if (raw.isInterface()) {
            return result;
        }

        Type declaredType = type.getType();
        // Subclass fields enter the LinkedHashMap before superclass fields, so writes list them
        // first.
        while (raw != Object.class) {
            Field[] fields = raw.getDeclaredFields();
            for (Field field : fields) {
                // Each direction is checked separately; a field is dropped only when excluded for
                // both.
                boolean serialize = includeField(field, true);
                boolean deserialize = includeField(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                defaultExcluder.makeAccessible(field);
                // Resolves type variables against the concrete type, e.g. a field declared as T in
                // Box<T> becomes String when the type is Box<String>.
                Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                List<String> fieldNames = getFieldNames(field);
                BoundField previous = null;
                for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                    String name = fieldNames.get(i);
                    // Alternate names are read-only; only the first name in the list is written.
                    if (i != 0) serialize = false; // only serialize the default name
                    BoundField boundField = createBoundField(context, field, name,
                            TypeToken.get(fieldType), serialize, deserialize);
                    // put returns any binding already under this name, whether from another field
                    // of this class or from a subclass field.
                    BoundField replaced = result.put(name, boundField);
                    if (previous == null) previous = replaced;
                }
                // The first collision aborts the build, e.g. two fields both named "id" in JSON
                // give an IllegalArgumentException naming "id".
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType
                            + " declares multiple JSON fields named " + previous.name);
                }
            }
            // Moving to the generic superclass resolved against the current type keeps superclass
            // type variables bound to concrete types.
            type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    public final List<String> getFieldNames(Field f) {
        SerializedName annotation = f.getAnnotation(SerializedName.class);
        if (annotation != null) {
            String name = annotation.value();
            String[] alternates = annotation.alternate();
            // Without alternates a single name is returned; otherwise the primary comes first,
            // e.g. value "id" with alternates {"uid"} gives [id, uid].
            if (alternates.length == 0) {
                return Collections.singletonList(name);
            }

            List<String> fieldNames = new ArrayList<>(alternates.length + 1);
            fieldNames.add(name);
            for (String alternate : alternates) {
                fieldNames.add(alternate);
            }
            return fieldNames;
        }
        // Without @SerializedName the naming strategy supplies the only name.
        return Collections.singletonList(fieldNamingStrategy.translateName(f));
    }

    public static final class BoundTypeAdapter<T> extends TypeAdapter<T> {
        public final ObjectConstructor<T> constructor;
        public final Map<String, BoundField> boundFields;

        public BoundTypeAdapter(ObjectConstructor<T> constructor, Map<String, BoundField> befs) {
            this.constructor = constructor;
            this.boundFields = befs;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            // A JSON null yields null without constructing an instance.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // The instance exists before any name is read, so keys absent from the JSON keep the
            // constructor's values.
            T instance = constructor.construct();

            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    BoundField field = boundFields.get(name);
                    // Unknown names and names of fields not bound for reading are skipped; a
                    // repeated name is read each time, so its last value wins.
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        field.readField(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                // Reader state errors such as an unexpected token are reported as malformed JSON.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                // Fields were made accessible while binding, so an access failure here is treated
                // as impossible.
                throw new AssertionError(e);
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            try {
                for (BoundField boundField : boundFields.values()) {
                    if (boundField.isJsonWritten(value)) {
                        out.name(boundField.name);
                        boundField.writeField(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }

}
