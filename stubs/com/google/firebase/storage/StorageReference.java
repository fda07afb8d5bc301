// Stand-in for Firebase Storage's StorageReference (library not served): a path in the storage
// folder (system property firebase.storage, default stubs/storage). getDownloadUrl() completes with
// the file's Uri, or fails when there is no such file. Equal paths are equal references (a Glide model).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String child) {
        String name = child.replaceAll("^/+|/+$", "");
        return new StorageReference(path.isEmpty() ? name : name.isEmpty() ? path : path + "/" + name);
    }

    public String getPath() {
        return "/" + path;
    }

    public Task<Uri> getDownloadUrl() {
        File file = new File(System.getProperty("firebase.storage", "stubs/storage"), path);
        if (!file.isFile()) {
            // Firebase fails with StorageException (ERROR_OBJECT_NOT_FOUND) instead, and on
            // success it gives an https download URL, not a file Uri.
            return Tasks.forException(new FileNotFoundException("Object does not exist at location " + getPath()));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && path.equals(((StorageReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return getPath();
    }
}
