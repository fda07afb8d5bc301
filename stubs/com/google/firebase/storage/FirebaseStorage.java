// Stand-in for Firebase Storage's FirebaseStorage (library not served): references into a folder of
// files (see StorageReference). a() = getInstance(), e(url) = getReferenceFromUrl(url); a URL
// "gs://<bucket>/<path>" names the file <path>, whatever the bucket.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public static FirebaseStorage a() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    public StorageReference getReferenceFromUrl(String url) {
        if (url == null || !url.startsWith("gs://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed: " + url);
        }
        int slash = url.indexOf('/', 5);
        return getReference().child(slash < 0 ? "" : url.substring(slash + 1));
    }

    public StorageReference e(String url) {
        return getReferenceFromUrl(url);
    }
}
