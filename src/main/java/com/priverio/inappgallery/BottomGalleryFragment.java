/*
 * Dialog fragment that lists the device's image paths from the media store as checkable rows.
 * Every click rebuilds the whole set of checked paths and passes it to the host's
 * onImagesSelected, so the listener always holds the latest full selection rather than a change.
 * Closing the dialog in any way, including with OK, calls selectionFinished. Create it through
 * newInstance so that the arguments onCreateDialog reads are set.
 */
package com.priverio.inappgallery;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app gallery: the device's images (newest first) to pick from, one or up to the maximum
 * count. The host activity, a GalleryResultListener, is told the pick and the end.
 */
public class BottomGalleryFragment extends DialogFragment {
    private static final String ARG_ALLOW_MULTIPLE = "ARG_ALLOW_MULTIPLE";
    private static final String ARG_MAX_IMAGE_COUNT = "ARG_MAX_IMAGE_COUNT";

    /**
     * The settings go in an arguments Bundle so that the system can recreate the fragment with
     * them.
     */
    public static BottomGalleryFragment newInstance(boolean allowMultiple, int maxImageCount) {
        BottomGalleryFragment fragment = new BottomGalleryFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ALLOW_MULTIPLE, allowMultiple);
        args.putInt(ARG_MAX_IMAGE_COUNT, maxImageCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Queries only the DATA column, sorted by DATE_ADDED descending; a null cursor gives an empty
     * list, and try-with-resources closes the cursor.
     */
    List<String> imagePaths() {
        List<String> paths = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        return paths;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean multiple = requireArguments().getBoolean(ARG_ALLOW_MULTIPLE);
        int max = requireArguments().getInt(ARG_MAX_IMAGE_COUNT);
        List<String> paths = imagePaths();
        // The host activity must implement GalleryResultListener, or this cast throws.
        GalleryResultListener listener = (GalleryResultListener) requireActivity();
        ListView list = new ListView(requireContext());
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            List<String> picked = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) if (list.isItemChecked(i)) picked.add(paths.get(i));
            // Past the maximum count the last pick is taken back.
            if (picked.size() > max) {
                // For example, with max 3 and three rows checked, checking a fourth gives four
                // picks, so that row is unchecked and the listener gets the first three again;
                // with max 0, every pick is undone and an empty list is sent.
                list.setItemChecked(position, false);
                picked.remove(paths.get(position));
            }
            listener.onImagesSelected(picked);
        });
        return new AlertDialog.Builder(requireContext())
                .setView(list)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof GalleryResultListener) ((GalleryResultListener) getActivity()).selectionFinished();
    }
}
