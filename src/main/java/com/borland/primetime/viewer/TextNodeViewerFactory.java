package com.borland.primetime.viewer;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.ide.NodeViewerFactory;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.FileType;
import com.borland.primetime.node.Node;

/**
 * Gives a TextNodeViewer to every file node whose content is text: no NUL byte in its first 4 KB,
 * and, for a file of no registered type, not empty (an empty or new .txt or .java file is text).
 * Registered last, so the viewers of more specific factories come first.
 */
public class TextNodeViewerFactory implements NodeViewerFactory {
  public static void initOpenTool(byte majorVersion, byte minorVersion) {
    Browser.registerNodeViewerFactory(new TextNodeViewerFactory(), true);
  }

  public boolean canDisplayNode(Node node) {
    if (!(node instanceof FileNode))
      return false;
    FileNode file = (FileNode) node;
    byte[] content = file.getBuffer().getContent();
    if (content.length == 0 && FileType.getFileType(file.getUrl().getFileExtension()) == null)
      return false;
    for (int i = 0; i < Math.min(content.length, 4096); i++)
      if (content[i] == 0)
        return false;
    return true;
  }

  public NodeViewer createNodeViewer(Node node) {
    return new TextNodeViewer((FileNode) node);
  }
}
