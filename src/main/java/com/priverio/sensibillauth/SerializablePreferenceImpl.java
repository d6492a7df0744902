package com.priverio.sensibillauth;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import logging.Logger;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0012\u0010\u0007\u001a\u0004\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\u0004H\u0016\u00a8\u0006\t", d2 = {"Lcom/priverio/sensibillauth/SerializablePreferenceImpl;", "Lcom/priverio/sensibillauth/SerializablePreference;", "()V", "deserialize", "Ljava/io/Serializable;", "serialized", "", "serialize", "obj", "sensibill-auth_release"})
public final class SerializablePreferenceImpl implements com.priverio.sensibillauth.SerializablePreference {
    
    /**
     * @param obj Serializable object
     * @return The serialized string of the given object
     */
    @Override
    @Nullable()
    public java.lang.String serialize(@NotNull()
    java.io.Serializable obj) {
        String serialized;
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(obj);
            objectStream.close();
            serialized = Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            Logger.error(e);
            serialized = null;
        }
        return serialized;
    }
    
    /**
     * Converts the serialized string into Serializable object
     *
     * @param serialized Serialized string
     * @return The deserialized object of the given string
     */
    @Override
    @Nullable()
    public java.io.Serializable deserialize(@NotNull()
    java.lang.String serialized) {
        Serializable serializable = null;
        try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(Base64.decode(serialized, Base64.DEFAULT));
            ObjectInputStream objectStream = new ObjectInputStream(byteStream);
            Object value = objectStream.readObject();
            Serializable result = value instanceof Serializable ? (Serializable) value : null;
            objectStream.close();
            serializable = result;
        } catch (IOException e) {
            Logger.error(e);
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
        return serializable;
    }
    
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    public SerializablePreferenceImpl() {
        super();
    }
}
