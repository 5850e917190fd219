/*
 * Checks the generated view binding classes against their layouts under Robolectric, inflating
 * each with the inflater of a launched ActHome. The first test calls each class's static inflate
 * and getRoot by reflection and checks that every public field holds a non-null view of its
 * declared type. The second removes a required view and checks that bind names its id.
 */
package com.bridaria.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import androidx.viewbinding.ViewBinding;

import com.bridaria.making.activity.ActHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Each listed class must have a static inflate(LayoutInflater), as the reflective call
     * assumes; adding a binding here puts it under the same checks.
     */
    private static final List<Class<? extends ViewBinding>> BINDINGS = Arrays.asList(
            CameraControlsBinding.class, CustomDialogCollectionReceiptBinding.class,
            CustomDialogExpensePopupBinding.class, CustomDialogForOtherExpenseRemarkBinding.class,
            CustomDialogOtherWorkBinding.class, XmlOutletDetailsBinding.class, XmlPhotoBinding.class,
            XmlPinLocationBinding.class, XmlPlacedOrderBinding.class, XmlSchemesBinding.class,
            XmlSliderImagesBinding.class, XmlSplashBinding.class, XmlSubmitStockBinding.class,
            XmlTargetAchievementBinding.class, XmlTargetAchievementSalesBinding.class,
            XmlVarietyDialogBinding.class, XmlcollectionsalestargetachivementnewBinding.class,
            XmldetailssalestargetBinding.class);

    private LayoutInflater homeInflater() {
        // An activity's inflater carries its theme, so layouts that refer to theme attributes can
        // inflate.
        return Robolectric.buildActivity(ActHome.class).setup().get().getLayoutInflater();
    }

    @Test
    public void everyBindingInflatesItsLayoutWithEveryViewTyped() throws Exception {
        LayoutInflater inflater = homeInflater();
        for (Class<? extends ViewBinding> type : BINDINGS) {
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
            // The declared return type of getRoot is the root view's class, so this checks that
            // the layout's root element matches it.
            Class<?> rootType = type.getMethod("getRoot").getReturnType();
            assertTrue(type.getSimpleName() + " root", rootType.isInstance(binding.getRoot()));
            // getFields returns only public fields, which here are the bound views.
            for (Field field : type.getFields()) {
                Object view = field.get(binding);
                String name = type.getSimpleName() + "." + field.getName();
                assertNotNull(name, view);
                assertTrue(name + " is " + view.getClass().getName(), field.getType().isInstance(view));
            }
        }
    }

    @Test
    public void bindingATreeWithoutAnIdNamesThatId() {
        CustomDialogForOtherExpenseRemarkBinding dialog =
                CustomDialogForOtherExpenseRemarkBinding.inflate(homeInflater());
        View submit = dialog.btnSubmitRemark;
        ((ViewGroup) submit.getParent()).removeView(submit);

        // bind looks up each required id and throws with the missing id's resource name.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> CustomDialogForOtherExpenseRemarkBinding.bind(dialog.getRoot()));
        assertEquals("Missing required view with ID: com.bridaria:id/btnSubmitRemark", missing.getMessage());
    }
}
