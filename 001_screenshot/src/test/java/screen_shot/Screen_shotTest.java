/*
 * Checks the viewer's stepping, thumbnails, keys and print dialog. Each test writes picture files
 * and a settings file to disk, then builds the viewer on the event dispatch thread. It reads the
 * viewer's package-visible fields and paints components into off-screen images to sample pixel
 * colours. All Swing work goes through onEdt, which rethrows on the test thread anything thrown on
 * the event thread, so JUnit sees the failure. Each picture's expected colour comes from the
 * leading digit of its file name, so no test depends on the order the viewer lists the files in.
 */
package screen_shot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the viewer of the module that runs it: part 002 runs this class against its own
 * Screen_shot, which comes first on its class path.
 */
public class Screen_shotTest {
	/**
	 * Colour i is written to file i.png, which lets colour(i) turn a file name's leading digit
	 * back into its colour.
	 */
	static final Color[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
	Screen_shot viewer;

	interface Job { void run() throws Exception; }

	static void onEdt(final Job job) throws Throwable {
		// The one-element array carries the throwable out of the lambda, so the original error is
		// rethrown as it was thrown.
		final Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try { job.run(); } catch (Throwable t) { failure[0] = t; }
		});
		if (failure[0] != null) throw failure[0];
	}

	/** Writes three pictures of distinct colours and the settings naming their folder, then opens the viewer. */
	static Screen_shot open() throws Throwable {
		// These are relative paths, so the pictures and settings land under the working directory
		// of the test run.
		new File("resource/pics").mkdirs();
		for (int i = 0; i < COLOURS.length; i++) {
			BufferedImage picture = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
			Graphics g = picture.getGraphics();
			g.setColor(COLOURS[i]);
			g.fillRect(0, 0, 40, 40);
			ImageIO.write(picture, "png", new File("resource/pics/" + i + ".png"));
		}
		// Overwrites the settings so that hennsuu names the folder of pictures written above.
		Files.write(Paths.get("resource/setting.properties"), "hennsuu=./resource/pics\n".getBytes());
		final Screen_shot[] viewer = new Screen_shot[1];
		onEdt(() -> viewer[0] = new Screen_shot());
		return viewer[0];
	}

	/** The visible print dialog, the one frame that is not a viewer. */
	static JFrame dialog() {
		for (Window window : Window.getWindows()) {
			// Assumes the print dialog is the only visible window that is not a Screen_shot. The
			// cast fails if that window is not a JFrame.
			if (window.isVisible() && !(window instanceof Screen_shot)) return (JFrame) window;
		}
		throw new AssertionError("no print dialog");
	}

	/** The dialog's printer list (0), its 印刷 (1) and its キャンセル (2). */
	static Component part(JFrame dialog, int i) {
		// Indexes into the first child of the content pane, the panel that holds the dialog's
		// controls.
		return ((Container) dialog.getContentPane().getComponent(0)).getComponent(i);
	}

	@Before
	public void setUp() throws Throwable {
		viewer = open();
	}

	@After
	public void tearDown() throws Throwable {
		onEdt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
	}

	/**
	 * Paints the component at its current size and reads one pixel. The component must already be
	 * laid out, because a zero width or height makes the BufferedImage constructor throw.
	 */
	static Color at(JComponent component, int x, int y) {
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		component.paint(image.getGraphics());
		return new Color(image.getRGB(x, y));
	}

	Color colour(int i) {
		// For example, the file name "2.png" gives '2' - '0' = 2, which is BLUE.
		return COLOURS[viewer.fileArray[i].charAt(0) - '0'];
	}

	/**
	 * The current picture's thumbnail must have an orange border 10 thick, and every other
	 * thumbnail a white border 2 thick.
	 */
	void assertAt(int current) {
		assertEquals(current, viewer.center_pict_x);
		for (int i = 0; i < COLOURS.length; i++) {
			LineBorder border = (LineBorder) viewer.small_btn[i].getBorder();
			assertEquals(i == current ? Color.orange : Color.white, border.getLineColor());
			assertEquals(i == current ? 10 : 2, border.getThickness());
		}
		assertShows(current);
	}

	void assertShows(int i) {
		assertEquals(colour(i), at(viewer.pict_btn, 20, 20));
	}

	/** The path in pict_btn's text is the picture that printing takes. */
	void assertPrints(int i) {
		assertEquals("./resource/pics/" + viewer.fileArray[i], viewer.pict_btn.getText());
	}

	@Test
	public void opensOnTheFirstPicture() throws Throwable {
		onEdt(() -> {
			assertEquals(3, viewer.picts_panel.getComponentCount());
			assertEquals(colour(1), at(viewer.small_btn[1], 12, 12));
			assertAt(0);
			// The picture should fill a square rect.height - 250 pixels on a side, starting at the
			// button's inner corner. For example, a rect.height of 1000 gives a side of 750. The
			// pixel just inside that corner must have the picture's colour, and the pixels just
			// past its right and bottom edges must not.
			int side = viewer.rect.height - 250, x = viewer.pict_btn.getInsets().left + side, y = viewer.pict_btn.getInsets().top + side;
			assertEquals(colour(0), at(viewer.pict_btn, x - 1, y - 1));
			assertTrue(!colour(0).equals(at(viewer.pict_btn, x + 1, y - 1)) && !colour(0).equals(at(viewer.pict_btn, x - 1, y + 1)));
		});
	}

	@Test
	public void nextStepsAndWrapsToTheFirst() throws Throwable {
		onEdt(() -> {
			viewer.control_btn.doClick();
			assertAt(1);
			assertPrints(1);
			// After one step forward, the thumbnail strip's view must start at x = 150.
			assertEquals(150, viewer.scrollpane.getViewport().getViewPosition().x);
			viewer.control_btn.doClick();
			viewer.control_btn.doClick();
			// Two more steps from 1 pass through 2 and wrap back to 0.
			assertAt(0);
		});
	}

	@Test
	public void previousWrapsToTheLast() throws Throwable {
		onEdt(() -> {
			viewer.control_btn2.doClick();
			assertAt(2);
			assertPrints(2);
		});
	}

	@Test
	public void thumbnailShowsItsPictureAndNextGoesOnFromIt() throws Throwable {
		onEdt(() -> {
			viewer.small_btn[2].doClick();
			assertAt(2);
			assertPrints(2);
			viewer.control_btn.doClick();
			assertAt(0);
		});
	}

	void release(JButton button, char key) {
		// Only the typed character is set, and the key code is left undefined. Below, '3' steps
		// forward, '7' steps back, and '/' leaves the picture where it is.
		button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, key));
	}

	@Test
	public void keysStepForwardAndBack() throws Throwable {
		onEdt(() -> {
			// The keys are sent to different buttons, showing that each of them reacts the same
			// way.
			release(viewer.print, '3');
			assertAt(1);
			assertPrints(1);
			release(viewer.small_btn[0], '/');
			assertAt(1);
			release(viewer.pict_btn, '7');
			assertAt(0);
			assertPrints(0);
		});
	}

	@Test
	public void printOpensTheDialogListingThePrinter() throws Throwable {
		onEdt(() -> {
			viewer.print.doClick();
			Choice printers = (Choice) part(dialog(), 0);
			boolean listed = false;
			// Passes only if some entry equals the expected printer name exactly.
			for (int i = 0; i < printers.getItemCount(); i++) listed |= printers.getItem(i).equals("PrimoPDF");
			assertTrue(listed);
		});
	}
}
