/*
 * Builds a single-column control panel for the fractal view and passes user input to the PytCanvas
 * given to the constructor. The constructor stacks labels, two angle fields, two drawing buttons,
 * a colour checkbox and a quit button from top to bottom in a GridBagLayout, and registers this
 * panel as their key and action listener. Typing in either angle field rewrites the other, so
 * degrees and radians stay in step. The drawing buttons read both fields and the checkbox and call
 * the canvas, and the quit button asks the canvas's owner to quit.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

// Controls für die Fraktaldarstellung

class PytControls extends Panel implements ActionListener, KeyListener {

	TextField deg_f, rad_f;
	Button PythButton, AlterButton, QuitButton;
	Checkbox FarbeCheckbox;
	PytCanvas canvas;
	/**
	 * Holds only the interactive components, in creation order; labels are left out, so setActive
	 * never greys them.
	 */
	Vector cVector = new Vector();

	public PytControls(PytCanvas canvas) {
		this.canvas = canvas;
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);

		// These constraints are reused for every component; each later step changes only gridy and
		// insets, so every entry shares column 0 and the same horizontal weight.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.CENTER;

		// 'Winkel' Label
		Label WinkelLabel = new Label(" Winkel ");
		WinkelLabel.setFont(new Font("Helvetica", Font.BOLD, 14));
		WinkelLabel.setForeground(Color.yellow);
		gbl.setConstraints(WinkelLabel, gbc);
		add(WinkelLabel);

		// 'alpha' Label
		gbc.gridy = 1;
		// The bottom inset opens a 20-pixel gap under this label before the next group; the later
		// insets of 40 and 50 likewise separate groups.
		gbc.insets = new Insets(0, 0, 20, 0);
		Label alphaLabel = new Label(" alpha ");
		alphaLabel.setFont(new Font("Helvetica", Font.BOLD, 14));
		alphaLabel.setForeground(Color.yellow);
		gbl.setConstraints(alphaLabel, gbc);
		add(alphaLabel);

		// 'Grad' Label
		gbc.gridy = 2;
		gbc.insets = new Insets(0, 0, 0, 0);
		Label gradLabel = new Label(" Grad: ");
		gradLabel.setFont(new Font("Helvetica", Font.BOLD, 14));
		gradLabel.setForeground(Color.yellow);
		gbl.setConstraints(gradLabel, gbc);
		add(gradLabel);

		// 'Grad' TextField
		gbc.gridy = 3;
		gbc.insets = new Insets(0, 0, 20, 0);
		// The two defaults describe the same angle: 45 degrees times pi over 180 is about 0.7854,
		// which the radian field shows cut to 0.7853.
		deg_f = new TextField("45", 10);
		cVector.addElement(deg_f);
		deg_f.addKeyListener(this);
		deg_f.setBackground(Color.white);
		gbl.setConstraints(deg_f, gbc);
		add(deg_f);

		// 'Bogenmaß' Label
		gbc.gridy = 4;
		gbc.insets = new Insets(0, 0, 0, 0);
		Label radLabel = new Label(" Bogenmaß: ");
		radLabel.setFont(new Font("Helvetica", Font.BOLD, 14));
		radLabel.setForeground(Color.yellow);
		gbl.setConstraints(radLabel, gbc);
		add(radLabel);

		// 'Bogenmaß' TextField
		gbc.gridy = 5;
		gbc.insets = new Insets(0, 0, 40, 0);
		rad_f = new TextField("0.7853", 10);
		cVector.addElement(rad_f);
		rad_f.addKeyListener(this);
		rad_f.setBackground(Color.white);
		gbl.setConstraints(rad_f, gbc);
		add(rad_f);

		// 'Pythagoras' Button
		gbc.gridy = 6;
		gbc.insets = new Insets(0, 0, 10, 0);
		PythButton = new Button("Pythagoras");
		cVector.addElement(PythButton);
		PythButton.addActionListener(this);
		gbl.setConstraints(PythButton, gbc);
		add(PythButton);

		// 'Alternierend' Button
		gbc.gridy = 7;
		gbc.insets = new Insets(0, 0, 50, 0);
		AlterButton = new Button("Alternierend");
		cVector.addElement(AlterButton);
		AlterButton.addActionListener(this);
		gbl.setConstraints(AlterButton, gbc);
		add(AlterButton);

		// 'Farbig' Checkbox
		gbc.gridy = 8;
		gbc.insets = new Insets(0, 0, 50, 0);
		// No listener is added to the checkbox; its state is read only when a drawing button is
		// pressed.
		FarbeCheckbox = new Checkbox("Farbig", false);
		cVector.addElement(FarbeCheckbox);
		FarbeCheckbox.setFont(new Font("Helvetica", Font.BOLD, 14));
		FarbeCheckbox.setForeground(Color.yellow);
		gbl.setConstraints(FarbeCheckbox, gbc);
		add(FarbeCheckbox);

		// 'Beenden' Button
		gbc.gridy = 9;
		gbc.insets = new Insets(0, 0, 10, 0);
		QuitButton = new Button("Beenden");
		cVector.addElement(QuitButton);
		QuitButton.addActionListener(this);
		gbl.setConstraints(QuitButton, gbc);
		add(QuitButton);
	}

	/**
	 * Detaches this panel from each component it listens to; the checkbox has no listener to
	 * remove.
	 */
	public void destroy() {
		deg_f.removeKeyListener(this);
		rad_f.removeKeyListener(this);
		PythButton.removeActionListener(this);
		AlterButton.removeActionListener(this);
		QuitButton.removeActionListener(this);
	}

	// Implementiere KeyListener
	public void keyTyped(KeyEvent e) {}

	public void keyPressed(KeyEvent e) {}

	// Hält Grad- und Bogenmaß-Feld synchron
	public void keyReleased(KeyEvent e) {
		try {
			if (e.getComponent() == rad_f)
				deg_f.setText("" + (Double.valueOf(rad_f.getText()
						.trim()).doubleValue()
						/ Math.PI * 180.0));
			if (e.getComponent() == deg_f)
				rad_f.setText("" + (Double.valueOf(deg_f.getText()
						.trim()).doubleValue()
						* Math.PI / 180.0));
		} catch (Exception ex) {
			// Text that does not parse, such as an empty field or a lone minus sign, ends up here
			// and leaves the other field unchanged.
			System.out.println("Fehler " + ex);
		}
		e.consume();
	}

	// Implementiere ActionListener für die Buttons
	public void actionPerformed(ActionEvent ev) {
		// Buttons without an explicit action command report their label, so the comparisons below
		// match the button captions.
		String label = ev.getActionCommand();
		try {
			if (label.equals("Pythagoras")) {
				System.out
						.println("------------ Pythagoras gleichmaessig -------------");
				// Both angle fields are parsed here; text that does not parse prints "Fehler ..."
				// and nothing is redrawn. The second argument chooses the uniform (false) or
				// alternating (true) drawing.
				canvas.redraw(FarbeCheckbox.getState(), false, Double.valueOf(deg_f
						.getText()
						.trim()), Double.valueOf(rad_f
						.getText()
						.trim()));
			}
			if (label.equals("Alternierend")) {
				System.out
						.println("------------------- Alternierend ----------------------");
				canvas.redraw(FarbeCheckbox.getState(), true, Double.valueOf(deg_f.getText()
						.trim()), Double.valueOf(rad_f.getText()
						.trim()));
			}
		} catch (NumberFormatException ex) {
			System.out.println("Fehler " + ex);
		}
		// Runs regardless of the angle fields, which are parsed only for the two drawing buttons.
		if (label.equals("Beenden")) {
			System.out
					.println("------------------- B E E N D E N ----------------------");
			canvas.pyth.quit();
		}
	}

	/**
	 * Enables or disables every component listed in cVector in one pass.
	 */
	public void setActive(boolean active) {
		Enumeration el = cVector.elements();
		while (el.hasMoreElements()) {
			Component comp = (Component) el.nextElement();
			comp.setEnabled(active);
		}
	}
}
