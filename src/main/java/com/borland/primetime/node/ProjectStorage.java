/*
 * Serializes a Project's property map and node tree into one text file and rebuilds them from it.
 * write emits the properties, then walks the children depth-first through writeNodes, writing file
 * nodes as a path relative to the project folder and other nodes as their class name and escaped
 * display name. read replays the lines and keeps the latest node at each depth on a parent stack.
 * readNode either looks up the file node or constructs the named class reflectively, and escape
 * and unescape are inverses so values with line breaks survive.
 */
package com.borland.primetime.node;

import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads and writes project files, and keeps the Url of the default project. A project file is
 * UTF-8 text: a "[properties]" section of "key=value" lines (a grouped key is "group:key"; "\\",
 * "\n" and "\r" escaped), then a "[nodes]" section with one node a line, indented two spaces per
 * level: "file path" (relative to the project folder) or "class name" for other nodes. An empty
 * file is an empty project.
 */
public class ProjectStorage
{
  /**
   * Static, so shared by the whole program; null until setDefaultProjectUrl is called.
   */
  private static Url defaultProjectUrl;

  public static void setDefaultProjectUrl(Url url)
  {
    defaultProjectUrl = url;
  }

  public static Url getDefaultProjectUrl()
  {
    return defaultProjectUrl;
  }

  static void write(Project project) throws IOException
  {
    StringBuffer sb = new StringBuffer("[properties]\n");
    // Only values are escaped; read splits each line at its first '=', so anything after it,
    // further '=' signs included, belongs to the value.
    for (Iterator it = project.getPropertyMap().entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry e = (Map.Entry) it.next();
      sb.append(e.getKey()).append('=').append(escape((String) e.getValue())).append('\n');
    }
    sb.append("[nodes]\n");
    // Paths are made relative to the project folder, the same dir read resolves them against.
    writeNodes(sb, project, "", project.getProjectPath());
    VFS.write(project.getUrl(), sb.toString().getBytes(StandardCharsets.UTF_8));
  }

  private static void writeNodes(StringBuffer sb, Node parent, String indent, Url dir)
  {
    Node[] nodes = parent.getChildren();
    for (int i = 0; i < nodes.length; i++)
    {
      sb.append(indent);
      if (nodes[i] instanceof FileNode)
      {
        // The path comes from dir.getRelativePath, and readNode turns it back with
        // dir.getRelativeUrl.
        sb.append("file ").append(dir.getRelativePath(((FileNode) nodes[i]).getUrl()));
      }
      else
      {
        // readNode loads this class name, so the class needs a public (Project, Node, String)
        // constructor taking the display name.
        sb.append(nodes[i].getClass().getName()).append(' ').append(escape(nodes[i].getDisplayName()));
      }
      sb.append('\n');
      // Recursion puts each subtree directly under its node, the order read's parent stack relies
      // on.
      writeNodes(sb, nodes[i], indent + "  ", dir);
    }
  }

  static void read(Project project) throws IOException
  {
    String text = new String(VFS.read(project.getUrl()), StandardCharsets.UTF_8);
    BufferedReader in = new BufferedReader(new StringReader(text));
    Url dir = project.getProjectPath();
    // parents.get(d) holds the node last read at depth d, so a following line at depth d+1 becomes
    // its child.
    ArrayList parents = new ArrayList();
    boolean nodes = false;
    String line;
    while ((line = in.readLine()) != null)
    {
      // Section headers only switch mode; lines before any header are read as properties.
      if (line.equals("[properties]") || line.equals("[nodes]"))
      {
        nodes = line.equals("[nodes]");
      }
      else if (!nodes)
      {
        int eq = line.indexOf('=');
        // eq > 0 skips lines without '=' and lines with an empty key.
        if (eq > 0)
        {
          project.putProperty(line.substring(0, eq), unescape(line.substring(eq + 1)));
        }
      }
      else if (line.trim().length() > 0)
      {
        String entry = line.trim();
        // Depth is the count of leading spaces halved with integer division, e.g. 5 spaces give
        // depth 2.
        int depth = (line.length() - line.replaceAll("^ +", "").length()) / 2;
        int space = entry.indexOf(' ');
        String kind = space < 0 ? entry : entry.substring(0, space);
        String arg = space < 0 ? "" : entry.substring(space + 1);
        // A depth with no stacked node above it, e.g. depth 2 when only a depth-0 node is stacked,
        // falls back to the project as parent.
        Node parent = depth == 0 || depth > parents.size() ? project : (Node) parents.get(depth - 1);
        Node node = readNode(project, parent, kind, arg, dir);
        // Trims the stack to depth entries, forgetting the deeper nodes of the previous subtree
        // before the new node is pushed.
        while (parents.size() > depth)
        {
          parents.remove(parents.size() - 1);
        }
        parents.add(node);
      }
    }
  }

  private static Node readNode(Project project, Node parent, String kind, String arg, Url dir) throws IOException
  {
    if (kind.equals("file"))
    {
      // File nodes are looked up through the project rather than constructed, then reattached
      // under the parent given by the indentation.
      Node node = project.getNode(dir.getRelativeUrl(arg));
      node.setParent(parent);
      return node;
    }
    try
    {
      return (Node) Class.forName(kind).getConstructor(new Class[] {Project.class, Node.class, String.class}).newInstance(new Object[] {project, parent, unescape(arg)});
    }
    catch (Exception x)
    {
      // Any reflective failure, such as an unknown class, a missing constructor or a throwing
      // constructor, becomes an IOException named after the class and ends the read.
      throw new IOException(kind, x);
    }
  }

  private static String escape(String s)
  {
    // Backslashes are doubled first so the ones added for \n and \r are not doubled again; e.g.
    // a\b followed by a line break becomes a\\b\n.
    return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
  }

  private static String unescape(String s)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // A trailing lone backslash is kept as is; any other escaped character, such as \\ or \=,
      // yields that character.
      if (c == '\\' && i + 1 < s.length())
      {
        c = s.charAt(++i);
        c = c == 'n' ? '\n' : c == 'r' ? '\r' : c;
      }
      sb.append(c);
    }
    return sb.toString();
  }
}
