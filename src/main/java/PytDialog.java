import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Sicherheitsabfrage vor dem Beenden: drei Textzeilen, "Ja" und "Nein"

class PytDialog extends Dialog implements ActionListener {

	boolean result;

	public PytDialog(Frame owner, String title, String zeile1, String zeile2,
			String zeile3, boolean modal) {
		super(owner, title, modal);
		Panel text = new Panel(new GridLayout(3, 1));
		text.add(new Label(zeile1));
		text.add(new Label(zeile2));
		text.add(new Label(zeile3));
		add("Center", text);
		Panel buttons = new Panel();
		Button ja = new Button("Ja");
		ja.addActionListener(this);
		buttons.add(ja);
		Button nein = new Button("Nein");
		nein.addActionListener(this);
		buttons.add(nein);
		add("South", buttons);
		// Gepackt, damit getSize() schon vor dem ersten Anzeigen stimmt
		pack();
	}

	// Merkt die Antwort und schließt den Dialog
	public void actionPerformed(ActionEvent ev) {
		result = ev.getActionCommand().equals("Ja");
		setVisible(false);
	}

	public boolean getResult() {
		return result;
	}
}
