// Stand-in for the Realm database: the model objects are kept in one file under the app's files
// dir (Java serialization), written at each commit and read back at init; a cancel puts back what
// was stored when the transaction began.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static File file;
    private static List<Object> rows;
    private static byte[] before;
    /** Results with change listeners, queried again after each commit. */
    static final List<RealmResults<?>> live = new ArrayList<>();

    public static synchronized void init(Context context) {
        File f = new File(context.getFilesDir(), "default.realm");
        try {
            rows = f.exists() ? read(Files.readAllBytes(f.toPath())) : new ArrayList<>();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
        file = f;
        before = null;
        live.clear();
    }

    public static synchronized Realm getDefaultInstance() {
        if (file == null) {
            throw new IllegalStateException("Realm.init was not called");
        }
        return new Realm();
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type);
    }

    public void beginTransaction() {
        synchronized (Realm.class) {
            // A second begin overwrites the snapshot here; Realm throws IllegalStateException when
            // already in a transaction.
            before = write(rows);
        }
    }

    /** The stored objects go to the file and the live results are queried again. */
    public void commitTransaction() {
        synchronized (Realm.class) {
            byte[] data = write(rows);
            before = null;
            try {
                Files.write(file.toPath(), data);
            } catch (IOException e) {
                throw new IllegalStateException("cannot write " + file, e);
            }
            Handler main = new Handler(Looper.getMainLooper());
            for (RealmResults<?> results : live) {
                main.post(results::reload);
            }
        }
    }

    /** The objects stored when the transaction began come back. */
    public void cancelTransaction() {
        synchronized (Realm.class) {
            if (before != null) {
                rows = read(before);
                before = null;
            }
        }
    }

    /** The object joins the stored ones. */
    public <E> E copyToRealm(E object) {
        synchronized (Realm.class) {
            // Works outside a transaction and keeps this object here; Realm throws outside one and
            // returns a managed copy.
            rows.add(object);
        }
        return object;
    }

    public void delete(Object object) {
        synchronized (Realm.class) {
            rows.removeIf(row -> row == object);
        }
    }

    /** Instances share the stored objects and hold nothing of their own to release. */
    public void close() {
    }

    static synchronized List<Object> rows() {
        return new ArrayList<>(rows);
    }

    private static byte[] write(List<Object> objects) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<>(objects));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> read(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (List<Object>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
