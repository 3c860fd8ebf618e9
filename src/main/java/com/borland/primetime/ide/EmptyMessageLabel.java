package com.borland.primetime.ide;

import javax.swing.JLabel;

/**
 * Shown in the message pane while it has no tabs.
 */
class EmptyMessageLabel extends JLabel
{
  EmptyMessageLabel(String text, int alignment)
  {
    super(text, alignment);
    setEnabled(false);
  }
}
