/*
 * Asks the user, with a yes/no dialog naming the buffer's file, whether to revert the buffer, and
 * reverts it only on yes.
 */
package com.borland.primetime.ide;

import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.Buffer;

import javax.swing.JOptionPane;

class RevertBufferTask implements Runnable {
  private final Buffer buffer;

	RevertBufferTask(Buffer buffer) {
    this.buffer = buffer;
  }

  public void run() {
    if (JOptionPane.showConfirmDialog(
      null,
      Strings.format(Messages.getString(47), buffer.getUrl().getName()),
      Messages.getString(48),
      JOptionPane.YES_NO_OPTION)
     == JOptionPane.YES_OPTION){
      this.buffer.revert();
    }
  }
}
