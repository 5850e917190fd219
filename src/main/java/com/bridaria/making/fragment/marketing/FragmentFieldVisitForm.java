/*
 * A fragment whose shown behaviour only forwards variety and crop lists to CropVarietyDialog.show.
 */
package com.bridaria.making.fragment.marketing;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bridaria.model.FarmerDiscussionVeriety;
import com.bridaria.model.ModelCrop;

import java.util.ArrayList;

public class FragmentFieldVisitForm extends Fragment {

    /**
     * Passes both lists as given, with the caller's context rather than this fragment's own.
     */
    public void inflateDialog(ArrayList<FarmerDiscussionVeriety> varietyList, Context context, ArrayList<ModelCrop> cropList) {
        CropVarietyDialog.show(varietyList, context, cropList);
    }
}
