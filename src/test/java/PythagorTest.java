/*
 * Drives the running program through AWT events and checks its window layout, the coupled degree
 * and radian fields, the drawn tree and the quit question. One program is started once for the
 * whole class and shared by every test, so text typed and checkboxes set by one test stay for the
 * next. Each drawing is made by pressing a button, then painting the canvas into an off-screen
 * white image whose pixels are counted. Both ways of quitting run in a child JVM started through
 * this class's main, which reports the quit button's state from a shutdown hook.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

// Braucht einen Bildschirm (Xvfb): AWT-Knöpfe und Textfelder gehen nicht headless
public class PythagorTest {

	static Pythagor p;
	/**
	 * Read in starte right after start, before any test could trigger a new layout.
	 */
	static boolean sofortGelegt;

	@BeforeClass
	public static void starte() throws Exception {
		p = programm();
		// Schon gleich nach dem Start gelegt, nicht erst nach einer Größenänderung
		sofortGelegt = p.c.getWidth() > 0 && p.controls.getWidth() > 0;
	}

	/**
	 * The empty invokeAndWait returns only after events queued by main so far have run; null comes
	 * back when no open frame is a Pythagor.
	 */
	static Pythagor programm() throws Exception {
		Pythagor.main(new String[0]);
		EventQueue.invokeAndWait(() -> {});
		for (Frame f : Frame.getFrames())
			if (f instanceof Pythagor)
				return (Pythagor) f;
		return null;
	}

	/**
	 * Dispatches synchronously on the calling thread, with the label as action command, which is
	 * what PytDialog compares against "Ja".
	 */
	static void drücke(Button b) {
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	/**
	 * Depth-first search through nested containers; returns the first button with that exact
	 * label, or null.
	 */
	static Button knopf(Container c, String label) {
		for (Component k : c.getComponents()) {
			if (k instanceof Button && ((Button) k).getLabel().equals(label))
				return (Button) k;
			Button b = k instanceof Container ? knopf((Container) k, label) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	// "Beenden" drücken und die Frage beantworten, beides im Event-Thread wie ein Klick
	static void beende(Pythagor p, String antwort) throws Exception {
		// The press is queued, not awaited, and this thread polls until the dialog shows, so it
		// works whether or not showing the dialog blocks the event thread.
		EventQueue.invokeLater(() -> drücke(p.controls.QuitButton));
		while (!p.dlg.isShowing())
			Thread.sleep(50);
		EventQueue.invokeAndWait(() -> drücke(knopf(p.dlg, antwort)));
		// Lets events queued by the answer run before returning.
		EventQueue.invokeAndWait(() -> {});
	}

	/**
	 * setText alone fires no key event, so a KEY_RELEASED is sent for listeners; its key code and
	 * char stay '0' whatever the text is.
	 */
	static void tippe(TextField feld, String text) {
		feld.setText(text);
		feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
	}

	/**
	 * Painting straight into an image gives a result at once, independent of when a queued repaint
	 * would run.
	 */
	static BufferedImage zeichne(String grad, String knopf, boolean farbig) {
		tippe(p.controls.deg_f, grad);
		p.controls.FarbeCheckbox.setState(farbig);
		drücke(knopf(p.controls, knopf));
		BufferedImage bild = new BufferedImage(p.c.getWidth(), p.c.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		Graphics g = bild.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, bild.getWidth(), bild.getHeight());
		p.c.paint(g);
		return bild;
	}

	// Zählt die Punkte, die weder weiß noch schwarz sind (bunt), oder schwarz sind
	static int zähle(BufferedImage bild, int von, int bis, boolean bunt) {
		int n = 0;
		for (int x = von; x < bis; x++)
			for (int y = 0; y < bild.getHeight(); y++) {
				// Drops the alpha byte so only RGB is compared.
				int rgb = bild.getRGB(x, y) & 0xffffff;
				if (bunt ? rgb != 0 && rgb != 0xffffff : rgb == 0)
					n++;
			}
		return n;
	}

	@Test
	public void startÖffnetFensterMitZeichenflächeUndControls() {
		assertEquals("Pythagoras-Fraktale", p.getTitle());
		assertEquals(800, p.getWidth());
		assertEquals(600, p.getHeight());
		assertEquals(Math.abs((p.getToolkit().getScreenSize().width - 800) / 2), p.getX());
		assertSame(p.getContentPane(), p.c.getParent());
		assertSame(p.getContentPane(), p.controls.getParent());
		assertSame(p.c, p.controls.canvas);
		assertTrue(sofortGelegt);
	}

	@Test
	public void gradUndBogenmaßBleibenGleich() {
		tippe(p.controls.deg_f, "90");
		// 90 degrees must give pi/2, about 1.5708, within 1e-9.
		assertEquals(Math.PI / 2, Double.parseDouble(p.controls.rad_f.getText()), 1e-9);
		tippe(p.controls.rad_f, "" + Math.PI);
		assertEquals(180.0, Double.parseDouble(p.controls.deg_f.getText()), 1e-9);

		PrintStream aus = System.out;
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(puffer));
		try {
			// Invalid text must print a line starting with "Fehler " on the captured stdout and
			// leave the degree field at 180.
			tippe(p.controls.rad_f, "x");
		} finally {
			System.setOut(aus);
		}
		assertTrue(puffer.toString().startsWith("Fehler "));
		assertEquals(180.0, Double.parseDouble(p.controls.deg_f.getText()), 1e-9);
	}

	@Test
	public void pythagorasZeichnetGleichmäßigenBaum() {
		BufferedImage bild = zeichne("45", "Pythagoras", false);
		int w = bild.getWidth();
		assertEquals(0, bild.getRGB(w / 2, bild.getHeight() - 1) & 0xffffff);
		int links = zähle(bild, 0, w / 2, false), rechts = zähle(bild, w - w / 2, w, false);
		assertTrue(links > 1000);
		// The 45-degree tree is mirror-symmetric; with w = 801 the ranges are columns 0..399 and
		// 401..800, both 400 wide, and the counts must agree within 5 percent.
		assertEquals(links, rechts, links / 20);
		assertEquals(0, zähle(bild, 0, w, true));
	}

	@Test
	public void alternierendWechseltDieSeite() {
		BufferedImage gleich = zeichne("30", "Pythagoras", false);
		BufferedImage alt = zeichne("30", "Alternierend", false);
		// At 30 degrees alternate levels use 60, so the outline differs.
		assertNotEquals(zähle(gleich, 0, gleich.getWidth(), false),
				zähle(alt, 0, alt.getWidth(), false));
		BufferedImage gleich45 = zeichne("45", "Pythagoras", false);
		BufferedImage alt45 = zeichne("45", "Alternierend", false);
		// At 45 degrees 90 - 45 is again 45, so alternating must give the identical image.
		for (int x = 0; x < gleich45.getWidth(); x++)
			for (int y = 0; y < gleich45.getHeight(); y++)
				assertEquals(gleich45.getRGB(x, y), alt45.getRGB(x, y));
	}

	@Test
	public void farbigFärbtNachStufe() {
		BufferedImage bild = zeichne("45", "Pythagoras", true);
		// One row above the bottom edge lies inside the filled stem square, expected brownish.
		Color stamm = new Color(bild.getRGB(bild.getWidth() / 2, bild.getHeight() - 2));
		assertTrue(stamm.getRed() > stamm.getGreen());
		assertTrue(zähle(bild, 0, bild.getWidth(), true) > 10000);
		boolean grün = false;
		for (int x = 0; x < bild.getWidth(); x++)
			for (int y = 0; y < bild.getHeight(); y++) {
				Color c = new Color(bild.getRGB(x, y));
				grün |= c.getGreen() > 150 && c.getRed() < 50;
			}
		assertTrue(grün);
	}

	@Test
	public void beendenFragtUndNeinKehrtZurück() throws Exception {
		beende(p, "Nein");
		assertFalse(p.dlg.isShowing());
		// The dialog must be centred over the 800 by 600 frame.
		assertEquals(p.getX() + (800 - p.dlg.getWidth()) / 2, p.dlg.getX());
		assertEquals(p.getY() + (600 - p.dlg.getHeight()) / 2, p.dlg.getY());
		assertFalse(p.dlg.getResult());
		assertTrue(p.isVisible() && p.controls.QuitButton.isEnabled());
	}

	// "Ja" und das Schließen des Fensters beenden das Programm: in einer eigenen JVM
	public static void main(String[] args) throws Exception {
		Pythagor q = programm();
		// The parent reads this line as the last thing the child prints.
		Runtime.getRuntime().addShutdownHook(new Thread(
				() -> System.out.println("aktiv=" + q.controls.QuitButton.isEnabled())));
		if (args[0].equals("Ja"))
			beende(q, "Ja");
		else
			q.dispatchEvent(new WindowEvent(q, WindowEvent.WINDOW_CLOSING));
	}

	static String inEigenerJvm(String was) throws Exception {
		Process pr = new ProcessBuilder(System.getProperty("java.home") + File.separator
				+ "bin" + File.separator + "java", "-cp", System.getProperty("java.class.path"),
				"PythagorTest", was).redirectErrorStream(true).start();
		// Fails if the child has not exited within 20 seconds; stderr is merged into the returned
		// text.
		assertTrue(pr.waitFor(20, TimeUnit.SECONDS));
		return new String(pr.getInputStream().readAllBytes());
	}

	@Test
	public void jaBeendetMitDeaktiviertenControls() throws Exception {
		assertTrue(inEigenerJvm("Ja").endsWith("aktiv=false\n"));
	}

	@Test
	public void fensterSchließenBeendetSofort() throws Exception {
		// Andere Fensterereignisse kommen weiter an
		boolean[] gesehen = { false };
		// Checks that the program's window handling still passes other events to added listeners.
		p.addWindowListener(new WindowAdapter() {
			public void windowIconified(WindowEvent e) {
				gesehen[0] = true;
			}
		});
		EventQueue.invokeAndWait(
				() -> p.dispatchEvent(new WindowEvent(p, WindowEvent.WINDOW_ICONIFIED)));
		assertTrue(gesehen[0]);
		assertTrue(inEigenerJvm("schliessen").endsWith("aktiv=false\n"));
	}
}
