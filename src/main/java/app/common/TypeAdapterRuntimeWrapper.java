/*
 * Gson adapter that reads through the declared type's adapter and, when writing, may switch to the
 * adapter for the value's runtime class. The Gson instance supplies that runtime adapter.
 */
package app.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes a value with the adapter of its runtime type where that is more specific than the
 * declared one, so a subclass keeps its own fields; reads with the declared adapter.
 */
public final class TypeAdapterRuntimeWrapper<T> extends TypeAdapter<T> {
    public final Gson context;
    public final TypeAdapter<T> delegate;
    public final Type type;

    public TypeAdapterRuntimeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;
        // Only a non-null value is considered, and only when its declared type is Object, a type
        // variable or a plain class other than its runtime class. A parameterized declared type
        // always uses the delegate.
        if (value != null && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)
                && value.getClass() != type) {
            TypeAdapter<T> runtime = (TypeAdapter<T>) context.getAdapter(TypeToken.get(value.getClass()));
            boolean runtimeReflective = runtime instanceof ReflectiveTypeAdapterFactory.BoundTypeAdapter
                    || runtime instanceof com.google.gson.internal.bind.ReflectiveTypeAdapterFactory.Adapter;
            boolean declaredReflective = delegate instanceof ReflectiveTypeAdapterFactory.BoundTypeAdapter
                    || delegate instanceof com.google.gson.internal.bind.ReflectiveTypeAdapterFactory.Adapter;
            // The runtime adapter is used unless it is reflective while the declared one is not,
            // so a custom declared adapter beats a reflective subclass one. Example: declared
            // Animal with a custom adapter and runtime Dog with a reflective one keeps the
            // delegate.
            if (!runtimeReflective || declaredReflective) {
                chosen = runtime;
            }
        }
        chosen.write(out, value);
    }
}
