/*
 * Builds the activity whose simple class name the screen property gives, through reflection, and
 * makes it visible. It then runs queued main-looper work and walks the window's view tree from the
 * decor view. Each visible text view is printed with its text and any hint, and each adapter view
 * with its selected item and all entries. A hidden view and everything under it are skipped.
 */
package com.king.alltranslator;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one of the app's launcher screens in Robolectric and prints what it shows. Not part of
 * the test run: mvn -q test -Dtest=StartApp -Dscreen=TranslatorActivity (default ActivityTranslator).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The name is looked up in com.king.alltranslator; a class that is not an Activity fails
		// at asSubclass.
		String screen = System.getProperty("screen", "ActivityTranslator");
		Activity activity = Robolectric.buildActivity(
				Class.forName("com.king.alltranslator." + screen).asSubclass(Activity.class)).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + screen);
		print(activity.getWindow().getDecorView());
	}

	private void print(View view) {
		// GONE and INVISIBLE both stop the walk for the whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts are TextViews too, so they print through this branch.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(view.getClass().getSimpleName() + ": " + text.getText()
					+ (text.getHint() != null ? " (" + text.getHint() + ")" : ""));
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			StringBuilder entries = new StringBuilder();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Each entry prints through its toString.
				entries.append(i > 0 ? ", " : "").append(list.getAdapter().getItem(i));
			}
			System.out.println(view.getClass().getSimpleName() + ": " + list.getSelectedItem() + " (of " + entries + ")");
		}
		// An adapter view's children are adapter-built rows already covered by the entries printed
		// above, so they are not walked.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
