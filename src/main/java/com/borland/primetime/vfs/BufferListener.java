package com.borland.primetime.vfs;

/**
 * Told when a Buffer's content was replaced (setContent, revert), so viewers show the new text.
 */
public interface BufferListener
{
  public void bufferChanged(Buffer buffer);
}
