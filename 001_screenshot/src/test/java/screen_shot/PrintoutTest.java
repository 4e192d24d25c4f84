/*
 * Tests the print dialog opened from the viewer's print button and from Printout.main. A print
 * counts as done when a new file appears in the user's PDF folder. Each test builds a fresh viewer
 * with Screen_shotTest.open and ends by disposing every window, so no leftover dialog is found by
 * the next test's dialog() lookup.
 */
package screen_shot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static screen_shot.Screen_shotTest.dialog;
import static screen_shot.Screen_shotTest.onEdt;
import static screen_shot.Screen_shotTest.part;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The print dialog as the viewer opens it, and on its own. Its PDFs land in ~/PDF. */
public class PrintoutTest {
	Screen_shot viewer;

	@Before
	public void setUp() throws Throwable {
		viewer = Screen_shotTest.open();
	}

	@After
	public void tearDown() throws Throwable {
		onEdt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
	}

	/**
	 * File.list returns null when ~/PDF does not exist, and that case counts as zero files.
	 */
	static int pdfs() {
		String[] names = new File(System.getProperty("user.home"), "PDF").list();
		return names == null ? 0 : names.length;
	}

	void print() throws Throwable {
		onEdt(() -> {
			viewer.print.doClick();
			((JButton) part(dialog(), 1)).doClick();
		});
	}

	@Test
	public void printsOnlyAChosenPicture() throws Throwable {
		int before = pdfs();
		print();
		// A fixed wait is used because nothing should appear before any thumbnail is chosen, and
		// the count must stay unchanged.
		Thread.sleep(3000);
		assertEquals(before, pdfs());
		onEdt(() -> viewer.small_btn[1].doClick());
		print();
		// Polls every half second, giving up after 120 tries (60 seconds), and stops as soon as a
		// new file shows up.
		for (int i = 0; i < 120 && pdfs() == before; i++) Thread.sleep(500);
		assertEquals(before + 1, pdfs());
	}

	@Test
	public void cancelClosesTheDialog() throws Throwable {
		onEdt(() -> {
			viewer.print.doClick();
			JFrame dialog = dialog();
			((JButton) part(dialog, 2)).doClick();
			assertFalse(dialog.isDisplayable());
		});
	}

	@Test
	public void mainOpensTheDialog() throws Throwable {
		onEdt(() -> Printout.main(new String[0]));
		assertTrue(dialog().isVisible());
	}
}
