package com.borland.jbuilder;

import com.borland.primetime.Command;
import com.borland.primetime.PrimeTime;
import com.borland.primetime.ide.Browser;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * What runs when no command stops the start: the IDE window, opened on the files named on the
 * command line, behind a splash window unless -nosplash turned it off. The program ends when its
 * last window has closed.
 */
class DefaultCommand implements Command, AWTEventListener {
  public void printCommandHelp(PrintStream out) {
    // the default command has no name, so the usage never lists it
  }

  public String getCommandDescription() {
    return null;
  }

  public void invokeCommand(String[] args) {
    JWindow splash = JBuilderCore.isEnabled() ? showSplash() : null;
    PrimeTime.initializeOpenTools("UI");
    Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.WINDOW_EVENT_MASK);
    try {
      // Swing components are built and changed on the event thread
      SwingUtilities.invokeAndWait(() -> {
        Browser browser = new Browser();
        browser.show();
        for (int i = 0; i < args.length; i++) {
          browser.doOpen(new File(args[i]).getAbsoluteFile(), false);
        }
      });
    }
    catch (Exception ex) {
      throw new RuntimeException(ex);
    }
    if (splash != null) {
      splash.dispose();
    }
  }

  public boolean takesCommandArguments() {
    return false;
  }

  public void eventDispatched(AWTEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSED && e.getSource() instanceof Browser && Browser.getBrowserCount() == 0) {
      // queued behind this event, so the window's own listeners hear it first
      SwingUtilities.invokeLater(() -> System.exit(0));
    }
  }

  static JWindow showSplash() {
    JWindow splash = new JWindow();
    JLabel label = new JLabel(Browser.getBrowserTitle(), JLabel.CENTER);
    label.setFont(label.getFont().deriveFont(Font.BOLD, 28f));
    label.setOpaque(true);
    label.setBackground(Color.white);
    label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
                                                       BorderFactory.createEmptyBorder(60, 80, 60, 80)));
    splash.getContentPane().add(label);
    splash.pack();
    splash.setLocationRelativeTo(null);
    splash.setVisible(true);
    return splash;
  }
}
