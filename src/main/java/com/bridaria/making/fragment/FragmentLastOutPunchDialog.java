/*
 * Builds an alert for a punch still open on the server, putting its IN date and address into the
 * message. The positive button marks the user as attended, both in ActHome and in preferences,
 * then opens ActHome's selfie dialog to take the OUT punch.
 */
package com.bridaria.making.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bridaria.R;
import com.bridaria.making.activity.ActHome;
import com.bridaria.model.ModelDailyTrans;

/** Shows the punch left open on an earlier day ("dailyTransaction") and offers its OUT punch. */
public class FragmentLastOutPunchDialog extends DialogFragment {

    /**
     * The bundle must hold a ModelDailyTrans under "dailyTransaction"; the fixed tag names the
     * dialog in the manager.
     */
    public static void showAsDialog(FragmentManager manager, Bundle bundle) {
        FragmentLastOutPunchDialog dialog = new FragmentLastOutPunchDialog();
        dialog.setArguments(bundle);
        dialog.show(manager, "FragmentLastOutPunchDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ModelDailyTrans punch = (ModelDailyTrans) requireArguments().getSerializable("dailyTransaction");
        // The " at " part is added only when an address exists; a null or empty address leaves
        // just the date before "is still open.".
        String address = punch.getFld_in_address() == null || punch.getFld_in_address().isEmpty() ? "" : " at " + punch.getFld_in_address();
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.open_punch)
                .setMessage("Your IN punch of " + punch.getFld_in_date() + address + " is still open.")
                .setPositiveButton(R.string.out_punch, (dialog, which) -> {
                    // The server holds the punch open, so the next punch is its OUT punch.
                    ActHome.isAttend = true;
                    // commit writes synchronously, so the stored flag is in place before the
                    // selfie dialog opens; "Later" has no listener and only dismisses.
                    requireActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE).edit().putBoolean("isAttend", true).commit();
                    ((ActHome) requireActivity()).showCustomSelfieDialog();
                })
                .setNegativeButton("Later", null)
                .create();
    }
}
