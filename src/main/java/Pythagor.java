/*
 * Opens the application window: a JFrame holding the drawing canvas in the centre and the control
 * panel on its left, created on the Swing event thread from main. A separate static AWT Frame is
 * the parent of the confirmation dialog. Closing or quitting disposes that frame, disables the
 * controls and ends the process.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Pythagor extends JFrame {
	private Dimension screenSize=new Dimension(640,480);
	private int width,height;
  /**
   * Shared parent for the quit dialog; it is disposed before the process exits.
   */
  static public Frame f = new Frame("Pythagoras");
  PytControls controls;
  PytCanvas c;
  PytDialog dlg = new PytDialog(f,
                               "Pythagoras-Fraktale",
                               "Wollen Sie das Programm ",
                               "'Pythagoras-Fraktale' wirklich ",
                               "beenden?",
                               true);
  
  public void init() {
  	  width=800;
  	  height=600;
      screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	  
	  setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	  setTitle("Pythagoras-Fraktale");
      setSize(width,height); 
      // Math.abs keeps the position non-negative when the screen is smaller than the window; on a
      // 1920 by 1080 screen the 800 by 600 window lands at 560, 240.
      setLocation(new Point(Math.abs((screenSize.width - getWidth()) / 2), 
          Math.abs((screenSize.height - getHeight()) / 2)));
      setVisible(true);

      // JFrame forwards setLayout and add to its content pane; the 10-pixel horizontal gap
      // separates the canvas from the panel.
      setLayout(new BorderLayout(10,0));
  	
      //	 Canvas für Grafik
      c = new PytCanvas(this);
      getContentPane().setBackground(Color.WHITE);
      add("Center", c);
      // Das Control-Panel
      controls = new PytControls(c);
      controls.setBackground(Color.blue);
      add("West", controls );   
      // Lays out the parts added after setVisible, so they show without a resize.
      validate();
  }
  
  public static void main(String[] args) {
	  SwingUtilities.invokeLater(new Runnable() {
	    @Override
	    public void run(){
	      new Pythagor().init();
	    }
	  });
  }
  
  public void start() {
    controls.setActive(true);
  }
  
  public void stop() {
     controls.setActive(false);
  }
    
  public void processEvent(AWTEvent e) {
    if ( e.getID() == Event.WINDOW_DESTROY ) {
      f.dispose();
      // Failures in stop are only printed, so System.exit is still reached.
      try {
        stop();
      } catch (Exception ev) {
        ev.printStackTrace();
      }
      System.exit(0);
    }
    // All other events go on to the frame as usual.
    super.processEvent(e);
  }

  public void quit() {
    Point parloc = getLocation();
    // Centres the dialog over this window by adding half the size difference to the window's
    // top-left corner.
    dlg.setLocation(parloc.x + (getSize().width - dlg.getSize().width)/2,
                    parloc.y + (getSize().height - dlg.getSize().height)/2);
    dlg.setVisible(true);
    // The answer is read as soon as setVisible returns; a false result leaves the program running
    // and the window unchanged.
    if ( dlg.getResult() ) {
      setVisible(false);
      f.dispose();
      try {
        stop();
      } catch (Exception e) {
        e.printStackTrace();
      }
      System.exit(0);
    }
  }
}
