import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

// Zeichenfläche für den Pythagoras-Baum

class PytCanvas extends Canvas {

	static final int TIEFE = 11;
	Pythagor pyth;
	boolean farbig, alternierend, gezeichnet;
	double alpha;

	public PytCanvas(Pythagor pyth) {
		this.pyth = pyth;
		setBackground(Color.white);
	}

	// Übernimmt die Werte der Controls und zeichnet neu
	public void redraw(boolean farbig, boolean alternierend, double grad,
			double bogen) {
		this.farbig = farbig;
		this.alternierend = alternierend;
		alpha = bogen;
		gezeichnet = true;
		repaint();
	}

	public void paint(Graphics g) {
		if (!gezeichnet)
			return;
		// Grundquadrat unten in der Mitte; für 45 Grad passt der Baum hinein
		double s = Math.min(getWidth() / 6.5, getHeight() / 4.5);
		double x = getWidth() / 2.0, y = getHeight() - 1;
		ast(g, x - s / 2, y, x + s / 2, y, 0);
	}

	// Quadrat über A-B, darauf das Dreieck und auf dessen Katheten die nächste Stufe
	void ast(Graphics g, double ax, double ay, double bx, double by, int stufe) {
		double cx = bx + by - ay, cy = by + ax - bx;
		double dx = ax + by - ay, dy = ay + ax - bx;
		int[] xs = { (int) ax, (int) bx, (int) cx, (int) dx };
		int[] ys = { (int) ay, (int) by, (int) cy, (int) dy };
		if (farbig) {
			// von Braun am Stamm nach Grün an den Blättern
			g.setColor(new Color(139 - 139 * stufe / TIEFE,
					69 + 131 * stufe / TIEFE, 19 - 19 * stufe / TIEFE));
			g.fillPolygon(xs, ys, 4);
		} else {
			g.setColor(Color.black);
			g.drawPolygon(xs, ys, 4);
		}
		if (stufe == TIEFE)
			return;
		// alpha liegt an D, beim Alternieren auf jeder zweiten Stufe an C
		double w = alternierend && stufe % 2 == 1 ? Math.PI / 2 - alpha : alpha;
		double sin = Math.sin(w), cos = Math.cos(w);
		double ex = dx + cos * ((cx - dx) * cos + (cy - dy) * sin);
		double ey = dy + cos * ((cy - dy) * cos - (cx - dx) * sin);
		ast(g, dx, dy, ex, ey, stufe + 1);
		ast(g, ex, ey, cx, cy, stufe + 1);
	}
}
