/*
 * Shows a colored panel whose color the user can pick and read in hexadecimal. Releasing the mouse
 * on the panel opens a modal color chooser. A chosen color repaints the panel and writes its ARGB
 * value into the read-only field below. main hosts the same applet in a window and calls init and
 * start itself.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Простая программка, которая позволяет "схватить"
 * цвет и увидеть его шестнадцатиричное представление.
 */
public class Colors extends JApplet {
  JPanel p = new JPanel();
  JTextField t = new JTextField();
  /**
   * Set while the chooser is open, so a second release cannot open another dialog.
   */
  boolean chooser = false;
  public void init() {
    p.setBackground(new Color(0xffcccc));
    p.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent event) {
        if(chooser) return;
        chooser = true;
        Color c = JColorChooser.showDialog(p,
          "Choose color!", p.getBackground());
        // Cancelling the dialog returns null, which leaves the panel and the text unchanged.
        if (c != null) {
          p.setBackground(c);
          // getRGB includes alpha, so an opaque color gives eight digits: 0xffcccc shows as
          // FFFFCCCC.
          t.setText(Integer.toHexString(
            p.getBackground().getRGB()).toUpperCase());
        }
        chooser = false;
      }
    });
    t.setFont(new Font("Courier",Font.PLAIN,14));
    t.setText(Integer.toHexString(
      p.getBackground().getRGB()).toUpperCase());
    t.setEditable(false);
    Container cp = getContentPane();
    cp.add(
      new JLabel("Кликните центральную область!",
        SwingConstants.CENTER),
      BorderLayout.NORTH);
    cp.add(p, BorderLayout.CENTER);
    JPanel p2 = new JPanel();
    p2.add(new Label("Color: "));
    p2.add(t);
    cp.add(p2, BorderLayout.SOUTH);
  }
  public static void main(String[] args) {
    JFrame f = new JFrame("Colors");
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    f.setSize(400, 300);
    Colors applet = new Colors();
    f.getContentPane().add(applet);
    // Outside a browser nothing calls init, so main calls it before the frame is shown.
    applet.init();
    applet.start();
    f.setVisible(true);
  }
}
