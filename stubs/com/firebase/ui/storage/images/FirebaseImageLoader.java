// Stand-in for FirebaseUI Storage's FirebaseImageLoader (library not served): a Glide ModelLoader
// for StorageReference models that streams the file behind the reference's download Uri.
// Registered by MyAppGlideModule through FirebaseImageLoader.Factory.
package com.firebase.ui.storage.images;

import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(reference), new DataFetcher<InputStream>() {
            private InputStream stream;

            @Override
            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                // The download Uri's path is opened as a local file, unlike FirebaseImageLoader,
                // which streams the object from Storage through getStream().
                Task<Uri> url = reference.getDownloadUrl();
                try {
                    if (!url.isSuccessful()) throw url.getException();
                    stream = new FileInputStream(url.getResult().getPath());
                } catch (Exception e) {
                    callback.onLoadFailed(e);
                    return;
                }
                callback.onDataReady(stream);
            }

            @Override
            public void cleanup() {
                try {
                    if (stream != null) stream.close();
                } catch (IOException ignored) {
                    // nothing left to release
                }
            }

            // Ignored here, whereas FirebaseImageLoader cancels its running stream task.
            @Override
            public void cancel() {
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @Override
            public DataSource getDataSource() {
                // Reports LOCAL here, whereas FirebaseImageLoader reports REMOTE.
                return DataSource.LOCAL;
            }
        });
    }

    @Override
    public boolean handles(StorageReference reference) {
        return true;
    }
}
