/*
 * Builds and runs the settings page for launching a JSP: a grid of labels, fields and check boxes
 * that mirrors entries in the inherited property map. readProperties copies map values into the
 * widgets, filling in defaults, and writeProperties copies them back. The JSP file and doc base
 * are stored relative to the project's doc base and made absolute again on read. A nested listener
 * on the browse button opens a file chooser that updates the chosen JSP path and its label.
 * isValid rejects a port that does not parse as an integer.
 */
package com.borland.jbuilder.runtime;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.help.HelpTopic;
import com.borland.primetime.node.Node;
import com.borland.primetime.vfs.Url;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JspPropertyPage extends JavaRuntimePropertyPage
{
  /**
   * First entry of the project's source path, used by the browse button as the chooser's starting
   * folder when no JSP is chosen yet; empty if it could not be read.
   */
  private String sourcePath;
  /**
   * Folder part of the project's long display name, shown in the doc base field when the map holds
   * none.
   */
  private String defaultDocBase;
  JPanel panel;
  private JLabel jspFileLabel;
  private JLabel docBaseLabel;
  private JLabel queryStringLabel;
  private JLabel hostLabel;
  private JLabel portLabel;
  private JLabel jspFileNameLabel;
  private JCheckBox keepGeneratedBox;
  private JCheckBox searchPortBox;
  private JCheckBox echoHttpBox;
  private JButton browseButton;
  /**
   * Full path of the chosen JSP, kept apart from jspFileNameLabel, which shows only the last name
   * part.
   */
  private String jspFilePath;
  private JTextField docBaseField;
  private JTextField queryStringField;
  private JTextField hostField;
  private JTextField portField = new JTextField();

  public HelpTopic getHelpTopic()
  {
    return JBuilderHelp.TOPIC_DPropsRunJSP;
  }

  /**
   * Check boxes are stored as "true" when checked and as an empty string otherwise. Both paths
   * pass through toRelativePath, so the map holds them relative to the project's doc base.
   */
  public void writeProperties()
  {
    JspRunner.VM_PARAMETERS.setValue(propertyMap, vmField.getText());
    JspRunner.JSPFILE.setValue(propertyMap, toRelativePath(jspFilePath));
    JspRunner.PORTNO.setValue(propertyMap, portField.getText());
    JspRunner.HOST.setValue(propertyMap, hostField.getText());
    JspRunner.DOCBASE.setValue(propertyMap, toRelativePath(docBaseField.getText()));

    JspRunner.ECHOHTTP.setValue(propertyMap,
                                     echoHttpBox.getSelectedObjects() == null ? "" : "true");
    JspRunner.SEARCHPORT.setValue(propertyMap,
                                       searchPortBox.getSelectedObjects() == null ? "" : "true");
    JspRunner.KEEPGENERATED.setValue(propertyMap,
                                          keepGeneratedBox.getSelectedObjects() == null ? "" : "true");
    JspRunner.QUERYSTRING.setValue(propertyMap,
                                         queryStringField.getText());

  }

  public void readProperties()
  {
    this.vmField.setText(JspRunner.VM_PARAMETERS.getValue(propertyMap));
    // A non-empty stored JSP path is made absolute and its name shown in the label. jspFilePath
    // takes the value even when it is null or empty, which showFileChooser treats as having no
    // start file.
    String str = JspRunner.JSPFILE.getValue(propertyMap);
    if (str != null && str.length() != 0)
    { str = toAbsolutePath(str, this.project);
      Url url = new Url(new File(str));
      jspFileNameLabel.setText(url.getName());
    } // end of if ()
    jspFilePath = str;

    str = JspRunner.PORTNO.getValue(propertyMap);
    if (str == null || str.length() == 0)
    {
      str = "8080";
    }
    portField.setText(str);

    str = JspRunner.HOST.getValue(propertyMap);
    if (str == null || str.length() == 0)
    {
      str = "localhost";
    }
    hostField.setText(str);

    // An empty doc base falls back to defaultDocBase as is; a stored one is resolved against the
    // project's doc base.
    str = JspRunner.DOCBASE.getValue(propertyMap);
    if (str == null || str.length() == 0)
    {
      str = defaultDocBase;
    }
    else
    {
      str = toAbsolutePath(str, this.project);
    }
    docBaseField.setText(str);
    str = JspRunner.QUERYSTRING.getValue(propertyMap);
    queryStringField.setText(str);
    // Echo and port search turn on for any non-empty stored value, but keep-generated only for
    // exactly "true".
    str = JspRunner.ECHOHTTP.getValue(propertyMap);
    echoHttpBox.setSelected(str != null && str.length() != 0);
    str = JspRunner.SEARCHPORT.getValue(propertyMap);
    searchPortBox.setSelected(str != null && str.length() != 0);
    str = JspRunner.KEEPGENERATED.getValue(propertyMap);
    keepGeneratedBox.setSelected("true".equals(str));
  }

  /**
   * Expresses filename relative to the project's doc base through Url.getRelativePath. A null
   * filename comes back unchanged.
   */
  private String toRelativePath(String filename)
  {
    Url url = new Url(new File(getDefaultDocBase(this.project)));
    if (url != null && filename != null)
    {
      File file = new File(filename);
      filename = url.getRelativePath(new Url(file));
    } // end of if ()
    return filename;
  }

  /**
   * Resolves filename against the project's doc base and returns the file part of the resulting
   * Url. It is static and takes the project, so it does not depend on a page instance.
   */
  static String toAbsolutePath(String filename, JBProject jbProject)
  {
    Url url = new Url(new File(getDefaultDocBase(jbProject)));
    if (url != null)
    {
      filename = url.getRelativeUrl(filename).getFile();
    } // end of if ()
    return filename;
  }

  /**
   * Any text Integer.parseInt accepts passes, for example "8080" or "-1". Text such as "80a", or
   * an empty field, reports resource string 35 against the port field.
   */
  public boolean isValid()
  {
    // Swing's layout asks too, and gets Swing's answer.
    if (!isChecking())
      return super.isValid();
    try
    {
      Integer.parseInt(portField.getText());
      return true;
    }
    catch (NumberFormatException e)
    {
      reportValidationError(portField, ResourceStrings.getString(35));
      return false;
    }
  }

  public void updateRemoveButton()
  {
  }

  private void showFileChooser(Component comp, String dir)
  {
    String start = jspFilePath;
    if (start == null || start.length() == 0)
      start = dir + File.separator + "*.*";
    JFileChooser chooser = new JFileChooser(start);
    chooser.addChoosableFileFilter(new AllFilesFilter());
    // On cancel the previous path and label stay unchanged.
    if (chooser.showOpenDialog(comp) == JFileChooser.APPROVE_OPTION)
    {
      // The label shows only the last name part, while jspFilePath keeps the full path for
      // writeProperties.
      String path = chooser.getSelectedFile().getPath();
      if (path != null)
        jspFileNameLabel.setText(getFileName(path));
      jspFilePath = path;
    }
  }

  /**
   * Returns the text after the last File.separator. With none, lastIndexOf gives -1 and start
   * becomes 0, so the whole path is returned; e.g. "/a/b/x.jsp" gives "x.jsp".
   */
  private String getFileName(String path)
  {
    String name;
    int start = path.lastIndexOf(File.separator) + 1;
    if (start != -1)
      name = path.substring(start);
    else
      name = path;
    return name;
  }

  /**
   * Widgets are created first so that setup failures below cannot leave them null. Values come
   * from the map only later, through readProperties.
   */
  public JspPropertyPage(JBProject jbProject, Map map)
  {
    super(jbProject, map);
    hostField = new JTextField();
    queryStringField = new JTextField();
    docBaseField = new JTextField();
    jspFilePath = "";
    browseButton = new JButton(ResourceStrings.getString(69));
    echoHttpBox = new JCheckBox(ResourceStrings.getString(25));
    searchPortBox = new JCheckBox(ResourceStrings.getString(66));
    keepGeneratedBox = new JCheckBox(ResourceStrings.getString(38));
    jspFileNameLabel = new JLabel();
    portLabel = new JLabel();
    hostLabel = new JLabel();
    queryStringLabel = new JLabel();
    docBaseLabel = new JLabel();
    jspFileLabel = new JLabel();
    panel = new JPanel(new GridBagLayout());
    defaultDocBase = "";
    sourcePath = "";
    // If the doc base or the first source path entry cannot be read, for example when the source
    // path is empty, the exception is ignored and both fields keep the empty string.
    try
    {
      defaultDocBase = getDefaultDocBase(jbProject);
      sourcePath = jbProject.getPaths().getSourcePath()[0].getFile();
    }
    catch (Exception ex) { }
    setLayout(new BorderLayout());

    jspFileLabel.setText(ResourceStrings.getString(71));
    jspFileNameLabel.setText("");
    portLabel.setText(ResourceStrings.getString(49));
    hostLabel.setText(ResourceStrings.getString(32));
    queryStringLabel.setText(ResourceStrings.getString(52));
    docBaseLabel.setText(ResourceStrings.getString(24));

    // Row 0 holds the JSP name, a wide filler and the browse button. Rows 1 to 5 hold port with
    // its search box, host, query string, doc base and the inherited VM parameter prompt and
    // field. Rows 6 and 7 hold the two remaining check boxes.
    panel.add(jspFileLabel, new GridBagConstraints(0, 0, 1, 1, -1.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 8, 0), 0, 0));
    panel.add(jspFileNameLabel, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 8, 0), 0, 0));
    JPanel fillerPanel = new JPanel();
    panel.add(fillerPanel, new GridBagConstraints(3, 0, 1, 1, 15.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 8, 8), 0, 0));
    panel.add(browseButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(4, 12, 4, 12), 0, 0));

    // The adapter reaches the private showFileChooser, browseButton and sourcePath because it is
    // nested in this class.
    this.browseButton.addActionListener(new JspPropertyPage_browseButton_actionAdapter(this));

    panel.add(portLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 2), 0, 0));
    panel.add(portField, new GridBagConstraints(1, 1, 1, 1, 2.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));

    // keep the port field at least 30 pixels wide
    Dimension di = this.portField.getMinimumSize();
    if (di.getWidth() < 30)
    {
      di.setSize(30,(int)Math.ceil(di.getHeight()));

      portField.setMinimumSize(
      new Dimension(30, (int) Math.ceil(di.getHeight())));
    }

    panel.add(searchPortBox, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
    JPanel fillerPanel1 = new JPanel();
    panel.add(fillerPanel1, new GridBagConstraints(3, 1, 2, 1, 15.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 6, 8), 0, 0));
    panel.add(hostLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 2), 0, 0));
    panel.add(hostField, new GridBagConstraints(1, 2, 4, 1, 2.0, 0.0,
        GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
    panel.add(queryStringLabel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 2), 0, 0));
    panel.add(queryStringField, new GridBagConstraints(1, 3, 4, 1, 2.0, 0.0,
        GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
    panel.add(docBaseLabel, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 2), 0, 0));
    panel.add(docBaseField, new GridBagConstraints(1, 4, 4, 1, 2.0, 0.0,
        GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
    panel.add(vmPrompt, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 2), 0, 0));
    panel.add(vmField, new GridBagConstraints(1, 5, 4, 1, 2.0, 0.0,
        GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
    panel.add(echoHttpBox, new GridBagConstraints(0, 6, 3, 1, -1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 6, 2), 0, 0));
    panel.add(keepGeneratedBox, new GridBagConstraints(0, 7, 3, 1, -1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 6, 2), 0, 0));

    add(this.panel);
  }

  /**
   * Cuts the last occurrence of the display name out of the long display name, keeping what
   * precedes it. For example, long name "/home/p/proj.jpx" with display name "proj.jpx" gives
   * "/home/p/". If the display name does not occur, the whole long name is returned.
   */
  public static String getDefaultDocBase(Node node)
  {
    String longDisplayName = node.getLongDisplayName();
    String displayName = node.getDisplayName();
    String base = null;
    int x = longDisplayName.lastIndexOf(displayName);
    if (x != -1)
      {
	base = longDisplayName.substring(0, x);
      }
    else
      {
	base = longDisplayName;
      }
    return base;
  }

  /**
   * Forwards browse clicks to the page. The button is passed as the dialog's parent and sourcePath
   * as the fallback start folder.
   */
  static class JspPropertyPage_browseButton_actionAdapter implements ActionListener {
    private JspPropertyPage adaptee;
    JspPropertyPage_browseButton_actionAdapter(JspPropertyPage adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.showFileChooser(adaptee.browseButton, adaptee.sourcePath);
    }
  }

}
