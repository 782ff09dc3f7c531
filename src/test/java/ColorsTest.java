/*
 * Runs the program through main and checks its window from outside. Each test finds the new frame
 * and its Colors component, then reads the panel p and text t. The choose helper releases the
 * mouse on the panel, waits for the colour dialog, sets a colour in it and presses OK or Cancel on
 * the event thread.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the program as main starts it, in real windows: it needs a display. */
public class ColorsTest {
  JFrame frame;
  Colors colors;

  @Before
  public void start() {
    Colors.main(new String[0]);
    // Frames disposed by earlier tests are still returned by getFrames, so only a showing one
    // counts; get throws if none matches.
    frame = (JFrame) Arrays.stream(Frame.getFrames())
      .filter(f -> f.isShowing() && f.getTitle().equals("Colors")).findFirst().get();
    colors = (Colors) frame.getContentPane().getComponent(0);
  }

  @After
  public void close() {
    frame.dispose();
  }

  @Test
  public void startShowsPinkPanelAndItsCode() {
    assertEquals(new Color(0xffcccc), colors.p.getBackground());
    // The text is the colour's ARGB value in hex: 0xffcccc with full alpha gives FFFFCCCC.
    assertEquals("FFFFCCCC", colors.t.getText());
  }

  @Test
  public void okFillsPanelWithChosenColor() throws Exception {
    choose(0x3333ff, "ColorChooser.okText");
    assertEquals(new Color(0x3333ff), colors.p.getBackground());
    assertEquals("FF3333FF", colors.t.getText());
    // Once the dialog has closed, a release opens it again.
    choose(0xffcccc, "ColorChooser.cancelText");
  }

  @Test
  public void cancelLeavesColorAndText() throws Exception {
    choose(0x3333ff, "ColorChooser.cancelText");
    assertEquals(new Color(0xffcccc), colors.p.getBackground());
    assertEquals("FFFFCCCC", colors.t.getText());
  }

  /** Releases the mouse on the panel twice, sees one dialog open, sets the colour in it and
   * presses the button that the key names. */
  void choose(int rgb, String buttonKey) throws Exception {
    release();
    // Polls at most 100 times at 50 ms, about five seconds, for the dialog to appear.
    for (int i = 0; i < 100 && choosers().length == 0; i++) Thread.sleep(50);
    release();
    // Returns only after the event thread has handled the second release, so the count below sees
    // its effect.
    SwingUtilities.invokeAndWait(() -> {});
    Window[] shown = choosers();
    assertEquals(1, shown.length);
    // Button labels come from the look and feel, so they are looked up rather than written out.
    String text = UIManager.getString(buttonKey);
    SwingUtilities.invokeAndWait(() -> {
      JColorChooser chooser = (JColorChooser) find(shown[0], c -> c instanceof JColorChooser);
      // The dialog should open on the panel's current colour.
      assertEquals(colors.p.getBackground(), chooser.getColor());
      chooser.setColor(rgb);
      ((AbstractButton) find(shown[0], c -> c instanceof AbstractButton
        && text.equals(((AbstractButton) c).getText()))).doClick();
    });
    // The handler that opened the dialog goes on once the dialog has closed.
    SwingUtilities.invokeAndWait(() -> {});
  }

  void release() {
    // Posted with invokeLater because the handler it triggers does not return until the dialog
    // closes.
    SwingUtilities.invokeLater(() -> colors.p.dispatchEvent(new MouseEvent(colors.p,
      MouseEvent.MOUSE_RELEASED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1)));
  }

  static Window[] choosers() {
    return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof Dialog
      && "Choose color!".equals(((Dialog) w).getTitle())).toArray(Window[]::new);
  }

  static Component find(Container parent, Predicate<Component> wanted) {
    for (Component c : parent.getComponents()) {
      // Searches depth first, testing a component before looking into its children; null means
      // nothing under parent matched.
      Component found = wanted.test(c) ? c : find((Container) c, wanted);
      if (found != null) return found;
    }
    return null;
  }
}
