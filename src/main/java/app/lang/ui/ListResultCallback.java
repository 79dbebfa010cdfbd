/*
 * Receives a non-null list of file entries, such as the current selection.
 */
package app.lang.ui;

import androidx.annotation.NonNull;

import app.model.FileEntry;

import java.util.List;

public interface ListResultCallback { void onResult(@NonNull List<FileEntry> items); }
