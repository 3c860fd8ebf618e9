package com.borland.primetime.ide;

import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.BufferListener;

import javax.swing.SwingUtilities;

/**
 * Told when a file changed on disk under its open buffer; offers to revert it on the event thread.
 */
class DiskChangeHandler implements BufferListener
{
  public void bufferChanged(Buffer buffer)
  {
    SwingUtilities.invokeLater(new RevertBufferTask(buffer));
  }
}
