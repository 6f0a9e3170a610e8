// Stand-in for Material BottomSheetDialogFragment: shows the fragment's view in a dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

public class BottomSheetDialogFragment extends Fragment {
    public Dialog dialog;

    /** The dialog's theme. */
    public int getTheme() {
        return 0;
    }

    /** Makes the fragment's view through the manager and shows it in a dialog; closing it removes the fragment. */
    public void show(final FragmentManager fm, String tag) {
        mTag = tag;
        fm.add(null, this, tag);
        dialog = new Dialog(fm.activity, getTheme());
        if (mView != null) {
            dialog.setContentView(mView);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                fm.remove(BottomSheetDialogFragment.this);
            }
        });
        dialog.show();
    }
}
