/*
 * Prints through the platform printer job, with a JBPagePrinter over the active editor as the
 * pageable. Update enables the action only while getActiveEditor finds a text viewer, and a print
 * failure shows in the status view in red.
 */
package com.borland.primetime.viewer;

import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.editor.JBPagePrinter;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * File > Print: prints the text of the active text viewer, after the print dialog.
 */
class PrintAction extends BrowserAction {
  PrintAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    EditorPane editor = TextNodeViewer.getActiveEditor(browser);
    if (editor == null)
      return;
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPageable(new JBPagePrinter(editor));
    try {
      // If the user cancels the dialog, nothing is printed and no message is shown.
      if (job.printDialog())
        job.print();
    } catch (PrinterException ex) {
      browser.getStatusView().setText(ex.getMessage(), Color.red);
    }
  }

  public void update(Browser browser) {
    setEnabled(TextNodeViewer.getActiveEditor(browser) != null);
  }
}
