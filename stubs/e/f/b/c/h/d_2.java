// Stand-in for Material BottomSheetDialogFragment: shows the fragment's view in a dialog.
package e.f.b.c.h;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import d.m.b.r;

public class d_2 extends Fragment {
    public Dialog dialog;

    /** The dialog's theme. */
    public int G0() {
        return 0;
    }

    /** Makes the fragment's view through the manager and shows it in a dialog; closing it removes the fragment. */
    public void K0(final r fm, String tag) {
        z = tag;
        fm.add(null, this, tag);
        dialog = new Dialog(fm.activity, G0());
        if (mView != null) {
            dialog.setContentView(mView);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                fm.remove(d_2.this);
            }
        });
        dialog.show();
    }
}
