/*
 * Inflates each XML file under src/main/res/layout with the app theme. For layouts the
 * data-binding mapper knows, it also inflates a binding and checks that each public instance field
 * of the binding's superclass is non-null. Failures are gathered per layout rather than stopping
 * the loop, so one run reports every broken layout.
 */
package com.ralvirex.premiumapp3.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralvirex.premiumapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of src/main/res/layout inflates; each data-binding layout binds through
 * DataBindingUtil and the app's mapper, with every view its binding class holds.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflatesAndBindsEachView() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        com.ralvirex.premiumapp3.DataBinderMapperImpl mapper = new com.ralvirex.premiumapp3.DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        String[] files = new File("src/main/res/layout").list();
        assertNotNull(files);
        for (String file : files) {
            String name = file.replace(".xml", "");
            // Turns a file name such as a_b.xml into the R.layout field a_b; a file with no
            // matching field throws here, outside the try, and fails the test at once.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                inflater.inflate(id, parent, false);
                // A matching id for the tag layout/<name>_0 marks a data-binding layout; other
                // layouts are checked only for plain inflation.
                if (mapper.getLayoutId("layout/" + name + "_0") == id) {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                    assertNotNull(name, binding);
                    // The views a binding holds are public instance fields of its superclass, so a
                    // null one means the layout lacks a view the binding expects.
                    for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                        if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                            assertNotNull(name + "." + field.getName(), field.get(binding));
                        }
                    }
                }
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }
        assertTrue(files.length >= 70);
        // Comparing to the empty string puts every failure, one per line, into the assertion
        // message.
        assertEquals("", String.join("\n", failures));
    }
}
