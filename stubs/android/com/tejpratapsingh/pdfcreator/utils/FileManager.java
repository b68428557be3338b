/*
 * Stand-in for the PDF creator library (com.tejpratapsingh.pdfcreator), which the registry does
 * not serve: makes the temporary files the PDFs are written into.
 */
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileManager {
    private static final FileManager sInstance = new FileManager();

    public static FileManager getInstance() {
        return sInstance;
    }

    /** A new empty file with the given extension in the app's cache folder. */
    public File createTempFile(Context context, String extension, boolean deleteOnExit) {
        try {
            File file = File.createTempFile("temp", "." + extension, context.getCacheDir());
            if (deleteOnExit) {
                file.deleteOnExit();
            }
            return file;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
