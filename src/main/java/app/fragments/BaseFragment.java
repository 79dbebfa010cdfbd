package app.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import language.LanguageStore;
import app.util.AppInitializer;

/**
 * <h1>BaseFragment</h1>
 * <p>
 * Applies the stored language to each fragment that extends this Base Fragment.
 * onAttach is triggered when the fragment is attached and its context is accessible.
 *
 * @see LanguageStore#getLanguage(android.content.Context)
 */
public class BaseFragment extends Fragment {

    /**
     * <p>
     * onAttach() lifecycle callback, when the fragment is attached it retrieves the stored language
     * and applies it before the fragment continues attaching
     *
     * @param context Context of parent activity
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        // The stored language is applied before super.onAttach so it is already in effect for
        // everything that runs during attachment.
        AppInitializer.applyLanguage(context, LanguageStore.getLanguage(context));
        super.onAttach(context);

    }
}
