package fileload;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Wraps a File for Glide; size is a fixed 1 and recycle does nothing, as only the File reference
 * is held.
 */
public class FileResource implements Resource<File> {

    public final File file;

    public FileResource(File file) {
        if (file == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.file = file;
    }

    @NonNull
    @Override
    public Class<File> getResourceClass() {
        // Taken from the instance, so it reflects the runtime class.
        return (Class<File>) file.getClass();
    }

    @NonNull
    @Override
    public final File get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
